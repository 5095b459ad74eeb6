/*
 * Lets the user pick one of eight title bar colours. The chosen colour lives in
 * DccjSharedPreferences, and both onCreate and every tap re-read it. Each time, the matching entry
 * gets the chosen icon and the rest get the unchosen one, so the marks hold no state of their own.
 * A tap also repaints the title bar immediately.
 */
package com.pelvorio.dccj.activities.more;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jq.dccj.android.R;
import com.elvevex.android.widgets.LKTitleView;
import com.pelvorio.dccj.activities.bases.BaseActivity;
import com.pelvorio.dccj.preferences.DccjSharedPreferences;

public class ChangeThemeActivity extends BaseActivity {
    @Bind(R.id.title)
    LKTitleView title;
    @Bind(R.id.chosed5)
    ImageView chosed5;
    @Bind(R.id.chosed6)
    ImageView chosed6;
    @Bind(R.id.chosed8)
    ImageView chosed8;
    @Bind(R.id.chosed3)
    ImageView chosed3;
    @Bind(R.id.chosed1)
    ImageView chosed1;
    @Bind(R.id.chosed4)
    ImageView chosed4;
    @Bind(R.id.chosed2)
    ImageView chosed2;
    @Bind(R.id.chosed7)
    ImageView chosed7;
    /**
     * Index i here pairs with themeColors[i]. Both arrays must stay the same length, or the loops
     * index past the end of chooseRects.
     */
    private ImageView[] chooseRects;
    private String[] themeColors = {"#FFFFFF", "#FF0000", "#FFA500", "#FFFF00", "#00FF00", "#007FFF", "#0000FF", "#8B00FF"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_theme);
        ButterKnife.bind(this);
        // The array is built after bind so it holds the bound views, in order 1 to 8 to match
        // themeColors.
        chooseRects = new ImageView[]{chosed1, chosed2, chosed3, chosed4, chosed5, chosed6, chosed7, chosed8};
        for (int i = 0; i < themeColors.length; i++) {
            // The stored value is compared as an exact string, so "#ff0000" would match no entry
            // and leave every mark unchosen.
            if (DccjSharedPreferences.getDccjThemeColor().equals(themeColors[i])) {
                chooseRects[i].setImageResource(R.drawable.icon_66_019);
            } else {
                chooseRects[i].setImageResource(R.drawable.icon_66_020);
            }
        }
    }

    @Override
    protected void onResume() {
        setThemeEffected(title);
        super.onResume();
    }

    /**
     * Maps the tapped view's id to a colour: theme1 removes the stored colour, and theme2 to
     * theme8 store themeColors[1] to [7]. Any other id changes nothing, but the marks and title
     * are still refreshed.
     */
    public void themeChooseClicked(View view) {
        switch (view.getId()) {
            case R.id.theme1:
                DccjSharedPreferences.removeDccjThemeColor();
                break;
            case R.id.theme2:
                DccjSharedPreferences.setDccjThemeColor(themeColors[1]);
                break;
            case R.id.theme3:
                DccjSharedPreferences.setDccjThemeColor(themeColors[2]);
                break;
            case R.id.theme4:
                DccjSharedPreferences.setDccjThemeColor(themeColors[3]);
                break;
            case R.id.theme5:
                DccjSharedPreferences.setDccjThemeColor(themeColors[4]);
                break;
            case R.id.theme6:
                DccjSharedPreferences.setDccjThemeColor(themeColors[5]);
                break;
            case R.id.theme7:
                DccjSharedPreferences.setDccjThemeColor(themeColors[6]);
                break;
            case R.id.theme8:
                DccjSharedPreferences.setDccjThemeColor(themeColors[7]);
                break;
        }
        // The marks are refreshed from preferences rather than from the tapped id, so they show
        // what was actually stored.
        for (int i = 0; i < themeColors.length; i++) {
            if (DccjSharedPreferences.getDccjThemeColor().equals(themeColors[i])) {
                chooseRects[i].setImageResource(R.drawable.icon_66_019);
            } else {
                chooseRects[i].setImageResource(R.drawable.icon_66_020);
            }
        }
        // Repaints the title with the stored colour; for example, after theme3,
        // parseColor("#FFA500") gives opaque orange.
        title.setBackgroundColor(Color.parseColor(DccjSharedPreferences.getDccjThemeColor()));
    }
}

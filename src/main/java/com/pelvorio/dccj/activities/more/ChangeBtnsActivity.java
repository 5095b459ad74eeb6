/*
 * Lets the user choose exactly MAX_CNT home shortcut buttons from MyBarBtns.listMyBtns and saves
 * their titles, comma-joined, under MyBarBtns.SP_KEY. The saved list, or the default when nothing
 * is saved, seeds selectedTitles. Each button cell toggles its title, and showChecks redraws every
 * check mark from selectedTitles after each change. Confirm saves and closes only when the count
 * is exactly MAX_CNT, and otherwise shows an alert.
 */
package com.pelvorio.dccj.activities.more;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jq.dccj.android.R;
import com.elvevex.android.bean.LKBtnBean;
import com.elvevex.android.widgets.LKAlert;
import com.pelvorio.dccj.activities.bases.BaseActivity;
import com.pelvorio.dccj.preferences.DccjSharedPreferences;
import com.pelvorio.dccj.utils.MyBarBtns;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择首页的4个快捷按钮
 */
public class ChangeBtnsActivity extends BaseActivity {

    // 已选按钮标题，顺序即首页的位置顺序
    private List<String> selectedTitles = new ArrayList<>();

    /**
     * One check image per button, in the same order as listMyBtns.
     */
    private List<ImageView> checkImgs = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_btns);

        // 当前选择
        for (String title : DccjSharedPreferences.get(MyBarBtns.SP_KEY, MyBarBtns.getDefaultTitles()).split(",")) {
            // Keeps each saved title that matches a known button, in saved order, and drops
            // duplicates.
            for (LKBtnBean btn : MyBarBtns.listMyBtns) {
                if (btn.getBtnTitle().equals(title) && !selectedTitles.contains(title)) {
                    selectedTitles.add(title);
                }
            }
        }

        ViewGroup myBtnLayout = (ViewGroup) findViewById(R.id.myBtnLayout);
        for (final LKBtnBean btn : MyBarBtns.listMyBtns) {
            View cell = getLayoutInflater().inflate(R.layout.widgets_my_btn, myBtnLayout, false);
            ((ImageView) cell.findViewById(R.id.myBtnImg)).setImageResource(btn.getBtnImgId());
            ((TextView) cell.findViewById(R.id.myBtnTitle)).setText(btn.getBtnTitle());
            final ImageView check = (ImageView) cell.findViewById(R.id.myBtnImgCheck);
            // The tag holds the title so that showChecks can match each check image to
            // selectedTitles.
            check.setTag(btn.getBtnTitle());
            checkImgs.add(check);
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String title = btn.getBtnTitle();
                    // Removing a title frees its place, a new title goes to the end so home order
                    // follows pick order, and a pick beyond MAX_CNT is refused with an alert.
                    if (selectedTitles.contains(title)) {
                        selectedTitles.remove(title);
                    } else if (selectedTitles.size() < MyBarBtns.MAX_CNT) {
                        selectedTitles.add(title);
                    } else {
                        LKAlert.alert(ChangeBtnsActivity.this, "最多选择" + MyBarBtns.MAX_CNT + "个按钮！");
                    }
                    showChecks();
                }
            });
            myBtnLayout.addView(cell);
        }
        showChecks();

        findViewById(R.id.confirmBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fewer and more than MAX_CNT titles are refused, and nothing is saved.
                if (selectedTitles.size() != MyBarBtns.MAX_CNT) {
                    LKAlert.alert(ChangeBtnsActivity.this, "请选择" + MyBarBtns.MAX_CNT + "个按钮！");
                    return;
                }
                // Joined with "," to match the split used when loading.
                DccjSharedPreferences.put(MyBarBtns.SP_KEY, TextUtils.join(",", selectedTitles));
                finish();
            }
        });
    }

    private void showChecks() {
        for (ImageView check : checkImgs) {
            // The tag is the title string, so contains compares it by equals.
            check.setImageResource(selectedTitles.contains(check.getTag()) ? R.drawable.icon_66_019 : R.drawable.icon_66_020);
        }
    }

    @Override
    protected void onResume() {
        setThemeEffected(findViewById(R.id.title));
        super.onResume();
    }
}

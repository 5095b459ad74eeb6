/*
 * Shows the car selection entry screen: onCreate inflates the layout, binds the two images and
 * sizes them against the screen, and a tap on the buy-car image opens HappyCarActivity.
 */
package com.pelvorio.dccj.activities.dianche;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jq.dccj.android.R;
import com.pelvorio.dccj.activities.bases.BaseActivity;
import com.pelvorio.dccj.utils.ScaleSetter;

/**
 * 选车
 */
public class HuiBuyCarActivity extends BaseActivity {

    @Bind(R.id.buycar) ImageView buycar;
    @Bind(R.id.more) ImageView more;

    /**
     * 构造函数
     */
    public HuiBuyCarActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hui_buy_car);
        ButterKnife.bind(this);

        // ScaleSetter must run after ButterKnife.bind, because before binding both image fields
        // are still null.
        ScaleSetter.setScaleWithRateToScreenWith(getCurrentContext(), buycar, 0.42351046f);
        ScaleSetter.setScaleWithRateToScreenWith(getCurrentContext(), more, 0.2415459f);
    }

    /**
     * 精挑细选点击
     *
     * @param v
     *            View
     */
    @OnClick(R.id.buycar)
    public void happyCarClicked(View v) {
        // Each tap starts a new HappyCarActivity above this screen, which stays in the back stack
        // for its back button.
        startActivity(new Intent(this, HappyCarActivity.class));
    }
}

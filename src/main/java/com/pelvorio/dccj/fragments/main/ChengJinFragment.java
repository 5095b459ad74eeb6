/*
 * Hosts a finance list and an insurance list in a child container. When UserInfo.showFlag is set,
 * two tab buttons switch between them; otherwise only the insurance list is shown under a plain
 * title. curFrag remembers the chosen tab and currentFragment holds the child placed last.
 * initTitle compares the two, so a resume places a new child only when it doesn't match the tab.
 * Both click handlers restyle the buttons, create a fresh child and commit it through
 * changeFragment.
 */
package com.pelvorio.dccj.fragments.main;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jq.dccj.android.R;
import com.elvevex.android.widgets.fragments.LKFragmentV4;
import com.pelvorio.dccj.fragments.chengjin.FinancingListFragment;
import com.pelvorio.dccj.fragments.chengjin.InsuranceListFragment;
import com.pelvorio.dccj.preferences.DccjSharedPreferences;
import com.pelvorio.dccj.utils.UserInfo;

public class ChengJinFragment extends LKFragmentV4 {

    /* 状态1：金融列表，2：保险列表 */
    private int curFrag = 1;

    @Bind(R.id.title)
    TextView titleView;

    @Bind(R.id.btn_finance)
    Button btn_finance;
    @Bind(R.id.title_chengjin)
    LinearLayout title_chengjin;

    @Bind(R.id.btn_surance)
    Button btn_surance;

    /**
     * Null until the first replace. initTitle's instanceof checks treat null as a mismatch, which
     * puts the selected tab's fragment in place on creation.
     */
    private Fragment currentFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_chengjin, container, false);
        ButterKnife.bind(this, view);
        initTitle();
        return view;
    }

    /**
     * Sets curFrag before building the child, so a later initTitle sees the tab and the fragment
     * agree and doesn't replace it again.
     */
    @OnClick(R.id.btn_finance)
    public void financeBtnClicked() {
        curFrag = 1;

        btn_finance.setBackgroundResource(R.drawable.left_while_borde_rounded_focused);
        btn_finance.setTextColor(Color.parseColor("#ffffff"));
        btn_surance.setBackgroundResource(R.drawable.right_while_borde_rounded);
        btn_surance.setTextColor(Color.parseColor("#0472E1"));
        currentFragment = new FinancingListFragment();
        changeFragment();

    }

    @OnClick(R.id.btn_surance)
    public void suranceBtnClicked() {
        curFrag = 2;

        btn_finance.setBackgroundResource(R.drawable.left_while_borde_rounded);
        btn_finance.setTextColor(Color.parseColor("#0472E1"));
        btn_surance.setBackgroundResource(R.drawable.right_while_borde_rounded_focused);
        btn_surance.setTextColor(Color.parseColor("#ffffff"));
        currentFragment = new InsuranceListFragment();
        changeFragment();
    }

    /**
     * commitAllowingStateLoss lets the replace run even after the host has saved its state. In
     * that case the change can be lost if the state is later restored.
     */
    private void changeFragment() {
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.chengjin_container, currentFragment);
        ft.commitAllowingStateLoss();
    }

    /**
     * Calls onResume and onPause directly, so showing the fragment again reapplies the theme color
     * and the title logic even without a lifecycle resume.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            onResume();
        } else {
            onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Color.parseColor throws if the stored theme color isn't a valid color string.
        title_chengjin.setBackgroundColor(Color.parseColor(DccjSharedPreferences.getDccjThemeColor()));
        initTitle();
    }

    /**
     * Runs from both onCreateView and onResume. With showFlag set, the second run finds the child
     * already matching curFrag and does nothing. Without it, each run creates and commits a new
     * InsuranceListFragment.
     */
    private void initTitle() {

        if (UserInfo.showFlag) {
            titleView.setVisibility(View.GONE);
            title_chengjin.setVisibility(View.VISIBLE);

            if (curFrag == 1) {
                if (!(currentFragment instanceof FinancingListFragment)) {
                    financeBtnClicked();
                }
            } else {
                if (curFrag == 2) {
                    if (!(currentFragment instanceof InsuranceListFragment)) {
                        suranceBtnClicked();
                    }
                }
            }
        } else {
            titleView.setVisibility(View.VISIBLE);
            title_chengjin.setVisibility(View.GONE);
            currentFragment = new InsuranceListFragment();
            changeFragment();



        }
    }
}

/*
 * Shows an order detail list under a two-button tab header. The header chooses between status 1
 * (left) and status 0 (right). onCreate reads the page type and starting status from the intent,
 * styles the buttons to match, and adds an OrderDetailListFragment built from both values. Each
 * click on the tab that is not selected restyles the pair, updates bStatus and fades in a new
 * fragment for that status. Clicks on the selected tab do nothing.
 */
package com.pelvorio.dccj.activities.common;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jq.dccj.android.R;
import com.elvevex.android.utils.LKFragmentUtil;
import com.pelvorio.dccj.activities.bases.UserinfoActivity;
import com.pelvorio.dccj.fragments.common.OrderDetailListFragment;

public class OrderDetaiActivity extends UserinfoActivity {

    public static final int MY_HUI          = 0;
    public static final int MY_FINANCE      = 1;
    private int pageType;
    /**
     * Selected tab: 1 highlights the left button and 0 highlights the right one. The value is
     * handed to every OrderDetailListFragment created here.
     */
    private int bStatus = 1;


    @Bind(R.id.swith_left_orderdetail)
    Button swithLeft;

    @Bind(R.id.swith_right_orderdetail)
    Button swithRight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hui_detai);
        // Binding must run before initialHeadBtns, which styles swithLeft and swithRight directly.
        ButterKnife.bind(this);
        pageType = getIntent().getExtras().getInt("pagefor");
        // When the intent has no bStatus extra, getInt falls back to 1, so the left tab starts
        // selected.
        bStatus = getIntent().getExtras().getInt("bStatus",1);
        initialHeadBtns();
        // This adds the first list; tab switches later replace it in the same container.
        LKFragmentUtil.add(this, R.id.listframe_huidetail, new OrderDetailListFragment(this, bStatus, pageType));
    }

    @OnClick(R.id.swith_left_orderdetail)
    public void leftBtnClicked() {
        // Any status other than 1 counts as a switch. For example, starting from bStatus 2, a left
        // click sets it to 1, restyles the buttons and reloads the list.
        if( bStatus!= 1){
            bStatus = 1 ;
            swithLeft.setBackgroundResource(R.drawable.left_while_borde_rounded_focused);
            swithLeft.setTextColor(Color.parseColor("#ffffff"));
            swithRight.setBackgroundResource(R.drawable.right_while_borde_rounded);
            swithRight.setTextColor(Color.parseColor("#0472E1"));
            LKFragmentUtil.replaceWithFade(this, R.id.listframe_huidetail, new OrderDetailListFragment(this, bStatus, pageType));
        }
    }

    private void initialHeadBtns() {
        // Only 0 highlights the right button; any other value, such as 2, falls into the
        // left-highlighted branch.
        if( bStatus == 0){
            swithLeft.setBackgroundResource(R.drawable.left_while_borde_rounded);
            swithLeft.setTextColor(Color.parseColor("#0472E1"));
            swithRight.setBackgroundResource(R.drawable.right_while_borde_rounded_focused);
            swithRight.setTextColor(Color.parseColor("#ffffff"));
        }else{
            swithLeft.setBackgroundResource(R.drawable.left_while_borde_rounded_focused);
            swithLeft.setTextColor(Color.parseColor("#ffffff"));
            swithRight.setBackgroundResource(R.drawable.right_while_borde_rounded);
            swithRight.setTextColor(Color.parseColor("#0472E1"));
        }
    }

    @OnClick(R.id.swith_right_orderdetail)
    public void rightBtnClicked() {
        // This mirrors leftBtnClicked, so a repeated right click does not rebuild the fragment.
        if( bStatus != 0){
            bStatus = 0 ;
            swithLeft.setBackgroundResource(R.drawable.left_while_borde_rounded);
            swithLeft.setTextColor(Color.parseColor("#0472E1"));
            swithRight.setBackgroundResource(R.drawable.right_while_borde_rounded_focused);
            swithRight.setTextColor(Color.parseColor("#ffffff"));
            LKFragmentUtil.replaceWithFade(this, R.id.listframe_huidetail, new OrderDetailListFragment(this, bStatus, pageType));
        }
    }
}

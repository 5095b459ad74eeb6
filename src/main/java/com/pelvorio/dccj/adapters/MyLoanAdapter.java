/*
 * List adapter for the user's loan applications, each a map of display fields. getView reuses
 * convertView when given one, fills the status, date, car model, store, amount and reject reason
 * texts, and picks a status icon from "bStatus".
 */
package com.pelvorio.dccj.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jq.dccj.android.R;

import java.util.Map;

/**
 * 我的贷款列表适配器
 */
public class MyLoanAdapter extends ArrayAdapter<Map<String, Object>> {

    /**
     * 构造函数
     *
     * @param context Context
     */
    public MyLoanAdapter(Context context) {
        // The layout given to the base class is the same card layout that getView inflates itself.
        super(context, R.layout.listitem_loan_card_content);

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.listitem_loan_card_content, parent, false);
        }

        // Every key read below must be present, because Map.get returns null for a missing key and
        // calling toString on it throws NullPointerException.
        Map<String, Object> loan = getItem(position);

        TextView tv_bStatus = (TextView) view.findViewById(R.id.tv_bStatus);
        tv_bStatus.setText(loan.get("bStatusName").toString());
        TextView tv_applyDate = (TextView) view.findViewById(R.id.tv_applyDate);
        tv_applyDate.setText("申请日期：" + loan.get("applyDate").toString());
        TextView tv_carModel = (TextView) view.findViewById(R.id.tv_carModel);
        tv_carModel.setText(loan.get("carModel").toString());
        TextView tv_storeName = (TextView) view.findViewById(R.id.tv_storeName);
        tv_storeName.setText(loan.get("storeName").toString());
        TextView tv_amount = (TextView) view.findViewById(R.id.tv_amount);
        // The amount is wrapped in a yen prefix and the 元 suffix, so 5000 shows as ¥5000元.
        tv_amount.setText("¥" + loan.get("amount").toString() + "元");
        TextView tv_rejectReason = (TextView) view.findViewById(R.id.tv_rejectReason);
        tv_rejectReason.setText(loan.get("rejectReason").toString());

        ImageView iv_img = (ImageView) view.findViewById(R.id.iv_img);

        // bStatus is compared as a string: "1" and "0" each get their own icon, and any other
        // value falls back to my_loan_000.
        if (loan.get("bStatus").toString().equals("1")) {
            iv_img.setImageResource(R.drawable.my_loan_003);
        } else if (loan.get("bStatus").toString().equals("0")) {
            iv_img.setImageResource(R.drawable.my_loan_004);
        } else {
            iv_img.setImageResource(R.drawable.my_loan_000);
        }

        return view;
    }
}

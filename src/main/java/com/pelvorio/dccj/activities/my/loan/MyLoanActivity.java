/*
 * Shows the user's loans as a stack of swipeable cards. onCreate sets up the stack and calls
 * getLoanList, which sends a "getMyLoanList" request with the member id. On success, each entry in
 * "datas" becomes a map of display fields added to the adapter, and then the adapter and a discard
 * listener are attached to the stack. The fl_bg cover is shown when there are no loans, or once
 * the last card is swiped away.
 */
package com.pelvorio.dccj.activities.my.loan;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jq.dccj.android.R;
import com.elvevex.android.volley.LKVolleyInvoke;
import com.elvevex.android.volley.LKVolleyInvokeResponseHandlerImpl;
import com.wenchao.cardstack.CardStack;
import com.wenchao.cardstack.DefaultStackEventListener;
import com.pelvorio.dccj.activities.bases.UserinfoActivity;
import com.pelvorio.dccj.adapters.MyLoanAdapter;
import com.pelvorio.dccj.utils.UserInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyLoanActivity extends UserinfoActivity
{

	// 当前显示的借款
	private JSONArray loanData;

	// 卡片堆栈
	@Bind(R.id.container)
	CardStack mCardStack;

	// 卡片堆栈适配器
	private MyLoanAdapter mCardAdapter;

	// 卡片堆栈遮盖
	@Bind(R.id.fl_bg)
	ImageView fl_bg;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_loan);
		ButterKnife.bind(this);

		// Each card is inflated from listitem_loan_card_content.
		mCardStack.setContentResource(R.layout.listitem_loan_card_content);
		mCardStack.setStackMargin(10);
		mCardStack.setThreshold(600);

		getLoanList();
	}

	/**
	 * 我的借款
	 */
	private void getLoanList()
	{
		// This starts from an empty array and a new adapter, so a call never adds to cards from an
		// earlier list.
		loanData = new JSONArray();

		// 创建卡片堆栈适配器
		mCardAdapter = new MyLoanAdapter(this.getApplicationContext());

		Map<String, Object> map = new HashMap<>();
		// Both keys carry the same member id.
		map.put("userId", UserInfo.member_id);
		map.put("unifyUserId", UserInfo.member_id);
		LKVolleyInvoke.invoke(getCurrentContext(), "getMyLoanList", map, new LKVolleyInvokeResponseHandlerImpl()
		{
			@Override
			public void doSuccess(Context mContext, JSONObject mData) throws JSONException
			{
				loanData = mData.getJSONArray("datas");

				// 如果有借款
				if (loanData.length() != 0) {

					for (int i = 0; i < loanData.length(); i++) {
						JSONObject loan = loanData.getJSONObject(i);
						Map<String, Object> map = new HashMap<>();
						// A missing key, such as the reject reason of a loan not rejected, shows
						// as empty.
						map.put("bId", loan.optString("bId"));
						map.put("title", loan.optString("title"));
						map.put("bStatus", loan.optString("bStatus"));
						// The raw status code is kept, and its display name is added through
						// getStatusName.
						map.put("bStatusName", getStatusName(loan.optString("bStatus")));
						map.put("amount", loan.optString("amount"));
						map.put("applyDate", loan.optString("applyDate"));
						map.put("carModel", loan.optString("carModel"));
						map.put("storeName", loan.optString("storeName"));
						map.put("rejectReason", loan.optString("rejectReason"));
						mCardAdapter.add(map);
					}

					// The adapter is attached only after every loan has been added.
					mCardStack.setAdapter(mCardAdapter);
					mCardStack.setListener(new DefaultStackEventListener(300)
					{
						@Override
						public void discarded(int mIndex, int direction)
						{

							// 需要显示遮盖时，滑到底部显示遮盖
							if (mIndex == mCardAdapter.getCount() - 1 && fl_bg.getVisibility() == View.GONE) {
								fl_bg.setVisibility(View.VISIBLE);
							}
						}
					});
				}
				else {
					// When the list is empty the stack is hidden and only the cover is shown.
					mCardStack.setVisibility(View.GONE);
					fl_bg.setVisibility(View.VISIBLE);
				}
			}
		}, "ElveVex");
	}

	/**
	 * 获取借款状态
	 * 
	 * @param status
	 * @return
	 */
	private String getStatusName(String status)
	{
		// "0" maps to the rejected label, "1" to the approved label, and any other value,
		// including an empty one from a missing key, maps to "".
		return status.equals("0") ? "审批拒绝" : status.equals("1") ? "审批通过" : "";
	}
}

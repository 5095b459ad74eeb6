/*
 * Shows the car-keeping records of UserInfo.member_id, either for a chosen year and month or all
 * at once. onCreate binds the views, then sets up the year dropdown, the month wheel and the
 * touch-to-close container. Each selection change ends in getPageData, which sends a request
 * through LKVolleyInvoke and puts a new MyKeepCarRecordAdapter into keepCarRecordList on success.
 * The listeners share currentYear, currentMonth and isAllPage, and isAllPage decides whether back
 * returns to the monthly view or finishes the activity.
 */
package com.pelvorio.dccj.activities.my.record;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.OnWheelChangedListener;
import antistatic.spinnerwheel.OnWheelScrollListener;
import antistatic.spinnerwheel.WheelHorizontalView;
import antistatic.spinnerwheel.adapters.ArrayWheelAdapter;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jq.dccj.android.R;
import com.elvevex.android.volley.LKVolleyInvoke;
import com.elvevex.android.volley.LKVolleyInvokeResponseHandlerImpl;
import com.elvevex.android.widgets.LKTitleBackView;
import com.pelvorio.dccj.activities.bases.UserinfoActivity;
import com.pelvorio.dccj.adapters.MyKeepCarRecordAdapter;
import com.pelvorio.dccj.utils.UserInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyKeepCarRecordActivity extends UserinfoActivity {

	@Bind(R.id.backbtn) LKTitleBackView backbtn;
	@Bind(R.id.monthwheel) WheelHorizontalView monthwheel;
	@Bind(R.id.yearSelectorBtn) TextView yearSelectorBtn;
	@Bind(R.id.listContainer) LinearLayout listContainer;
	@Bind(R.id.yearSelectorList) ListView yearSelectorList;
	@Bind(R.id.allRecord) TextView allRecord;
	@Bind(R.id.arrowimg) ImageView arrowimg;

	int currentYear; // 当前年
	int currentMonth; // 当前月
	private JSONArray datas;
	@Bind(R.id.keepcarrecordlist) ListView keepCarRecordList;
	private List<Map<String, Object>> years;
	private boolean isAllPage = false;// 判断是否全部记录页面

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_keep_car_record);
		ButterKnife.bind(this);

		backbtn.setOnClickedInterface(new LKTitleBackView.OnClickedInterface() {
			@Override
			public void onClicked() {
				onBack();
			}
		});
		// 初始化年选框
		initialYearSelector();
		// initialYearSelector must run first because it sets currentYear, which the request issued
		// inside initialMonthSelector reads.
		initialMonthSelector();
		initialListContainer();
	}

	// 具体页面返回
	private void onBack() {
		// Leaving the all-records view shows the wheel and the hidden controls again, restores the
		// year label and makes it clickable, then reloads the last month shown, undoing what
		// allRecordClicked changed.
		if (isAllPage) {
			arrowimg.setVisibility(View.VISIBLE);
			allRecord.setVisibility(View.VISIBLE);
			arrowimg.setVisibility(View.VISIBLE);
			monthwheel.setVisibility(View.VISIBLE);
			yearSelectorBtn.setText(currentYear + "");
			yearSelectorBtn.setClickable(true);
			isAllPage = false;
			getPageData(currentYear + "", currentMonth + "");
		} else {
			finish();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back presses are consumed here and routed through onBack, so in all-records mode back
		// returns to the monthly view instead of closing the activity.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			onBack();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	private void initialMonthSelector() {
		String[] months = new String[] { "1月", "2月", "3月", "4月", "5月", "6月", "7月", "8月", "9月", "10月", "11月", "12月" };
		ArrayWheelAdapter<String> monthAdapter = new ArrayWheelAdapter<String>(this, months);
		monthAdapter.setItemResource(R.layout.listitem_monthselector);
		monthAdapter.setItemTextResource(R.id.monthselector_text);
		monthwheel.setViewAdapter(monthAdapter);

		Calendar calendar = Calendar.getInstance(Locale.getDefault());
		// Calendar.MONTH is zero-based and overwrites the one-based value initialYearSelector
		// stored, so currentMonth matches the wheel index (January is 0); getPageData adds 1
		// before sending.
		currentMonth = calendar.get(Calendar.MONTH);// 获得系统当前月
		monthwheel.setCurrentItem(currentMonth);
		getPageData(currentYear + "", currentMonth + ""); // 获取当前月数据

		monthwheel.addChangingListener(new OnWheelChangedListener() {
			@Override
			public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
				// Only records the index while the wheel moves; the request waits for
				// onScrollingFinished, so a scroll sends one request rather than one per item
				// passed.
				currentMonth = newValue;
			}
		});

		// 滚动结束后刷新数据
		monthwheel.addScrollingListener(new OnWheelScrollListener() {
			@Override
			public void onScrollingStarted(AbstractWheel wheel) {

			}

			@Override
			public void onScrollingFinished(AbstractWheel wheel) {
				getPageData(currentYear + "", currentMonth + "");
			}
		});
	}

	// 初始化年选框
	private void initialYearSelector() {
		currentMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
		currentYear = Calendar.getInstance().get(Calendar.YEAR);
		yearSelectorBtn.setText(currentYear + "");

		years = new ArrayList<Map<String, Object>>();
		// Offers the years from 2014 through currentYear, so list position n holds year 2014 + n.
		for (int i = 2014; i <= currentYear; i++) {
			Map<String, Object> year = new HashMap<String, Object>();
			year.put("year", i + "");
			years.add(year);
		}
		SimpleAdapter simpleAdapter = new SimpleAdapter(this, years, R.layout.listitem_year_selector, new String[] { "year" }, new int[] { R.id.yearText });
		yearSelectorList.setAdapter(simpleAdapter);
		yearSelectorList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Reads the year back from the clicked row's map, then reloads with the month
				// still held by the wheel and closes the dropdown.
				currentYear = Integer.parseInt(years.get(position).get("year").toString());
				getPageData(currentYear + "", currentMonth + "");
				yearSelectorBtn.setText(currentYear + "");
				pullUp();
				allRecord.setVisibility(View.VISIBLE);
				monthwheel.setVisibility(View.VISIBLE);
			}
		});
	}

	private void getPageData(String selectedYear, String selectedMonth) {
		Map<String, Object> params = new HashMap<String, Object>();
		String methodName = "getMyAllKeepCarList";

		// Passing null for both picks the all-records call with no year or month; otherwise the
		// zero-based wheel index is sent one-based, e.g. index 2 becomes month 3.
		if (selectedYear != null && selectedMonth != null) {
			params.put("year", selectedYear);
			params.put("month", Integer.parseInt(selectedMonth) + 1);
			methodName = "getMyKeepCarList";
		}

		params.put("userId", UserInfo.member_id);
		params.put("unifyUserId", UserInfo.member_id);
		LKVolleyInvoke.invoke(getCurrentContext(), methodName, params, new LKVolleyInvokeResponseHandlerImpl() {
			public void doSuccess(Context currentContext, JSONObject responseJson) throws JSONException {
				// Each successful response builds a fresh adapter over the returned datas array;
				// if the key is missing, JSONException leaves doSuccess before the list is
				// changed.
				datas = responseJson.getJSONArray("datas");
				BaseAdapter baseAdapter = new MyKeepCarRecordAdapter(MyKeepCarRecordActivity.this, datas);
				keepCarRecordList.setAdapter(baseAdapter);
				baseAdapter.notifyDataSetChanged();
			}
		}, "ElveVex");

	}

	private void initialListContainer() {
		listContainer.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Any touch that reaches the container closes the dropdown, and returning true
				// consumes the event.
				pullUp();
				return true;
			}
		});
	}

	@OnClick(R.id.yearSelectorBtn)
	public void yearSelectorBtnClicked() {
		// The container's visibility is the dropdown's open or closed state, where GONE means
		// closed.
		if (listContainer.getVisibility() == View.GONE) {
			pullDown();
		} else {
			pullUp();
		}
	}

	@OnClick(R.id.allRecord)
	public void allRecordClicked() {
		getPageData(null, null);
		yearSelectorBtn.setText("全部记录");
		// The year button stays disabled while all records show; onBack re-enables it and clears
		// isAllPage.
		yearSelectorBtn.setClickable(false);
		allRecord.setVisibility(View.GONE);
		monthwheel.setVisibility(View.GONE);
		arrowimg.setVisibility(View.GONE);
		isAllPage = true;
		pullUp();
	}

	private void pullDown() {

		Animation anim = AnimationUtils.loadAnimation(this, R.anim.list_pulldown);
		// The container is made visible before the list animates so the pull-down plays on a shown
		// view.
		listContainer.setVisibility(View.VISIBLE);
		yearSelectorList.startAnimation(anim);
	}

	private void pullUp() {
		Animation anim = AnimationUtils.loadAnimation(this, R.anim.list_pullup);
		yearSelectorList.startAnimation(anim);
		// Hiding the container waits 299 ms so the pull-up animation starts while the list is
		// still visible.
		new Handler().postDelayed(new Runnable() {
			public void run() {
				listContainer.setVisibility(View.GONE);
			}
		}, 299);
	}

}

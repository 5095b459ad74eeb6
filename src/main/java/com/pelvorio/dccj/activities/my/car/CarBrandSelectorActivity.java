/*
 * Lets the user pick a car brand and then one of its series, writing the choices into static
 * fields of AddCarActivity before closing. onCreate requests the brand list, and its success
 * handler builds the brand adapter, attaches it and builds the character index strip. Clicking a
 * brand slides in a side panel and requests that brand's series. Clicking a series slides the
 * panel out, records the choice and finishes. A rightward swipe on the series list hides the panel
 * without choosing.
 */
package com.pelvorio.dccj.activities.my.car;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jq.dccj.android.R;
import com.elvevex.android.volley.LKVolleyInvoke;
import com.elvevex.android.volley.LKVolleyInvokeResponseHandlerImpl;
import com.pelvorio.dccj.activities.bases.BaseActivity;
import com.pelvorio.dccj.adapters.CarBrandListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** 选择车辆品牌 */
public class CarBrandSelectorActivity extends BaseActivity {

	@Bind(R.id.sidebord)
	LinearLayout sidebord;
	@Bind(R.id.sideList)
	ListView sideList;
	@Bind(R.id.carBrandsList)
	ListView brandList;
	@Bind(R.id.sideChars)
	LinearLayout sideChars;
	private CarBrandListAdapter brandAdapter;
	/**
	 * Brand data keyed by index character, where each key maps to a JSON array of brand objects
	 * carrying bId and title.
	 */
	private JSONObject brandListData;
	private List<Map<String, Object>> listStruct;
	/**
	 * Id and title of the last clicked brand: doGetCarSeriesList sends bCode, and the series click
	 * puts carBrandName in front of the series title.
	 */
	private String bCode;
	private String carBrandName;
	List<Map<String, Object>> carSeriesList = new ArrayList<>();
	/**
	 * One entry per index character, holding the character and the position of its first row in
	 * listStruct.
	 */
	private List<Map<String, Object>> characters;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_car_brand_selecter);
		ButterKnife.bind(this);
		// Brand rows exist only after this asynchronous request has set the adapter, which is why
		// the click listener below can use brandAdapter.
		doGetCarBrandList();
		brandList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				String kindChar = brandAdapter.getKindChar(position);
				// The item id is used as the brand's position inside its character's JSON array,
				// and rows whose id is -1 are ignored.
				int charIndexToEachKinds = (int) brandAdapter.getItemId(position);
				if (charIndexToEachKinds != -1) {
					// The panel slides in only when it is hidden, so clicking another brand while
					// it is open just reloads the series list.
					if (sidebord.getVisibility() == View.GONE) {
						sildIn();
					}
					try {
						JSONObject obj = brandListData.getJSONArray(kindChar).getJSONObject(charIndexToEachKinds);
						AddCarActivity.carBrandbId = obj.getString("bId");
						bCode = obj.getString("bId");
						carBrandName = obj.getString("title");
						doGetCarSeriesList();
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		});
		sideList.setOnTouchListener(new View.OnTouchListener() {
			float downX;

			@SuppressLint("ClickableViewAccessibility")
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					downX = event.getX();
					break;
				case MotionEvent.ACTION_UP:
					// A finger that lifts more than 15 px to the right of where it went down, for
					// example down at 40 and up at 60, hides the panel; returning false leaves
					// scrolling and item clicks to the list.
					if (event.getX() - downX > 15) {
						sildOut();
					}
					break;
				}
				return false;
			}
		});
	}

	@SuppressLint("InflateParams")
	private void initialSideChars() {
		listStruct = brandAdapter.getListStruct();
		characters = new ArrayList<>();
		// A row whose order is 0 starts a new character group. If rows 0 and 1 have kind A and row
		// 2 starts kind B, the entries are A at 0 and B at 2.
		for (int i = 0; i < listStruct.size(); i++) {
			if ((int) listStruct.get(i).get("order") == 0) {
				Map<String, Object> map = new HashMap<>();
				map.put("char", listStruct.get(i).get("kind"));
				map.put("index", i);
				characters.add(map);
			}
		}
		for (int i = 0; i < characters.size(); i++) {
			System.out.println(characters.get(i));
			View v = LayoutInflater.from(this).inflate(R.layout.listitem_charlist, null);
			TextView charText = (TextView) v.findViewById(R.id.charlist_chartext);
			charText.setText((String) characters.get(i).get("char"));
			// Children are added in the same order as characters, so child i shows entry i, which
			// the touch handler relies on.
			sideChars.addView(v, i);
		}
		sideChars.setOnTouchListener(new View.OnTouchListener() {
			@SuppressLint("ClickableViewAccessibility")
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// The strip height is split evenly among the characters: 600 px over 20 characters
				// gives 30 px parts, so a touch at y 95 selects entry 3. With no characters the
				// range check rejects every index.
				double partHeight = (double) sideChars.getHeight() / characters.size();
				int selectId = (int) (event.getY() / partHeight);
				if (selectId >= 0 && selectId < characters.size()) {
					for (int i = 0; i < characters.size(); i++) {
						ImageView backview = (ImageView) sideChars.getChildAt(i).findViewById(R.id.charlist_background);
						TextView charText = (TextView) sideChars.getChildAt(i).findViewById(R.id.charlist_chartext);
						charText.setTextColor(Color.parseColor("#106AFE"));
						backview.setVisibility(View.GONE);
					}
					ImageView backview = (ImageView) sideChars.getChildAt(selectId).findViewById(R.id.charlist_background);
					TextView charText = (TextView) sideChars.getChildAt(selectId).findViewById(R.id.charlist_chartext);
					backview.setVisibility(View.VISIBLE);
					backview.setImageResource(R.drawable.btn_003);
					charText.setTextColor(Color.parseColor("#FFFFFF"));
					// Scrolls the brand list so the first row of that character sits at the top.
					brandList.setSelectionFromTop((Integer) characters.get(selectId).get("index"), 0);
				}
				// Consuming every event keeps the move events coming, so dragging along the strip
				// keeps changing the selection.
				return true;
			}
		});
		brandList.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			}
		});
	}

	private void doGetCarBrandList() {
		LKVolleyInvoke.invoke(getCurrentContext(), "getCarBrandList", new LKVolleyInvokeResponseHandlerImpl() {
			@Override
			public void doSuccess(Context context, JSONObject response) throws JSONException {
				brandListData = response.getJSONObject("datas");
				brandAdapter = new CarBrandListAdapter(brandListData, getBaseContext());
				brandList.setAdapter(brandAdapter);
				// Runs after the adapter is set because it reads the adapter's listStruct.
				initialSideChars();
			}
		}, "ElveVex");
	}

	private void sildIn() {
		Animation slideIn = AnimationUtils.loadAnimation(getBaseContext(), R.anim.list_slide_in);
		sidebord.setVisibility(View.VISIBLE);
		sidebord.startAnimation(slideIn);
	}

	private void sildOut() {
		Animation slideOut = AnimationUtils.loadAnimation(getBaseContext(), R.anim.list_slide_out);
		sidebord.startAnimation(slideOut);
		// The panel is set to GONE only after 399 ms, so it stays visible while the slide-out
		// animation plays; the brand click checks for GONE before sliding it in again.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				sidebord.setVisibility(View.GONE);
			}
		}, 399);
	}

	private void doGetCarSeriesList() {
		Map<String, Object> params = new HashMap<>();
		params.put("brandId", bCode);
		LKVolleyInvoke.invoke(getCurrentContext(), "getCarSeriesList", params, new LKVolleyInvokeResponseHandlerImpl() {
			@Override
			public void doSuccess(Context context, JSONObject response) throws JSONException {
				JSONArray datas = response.getJSONArray("datas");
				// Cleared and refilled in place because the series click listener reads this list
				// by position.
				carSeriesList.clear();
				for (int i = 0; i < datas.length(); i++) {
					Map<String, Object> carSerie = new HashMap<>();
					carSerie.put("title", datas.getJSONObject(i).getString("title"));
					carSerie.put("bId", datas.getJSONObject(i).getString("bId"));
					carSeriesList.add(carSerie);
				}

				SimpleAdapter adapter = new SimpleAdapter(getBaseContext(), carSeriesList, R.layout.listitem_pulldown, new String[] { "title" }, new int[] { R.id.pulldown_item_text });
				sideList.setAdapter(adapter);
				sideList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						sildOut();
						String bid = (String) carSeriesList.get(position).get("bId");
						// The stored text joins the brand and the series title, so brand X with
						// series Y gives X=>Y.
						AddCarActivity.carSeries = carBrandName + "=>" + carSeriesList.get(position).get("title");
						AddCarActivity.carSerisebId = bid;
						// finish is posted at 401 ms, just after the 399 ms hide that sildOut
						// posted, so the panel slides out before the screen closes.
						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								finish();
							}
						}, 401);
					}
				});
			}
		}, "ElveVex");
	}

}

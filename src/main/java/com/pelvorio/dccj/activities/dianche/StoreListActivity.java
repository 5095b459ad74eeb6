/*
 * Shows a store list for one service type, which can be filtered through a brand drop-down list
 * and an area drop-down list. onCreate reads the type and, when the network is up, starts a Baidu
 * location client. The first location carrying a city turns into a city code, loads both lists,
 * creates the store fragment and builds the query condition map. Item clicks in either list
 * rewrite that shared condition map, ask the fragment to re-query and collapse the lists. pullDown
 * and pullUp animate the lists inside listContainer, and a touch on the container collapses them.
 */
package com.pelvorio.dccj.activities.dianche;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.jq.dccj.android.R;
import com.elvevex.android.utils.LKAndroidUtils;
import com.elvevex.android.utils.LKFragmentUtil;
import com.elvevex.android.utils.LKNetworkUtils;
import com.elvevex.android.volley.LKVolleyInvoke;
import com.elvevex.android.volley.LKVolleyInvokeResponseHandlerImpl;
import com.elvevex.android.widgets.LKAlert;
import com.elvevex.android.widgets.LKCallback;
import com.pelvorio.dccj.activities.bases.BaseActivity;
import com.pelvorio.dccj.adapters.CarBrandListAdapter;
import com.pelvorio.dccj.adapters.common.CommonTextListAdapter;
import com.pelvorio.dccj.fragments.dianche.StoreListFragment;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements BDLocationListener so the activity itself receives the fixes from the client started
 * in startLocation.
 */
public class StoreListActivity extends BaseActivity implements BDLocationListener
{
	/**
	 * 当前Activity的静态实例
	 */
	public static StoreListActivity	instance;

	@Bind(R.id.pagetitle_huiyangche)
	public TextView					pageTitle;			// 页面标题
	@Bind(R.id.location_huiyangche)
	public TextView					textLocation;		// 本地城市

	@Bind(R.id.arealist_storelist)
	public ListView					areaListView;		// 地区列表
	@Bind(R.id.area_arrow_storelist)
	public ImageView				areaArrow;			// 地区列表箭头

	@Bind(R.id.brandlist_storelist)
	public ListView					brandListView;		// 品牌列表
	@Bind(R.id.brand_arrow_storelist)
	public ImageView				brandArrow;			// 品牌列表箭头

	@Bind(R.id.heightlimiter_storelist)
	public FrameLayout				heightLimiter;		// 列表容器高度限制器
	@Bind(R.id.list_container_storelist)
	public FrameLayout				listContainer;		// 列表背景
	@Bind(R.id.btn_brand_storelist)
	RelativeLayout					brandListBtn;		// 车型列表按钮

	private int						serviceType;		// 服务类型（4：保养；5：维修；6：洗车）
	/**
	 * The located city name with everything from its first 市 onward removed, e.g. "杭州市" becomes
	 * "杭州". It is sent as cityCode to getAreaList.
	 */
	private String					cityCode;			// 城市代码
	/**
	 * Both coordinates stay 0 until onReceiveLocation fills them from the bd09ll fix.
	 */
	double							longitude;			// 经度
	double							latitude;			// 纬度

	/**
	 * Created in startLocation. It is stopped and nulled after the first fix with a city, or in
	 * onDestroy.
	 */
	private LocationClient			mLocationClient	= null;	// 定位客户端

	/**
	 * Row order matches areaListView, with "全部" and an empty value at index 0, so a click position
	 * indexes this list directly.
	 */
	List<Map<String, Object>>		areaDataList;		// 地区List数据
	private View					brandHeadView;		// 品牌列表头视图
	/**
	 * Maps each kind character returned by brandAdapter.getKindChar to an array of brand objects
	 * that carry bId.
	 */
	JSONObject						brandData;			// 品牌List数据
	CommonTextListAdapter			commonTextadapter;	// 地区单文本List adapter
	CarBrandListAdapter				brandAdapter;		// 车型品牌 adapter
	private StoreListFragment		storeFragment;		// 门店列表Fragment

	/**
	 * Query parameters passed to storeFragment.queryByCondition: brandId, areaId, bType, longitude
	 * and latitude. An empty brandId or areaId is what the "全部" rows store.
	 */
	private Map<String, Object>		condition;


	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_store_list); // 加载页面

		ButterKnife.bind(this); // 使用ButterKnife初始化View

		String[] typeName = { "保养", "维修", "洗车" };
		// Falls back to SERVICE_CARE when the intent carries no type.
		serviceType = getIntent().getIntExtra("type", HuiUpkeepCarActivity.SERVICE_CARE); // 页面基本数据初始化
		// Index is type minus SERVICE_CARE, so the three types must be consecutive from
		// SERVICE_CARE. Any other value indexes outside typeName and throws.
		pageTitle.setText(typeName[serviceType - HuiUpkeepCarActivity.SERVICE_CARE]);
		// Car wash has no brand filter, so its button is hidden.
		if (serviceType == HuiUpkeepCarActivity.SERVICE_CLEAN)
		{
			brandListBtn.setVisibility(View.GONE);
		}
		// Without a network the alert closes the page and location never starts.
		if (LKNetworkUtils.isNetworkConnected(this))
		{
			startLocation(); // 开始定位
		}
		else
		{
			LKAlert.alert(this, "网络不可用！", new LKCallback() {

				@Override
				public void callback()
				{
					finish();
				}
			});
		}
		instance = this;
	}

	@Override
	protected void onDestroy()
	{
		instance = null;
		// A page closed before a location with a city arrived still has its client running.
		if (mLocationClient != null)
		{
			mLocationClient.stop();
			mLocationClient = null;
		}
		super.onDestroy();
	}

	/* 运行时权限管理 */
	@PermissionDenied(0)
	public void onPermisssionDenied()
	{
		LKAlert.alert(this, "请打开定位权限！", new LKCallback() {

			@Override
			public void callback()
			{
				finish();
			}
		});
	}

	/* 运行时权限管理 */
	@SuppressLint("Override")
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
	{
		// Forwarding lets MPermissions dispatch the result to annotated methods such as
		// onPermisssionDenied.
		MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	private void startLocation()
	{
		// The request does not block. The client below starts at once, and a denial arrives later
		// through onPermisssionDenied.
		MPermissions.requestPermissions(this, 0, "android.permission.ACCESS_COARSE_LOCATION");

		mLocationClient = new LocationClient(this); // 定位SDK相关

		LocationClientOption option = new LocationClientOption(); // 定义定位SDK基本设置
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
		option.setCoorType("bd09ll");
		// Address data is requested because onReceiveLocation relies on location.getCity().
		option.setIsNeedAddress(true);
		option.setOpenGps(true);
		option.setLocationNotify(true);
		option.setIsNeedLocationDescribe(true);
		option.setIsNeedLocationPoiList(true);
		option.setIgnoreKillProcess(false);
		option.SetIgnoreCacheException(false);
		option.setEnableSimulateGps(false);
		mLocationClient.setLocOption(option);
		mLocationClient.registerLocationListener(this);
		mLocationClient.start();
	}

	/**
	 * 获取车型品牌列表数据
	 */
	private void doGetCarBrandList()
	{
		// On success, stores datas in brandData, wraps it in a CarBrandListAdapter and adds a "全部"
		// header row above it.
		LKVolleyInvoke.invoke(getCurrentContext(), "getCarBrandList", new LKVolleyInvokeResponseHandlerImpl() {

			@SuppressLint("InflateParams")
			@Override
			public void doSuccess(Context currentContext, JSONObject content) throws JSONException
			{
				brandData = content.getJSONObject("datas");
				/**
				 * 构建ListView
				 */

				brandAdapter = new CarBrandListAdapter(brandData, getBaseContext());

				brandHeadView = LayoutInflater.from(getBaseContext()).inflate(R.layout.listitem_brandlist_all, null);
				((TextView) brandHeadView.findViewById(R.id.pulldown_item_text)).setText("全部");
				// The header occupies position 0, so item click positions run one ahead of adapter
				// rows. It is added before setAdapter, which older Android versions require.
				brandListView.addHeaderView(brandHeadView);
				brandListView.setAdapter(brandAdapter);
			}
		}, "ElveVex");
	}

	/**
	 * 初始化下拉列表数据及点击事件
	 */
	private void initialViews()
	{
		// 设置下拉列表单返回/点击列表项的空白区域恢复功能
		setContianers(listContainer, heightLimiter, brandListView, areaListView);

		// 获取车型品牌列表
		doGetCarBrandList();

		Map<String, Object> params = new HashMap<String, Object>();
		// cityCode is already set, because onReceiveLocation assigns it before calling
		// initialViews.
		params.put("cityCode", cityCode);
		LKVolleyInvoke.invoke(getCurrentContext(), "getAreaList", params, new LKVolleyInvokeResponseHandlerImpl() {

			@Override
			public void doSuccess(Context currentContext, JSONObject content) throws JSONException
			{
				// Rebuilt from scratch on each success. The "全部" row starts out selected.
				areaDataList = new ArrayList<Map<String, Object>>();
				Map<String, Object> dataItem0 = new HashMap<String, Object>();
				dataItem0.put("title", "全部");
				dataItem0.put("value", "");
				dataItem0.put("selected", true);
				areaDataList.add(dataItem0);
				// Each element of datas supplies a title and a bId, which becomes the row's value.
				for (int i = 0; i < content.getJSONArray("datas").length(); i++)
				{
					Map<String, Object> dataItem = new HashMap<String, Object>();
					dataItem.put("title", content.getJSONArray("datas").getJSONObject(i).getString("title"));
					dataItem.put("value", content.getJSONArray("datas").getJSONObject(i).getString("bId"));
					dataItem.put("selected", false);
					areaDataList.add(dataItem);
				}
				commonTextadapter = new CommonTextListAdapter(areaDataList, getApplicationContext());
				areaListView.setAdapter(commonTextadapter);
			}
		}, "ElveVex");

		// Position 0 is the "全部" header, and position p above 0 reads adapter row p-1.
		brandListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				try
				{
					String spellStr = "";
					int idx = 0;
					String brandId = "";
					// 点击列表非品牌分类名称项时
					if (position > 0)
					{
						// The kind character plus the in-group index locate the brand, e.g.
						// position 3 reads adapter row 2 and then brandData[spellStr][idx].bId.
						spellStr = brandAdapter.getKindChar(position - 1);
						idx = (int) brandAdapter.getItemId(position - 1);
						// A true item marks a kind-name row. In that case brandId keeps its
						// previous value, but the selection marks still move and the query still
						// reruns.
						if (!(boolean) brandAdapter.getItem(position - 1))
						{
							brandId = brandData.getJSONArray(spellStr).getJSONObject(idx).getString("bId");
							changeCondition("brandId", brandId);
						}
					}
					else
					{
						// The header clears the brand filter with an empty brandId.
						changeCondition("brandId", brandId);
					}

					// For the header, position-1 is -1, which matches no row, so every brand row
					// is unselected and the header mark is shown below.
					for (int i = 0; i < brandAdapter.getListStruct().size(); i++)
					{
						if (i == position - 1)
						{
							brandAdapter.getListStruct().get(i).put("selected", true);
						}
						else
						{
							brandAdapter.getListStruct().get(i).put("selected", false);
						}
					}

					if (position != 0)
					{
						brandHeadView.findViewById(R.id.img_selected).setVisibility(View.INVISIBLE);
					}
					else
					{
						brandHeadView.findViewById(R.id.img_selected).setVisibility(View.VISIBLE);
					}
					brandAdapter.notifyDataSetChanged();
					// storeFragment exists here, because createStoreListFragment runs in the same
					// onReceiveLocation call that set up these listeners.
					storeFragment.queryByCondition(condition);
					pullUp(listContainer, brandListView, areaListView);
				} catch (JSONException e)
				{
					e.printStackTrace();
				}
			}
		});

		// This list has no header, so position indexes areaDataList and the adapter rows alike.
		// Position 0 is "全部" with an empty areaId.
		areaListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				String areaId = (String) areaDataList.get(position).get("value");
				for (int i = 0; i < commonTextadapter.getListStruct().size(); i++)
				{
					if (i == position)
					{
						commonTextadapter.getListStruct().get(i).put("selected", true);
					}
					else
					{
						commonTextadapter.getListStruct().get(i).put("selected", false);
					}
				}
				commonTextadapter.notifyDataSetChanged();
				changeCondition("areaId", areaId);
				storeFragment.queryByCondition(condition);
				pullUp(listContainer, areaListView, brandListView);
			}
		});
	}

	/**
	 * The coordinates are stored as strings by concatenation, e.g. 30.25 becomes "30.25". brandId
	 * and areaId start empty, meaning no filter.
	 */
	private void initialCondition()
	{
		condition = new HashMap<String, Object>();
		condition.put("brandId", "");
		condition.put("areaId", "");
		condition.put("bType", serviceType);
		condition.put("longitude", longitude + "");
		condition.put("latitude", latitude + "");
	}

	/**
	 * Overwrites one key in place. condition must already exist, which initialCondition ensures
	 * before any list click can happen.
	 */
	private void changeCondition(String key, Object value)
	{
		condition.put(key, value);
	}

	/**
	 * An existing fragment is reused, so the constructor arguments only take effect the first
	 * time. It is placed into R.id.stores_list on every call.
	 */
	private void createStoreListFragment(int serviceType, String latitude, String longitude)
	{
		if (storeFragment == null)
		{
			storeFragment = new StoreListFragment(serviceType, latitude, longitude);
		}
		LKFragmentUtil.replace(this, R.id.stores_list, storeFragment);
	}

	@OnClick(R.id.btn_brand_storelist)
	public void brandClicked()
	{
		// Opening the brand list also hides the area list, because pullDown sets every list after
		// the first to GONE.
		if (brandListView.getVisibility() == View.GONE)
		{
			pullDown(listContainer, brandListView, areaListView);
		}
		else
		{
			pullUp(listContainer, brandListView, areaListView);
		}
	}

	@OnClick(R.id.btn_area_storelist)
	public void areaClicked()
	{
		if (areaListView.getVisibility() == View.GONE)
		{
			pullDown(listContainer, areaListView, brandListView);
		}
		else
		{
			pullUp(listContainer, areaListView, brandListView);
		}
	}

	/**
	 * 定位监听和处理
	 */
	@Override
	public void onReceiveLocation(BDLocation location)
	{
		String location_city = location.getCity();
		// A null city is treated as missing location permission: the alert then closes the page.
		if (location_city != null)
		{
			latitude = location.getLatitude();
			longitude = location.getLongitude();
			// Cuts at the first 市. A name without 市 is kept whole.
			if (location_city.contains("市"))
			{
				cityCode = location_city.substring(0, location_city.indexOf("市"));
			}
			else
			{
				cityCode = location_city;
			}

			// This order lets the list listeners reach the fragment and the condition map, which
			// both exist before any click can arrive.
			initialViews(); // 初始化下拉菜单内容
			createStoreListFragment(serviceType, latitude + "", longitude + ""); // 初始化门店列表
			initialCondition(); // 初始化门店查询条件
			textLocation.setText(location_city); // 本地城市显示
			// Dropping the client after the first city stops later fixes from rebuilding the lists
			// and adding a second brand header.
			mLocationClient.stop();
			mLocationClient = null;
		}
		else
		{
			LKAlert.alert(this, "请打开定位权限！", new LKCallback() {

				@Override
				public void callback()
				{
					finish();
				}
			});
		}
	}

	/**
	 * 设置下拉列表容器的高度限制和触摸监听
	 *
	 * @param listContainer
	 * @param listViews
	 */
	private void setContianers(final FrameLayout listContainer, FrameLayout heightLimiter, final ListView... listViews)
	{
		// 设置下拉列表背景容器高度限制
		ViewGroup.LayoutParams lp = heightLimiter.getLayoutParams();
		// The limiter gets a quarter of the screen height, e.g. 1920 px gives 480 px.
		lp.height = (int) (LKAndroidUtils.getScreenDispaly().getHeight() * 0.25);
		heightLimiter.setLayoutParams(lp);

		// 点击空白区域恢复
		listContainer.setOnTouchListener(new View.OnTouchListener() {

			@SuppressLint("ClickableViewAccessibility")
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				// Every touch on the background collapses all the given lists. Returning true
				// consumes the touch.
				pullUp(listContainer, listViews);
				return true;
			}
		});
	}

	/**
	 * 下拉列表显示（下拉动画）
	 */
	private void pullDown(FrameLayout listContainer, ListView... listViews)
	{
		// The caller passes the list to open first. It alone is animated and shown, and the rest
		// are set to GONE.
		Animation pulldown = AnimationUtils.loadAnimation(this, R.anim.list_pulldown);
		listContainer.setVisibility(View.VISIBLE);
		listViews[0].startAnimation(pulldown);
		listViews[0].setVisibility(View.VISIBLE);
		for (int i = 1; i < listViews.length; i++)
		{
			listViews[i].setVisibility(View.GONE);
		}
	}

	/**
	 * 下拉列表隐藏（上拉动画）
	 */
	private void pullUp(final FrameLayout listContainer, final ListView... listView)
	{
		Animation pullup = AnimationUtils.loadAnimation(this, R.anim.list_pullup);
		// Only visible lists get the pull-up animation. Hidden ones have nothing to animate.
		for (ListView lv : listView)
		{
			if (lv.getVisibility() == View.VISIBLE)
			{
				lv.startAnimation(pullup);
			}
		}

		// The Handler posts to the current thread's looper, which is the UI thread for every
		// caller here.
		Handler mhandler = new Handler();
		// Hiding is delayed 299 ms so the animation started above can play before the views go
		// GONE. Hiding at once would cut it off.
		mhandler.postDelayed(new Runnable() {

			@Override
			public void run()
			{
				listContainer.setVisibility(View.GONE);
				for (ListView lv : listView)
				{
					lv.setVisibility(View.GONE);
				}
			}
		}, 299);
	}
}

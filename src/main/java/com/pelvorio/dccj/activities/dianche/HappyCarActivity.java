/*
 * Drives a car listing screen filtered by brand, daily repayment band and sort order. Three
 * drop-down lists share one overlay container: pullDown shows one list and hides the others, and
 * pullUp animates the visible ones away and hides them all after a delay. Each list click updates
 * the shared queryCondition map and passes it to the grid fragment. The brand list is filled only
 * after the brand request succeeds, while the repayment and sort lists are built locally in
 * onCreate.
 */
package com.pelvorio.dccj.activities.dianche;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jq.dccj.android.R;
import com.elvevex.android.utils.LKAndroidUtils;
import com.elvevex.android.utils.LKFragmentUtil;
import com.elvevex.android.volley.LKVolleyInvoke;
import com.elvevex.android.volley.LKVolleyInvokeResponseHandlerImpl;
import com.pelvorio.dccj.activities.bases.BaseActivity;
import com.pelvorio.dccj.adapters.CarBrandListAdapter;
import com.pelvorio.dccj.adapters.common.CommonTextListAdapter;
import com.pelvorio.dccj.fragments.dianche.HappyCarGridFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 愉快购车
 */
public class HappyCarActivity extends BaseActivity {

    /** 分类表格View区域 **/
    @Bind(R.id.cargrid_framelayout_happy)
    public FrameLayout carGridFrame;

    /** Up Down PopList View区域 **/
    @Bind(R.id.list_container_happycar)
    FrameLayout listContainer;

    /** 品牌ListView **/
    @Bind(R.id.brandlist)
    ListView brandList;

    /** 日供列表 **/
    @Bind(R.id.daypaylist)
    ListView daypayList;

    /** 筛选列表 **/
    @Bind(R.id.sortlist)
    ListView sortList;

    /** 吊顶限高区域 **/
    @Bind(R.id.heightlimiter)
    FrameLayout heightLimiter;

    /** 品牌列表adapter **/
    private CarBrandListAdapter brandAdapter;

    /** 品牌连表JSON对象 **/
    private JSONObject brandData;

    /** 所有品牌item视图 **/
    private View brandHeadView;

    /** 日供数据list **/
    private List<Map<String, Object>> dayRepaymentList;

    /** 排序数据list **/
    private List<Map<String, Object>> orderTypeList;

    /** 汽车分类GridView fragment **/
    private HappyCarGridFragment newCarGridViewFragment;

    /** 筛选条件 **/
    private Map<String, Object> queryCondition;

    /**
     * 构造函数
     */
    public HappyCarActivity() {
    }

    /**
     * Binding must come before initial(), which reads the bound list and container fields at once;
     * initialConditions then fills the filter map before any list click can read it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_happy_car);
        ButterKnife.bind(this);

        initial();
        initialConditions();
    }

    /**
     * 初始化筛选条件
     */
    private void initialConditions() {
        // Default filter: no brand, no repayment band, and sort value "1", which matches the sort
        // row preselected in getOrderTypeList.
        queryCondition = new HashMap<>();

        queryCondition.put("carBrand", "");
        queryCondition.put("dayRepayment", "");
        queryCondition.put("orderType", "1");
    }

    /**
     * Overwrites one filter key in place; the same map object is passed to the fragment on every
     * query, so the other keys keep their last values.
     */
    private void changeCondition(String key, Object value) {
        queryCondition.put(key, value);
    }

    /**
     * 初始化
     */
    private void initial() {

        // 品牌下拉列表
        doGetCarBrandList();

        // Fragment
        newCarGridViewFragment = new HappyCarGridFragment(this);
        LKFragmentUtil.add(this, R.id.cargrid_framelayout_happy, newCarGridViewFragment);

        // 日供列表
        dayRepaymentList = getDayRepaymentList();

        // The item listener below toggles the adapter rows' "selected" flags so that only the
        // tapped row is marked.
        final CommonTextListAdapter daypayAdapter = new CommonTextListAdapter(dayRepaymentList, this);
        daypayList.setAdapter(daypayAdapter);
        daypayList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Collapsing starts first so the overlay begins closing while the selection is
                // applied; position is the row index because this list has no header.
                pullUp(listContainer, daypayList, sortList, brandList);
                Object value = dayRepaymentList.get(position).get("value");

                // Marks one row only: if the adapter holds the five rows from getDayRepaymentList
                // and position is 2, index 2 becomes true and indices 0, 1, 3 and 4 become false.
                for (int i = 0; i < daypayAdapter.getListStruct().size(); i++) {
                    if (i == position) {
                        daypayAdapter.getListStruct().get(i).put("selected", true);
                    } else {
                        daypayAdapter.getListStruct().get(i).put("selected", false);
                    }
                }
                daypayAdapter.notifyDataSetChanged();

                // Only dayRepayment changes, so the fragment query combines this band with the
                // current brand and sort values.
                changeCondition("dayRepayment", value);
                newCarGridViewFragment.queryByCondition(queryCondition);
            }
        });

        // 筛选列表
        orderTypeList = getOrderTypeList();

        final CommonTextListAdapter sortAdapter = new CommonTextListAdapter(orderTypeList, this);
        sortList.setAdapter(sortAdapter);
        sortList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Same select-and-query flow as the repayment list; the chosen value replaces only
                // orderType.
                pullUp(listContainer, sortList, brandList, daypayList);
                Object value = orderTypeList.get(position).get("value");

                for (int i = 0; i < sortAdapter.getListStruct().size(); i++) {
                    if (i == position) {
                        sortAdapter.getListStruct().get(i).put("selected", true);
                    } else {
                        sortAdapter.getListStruct().get(i).put("selected", false);
                    }
                }
                sortAdapter.notifyDataSetChanged();

                changeCondition("orderType", value);
                newCarGridViewFragment.queryByCondition(queryCondition);
            }
        });

        // 设置过滤区域限高
        setContianers(listContainer, heightLimiter, brandList, daypayList, sortList);
        // Caps the limiter at a quarter of the screen height, for example 480 pixels on a
        // 1920-pixel-tall display; the int cast drops any fraction.
        ViewGroup.LayoutParams params = heightLimiter.getLayoutParams();
        params.height = (int) (LKAndroidUtils.getScreenDispaly().getHeight() * 0.25);
        heightLimiter.setLayoutParams(params);

        // 过滤区域点击收起
        listContainer.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A touch on the overlay closes whichever list is open; each branch puts the open
                // list first, but pullUp animates and hides every list it is given whatever the
                // order.
                if (brandList.getVisibility() == View.VISIBLE) {
                    pullUp(listContainer, brandList, daypayList, sortList);
                }
                if (daypayList.getVisibility() == View.VISIBLE) {
                    pullUp(listContainer, daypayList, sortList, brandList);
                }
                if (sortList.getVisibility() == View.VISIBLE) {
                    pullUp(listContainer, sortList, brandList, daypayList);
                }
                // Returning true consumes the touch, so it is not handled further.
                return true;
            }
        });
    }

    /**
     * 点击汽车品牌
     *
     * @param v
     *            View
     */
    public void brandClicked(View v) {
        // Toggles the brand list: when it is GONE it opens and the other two are hidden; any other
        // visibility collapses all three.
        if (brandList.getVisibility() == View.GONE) {
            pullDown(listContainer, brandList, daypayList, sortList);
        } else {
            pullUp(listContainer, brandList, daypayList, sortList);
        }
    }

    /**
     * 点击汽车日供
     *
     * @param v
     *            View
     */
    public void daypayClicked(View v) {
        // Same toggle as brandClicked, for the repayment list.
        if (daypayList.getVisibility() == View.GONE) {
            pullDown(listContainer, daypayList, brandList, sortList);
        } else {
            pullUp(listContainer, daypayList, brandList, sortList);
        }
    }

    /**
     * 点击汽车排序
     *
     * @param v
     *            View
     */
    public void sortClicked(View v) {
        // Same toggle as brandClicked, for the sort list.
        if (sortList.getVisibility() == View.GONE) {
            pullDown(listContainer, sortList, brandList, daypayList);
        } else {
            pullUp(listContainer, sortList, brandList, daypayList);
        }
    }

    /**
     * 获得品牌列表
     */
    private void doGetCarBrandList() {
        // The brand request is asynchronous; until doSuccess runs, the brand list has no adapter
        // or item listener, so it has no rows to pick.
        LKVolleyInvoke.invoke(getCurrentContext(), "getCarBrandList", new LKVolleyInvokeResponseHandlerImpl() {

            @Override
            public void doSuccess(Context context, final JSONObject response) throws JSONException {
                // As read in the click handler below, "datas" is keyed by the letter from
                // getKindChar, and each key holds a JSON array of brands that carry a "bId" code.
                brandData = response.getJSONObject("datas");
                brandAdapter = new CarBrandListAdapter(brandData, getBaseContext());

                // 附加一个全部品牌item
                brandHeadView = getLayoutInflater().inflate(R.layout.listitem_brandlist_all, null);
                final TextView titleText = (TextView) brandHeadView.findViewById(R.id.pulldown_item_text);
                titleText.setText("全部");
                // The header is added before setAdapter, which older Android versions require. It
                // takes position 0, so every adapter row sits one position lower and the handler
                // subtracts one to map back.
                brandList.addHeaderView(brandHeadView);

                brandList.setAdapter(brandAdapter);
                brandList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        try {
                            // 如果不是第一个
                            if (position > 0) {
                                // 获取字母
                                String kindChar = brandAdapter.getKindChar(position - 1);
                                // 获取对应品牌JSON Array 索引
                                int index = (int) brandAdapter.getItemId(position - 1);
                                // The brand code is read only when the adapter reports false for
                                // this row; otherwise carBrand stays unchanged, and the grid is
                                // still queried below.
                                if (!(Boolean) brandAdapter.getItem(position - 1)) {
                                    // Example: tapping position 3 uses adapter row 2; if that
                                    // row's letter is "B" and its id is 1, the code comes from
                                    // datas.B[1].bId.
                                    String bCode = brandData.getJSONArray(kindChar).getJSONObject(index).getString("bId");
                                    changeCondition("carBrand", bCode);
                                }
                            } else {
                                // The header row clears the brand filter, which matches the "all"
                                // entry.
                                changeCondition("carBrand", "");
                            }

                            // The loop compares against position - 1, so tapping the header
                            // (position 0) compares with -1 and clears the flag on every adapter
                            // row.
                            for (int i = 0; i < brandAdapter.getListStruct().size(); i++) {
                                if (i == position - 1) {
                                    brandAdapter.getListStruct().get(i).put("selected", true);
                                } else {
                                    brandAdapter.getListStruct().get(i).put("selected", false);
                                }
                            }
                            // The header's check mark is outside the adapter, so it is toggled
                            // directly and shown only for position 0.
                            if (position != 0) {
                                brandHeadView.findViewById(R.id.img_selected).setVisibility(View.INVISIBLE);
                            } else {
                                brandHeadView.findViewById(R.id.img_selected).setVisibility(View.VISIBLE);
                            }

                            brandAdapter.notifyDataSetChanged();
                            // The query runs before the list collapses; a JSONException thrown
                            // earlier in the try skips both and leaves the list open.
                            newCarGridViewFragment.queryByCondition(queryCondition);
                            pullUp(listContainer, brandList, daypayList, sortList);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

        }, "ElveVex");
    }

    /**
     * 获取日供list
     *
     * @return List 日供
     */
    private List<Map<String, Object>> getDayRepaymentList() {

        // Builds the fixed repayment bands; each row holds a display title, the "value" sent as
        // dayRepayment, and a "selected" flag.
        List<Map<String, Object>> daypayListData = new ArrayList<Map<String, Object>>();

        Map<String, Object> dataItem;
        dataItem = new HashMap<String, Object>();
        dataItem.put("title", "全部");
        dataItem.put("value", "");
        // "All" starts selected, which matches the empty dayRepayment default set in
        // initialConditions.
        dataItem.put("selected", true);
        daypayListData.add(dataItem);

        Map<String, Object> dataItem1;
        dataItem1 = new HashMap<String, Object>();
        dataItem1.put("title", "小于100");
        dataItem1.put("value", "1");
        dataItem1.put("selected", false);
        daypayListData.add(dataItem1);

        Map<String, Object> dataItem2;
        dataItem2 = new HashMap<String, Object>();
        dataItem2.put("title", "100至200");
        dataItem2.put("value", "2");
        dataItem2.put("selected", false);
        daypayListData.add(dataItem2);

        Map<String, Object> dataItem3;
        dataItem3 = new HashMap<String, Object>();
        dataItem3.put("title", "200至300");
        dataItem3.put("value", "3");
        dataItem3.put("selected", false);
        daypayListData.add(dataItem3);

        Map<String, Object> dataItem4;
        dataItem4 = new HashMap<String, Object>();
        dataItem4.put("title", "大于300");
        dataItem4.put("value", "4");
        dataItem4.put("selected", false);
        daypayListData.add(dataItem4);

        return daypayListData;
    }

    /**
     * 获取排序列表
     *
     * @return List 排序
     */
    private List<Map<String, Object>> getOrderTypeList() {
        List<Map<String, Object>> orderTypeListData;
        orderTypeListData = new ArrayList<Map<String, Object>>();

        Map<String, Object> dataItem;
        dataItem = new HashMap<String, Object>();
        dataItem.put("title", "品牌");
        // The brand sort, value "1", starts selected to match the orderType default.
        dataItem.put("value", "1");
        dataItem.put("selected", true);
        orderTypeListData.add(dataItem);

        Map<String, Object> dataItem1;
        dataItem1 = new HashMap<String, Object>();
        dataItem1.put("title", "日供");
        dataItem1.put("value", "2");
        dataItem1.put("selected", false);
        orderTypeListData.add(dataItem1);

        return orderTypeListData;
    }

    /**
     * 限高以及过滤
     *
     * @param container
     *            FrameLayout
     * @param limiter
     *            FrameLayout
     * @param listViews
     *            ListView
     */
    private void setContianers(final FrameLayout container, FrameLayout limiter, final ListView... listViews) {
        // 限高
        ViewGroup.LayoutParams params = limiter.getLayoutParams();
        params.height = (int) (LKAndroidUtils.getScreenDispaly().getHeight() * 0.25);
        limiter.setLayoutParams(params);
        // 过滤不受控的点击
        container.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The listener collapses the listContainer field rather than the container
                // parameter; in the call from initial() they are the same view.
                pullUp(listContainer, listViews);
                return true;
            }
        });
    }

    /**
     * 下拉
     *
     * @param container
     *            FrameLayout
     * @param listViews
     *            ListView
     */
    private void pullDown(FrameLayout container, final ListView... listViews) {
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.list_pulldown);

        // The container is made visible first; otherwise the animating list inside it could not be
        // seen.
        container.setVisibility(View.VISIBLE);
        // The first list is the one opened, and the rest are hidden at once without animation, so
        // the argument order decides which list appears.
        listViews[0].startAnimation(anim);
        listViews[0].setVisibility(View.VISIBLE);

        for (int i = 1; i < listViews.length; i++) {
            listViews[i].setVisibility(View.GONE);
        }

    }

    /**
     * 上拉收起
     *
     * @param container
     *            FrameLayout
     * @param listView
     *            ListView
     */
    private void pullUp(final FrameLayout container, final ListView... listView) {
        // One animation object is shared by all visible lists; lists that are already GONE are not
        // animated but are still hidden below.
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.list_pullup);
        for (ListView list : listView) {
            if (list.getVisibility() == View.VISIBLE) {
                list.startAnimation(anim);
            }
        }
        // The Handler posts to the UI thread that calls pullUp, and the views are set GONE only
        // after 299 ms so the pull-up animation can play first.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                container.setVisibility(View.GONE);
                for (ListView list : listView) {
                    list.setVisibility(View.GONE);
                }
            }
        }, 299);

    }

    /**
     * 后退事件
     *
     * @param v
     *            View
     */
    public void backClicked(View v) {
        // Ends this activity, so the screen beneath it in the task is shown again.
        finish();
    }
}

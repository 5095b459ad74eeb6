/*
 * Screen where the user enters a plate number and engine number, picks brand and model on other
 * screens, and sends the car to the server. The plate's province and city letter come from two
 * pull-down lists that share one container: pullDown shows the chosen list and hides the other,
 * and pullUp animates the visible lists out, then hides the lists and the container after a delay.
 * Selections are held in public static fields. onResume compares carSeries and carModel with the
 * last values shown and refreshes the labels, so values written while this screen is covered
 * appear when it returns. saveMyCar validates the input, calls "addMyNewCar" and closes the screen
 * after the success alert is confirmed.
 */
package com.pelvorio.dccj.activities.my.car;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jq.dccj.android.R;
import com.elvevex.android.utils.LKAndroidUtils;
import com.elvevex.android.volley.LKVolleyInvoke;
import com.elvevex.android.volley.LKVolleyInvokeResponseHandlerImpl;
import com.elvevex.android.widgets.LKAlert;
import com.elvevex.android.widgets.LKCallback;
import com.elvevex.android.widgets.LKToast;
import com.elvevex.framework.utils.lang.LKStringUtils;
import com.pelvorio.dccj.activities.bases.BaseActivity;
import com.pelvorio.dccj.utils.DCCJUtils;
import com.pelvorio.dccj.utils.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加车辆页面
 */
public class AddCarActivity extends BaseActivity {

    /**
     * These selections are public static, so they outlive any one instance. onDestroy clears
     * carModel and carSeries and puts the plate area and city back to the layout's 沪A, so only
     * the ids carry into the next visit.
     */
    public static String carBrandbId = "";

    /**
     * Sent as the "carModel" parameter by saveMyCar.
     */
    public static String carModelbId = "";

    /**
     * Gates toSelectCarType: while empty, the model screen is not opened. It is also sent as
     * "carSerise".
     */
    public static String carSerisebId = "";

    public static String plateArea = "沪";

    public static String plateCity = "A";

    public static String carModel = "";

    public static String carSeries = "";
    /**
     * Filled from the edit texts at the start of saveMyCar, so it holds the last attempted input,
     * not only saved values.
     */
    public static String plateNumber;
    public static String engineNumber;
    /**
     * 选择地区小图标
     */
    @Bind(R.id.smallareaarrow_carinfo)
    ImageView smallAreaArrow;
    /**
     * 地区选择-小地区
     */
    @Bind(R.id.smallarea_carinfo)
    TextView smallAreaText;
    /**
     * 车牌号码
     */
    @Bind(R.id.carNumEdit)
    EditText carNumEdit;
    /**
     * 列表高度调节器
     */
    @Bind(R.id.heightlimiter_carinfo)
    FrameLayout heightLimiter;
    @Bind(R.id.arrowll)
    LinearLayout arrowll;
    /**
     * 地区选择大箭头
     */
    @Bind(R.id.largeareaarrow_carinfo)
    ImageView largeAreaArrow;
    /**
     * 地区选择-大地区
     */
    @Bind(R.id.largearea_carinfo)
    TextView largeAreaText;
    /**
     * 大地区列表
     */
    @Bind(R.id.largearealist)
    ListView largeAreaList;
    /**
     * 车辆品牌
     */
    @Bind(R.id.carBrand)
    TextView carBrandText;
    /**
     * Shows carModel and is refreshed by onResume.
     */
    @Bind(R.id.carModelText)
    TextView carModelText;
    /**
     * 小地区列表
     */
    @Bind(R.id.smallarealist)
    ListView smallAreaList;
    /**
     * 包含完整ListView
     */
    @Bind(R.id.list_container_carinfo)
    FrameLayout listContainer;
    @Bind(R.id.engineNumberEdit)
    EditText engineNumberEdit;
    /**
     * 大地区数组
     */
    private String[] provinces = {"沪", "苏", "浙", "皖", "赣", "京", "津", "晋", "冀", "鲁", "豫", "鄂", "湘", "粤", "桂", "黑", "吉", "辽", "蒙", "陕", "甘", "宁", "贵", "闽", "渝", "云", "川", "青", "藏", "新", "琼"};

    /**
     * The carSeries value last written to carBrandText. onResume compares against it so labels
     * change only when the static value changed.
     */
    private String lastCarSeries;

    private String lastCarModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_car_info);
        // Binding must come before intitial, which uses the bound lists and container.
        ButterKnife.bind(this);

        intitial();
    }

    @Override
    protected void onDestroy() {
        carModel = "";

        carSeries = "";

        plateArea = "沪";

        plateCity = "A";

        super.onDestroy();
    }

    @Override
    protected void onResume() {

        super.onResume();

        // carSeries starts as "" and is never set to null here, so equals is safe to call.
        // Changing the series also clears carModel, so a model left from the old series is
        // dropped. For example, series "A"→"B" with model "X": carModel becomes "" and differs
        // from lastCarModel "X", so the check below blanks carModelText.
        if (!carSeries.equals(lastCarSeries)) {
            lastCarSeries = carSeries;

            carModel = "";

            carBrandText.setText(carSeries);

        }
        if (!carModel.equals(lastCarModel)) {
            lastCarModel = carModel;

            carModelText.setText(carModel);
        }
    }

    /**
     * 跳转到选择车辆型号的页面
     */
    @OnClick(R.id.toSelectCarType)
    public void toSelectCarType() {
        // With no series chosen, a toast asks for a brand first. Otherwise the series id goes to
        // the model selector as the "bId" extra.
        if (carSerisebId.equals("")) {
            LKToast.show("请先选择汽车品牌~");
        } else {
            Intent it = new Intent(this, CarModelSelectorActivity.class);

            it.putExtra("bId", carSerisebId);

            startActivity(it);
        }

    }

    /**
     * 大地区列表被触发
     */
    @OnClick(R.id.largearea_carinfo)
    public void largeAreaClicked() {
        if (largeAreaList.getVisibility() == View.GONE) {
            pullDown(listContainer, largeAreaList, smallAreaList);
        } else {
            pullUp(listContainer, largeAreaList, smallAreaList);
        }
    }

    /**
     * 小地区列表被触发
     */
    @OnClick(R.id.smallarea_carinfo)
    public void smallAreaClicked() {
        // The small list is passed first so pullDown shows it and hides the large list. Closing
        // passes both lists, because pullUp hides all of them.
        if (smallAreaList.getVisibility() == View.GONE) {
            pullDown(listContainer, smallAreaList, largeAreaList);
        } else {
            pullUp(listContainer, largeAreaList, smallAreaList);
        }
    }

    /**
     * 跳转到选择汽车品牌的页面
     */
    @OnClick(R.id.toSelectBrand_carinfo)
    public void toSelectBrand() {
        Intent it = new Intent(this, CarBrandSelectorActivity.class);

        startActivity(it);
    }

    /**
     * 保存车
     */
    @OnClick(R.id.saveMyCar)
    public void saveMyCar() {
        plateNumber = carNumEdit.getText().toString();
        engineNumber = engineNumberEdit.getText().toString();
        // Checks run in order and only the first failure is alerted. Nothing is sent until plate,
        // engine number, series and model all pass.
        if (!DCCJUtils.isLegalPlateNumber(plateNumber)) {
            LKAlert.alert(this, "请填写正确的车牌号码");
        } else if (!DCCJUtils.isLegalengineNumber(engineNumber)) {
            LKAlert.alert(this, "请填写正确的发动机号");
        } else if (LKStringUtils.isBlank(carSeries)) {
            LKAlert.alert(this, "请选择车辆品牌");
        } else if (LKStringUtils.isBlank(carModel)) {
            LKAlert.alert(this, "请选择车辆型号");
        } else {

            // userId and unifyUserId both carry UserInfo.member_id.
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("plateArea", plateArea);
            params.put("plateCity", plateCity);
            params.put("plateNumber", plateNumber);
            params.put("engineNumber", engineNumber);
            params.put("carBrand", carBrandbId);
            params.put("carSerise", carSerisebId);
            params.put("carModel", carModelbId);
            params.put("userId", UserInfo.member_id);
            params.put("unifyUserId", UserInfo.member_id);

            LKVolleyInvoke.invoke(getCurrentContext(), "addMyNewCar", params, new LKVolleyInvokeResponseHandlerImpl() {
                @Override
                public void doSuccess(Context context, JSONObject json) throws JSONException {
                    // The screen closes only from the alert's callback, so the user sees the
                    // confirmation first.
                    LKAlert.alert(AddCarActivity.this, "成功保存我的车辆！", new LKCallback() {
                        @Override
                        public void callback() {
                            AddCarActivity.this.finish();
                        }
                    });
                }
            }, "ElveVex");
        }
    }

    /**
     * 初始化区域列表
     */
    private void intitial() {

        // Setting the baselines to the current statics means the first onResume changes neither
        // label.
        lastCarSeries = carSeries;

        lastCarModel = carModel;

        // The limiter is sized to a quarter of the screen height, and touching the container
        // closes both lists.
        setContianers(listContainer, heightLimiter, largeAreaList, smallAreaList);

        // 初始化列
        SimpleAdapter adapterl = new SimpleAdapter(this, getLargeAreaList(), R.layout.listitem_pulldown, new String[]{"largearea"}, new int[]{R.id.pulldown_item_text});
        // Both adapters map the key "largearea" to the item text view, so getSmallAreaList must
        // put its letters under that same key.
        SimpleAdapter adapters = new SimpleAdapter(this, getSmallAreaList(), R.layout.listitem_pulldown, new String[]{"largearea"}, new int[]{R.id.pulldown_item_text});

        // 加入列表
        largeAreaList.setAdapter(adapterl);
        smallAreaList.setAdapter(adapters);

        largeAreaList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows were built from provinces in the same order, so the clicked position
                // indexes provinces directly.
                plateArea = provinces[position];
                largeAreaText.setText(plateArea);
                pullUp(listContainer, largeAreaList, smallAreaList);
            }
        });

        smallAreaList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Adding 65 turns the row index into a capital letter: 0→'A', 25→'Z', matching the
                // rows built in getSmallAreaList.
                plateCity = "" + (char) (position + 65);
                smallAreaText.setText(plateCity);
                pullUp(listContainer, largeAreaList, smallAreaList);
            }
        });

    }

    private List<Map<String, String>> getSmallAreaList() {
        List<Map<String, String>> smallareaData = new ArrayList<Map<String, String>>();

        // Character codes 65 to 90 inclusive give 26 rows, 'A' through 'Z'.
        for (int i = 65; i <= 90; i++) {
            Map<String, String> largeareaDataItem = new HashMap<String, String>();
            largeareaDataItem.put("largearea", "" + (char) i);
            smallareaData.add(largeareaDataItem);
        }

        return smallareaData;
    }

    private List<Map<String, String>> getLargeAreaList() {
        List<Map<String, String>> largeareaData = new ArrayList<Map<String, String>>();
        for (int i = 0; i < provinces.length; i++) {
            Map<String, String> largeareaDataItem = new HashMap<String, String>();
            largeareaDataItem.put("largearea", provinces[i]);
            largeareaData.add(largeareaDataItem);
        }
        return largeareaData;
    }

    /**
     * 设置列表区高度，点击列表区时收回列表
     *
     * @param container 包容所有ListView的布局
     */
    private void setContianers(final FrameLayout container, FrameLayout limiter, final ListView... listViews) {
        ViewGroup.LayoutParams params = limiter.getLayoutParams();
        // For example, a display 1920 px high gives a limiter of 480 px; the cast truncates
        // fractions.
        params.height = (int) (LKAndroidUtils.getScreenDispaly().getHeight() * 0.25);
        limiter.setLayoutParams(params);

        container.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes every touch on the container, so taps there close the
                // lists and reach no view beneath them.
                pullUp(container, listViews);
                return true;
            }
        });
    }

    /**
     * 下拉菜单出现
     */
    private void pullDown(final FrameLayout container, final ListView... listViews) {
        // listViews[0] is the list to show and the remaining lists are hidden, so at least one
        // list must be passed.
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.list_pulldown);

        // The container is made visible first because a list inside a GONE container would not
        // appear.
        container.setVisibility(View.VISIBLE);
        listViews[0].startAnimation(anim);
        listViews[0].setVisibility(View.VISIBLE);
        for (int i = 1; i < listViews.length; i++) {
            listViews[i].setVisibility(View.GONE);
        }
    }

    /**
     * 下拉菜单回收
     */
    private void pullUp(final FrameLayout container, final ListView... listView) {
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.list_pullup);
        // Only lists that are currently showing get the pull-up animation; hidden lists are left
        // as they are.
        for (ListView list : listView) {
            if (list.getVisibility() == View.VISIBLE) {
                list.startAnimation(anim);
            }
        }

        // The lists are hidden after 299 ms so the pull-up animation can play while they are still
        // visible. Setting GONE at once would cut the animation off.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                container.setVisibility(View.GONE);
                // Every list passed in is hidden, together with the container, whichever one was
                // showing.
                for (ListView list : listView) {
                    list.setVisibility(View.GONE);
                }
            }
        }, 299);
    }


}

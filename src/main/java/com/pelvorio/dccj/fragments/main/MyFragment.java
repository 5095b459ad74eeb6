/*
 * Builds the personal center screen, shows the user's name, phone, avatar and theme-coloured
 * title, and sends several network requests whose callbacks each fill one summary field.
 * onCreateView binds every view and registers this fragment as the click listener before calling
 * initDatas, because initDatas and every callback write to those view fields. Shared state is read
 * from the static UserInfo fields, and the visibility request writes UserInfo.showFlag. A tap
 * passes a 500 ms debounce, then a view id is mapped to clazzIndex, which picks an activity from
 * clazz, opens the loan web page, or shows a coming-soon alert.
 */
package com.pelvorio.dccj.fragments.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jq.dccj.android.R;
import com.elvevex.android.http.loopj.LKAsyncHttpClient;
import com.elvevex.android.http.loopj.LKJsonHttpResponseHandler;
import com.elvevex.android.volley.LKVolleyInvoke;
import com.elvevex.android.volley.LKVolleyInvokeResponseHandlerImpl;
import com.elvevex.android.widgets.LKAlert;
import com.elvevex.android.widgets.fragments.LKFragmentV4;
import com.elvevex.framework.utils.lang.LKStringUtils;
import com.pelvorio.dccj.activities.MainActivity;
import com.pelvorio.dccj.activities.bases.BaseActivity;
import com.pelvorio.dccj.activities.loan.CarInsuranceWebViewActivity;
import com.pelvorio.dccj.activities.more.FindMoreActivity;
import com.pelvorio.dccj.activities.my.bankcard.MyBankcardActivity;
import com.pelvorio.dccj.activities.my.car.MyCarActivity;
import com.pelvorio.dccj.activities.my.coupon.MyCouponActivity;
import com.pelvorio.dccj.activities.my.financing.MyFinancingActivity;
import com.pelvorio.dccj.activities.my.info.MyInfoActivity;
import com.pelvorio.dccj.activities.my.loan.MyLoanActivity;
import com.pelvorio.dccj.activities.my.record.MyKeepCarRecordActivity;
import com.pelvorio.dccj.activities.my.upkeep.MyHuiUpkeepCarActivity;
import com.pelvorio.dccj.preferences.DccjSharedPreferences;
import com.pelvorio.dccj.utils.BaseUrls;
import com.pelvorio.dccj.utils.BitmapUtils;
import com.pelvorio.dccj.utils.UserInfo;
import com.pelvorio.dccj.utils.http.DccjHzPelvorioAsyncHttpClient;
import com.pelvorio.dccj.utils.http.response.impl.DccjJsonHttpResponseHandlerImpl;
import com.pelvorio.dccj.widgets.CircleImageView;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人中心主界面
 */

public class MyFragment extends LKFragmentV4 implements View.OnClickListener {


    /**
     * Clickable entry rows; each one is bound in onCreateView and sends its clicks to onClick.
     */
    RelativeLayout myInfo, toMyHui, tomyfinance, toMyCar, toFindMore, toWoDeYongJin, toWoDeXiaoXi, toWoDeHaoYou, toBandCards, toMyCoupon, yangcheguijirl,rlMyloan;


    /**
     * Summary texts that initDatas and the request callbacks fill in.
     */
    TextView userNameText, userPhoneText, mycarNumText, carServiceAmountText, financingAmountText, countOfCardText;
    ImageView image_myhuiyanche, image_myloan, image_myfinance, image_mycoupon, image_mycharge, image_myfirend, image_more, image_mymessage, image_mytrace, image_mycar, image_mycard;

    CircleImageView profileImage;



    TextView title_my;


    /**
     * Inflates frag_mine, binds each row, text and image, then loads data; every findViewById here
     * must run before initDatas, or the setText calls would hit null fields.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_mine, container, false);

        carServiceAmountText = (TextView) view.findViewById(R.id.CarServiceAmount_my);
        financingAmountText = (TextView) view.findViewById(R.id.FinancingAmount_my);

        myInfo = (RelativeLayout) view.findViewById(R.id.myinfo_my);
        myInfo.setOnClickListener(this);

        toMyHui = (RelativeLayout) view.findViewById(R.id.toMyHui_my);
        toMyHui.setOnClickListener(this);

        tomyfinance = (RelativeLayout) view.findViewById(R.id.tomyfinance_my);
        tomyfinance.setOnClickListener(this);
        toMyCoupon = (RelativeLayout) view.findViewById(R.id.toMyCoupon);
        toMyCoupon.setOnClickListener(this);
        toMyCar = (RelativeLayout) view.findViewById(R.id.toMyCar);
        toMyCar.setOnClickListener(this);

        yangcheguijirl = (RelativeLayout) view.findViewById(R.id.yangcheguijirl);
        yangcheguijirl.setOnClickListener(this);

        toFindMore = (RelativeLayout) view.findViewById(R.id.toFindMore);
        toFindMore.setOnClickListener(this);

        toBandCards = (RelativeLayout) view.findViewById(R.id.toBandCards);
        toBandCards.setOnClickListener(this);

        rlMyloan = (RelativeLayout) view.findViewById(R.id.rl_myloan);
        rlMyloan.setOnClickListener(this);

        toWoDeYongJin = (RelativeLayout) view.findViewById(R.id.to_wodeyongjin);
        toWoDeYongJin.setOnClickListener(this);

        toWoDeXiaoXi = (RelativeLayout) view.findViewById(R.id.to_wodexiaoxi);
        toWoDeXiaoXi.setOnClickListener(this);

        toWoDeHaoYou = (RelativeLayout) view.findViewById(R.id.to_wodehaoyou);
        toWoDeHaoYou.setOnClickListener(this);

        image_myhuiyanche = (ImageView) view.findViewById(R.id.image_myhuiyanche);
        image_myloan = (ImageView) view.findViewById(R.id.image_myloan);
        image_mycoupon = (ImageView) view.findViewById(R.id.image_mycoupon);
        image_myfinance = (ImageView) view.findViewById(R.id.image_myfinance);
        image_mycar = (ImageView) view.findViewById(R.id.image_mycar);
        image_mycharge = (ImageView) view.findViewById(R.id.image_mycharge);
        image_myfirend = (ImageView) view.findViewById(R.id.image_myfirend);
        image_mymessage = (ImageView) view.findViewById(R.id.image_mymessage);
        image_mytrace = (ImageView) view.findViewById(R.id.image_mytrace);
        image_more = (ImageView) view.findViewById(R.id.image_more);
        image_mycard = (ImageView) view.findViewById(R.id.image_mycard);

        title_my = (TextView) view.findViewById(R.id.title_my);

        profileImage = (CircleImageView) view.findViewById(R.id.profile_image_my);

        userNameText = (TextView) view.findViewById(R.id.user_text_mine);
        userPhoneText = (TextView) view.findViewById(R.id.user_number_mine);
        mycarNumText = (TextView) view.findViewById(R.id.mycarNum);
        countOfCardText = (TextView) view.findViewById(R.id.countOfCard);

        initDatas();


        return view;
    }

    /**
     * Forwards show and hide to onResume and onPause, because showing or hiding a fragment through
     * a transaction does not run those lifecycle callbacks by itself.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            onResume();
        } else {
            onPause();
        }
    }

    /**
     * Stamps the refresh time, fills the header from UserInfo, then starts five requests without
     * waiting on any of them; their callbacks finish in no fixed order and each one touches only
     * its own view.
     */
    public void initDatas() {

        // Milliseconds since the epoch, stored statically in MainActivity.
        MainActivity.refreshTimeMine = new Date().getTime();
        userNameText.setText(UserInfo.name);
        if (UserInfo.name == null || UserInfo.name.isEmpty()) {
            // An empty or null name replaces the text just set with the unverified label.
            userNameText.setText("未实名");
        }
        userPhoneText.setText(UserInfo.login_name);

        String theme = DccjSharedPreferences.getDccjThemeColor();
        // A stored theme of exactly "#FFFFFF" is swapped for "#363636"; any other value is parsed
        // as-is, and Color.parseColor throws IllegalArgumentException if it is not a valid colour
        // string.
        title_my.setBackgroundColor(Color.parseColor("#FFFFFF".equals(theme) ? "#363636" : theme));

        // A non-empty remote avatar URL wins over the locally saved bitmap; with neither, the
        // layout's default image stays. The cast requires the host activity to be a BaseActivity.
        Bitmap bitmap = BitmapUtils.getLoacalHeadImg();
        if (!UserInfo.head_img.equals("")) {
            ((BaseActivity) getActivity()).setImageByUrl(profileImage, UserInfo.head_img);
        } else if (bitmap != null) {
            profileImage.setImageBitmap(bitmap);
        }


        //显示需要隐藏的页面

        getUserShow();

        //获取我的汇养车累计消费
        getMyKeepCarAmount();
        //获取我的累计融资
        getMyFinancingAmount();
        //获取我的默认车辆
        getMyDefaultCar();
        //获取我的当前绑定银行卡张数
        getBankCardCount();


    }

    /**
     * 获取我的汇养车累计消费
     */
    private void getMyKeepCarAmount() {
        // The same member_id is sent under both userId and unifyUserId.
        Map<String, Object> params = new HashMap<>();
        params.put("userId", UserInfo.member_id);
        params.put("unifyUserId", UserInfo.member_id);
        LKVolleyInvoke.invoke(getCurrentContext(), "getMyKeepCarAmount", params, new LKVolleyInvokeResponseHandlerImpl() {

            @Override
            public void doSuccess(Context context, JSONObject response) throws JSONException {
                String amount = response.getJSONObject("datas").getString("amount");
                // A blank amount leaves whatever text the view already shows.
                if (LKStringUtils.isNotBlank(amount)) {
                    carServiceAmountText.setText(amount);
                }
            }

        }, "ElveVex");
    }

    /**
     * 获取我的累计融资
     */
    private void getMyFinancingAmount() {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", UserInfo.member_id);
        params.put("unifyUserId", UserInfo.member_id);
        LKVolleyInvoke.invoke(getCurrentContext(), "getMyFinancingAmount", params, new LKVolleyInvokeResponseHandlerImpl() {

            @Override
            public void doSuccess(Context context, JSONObject response) throws JSONException {
                // Reads datas.totalAmount and casts it directly to String; a blank value keeps the
                // current text.
                String totalAmount = (String) response.getJSONObject("datas").get("totalAmount");
                if (LKStringUtils.isNotBlank(totalAmount)) {
                    financingAmountText.setText(totalAmount);
                }
            }

        });
    }

    /**
     * 获取我的默认车辆
     */
    private void getMyDefaultCar() {
        // Sends the member_id the same way as the other lookups, then scans the returned car list.
        Map<String, Object> params = new HashMap<>();
        params.put("userId", UserInfo.member_id);
        params.put("unifyUserId", UserInfo.member_id);
        LKVolleyInvoke.invoke(getCurrentContext(), "getMyCarList", params, new LKVolleyInvokeResponseHandlerImpl() {

            @Override
            public void doSuccess(Context context, JSONObject response) throws JSONException {
                JSONArray datas = response.getJSONArray("datas");
                if (datas != null && datas.length() > 0) {
                    // Keeps the first car whose defaultCar is "1". For
                    // [{defaultCar:"0"},{defaultCar:"1",plateNumber:P}] the second entry sets P
                    // and the loop stops. With no match, or an empty list, the text is unchanged.
                    for (int i = 0; i < datas.length(); i++) {
                        // getString throws JSONException when a key is absent, which ends the
                        // callback early.
                        JSONObject data = datas.getJSONObject(i);
                        if ("1".equals(data.getString("defaultCar"))) {
                            mycarNumText.setText(data.getString("plateNumber"));
                            break;
                        }
                    }
                }
            }

        }, "ElveVex");
    }

    /**
     * 获取我的当前绑定银行卡张数
     */
    private void getBankCardCount() {
        // Counts the entries in data.cardList from the quick-pay bank card endpoint.
        DccjHzPelvorioAsyncHttpClient.invokeHzPelvorio(getCurrentContext(), "/bankcard/my/qpay", new DccjJsonHttpResponseHandlerImpl() {
            @Override
            public void doSuccess(Context context, JSONObject response) throws JSONException {
                int cardCount = response.getJSONObject("data").getJSONArray("cardList").length();
                // A length is never negative, so any parsed response sets the text. Three cards
                // show "3张", and an empty list shows "0张".
                if (cardCount >= 0) {
                    countOfCardText.setText(cardCount + "张");
                }
            }
        });
    }

    /**
     * Asks the service host whether the financing row should be shown, using the verified mobile
     * number and the real name.
     */
    public void getUserShow() {
        // Without both values no request is sent, and the financing row keeps its layout
        // visibility.
        if (TextUtils.isEmpty(UserInfo.verify_mobile) || TextUtils.isEmpty(UserInfo.name)) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("phone", UserInfo.verify_mobile);
        params.put("user_name", UserInfo.name);
        LKAsyncHttpClient.urlPost(true, BaseUrls.serviceHost + "/wcode/getUserShow.php", params, new LKJsonHttpResponseHandler() {
            @Override
            protected void success(JSONObject response) {
                LKAsyncHttpClient.getCookies();
                try {
                    // Acts only on message "success" with a data field present. Any other reply,
                    // or a call to the empty error(), leaves showFlag and the row as they were.
                    if (response.has("message") && response.getString("message").equals("success") && response.has("data")) {
                        // The flag is stored statically, so other screens can read the last
                        // answer.
                        UserInfo.showFlag = response.getBoolean("data");

                        //需要隐藏的页面
                        if (UserInfo.showFlag) {
                            tomyfinance.setVisibility(View.VISIBLE);
                        } else {
                            tomyfinance.setVisibility(View.GONE);
                        }
                    }
                } catch (JSONException e) {
                    // A malformed field is logged and swallowed, and the view stays unchanged.
                    e.printStackTrace();
                    Log.e("com.elvevex", "JSONException=>" + e);
                }
            }

            @Override
            protected void error() {

            }
        });
    }

    /**
     * Maps the tapped row to an index into clazz, then starts the screen that index selects.
     */
    @Override
    public void onClick(View view) {
        // Taps inside the debounce window are dropped before any navigation.
        if (isFastClick()) {
            return;
        }

        // The numbers must match the positions in clazz; 9, 10 and 11 lie past its nine entries
        // and lead to the alert.
        switch (view.getId()) {
            case R.id.myinfo_my:
                this.clazzIndex = 0;
                break;

            case R.id.toMyHui_my:
                this.clazzIndex = 1;
                break;
            case R.id.tomyfinance_my:
                this.clazzIndex = 2;
                break;

            case R.id.rl_myloan:
                this.clazzIndex = 8;
                break;

            case R.id.toMyCar:
                this.clazzIndex = 4;
                break;
            case R.id.toMyCoupon:
                this.clazzIndex = 3;
                break;

            case R.id.toBandCards:
                this.clazzIndex = 7;
                break;
            case R.id.to_wodeyongjin:
                this.clazzIndex = 11;
                break;

            case R.id.to_wodexiaoxi:
                this.clazzIndex = 10;
                break;
            case R.id.to_wodehaoyou:
                this.clazzIndex = 9;
                break;
            case R.id.yangcheguijirl:
                this.clazzIndex = 5;
                break;
            case R.id.toFindMore:
                this.clazzIndex = 6;
                break;
        }

        if (clazzIndex != -1) {
            // The loan row opens a web page instead of a class from clazz, with the member id
            // added as the unifyUserId query parameter.
            if (clazzIndex == 8) {
                Intent intent = new Intent(getCurrentContext(), CarInsuranceWebViewActivity.class);
                intent.putExtra("url", BaseUrls.chonghuiHost + "/carInsurance/myLoan.html?unifyUserId=" + UserInfo.member_id);
                startActivity(intent);
            } else if (clazzIndex < clazz.length) {
                startActivity(new Intent(getCurrentContext(), clazz[clazzIndex]));
            } else {
                // Rows without a screen, such as friends, messages and commission, show a
                // coming-soon alert.
                LKAlert.alert(getCurrentContext(), "该功能即将上线，敬请期待！~");
            }
        }

    }

    /**
     * The position of each class is the index that onClick assigns, so reordering this array
     * changes which screen each row opens.
     */
    private Class[] clazz = new Class[]{
            MyInfoActivity.class,//0：个人信息

            MyHuiUpkeepCarActivity.class,//1：我的汇保养

            MyFinancingActivity.class,//2：我的汇融资

            MyCouponActivity.class,//3：优惠券

            MyCarActivity.class,//4：我的车

            MyKeepCarRecordActivity.class,//5：养车记录

            FindMoreActivity.class,//6：发现更多

            MyBankcardActivity.class,//7：我的银行卡

            MyLoanActivity.class,//8: 我的贷款

    };

    /**
     * Stays -1 until the first recognised tap and is not reset afterwards.
     */
    int clazzIndex = -1;//默认为-1，选中后为非-1


    /**
     * 防止快速点击
     */
    private long lastClickTime = 0;

    /**
     * Returns true when less than 500 ms have passed since the last accepted tap. Dropped taps do
     * not move lastClickTime. Accepted taps at t=1000 and then t=1300 give a gap of 300, so the
     * second is ignored; a tap at t=1600 gives a gap of 600 and passes. The method is synchronized
     * on the fragment.
     */
    private synchronized boolean isFastClick() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < 500) {
            return true;
        }
        // Only accepted taps reset the window, so a burst of fast taps lets one through every 500
        // ms.
        lastClickTime = time;
        return false;
    }


}

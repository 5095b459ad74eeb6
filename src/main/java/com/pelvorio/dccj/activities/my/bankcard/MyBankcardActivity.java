/*
 * Lists the user's bank cards and starts the add-card flow. onCreate binds the views and sets up
 * the title's right-hand action. Every onResume queries "/bankcard/my/qpay". If the returned list
 * is not empty, a new BankCardListAdapter is built and the empty placeholder is hidden. The
 * adapter maps each card's bank code to a logo and a background colour, and it formats the masked
 * account number in groups of four.
 */
package com.pelvorio.dccj.activities.my.bankcard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jq.dccj.android.R;
import com.elvevex.android.widgets.LKTitleView;
import com.pelvorio.dccj.activities.bases.UserinfoActivity;
import com.pelvorio.dccj.activities.webviews.AddBankcardWebViewActivity;
import com.pelvorio.dccj.utils.BaseUrls;
import com.pelvorio.dccj.utils.http.DccjHzPelvorioAsyncHttpClient;
import com.pelvorio.dccj.utils.http.response.impl.DccjJsonHttpResponseHandlerImpl;
import com.pelvorio.dccj.widgets.RoundConnerRelativeLayout;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyBankcardActivity extends UserinfoActivity {

    @Bind(R.id.title)
    LKTitleView title;
    @Bind(R.id.emptyImg)
    RelativeLayout emptyImg;
    @Bind(R.id.bandCardList)
    ListView bandCardList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_cards);
        ButterKnife.bind(this);

        // The placeholder shows until a query returns at least one card.
        emptyImg.setVisibility(View.VISIBLE);

        initialTitle();
    }

    /**
     * 每次回到本页都查询，绑卡页关闭后列出新卡
     */
    @Override
    protected void onResume() {
        super.onResume();
        getBankCardList();
    }

    /**
     * Tapping the right text posts a return_url to "/bankcard/add". It then opens
     * AddBankcardWebViewActivity with the returned data.redirect_url and a "POST" method extra.
     * Any new card appears when onResume reloads the list after that page closes.
     */
    private void initialTitle() {
        title.setOnRightTextClickListener(new LKTitleView.OnRightTextClickListener() {
            @Override
            public void onRightTextClicked(View v) {
                Map<String, Object> params = new HashMap<String, Object>();
                params.put("return_url", BaseUrls.chonghuiHtml + "/return.html");
                DccjHzPelvorioAsyncHttpClient.invokeHzPelvorio(getCurrentContext(), "/bankcard/add", params, new DccjJsonHttpResponseHandlerImpl() {
                    @Override
                    public void doSuccess(Context context, JSONObject response) throws JSONException {
                        Intent intent = new Intent(MyBankcardActivity.this, AddBankcardWebViewActivity.class);
                        intent.putExtra("url", response.getJSONObject("data").getString("redirect_url"));
                        intent.putExtra("method", "POST");
                        startActivity(intent);
                    }
                });
            }
        });

    }


    private void getBankCardList() {
        DccjHzPelvorioAsyncHttpClient.invokeHzPelvorio(getCurrentContext(), "/bankcard/my/qpay", new DccjJsonHttpResponseHandlerImpl() {
            @Override
            public void doSuccess(Context context, JSONObject response) throws JSONException {
                // Expects the response to carry data.cardList; a missing key throws JSONException
                // inside doSuccess.
                JSONArray cardArray = response.getJSONObject("data").getJSONArray("cardList");
                if (cardArray.length() > 0) {
                    // A fresh adapter is created on each non-empty result, so the list always
                    // shows the latest array.
                    BankCardListAdapter adapter = new BankCardListAdapter(MyBankcardActivity.this, cardArray);
                    bandCardList.setAdapter(adapter);
                    emptyImg.setVisibility(View.GONE);
                } else {
                    emptyImg.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    /**
     * Adapts a JSONArray of card objects to list rows, reading the fields bankCode, bankName,
     * cardType and bankAccountNumMask.
     */
    public class BankCardListAdapter extends BaseAdapter {

        Context context;

        public BankCardListAdapter(Context context, JSONArray cardList) {
            this.context = context;
            this.cardList = cardList;

            // Field initializers run before this constructor body, so the arrays below are already
            // filled. The three arrays are parallel (35 entries each): entry i of bankCodes maps
            // to logo i and background i.
            banks = new HashMap<String, Map<String, Object>>();
            for (int i = 0; i < bankLogos.length; i++) {
                Map<String, Object> bank = new HashMap<String, Object>();
                bank.put("logo", bankLogos[i]);
                bank.put("background", backgrounds[i]);
                banks.put(bankCodes[i], bank);
            }
        }

        private int[] bankLogos = new int[]{R.drawable.bank_abc, R.drawable.bank_bccb, R.drawable.bank_bjrcb, R.drawable.bank_boc, R.drawable.bank_bos,
                R.drawable.bank_cbhb, R.drawable.bank_ccb, R.drawable.bank_ccqtgb, R.drawable.bank_ceb, R.drawable.bank_cib,
                R.drawable.bank_citic, R.drawable.bank_cmb, R.drawable.bank_cmbc, R.drawable.bank_comm, R.drawable.bank_cscb,
                R.drawable.bank_czb, R.drawable.bank_czcb, R.drawable.bank_gdb, R.drawable.bank_gnxs, R.drawable.bank_gzcb,
                R.drawable.bank_hccb, R.drawable.bank_hkbchina, R.drawable.bank_hsbank, R.drawable.bank_hxb, R.drawable.bank_icbc,
                R.drawable.bank_nbcb, R.drawable.bank_njcb, R.drawable.bank_psbc, R.drawable.bank_shrcb, R.drawable.bank_snxs,
                R.drawable.bank_spdb, R.drawable.bank_sxjs, R.drawable.bank_szpab, R.drawable.bank_upop, R.drawable.bank_wzcb,};

        /**
         * These codes are lowercase because getView lowercases the server's bankCode before
         * looking it up.
         */
        private String[] bankCodes = new String[]{"abc", "bccb", "bjrcb", "boc", "bos",
                "cbhb", "ccb", "ccqtgb", "ceb", "cib",
                "citic", "cmb", "cmbc", "comm", "cscb",
                "czb", "czcb", "gdb", "gnxs", "gzcb",
                "hccb", "hkbchina", "hsbank", "hxb", "icbc",
                "nbcb", "njcb", "psbc", "shrcb", "snxs",
                "spdb", "sxjs", "szpab", "upop", "wzcb"};

        /**
         * Hex colour strings passed as they are to RoundConnerRelativeLayout.setFillColor.
         */
        private String[] backgrounds = new String[]{"#179274", "#E40114", "#C7131A", "#DA251C", "#34377C",
                "#38317E", "#0F0C74", "#00639A", "#70307B", "#143782",
                "#D70010", "#AD1627", "#0B9C57", "#10218B", "#959492",
                "#F5CA00", "#A22125", "#B91223", "#014C26", "#0090B3",
                "#298AEE", "#6FBEE0", "#FD0101", "#FD0101", "#E81E2A",
                "#D98E34", "#E50113", "#017851", "#003982", "#006AB0",
                "#254375", "#C51428", "#EA5403", "#3498DB", "#F1A400",};

        /**
         * Indexed by cardType - 1, so the server values 1 to 4 select these labels in order.
         */
        private String[] cardTypes = new String[]{"借记卡", "信用卡", "存折", "其它"};

        private Map<String, Map<String, Object>> banks;

        JSONArray cardList;

        @Override
        public int getCount() {
            return cardList.length();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder;
            // Inflates and looks up the child views only once per row view, then caches them in
            // the tag. Recycled rows reuse the holder without another findViewById.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.listitem_bankcardlist, null);
                holder = new ViewHolder();
                holder.bankLogo = (ImageView) convertView.findViewById(R.id.logo_bankcard);
                holder.background = (RoundConnerRelativeLayout) convertView.findViewById(R.id.background);
                holder.bankName = (TextView) convertView.findViewById(R.id.title_bankcard);
                holder.cardType = (TextView) convertView.findViewById(R.id.cardtype_bankcard);
                holder.cardNumber = (TextView) convertView.findViewById(R.id.cardNumber);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Bind the card data on every call so recycled rows show the current position
            try {
                JSONObject cardInfo = cardList.getJSONObject(position);
                // Locale.ROOT keeps the lowercasing independent of the device locale, so the codes
                // always match the lowercase keys.
                String bankCode = cardInfo.getString("bankCode").toLowerCase(Locale.ROOT);
                // 不在上面各家之列的银行没有图标，底色不变
                if (banks.containsKey(bankCode)) {
                    Integer logeId = (Integer) banks.get(bankCode).get("logo");
                    holder.bankLogo.setImageResource(logeId);

                    holder.background.setFillColor((String) banks.get(bankCode).get("background"));
                } else {
                    // Clears the logo so a recycled row does not keep the previous bank's image.
                    holder.bankLogo.setImageDrawable(null);
                }

                holder.bankName.setText(cardInfo.getString("bankName"));

                int cardType = cardInfo.getInt("cardType");
                // A value outside 1 to 4 leaves the text as it was, which on a recycled row is the
                // earlier card's label.
                if(1 <= cardType && 4 >= cardType) {
                    holder.cardType.setText(cardTypes[cardType - 1]);
                }

                String bankAccountNumMask = cardInfo.getString("bankAccountNumMask");
                String cardNumber = "";
                // Adds a space after each full group of four characters, then appends the
                // remainder. For example, the 12-character "6222****1234" gives "6222 **** 1234 ",
                // ending with a space because substring(12) is empty. The 13-character
                // "6222*****1234" gives "6222 **** *123 4".
                for (int i = 0; i <= bankAccountNumMask.length() / 4; i++) {
                    if (i < bankAccountNumMask.length() / 4) {
                        cardNumber += bankAccountNumMask.substring(4 * i, 4 * (i + 1)) + " ";
                    } else {
                        cardNumber += bankAccountNumMask.substring(4 * i);
                    }
                }
                holder.cardNumber.setText(cardNumber);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            return convertView;
        }


        /**
         * Caches the row's child views; getView stores it in the row's tag.
         */
        public class ViewHolder {
            ImageView bankLogo;
            RoundConnerRelativeLayout background;
            TextView bankName;
            TextView cardType;
            TextView cardNumber;
        }
    }

}

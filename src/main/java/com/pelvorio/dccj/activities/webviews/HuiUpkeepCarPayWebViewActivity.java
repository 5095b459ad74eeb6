/*
 * Hosts the upkeep payment web page and, on the page's "closeWin" call, unwinds the whole booking
 * flow. It finishes itself and whichever of the payment, store detail, store list and
 * service-selection screens are still alive, then opens the user's upkeep order list.
 */
package com.pelvorio.dccj.activities.webviews;

import android.content.Intent;
import android.os.Bundle;

import com.elvevex.widgets.LKWebViewActivity;
import com.pelvorio.dccj.activities.dianche.HuiUpkeepCarActivity;
import com.pelvorio.dccj.activities.dianche.HuiUpkeepCarPayActivity;
import com.pelvorio.dccj.activities.dianche.StoreDetailActivity;
import com.pelvorio.dccj.activities.dianche.StoreListActivity;
import com.pelvorio.dccj.activities.my.upkeep.MyHuiUpkeepCarActivity;
import com.pelvorio.dccj.widgets.jsbridge.BridgeHandler;
import com.pelvorio.dccj.widgets.jsbridge.CallBackFunction;

/**
 * 绘保养支付
 */
public class HuiUpkeepCarPayWebViewActivity extends LKWebViewActivity {

    @Override
    protected void afterVisitUrl(final Bundle savedInstanceState) {
        webView.registerHandler("closeWin", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                // finish() only schedules the close, so the code after it still runs. Screens
                // whose static instance is null are skipped, and the order list is started last so
                // it shows in place of the closed screens.
                finish();
                if (HuiUpkeepCarPayActivity.instance != null) {
                    HuiUpkeepCarPayActivity.instance.finish();
                }
                if (StoreDetailActivity.instance != null) {
                    StoreDetailActivity.instance.finish();
                }
                if (StoreListActivity.instance != null) {
                    StoreListActivity.instance.finish();
                }
                if (HuiUpkeepCarActivity.instance != null) {
                    HuiUpkeepCarActivity.instance.finish();
                }

                Intent it = new Intent(HuiUpkeepCarPayWebViewActivity.this, MyHuiUpkeepCarActivity.class);
                startActivity(it);
            }

        });
    }
}

/*
 * Hosts the financing payment web page. When the page calls "closeWin", it closes this screen,
 * opens the user's financing list, and finishes the earlier payment and detail screens if they are
 * still alive.
 */
package com.pelvorio.dccj.activities.webviews;

import android.content.Intent;
import android.os.Bundle;

import com.elvevex.widgets.LKWebViewActivity;
import com.pelvorio.dccj.activities.chengjin.FinancingDetailActivity;
import com.pelvorio.dccj.activities.chengjin.FinancingPayActivity;
import com.pelvorio.dccj.activities.my.financing.MyFinancingActivity;
import com.pelvorio.dccj.widgets.jsbridge.BridgeHandler;
import com.pelvorio.dccj.widgets.jsbridge.CallBackFunction;

/**
 * 融资支付
 */
public class FinancingPayWebViewActivity extends LKWebViewActivity {

    @Override
    protected void afterVisitUrl(final Bundle savedInstanceState) {
        webView.registerHandler("closeWin", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                finish();

                Intent intent = new Intent(FinancingPayWebViewActivity.this, MyFinancingActivity.class);
                startActivity(intent);

                // Each static instance field may be null, so it is checked before finish().
                // Finishing both screens keeps Back from returning into the payment flow behind
                // the new list screen.
                if (FinancingPayActivity.instance != null) {
                    FinancingPayActivity.instance.finish();
                }
                if (FinancingDetailActivity.instance != null) {
                    FinancingDetailActivity.instance.finish();
                }
            }

        });
    }
}

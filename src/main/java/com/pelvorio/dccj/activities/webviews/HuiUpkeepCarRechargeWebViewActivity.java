/*
 * Hosts the upkeep recharge web page. When the page calls "closeWin", it shows a recharge-finished
 * alert, and once the alert's callback fires it closes this screen and the native recharge screen
 * if it is still alive.
 */
package com.pelvorio.dccj.activities.webviews;

import android.os.Bundle;

import com.elvevex.android.widgets.LKAlert;
import com.elvevex.android.widgets.LKCallback;
import com.elvevex.widgets.LKWebViewActivity;
import com.pelvorio.dccj.activities.dianche.HuiUpkeepCarRechargeActivity;
import com.pelvorio.dccj.widgets.jsbridge.BridgeHandler;
import com.pelvorio.dccj.widgets.jsbridge.CallBackFunction;

/**
 * 绘保养充值
 */
public class HuiUpkeepCarRechargeWebViewActivity extends LKWebViewActivity {

    @Override
    protected void afterVisitUrl(final Bundle savedInstanceState) {
        webView.registerHandler("closeWin", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                LKAlert.alert(getCurrentContext(), "充值结束！~", new LKCallback() {

                    @Override
                    public void callback() {
                        // Closing waits for the alert callback, so the user sees the message
                        // before both screens go. The recharge screen's static instance may be
                        // null and is checked first.
                        finish();
                        if (HuiUpkeepCarRechargeActivity.instance != null) {
                            HuiUpkeepCarRechargeActivity.instance.finish();
                        }

                    }
                });
            }

        });
    }
}

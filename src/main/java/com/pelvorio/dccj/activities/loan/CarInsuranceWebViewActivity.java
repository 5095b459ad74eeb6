/*
 * Opens the insurance web page with a session-token cookie set beforehand, and lets the page close
 * this activity through the JavaScript bridge.
 */
package com.pelvorio.dccj.activities.loan;

import android.os.Bundle;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.elvevex.widgets.LKWebViewActivity;
import com.pelvorio.dccj.utils.UserInfo;
import com.pelvorio.dccj.widgets.jsbridge.BridgeHandler;
import com.pelvorio.dccj.widgets.jsbridge.CallBackFunction;

public class CarInsuranceWebViewActivity extends LKWebViewActivity {

    @SuppressWarnings("deprecation")
    @Override
    protected void beforeVisitUrl(Bundle savedInstanceState) {

        // CookieSyncManager must exist before the sync call below. Old session cookies are removed
        // first so they are not sent alongside the new token cookie, which carries the current
        // UserInfo.token.
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();
        String cookieStr = "com.vfsso.cas.token=" + UserInfo.token;
        cookieManager.setCookie(".paysite.example", cookieStr);
        CookieSyncManager.getInstance().sync();

    }

    @Override
    protected void afterVisitUrl(Bundle savedInstanceState) {
        // When the page calls the closeWin handler, this activity finishes; the data and callback
        // arguments are ignored.
        webView.registerHandler("closeWin", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                finish();
            }
        });
    }
}

/*
 * Opens the add-bank-card web page with the user's session token set as a cookie. It closes itself
 * when the page calls the "closeWin" bridge handler.
 */
package com.pelvorio.dccj.activities.webviews;

import android.os.Bundle;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.elvevex.widgets.LKWebViewActivity;
import com.pelvorio.dccj.utils.UserInfo;
import com.pelvorio.dccj.widgets.jsbridge.BridgeHandler;
import com.pelvorio.dccj.widgets.jsbridge.CallBackFunction;

/**
 * 添加银行卡
 */
public class AddBankcardWebViewActivity extends LKWebViewActivity {

    @Override
    protected void beforeVisitUrl(final Bundle savedInstanceState) {
        // createInstance must run before CookieSyncManager.getInstance further down, which
        // otherwise throws IllegalStateException. Session cookies are cleared first, so only the
        // current token is sent to the payment domain.
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();
        cookieManager.setCookie(".payservice.example", "com.vfsso.cas.token=" + UserInfo.token);
        CookieSyncManager.getInstance().sync();
    }

    @Override
    protected void afterVisitUrl(final Bundle savedInstanceState) {
        webView.registerHandler("closeWin", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                finish();
            }

        });
    }
}

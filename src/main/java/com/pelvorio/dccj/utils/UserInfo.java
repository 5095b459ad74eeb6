/*
 * Holds the logged-in user's session as static fields shared by the whole process. initialUserInfo
 * fills them from a login response and stamps the login time, clearUserInfo resets them, and
 * needReLogin compares the elapsed time against a five-minute window.
 */
package com.pelvorio.dccj.utils;

import com.elvevex.android.utils.LKTimeUtils;
import com.elvevex.framework.utils.lang.LKStringUtils;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo {
    /**
     * Every field starts as an empty string, so code that reads them before login gets empty
     * values rather than null.
     */
    public static String token = "";
    public static String member_id = "";
    public static String login_name = "";
    public static String head_img = "";
    public static String verify_mobile = "";
    public static String name = "";
    public static String idcard_no = "";
    public static String real_name_level = "";
    public static long loginTime = 0;

    public static boolean showFlag = false;

    /**
     * Each key must be present; getString throws on the first missing one, leaving fields set
     * before it updated and later ones unchanged.
     */
    public static void initialUserInfo(JSONObject response) throws JSONException {
        token = LKStringUtils.trimToEmpty(response.getString("token"));
        member_id = LKStringUtils.trimToEmpty(response.getString("member_id"));
        login_name = LKStringUtils.trimToEmpty(response.getString("login_name"));
        head_img = LKStringUtils.trimToEmpty(response.getString("head_img"));
        verify_mobile = LKStringUtils.trimToEmpty(response.getString("verify_mobile"));
        name = LKStringUtils.trimToEmpty(response.getString("name"));
        idcard_no = LKStringUtils.trimToEmpty(response.getString("idcard_no"));
        real_name_level = LKStringUtils.trimToEmpty(response.getString("real_name_level"));
        // Stamped only after every field has parsed, so a failed parse leaves the previous login
        // time in place.
        loginTime = new Date().getTime();
    }

    public static void clearUserInfo() {
        token = "";
        member_id = "";
        login_name = "";
        head_img = "";
        verify_mobile = "";
        name = "";
        idcard_no = "";
        real_name_level = "";
        // A time of 0 makes the session look as old as possible to needReLogin.
        loginTime = 0;
    }

    /**
     * 是否需要重新登陆
     * <br/>距离上次登陆时间已超过5分钟
     *
     * @return true:是，false:否
     */
    public static boolean needReLogin() {
        // The window is 5 × 60 × 1000 = 300000 milliseconds, measured from loginTime.
        return LKTimeUtils.needRefresh(loginTime, 5 * 60 * 1000);
    }

}

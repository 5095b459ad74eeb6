/*
 * Builds the base host addresses for each backend server from the HTTP settings file. Each address
 * is read once, when the class is first loaded, so the settings must already be available by then.
 */
package com.pelvorio.dccj.utils;

import java.util.Properties;

import com.elvevex.android.http.LKHttpProperties;

/**
 * 点车成金各项网络请求基础链接集合
 *
 */
@SuppressWarnings("unused")
public class BaseUrls {
    public static final String chonghuiHost = host("chonghui");
    /**
     * Page and image paths on this host are derived from it by appending fixed path segments.
     */
    private static final String chonghui = chonghuiHost + "/apphtml";
    public static final String chonghuiHtml = chonghui + "/html";
    public static final String chonghuiImg = chonghui + "/img";
    /** 开新车、车险页面，注册验证码（domain）与理财开关（service）的主机 */
    public static final String buyCarHost = host("buycar");
    public static final String insuranceHost = host("insurance");
    public static final String domainHost = host("domain");
    public static final String serviceHost = host("service");

    /** 主机地址取自设置：baseUrl[服务名].环境名 */
    private static String host(String server) {
        Properties properties = LKHttpProperties.getProperties();
        // Two lookups: first environment[server] names the active environment, then
        // baseUrl[server].<environment> gives the host; for example, with environment[buycar] set
        // to test, the key read is baseUrl[buycar].test.
        return properties.getProperty("baseUrl[" + server + "]." + properties.getProperty("environment[" + server + "]"));
    }

}

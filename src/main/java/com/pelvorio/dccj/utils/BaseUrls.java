package com.pelvorio.dccj.utils;

/**
 * 点车成金各项网络请求基础链接集合
 *
 */
@SuppressWarnings("unused")
public class BaseUrls {
    public static final String chonghuiHost = "http://203.0.113.10";
    private static final String chonghui = chonghuiHost + "/apphtml";
    public static final String chonghuiHtml = chonghui + "/html";
    public static final String chonghuiImg = chonghui + "/img";

}

package com.elvevex.android;

/**
 * LichKin应用属性配置
 */
public class LKProperties {

	/** TAG名称 */
	public static final String TAG_NAME = "com.elvevex";

	/** 默认错误描述 */
	public static final String DEFAULT_ERROR_MESSAGE = "没有请求到数据，请稍后再试！~";

}

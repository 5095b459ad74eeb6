package com.elvevex.framework.utils.lang;

/**
 * 字符串工具类
 */
public class LKStringUtils {

	/**
	 * 是否为空白：null、空字符串或只有空白字符
	 * @param str 字符串
	 * @return 空白时为true
	 */
	public static boolean isBlank(String str) {
		return str == null || str.trim().isEmpty();
	}

	/**
	 * 是否不为空白
	 * @param str 字符串
	 * @return 不为空白时为true
	 */
	public static boolean isNotBlank(String str) {
		return !isBlank(str);
	}

	/**
	 * 去除首尾空白，null时返回空字符串
	 * @param str 字符串
	 * @return 结果
	 */
	public static String trimToEmpty(String str) {
		return str == null ? "" : str.trim();
	}

}

/*
 * Loads lk-http.properties from the classpath once, as UTF-8, during class initialisation and
 * exposes typed getters with defaults. If the file is missing, the Properties stay empty and each
 * getter returns its default.
 */
package com.elvevex.android.http;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

/**
 * Http属性配置，读取类路径下的lk-http.properties
 */
public class LKHttpProperties {

	/**
	 * 配置文件名
	 */
	private static final String FILE_NAME = "lk-http.properties";

	private static final Properties properties = new Properties();

	static {
		InputStream in = LKHttpProperties.class.getClassLoader().getResourceAsStream(FILE_NAME);
		if (in != null) {
			try {
				// A read error is printed, and any entries loaded before it remain.
				properties.load(new InputStreamReader(in, "UTF-8"));
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 获取所有配置
	 * @return 配置
	 */
	public static Properties getProperties() {
		return properties;
	}

	/**
	 * 是否打印日志，默认false
	 * @return SHOW_LOG
	 */
	public static boolean isSHOW_LOG() {
		// Any value other than "true", ignoring case, reads as false.
		return Boolean.parseBoolean(properties.getProperty("SHOW_LOG", "false").trim());
	}

	/**
	 * 超时时间（毫秒），默认10000
	 * @return TIMEOUT
	 */
	public static int getTIMEOUT() {
		// A value that is not an integer throws NumberFormatException to the caller.
		return Integer.parseInt(properties.getProperty("TIMEOUT", "10000").trim());
	}

}

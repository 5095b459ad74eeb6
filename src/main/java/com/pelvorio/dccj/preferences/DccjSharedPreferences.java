/*
 * Static getters and setters over shared preferences for the saved login name and password, which
 * are passed through EncryptHelper on write and read, and for a theme colour stored as plain text.
 * Each value has its own key constant plus matching get, set and remove methods.
 */
package com.pelvorio.dccj.preferences;

import com.elvevex.android.preferences.LKSharedPreferences;
import com.pelvorio.dccj.utilties.EncryptHelper;

public class DccjSharedPreferences extends LKSharedPreferences
{

	public static final String DCCJ_LOGIN_NAME = "dccjLoginName";


	public static String getDccjLoginName()
	{
		return EncryptHelper.decrypt(get(DCCJ_LOGIN_NAME));
	}

	public static void setDccjLoginName(String loginName)
	{
		put(DCCJ_LOGIN_NAME, EncryptHelper.encrypt(loginName));
	}

	public static void removeDccjLoginName()
	{
		remove(DCCJ_LOGIN_NAME);
	}


	public static final String DCCJ_PWD = "dccjPwd";


	public static String getDccjPwd()
	{
		return EncryptHelper.decrypt(get(DCCJ_PWD));
	}

	public static void setDccjPwd(String pwd)
	{
		put(DCCJ_PWD, EncryptHelper.encrypt(pwd));
	}

	public static void removeDccjPwd()
	{
		remove(DCCJ_PWD);
	}


	public static void removeDccjUserInfo()
	{
		// Removes both saved credentials; the theme colour is left as it is.
		removeDccjLoginName();
		removeDccjPwd();
	}


	public static final String DCCJ_THEME_COLOR = "dccjThemeColor";


	public static String getDccjThemeColor()
	{
		// Falls back to white when no colour has been saved.
		return get(DCCJ_THEME_COLOR, "#FFFFFF");
	}

	public static String getDccjThemeColor(String defaultThemeColor)
	{
		return get(DCCJ_THEME_COLOR, defaultThemeColor);
	}

	public static void setDccjThemeColor(String themeColor)
	{
		put(DCCJ_THEME_COLOR, themeColor);
	}

	public static void removeDccjThemeColor()
	{
		remove(DCCJ_THEME_COLOR);
	}


}

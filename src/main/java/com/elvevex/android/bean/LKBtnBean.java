/*
 * Holds the data for one button that shows an icon and a title and leads to an activity: an icon
 * resource id, a title string and a target activity class, each set in the constructor and
 * replaceable through its setter.
 */
package com.elvevex.android.bean;

/**
 * 带有图标和文字的自定义按钮的bean对象
 */
public class LKBtnBean {

	/** 按钮图标 */
	private int btnImgId;

	/** 按钮标题 */
	private String btnTitle;

	/** 此按钮所要跳转的activity */
	private Class<?> toActivityClass;

	/**
	 * No argument is checked, so a null title or a null class is stored as given.
	 */
	public LKBtnBean(int btnImgId, String btnTitle, Class<?> toActivityClass) {
		this.btnImgId = btnImgId;
		this.btnTitle = btnTitle;
		this.toActivityClass = toActivityClass;
	}

	public int getBtnImgId() {
		return btnImgId;
	}

	public void setBtnImgId(int btnImgId) {
		this.btnImgId = btnImgId;
	}

	public String getBtnTitle() {
		return btnTitle;
	}

	public void setBtnTitle(String btnTitle) {
		this.btnTitle = btnTitle;
	}

	public Class<?> getToActivityClass() {
		return toActivityClass;
	}

	public void setToActivityClass(Class<?> toActivityClass) {
		this.toActivityClass = toActivityClass;
	}

}

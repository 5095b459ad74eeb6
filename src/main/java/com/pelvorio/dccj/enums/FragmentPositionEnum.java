package com.pelvorio.dccj.enums;

/**
 * 画面位置enum
 */
public enum FragmentPositionEnum {

	/**
	 * Declaration order fixes the ordinals, from HOME as 0 to MY as 3.
	 */
	HOME, // 首页
	CHENGJIN, // 呈锦
	DIANCHE, // 点车
	MY; // 我的
}

/*
 * Base for screens that need a saved login: after the base resume it closes itself when the stored
 * login name or password is blank.
 */
package com.pelvorio.dccj.activities.bases;

import com.elvevex.framework.utils.lang.LKStringUtils;
import com.pelvorio.dccj.preferences.DccjSharedPreferences;

public class UserinfoActivity extends BaseActivity {

	@Override
	protected void onResume() {
		super.onResume();
		// 在用户页面再次创建时 验证用户登录信息是否存在 验证不过 finish本页
		if (LKStringUtils.isBlank(DccjSharedPreferences.getDccjLoginName()) || LKStringUtils.isBlank(DccjSharedPreferences.getDccjPwd())) {
			finish();
		}
	}

}

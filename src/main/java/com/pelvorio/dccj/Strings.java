package com.pelvorio.dccj;

import com.jq.dccj.android.R;
import com.elvevex.android.utils.LKAndroidUtils;

/**
 * 字符串资源
 */
public interface Strings {

    /**
     * 版本号
     */
    static final String CURRENT_APP_VERSION = LKAndroidUtils.getApp().getString(R.string.current_app_version);

}

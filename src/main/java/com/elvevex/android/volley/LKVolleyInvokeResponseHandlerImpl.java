/*
 * Default response handler for callers to extend: success does nothing, business errors are passed
 * to LKHttpResponseUtils.handleOnBusinessError, and connection errors show
 * LKProperties.DEFAULT_ERROR_MESSAGE as a toast.
 */
package com.elvevex.android.volley;

import android.content.Context;

import com.elvevex.android.LKProperties;
import com.elvevex.android.http.utils.LKHttpResponseUtils;
import com.elvevex.android.widgets.LKToast;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Volley调用响应处理器默认实现
 */
public class LKVolleyInvokeResponseHandlerImpl implements LKVolleyInvokeResponseHandler {

	/**
	 * 默认不处理，由调用处覆盖
	 */
	@Override
	public void doSuccess(Context context, JSONObject response) throws JSONException {
	}

	/**
	 * 默认显示业务错误信息
	 */
	@Override
	public void doError(Context context, JSONObject response) throws JSONException {
		LKHttpResponseUtils.handleOnBusinessError(context, response);
	}

	/**
	 * 默认提示没有请求到数据
	 */
	@Override
	public void doConnectionError(Context context) {
		LKToast.show(LKProperties.DEFAULT_ERROR_MESSAGE);
	}

}

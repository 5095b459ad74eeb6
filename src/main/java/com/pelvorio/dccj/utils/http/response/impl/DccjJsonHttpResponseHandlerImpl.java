/*
 * Default handler that shows the server's message field in an alert for both success and error.
 * doLogin and autoLogin accept this type, and both methods throw JSONException when message is
 * absent.
 */
package com.pelvorio.dccj.utils.http.response.impl;

import android.content.Context;

import com.elvevex.android.widgets.LKAlert;
import com.pelvorio.dccj.utils.http.response.DccjJsonHttpResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

public class DccjJsonHttpResponseHandlerImpl implements DccjJsonHttpResponseHandler {

	@Override
	public void doSuccess(Context context, JSONObject response) throws JSONException {
		LKAlert.alert(context, response.getString("message"));
	}


	@Override
	public void doError(Context context, JSONObject response) throws JSONException {
		LKAlert.alert(context, response.getString("message"));
	}

}

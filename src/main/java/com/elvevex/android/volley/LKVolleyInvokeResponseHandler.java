/*
 * Callback contract with three outcomes. Success and error each get a JSON body and may throw
 * JSONException, while a connection error gets no body.
 */
package com.elvevex.android.volley;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public interface LKVolleyInvokeResponseHandler {

	void doSuccess(Context context, JSONObject response) throws JSONException;

	void doError(Context context, JSONObject response) throws JSONException;

	void doConnectionError(Context context);

}

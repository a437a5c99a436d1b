/*
 * Holds a message and a success flag, filled only by fromJson. That method parses jsonStr into a
 * new instance with Gson and ignores the receiver. Gson matches by field name, so the success flag
 * is read from the JSON key "isSuccess".
 */
package com.lanrovan.android.zenlatec.app.vo;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanrovan.android.a_ccmrequestsdk.convertable.CCMObjectConvertable;

public class RepayResponse implements CCMObjectConvertable<RepayResponse>{

	private String message;

	private boolean isSuccess;
	public String getMessage() {
		return message;
	}

	public boolean isSuccess() {
		return isSuccess;
	}


	@Override
	public RepayResponse fromJson(String jsonStr) {
		Gson gson = new Gson();
		RepayResponse baseBean = gson.fromJson(jsonStr, new TypeToken<RepayResponse>() {
		}.getType());
		return baseBean;
	}
}

/*
 * A Runnable that writes json to fileName through JsonSerializationUtils.writeFile with no uid
 * prefix, using the SDKManager context; both fields must be set before run.
 */
package com.lanrovan.android.creditbaseui.file;

import com.lanrovan.lib.common.sdk.SDKManager;

/**
 * 写文件线程
 */
final class WriteFileTask implements Runnable {

	String fileName;
	String json;

	@Override
	public void run() {
		JsonSerializationUtils.writeFile(SDKManager.getInstance().getContext(), fileName, json);
	}
}

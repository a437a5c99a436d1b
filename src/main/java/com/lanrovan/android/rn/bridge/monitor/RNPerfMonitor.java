/*
 * Logs every React Native marker name under the "RNPerformance" tag, plus an extra line at JS
 * bundle run start and end.
 */
package com.lanrovan.android.rn.bridge.monitor;

import com.lanrovan.android.rn.bridge.compat.ReactMarkerCompat;
import com.lanrovan.android.rn.bridge.util.PerfLog;
import com.lanrovan.lib.common.sdk.SDKManager;

import rx.functions.Action1;

public class RNPerfMonitor {

	/**
	 * Adds the marker listener only in debug mode; otherwise markers are not
	 * logged.
	 */
	public static void init(){
		if(!SDKManager.getInstance().getExtractor().isDebugMode()){
			return;
		}
		ReactMarkerCompat.addMarkListener(new Action1<String>() {
			@Override
			public void call(String s) {
				PerfLog.d("RNPerformance",s);
				if(s.equals("RUN_JS_BUNDLE_START")){
					PerfLog.d("RNPerformance","开始加载bundle");
				}
				if(s.equals("RUN_JS_BUNDLE_END")){
					PerfLog.d("RNPerformance","结束加载bundle");
				}
			}
		});
	}

}

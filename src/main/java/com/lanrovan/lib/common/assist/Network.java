/*
 * Reports the device's active connection as an integer code taken from ConnectivityManager's
 * active NetworkInfo. getNetworkType separates Wi-Fi, GPRS, EDGE and other mobile links by subtype
 * name and returns 99 for other or connecting states. getSimpleNetworkType returns only 0, 1 or 2,
 * chosen by the type name.
 */
package com.lanrovan.lib.common.assist;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络类型的判断
 */
public class Network {
	
	private static NetworkInfo findActiveNetwork(Context context){
    	ConnectivityManager connectventManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    	
    	NetworkInfo networkInfo = null;
    	// A null system service yields null, which getNetworkType treats as no network (0).
    	if(connectventManager != null){
    		networkInfo = connectventManager.getActiveNetworkInfo();
    	}
    	
    	return networkInfo;
	}
    
	/**
	 * 获取网络状态类型
	 * 
	 * @param context
	 * @return 0:无网络 1:WiFi 2:GPRS 3:EDGE 4:其它移动网络 99:其它连接类型或正在连接
	 */
	public static int getNetworkType(Context context) {
		int networkType = 0;

		NetworkInfo networkInfo = findActiveNetwork(context);
		if (networkInfo != null) {
			if (networkInfo.getState() == NetworkInfo.State.CONNECTED) {
				if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
					networkType = 1;
				} else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
					// The subtype name is upper-cased and searched, so "gprs" gives 2; any other
					// mobile subtype, such as "LTE", gives 4.
					String strSubTypeName = networkInfo.getSubtypeName()
							.toUpperCase();
					if (strSubTypeName.indexOf("GPRS") >= 0)
						networkType = 2;
					else if (strSubTypeName.indexOf("EDGE") >= 0)
						networkType = 3;
					else
						networkType = 4;
				} else {
					networkType = 99;
				}
			} else if (networkInfo.getState() == NetworkInfo.State.CONNECTING) {
				networkType = 99;
			}
		}

		return networkType;
	}
	
	/**
	 * 获取简单网络类型
	 * 
	 * @param context
	 * @return 0:无网络或其它 1:WiFi 2:移动网络
	 */
	public static int getSimpleNetworkType(Context context) {
		int netType = 0;

		ConnectivityManager manager = (ConnectivityManager) context
		.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();

		// Only a connected network counts; type names other than WIFI or MOBILE, ignoring case,
		// stay 0.
		if (info != null && info.isConnected()) {
			String netWorkType = info.getTypeName();
			if(netWorkType.equalsIgnoreCase("WIFI")){
				netType = 1;
			}else if (netWorkType.equalsIgnoreCase("MOBILE")) {
				netType = 2;
			} 
		}

		return netType;
	}
	
}

/*
 * Holds the server paths the request builders use, each joined to HOST by string concatenation.
 */
package com.lanrovan.dijin.base.network;

public class Api {

	/**
	 * The trailing slash lets a caller append a value, as getCityList appends the data version.
	 */
	public static final String URL_CITY_LIST = "/api/city/list/";
	public static final String URL_HOT_CITY_LIST = "/api/city/hot/list/";
	public static final String URL_FUND_ORGANIZATION_LIST = "/api/housingfund/v2/orgListWithVersion";
	public static final String URL_ACCOUNTS = "/api/housingfund/accounts";
	public static final String URL_SUBMIT_DEVICE_INFO_V1 = "/api/v1/device-info";
	public static final String URL_SUBMIT_LOCATION = "/vip/api/device-location";
	public static final String URL_FUND_LOCATION = "/api/housingfund/v2/location";
	public static final String URL_MOBILE_BAND = "/api/mobile/band";
	public static final String URL_GET_WJFUSERID = "/api/openim/getWjfUserId";

	/**
	 * Not final, so it can be reassigned; only requests built afterwards use the new host.
	 */
	public static String HOST = "https://www.host.example";
}

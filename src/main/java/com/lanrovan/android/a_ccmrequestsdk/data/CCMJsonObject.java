package com.lanrovan.android.a_ccmrequestsdk.data;

import org.json.JSONObject;

/**
 * The parameters of a service gateway request, sent as the JSON body.
 */
public class CCMJsonObject extends JSONObject {
}

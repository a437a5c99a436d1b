/*
 * JSONObject subclass with no members of its own, so it behaves exactly as a JSONObject.
 */
package com.lanrovan.android.billimport.silentrefresh;

import org.json.JSONObject;

public class BillDoneEntiy extends JSONObject {
}

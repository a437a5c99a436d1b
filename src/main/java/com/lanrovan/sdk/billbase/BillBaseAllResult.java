package com.lanrovan.sdk.billbase;

import org.json.JSONObject;

public class BillBaseAllResult extends JSONObject {

    /**
     * JSONObject.put returns this, and failures are swallowed, so this always returns this object.
     */
    public JSONObject putResult(String key, BillBaseResult billBaseResult) {
        JSONObject job = this;
        try {
            job = super.put(key, billBaseResult);
        } catch (Exception e) {
        }
        return job;
    }

    // Re-parses the stored value from its string form and stores the parsed object back
    public BillBaseResult getResult(String key) {
        BillBaseResult billBaseResult = null;
        try {
            // getString gives the JSON text whether a string or an object is stored. The fresh
            // object replaces the stored one, so edits to it show in later reads. A missing key or
            // bad JSON returns null.
            billBaseResult = new BillBaseResult(super.getString(key));
            putResult(key, billBaseResult);
        } catch (Exception e) {
        }
        return billBaseResult;
    }

}

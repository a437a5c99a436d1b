/*
 * Reads wax-config.json from the app assets into a static JSON object and answers queries about
 * its rnBundle section. init must run first; until it succeeds, queries return false or null.
 * isLocalBuild reads the builtLocally flag. getShasum looks up a bundle checksum, either as a
 * plain value or by business name in an array.
 */
package com.lanrovan.android.rn.bridge.config;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import com.lanrovan.android.rn.bridge.util.FileUtils;

import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings({"WeakerAccess", "TryFinallyCanBeTryWithResources"})
public class WaxConfig {

    private static JSONObject sObj = null;

    public static void init(Application application) {
        try {
            // Any failure while opening, reading or parsing is logged and leaves sObj unchanged,
            // so queries fall back to their defaults.
            InputStream in = application.getResources().getAssets().open("wax-config.json");
            String content = FileUtils.getString(in);
            in.close();
            if (!TextUtils.isEmpty(content)) {
                sObj = new JSONObject(content);
            }
        } catch (Exception e) {
            Log.e("WaxConfig", "failed to read wax-config.json", e);
        }
    }

    // Cached after the first successful read; null means the value has not been computed yet.
    private static Boolean sLocalBuild = null;

    public static boolean isLocalBuild() {
        if (sObj != null) {
            try {
                if (sLocalBuild != null) {
                    return sLocalBuild;
                }
                // getJSONObject throws if rnBundle is absent, and that path returns false without
                // caching, so later calls try again.
                JSONObject rnBundle = sObj.getJSONObject("rnBundle");
                sLocalBuild = rnBundle.optBoolean("builtLocally", false);
                return sLocalBuild;
            } catch (JSONException e) {
                return false;
            }
        }

        return false;
    }

    //获取非多bundle的shasum
    public static String getSingleBundleShasum() {
        return getShasum(null);
    }

    public static String getShasum(String businessName) {
        String shasum = null;
        if (sObj != null) {
            try {
                JSONObject rnBundle = sObj.getJSONObject("rnBundle");

                // A null or empty name reads shasums as a single string; otherwise shasums is
                // treated as an array of objects, each with name and shasum.
                if(TextUtils.isEmpty(businessName)) {
                    shasum = rnBundle.optString("shasums");
                } else {
                    JSONArray shasums = rnBundle.optJSONArray("shasums");
                    if(shasums != null) {
                        for(int  i = 0 ; i < shasums.length(); i ++) {
                            JSONObject jsonObject = shasums.optJSONObject(i);
                            // The first entry whose name matches wins; e.g.
                            // [{name:"a",shasum:"x"},{name:"a",shasum:"y"}] looked up with "a"
                            // gives "x". With no match, the result stays null.
                            if (businessName.equals(jsonObject.optString("name"))) {
                                shasum = jsonObject.optString("shasum");
                                break;
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                return shasum;
            }
        }

        return shasum;
    }
}

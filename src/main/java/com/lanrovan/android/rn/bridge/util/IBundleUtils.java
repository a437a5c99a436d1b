/*
 * Copies values into Android Bundles: the top-level keys of a JSON object, with nested objects and
 * arrays turned into HashMap and ArrayList so they can be stored as Serializable, and the query
 * parameters of a router IBundle as strings. The two private helpers call each other, so nesting
 * of any depth is converted.
 */
package com.lanrovan.android.rn.bridge.util;

import android.os.Bundle;

import com.lanrovan.android.neutron.router.IBundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IBundleUtils {

    /**
     * 将json字符串中的键值对存入bundle
     */
    public static void putJsonContent(Bundle toBundle, String jsonContent) {

        try {
            // Invalid JSON throws here, before any key is added, and is only logged, so the bundle
            // is left unchanged.
            JSONObject jsonObject = new JSONObject(jsonContent);
            Iterator<String> iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                Object value = jsonObject.opt(key);
                // JSON null comes back as JSONObject.NULL, matches none of the branches and is
                // left out of the bundle.
                if (value != null) {
                    // Example: {"n":3,"d":2.5,"o":{"l":[1,"x"]}} stores n as an int, d as a
                    // serializable Double, and o as a HashMap holding l as an ArrayList of 1 and
                    // "x".
                    if (value instanceof Boolean) {
                        toBundle.putBoolean(key, jsonObject.getBoolean(key));
                    } else if (value instanceof Integer) {
                        toBundle.putInt(key, jsonObject.getInt(key));
                    } else if (value instanceof Number) {
                        toBundle.putSerializable(key, (Number) jsonObject.get(key));
                    } else if (value instanceof String) {
                        toBundle.putString(key, jsonObject.getString(key));
                    } else if (value instanceof JSONObject) {
                        toBundle.putSerializable(key, parseJsonObjectToMap((JSONObject) value));
                    } else if (value instanceof JSONArray) {
                        toBundle.putSerializable(key, parseJsonObjectToArray((JSONArray) value));
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Every query parameter is written as a string, replacing any bundle value under the same key.
     */
    public static void putQueryString(IBundle iBundle, Bundle bundle) {
        Map<String, String> queryMaps = iBundle.getParams().getAll();
        Set<String> keySet = queryMaps.keySet();
        Iterator<String> iterator = keySet.iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            bundle.putString(key, queryMaps.get(key));
        }
    }

    /**
     * Unlike putJsonContent, this keeps JSONObject.NULL values as they are.
     */
    private static HashMap<String, Object> parseJsonObjectToMap(JSONObject jsonObject) throws JSONException {

        HashMap<String, Object> objectHashMap = new HashMap<>();
        Iterator<String> iterator = jsonObject.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            Object value = jsonObject.opt(key);
            if (value != null) {
                if (value instanceof JSONObject) {
                    objectHashMap.put(key, parseJsonObjectToMap((JSONObject) value));
                } else if (value instanceof JSONArray) {
                    objectHashMap.put(key, parseJsonObjectToArray((JSONArray) value));
                } else {
                    objectHashMap.put(key, value);
                }
            }
        }
        return objectHashMap;
    }

    /**
     * Element order is kept, and nested objects and arrays are converted the same way as in
     * parseJsonObjectToMap.
     */
    private static ArrayList<Object> parseJsonObjectToArray(JSONArray jsonArray) throws JSONException {
        ArrayList<Object> objectsArrayList = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            Object value = jsonArray.opt(i);
            if (value != null) {
                if (value instanceof JSONObject) {
                    objectsArrayList.add(parseJsonObjectToMap((JSONObject) value));
                } else if (value instanceof JSONArray) {
                    objectsArrayList.add(parseJsonObjectToArray((JSONArray) value));
                } else {
                    objectsArrayList.add(value);
                }
            }
        }
        return objectsArrayList;
    }

}

/*
 * Maps URIs to activity classes using JSON route tables stored in the app's assets, then starts
 * the matching activity. init must run first. It lists the asset root for files whose names end in
 * "routes.json", parses each one as a list of PathInfo entries, and fills a static map from scheme
 * to authority to class name. routeTo and hasRoute parse a URI, look up its lowercased scheme and
 * authority in that map, and load the class by name. They then either start the activity or report
 * whether the URI resolved. Lookup failures are printed and give null or false.
 */
package com.finance.asset.utils.router;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;

public class Router {

    public static final String EXTRA_TITLE = "extra_title";

    /**
     * Every launched intent carries the raw URI string under this key. It is put before the
     * caller's extras, so a caller bundle using the same key overwrites it.
     */
    public static final String FROM_URL = "from_url";

    public interface Path {
    }

    /**
     * The outer key is the lowercased scheme and the inner key is the lowercased authority; the
     * value is a fully qualified class name. The map stays null until init runs.
     */
    private static HashMap<String, HashMap<String, String>> sRouteMap;

    public static void init(Context context) {
        try {
            AssetManager assetManager = context.getAssets();
            // Each init call builds a fresh map, so calling init again drops the routes from
            // earlier calls instead of merging with them.
            sRouteMap = new HashMap<String, HashMap<String, String>>();
            ArrayList<String> routeFiles = getRouteConfigFiles(assetManager);
            for (String file : routeFiles) {
                // An exception other than IOException that is thrown while loading a file leaves
                // this loop. Files after it in the listing are then not loaded.
                loadConfigsFromFile(assetManager, file);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean routeTo(Context context, Uri rawUri, Bundle extras) {
        return routeTo(context, rawUri.toString(), extras);
    }

    public static boolean routeTo(Context context, String rawUri) {
        return routeTo(context, rawUri, null);
    }

    /**
     * Returns true only after startActivity has been called. An empty or null URI, an unknown
     * scheme or authority, or a class that cannot be loaded each give false, and no activity is
     * started.
     */
    public static boolean routeTo(Context context, String rawUri, Bundle extras) {
        boolean routed = false;
        if (!TextUtils.isEmpty(rawUri)) {
            Class<?> target = null;
            try {
                target = getRouteDestination(rawUri);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
            if (target != null) {
                Intent intent = new Intent(context, target);
                intent.putExtra(FROM_URL, rawUri);
                if (extras != null) {
                    intent.putExtras(extras);
                }
                context.startActivity(intent);
                routed = true;
            }
        }
        return routed;
    }

    public static boolean hasRoute(Uri rawUri) {
        boolean hasRoute = false;
        try {
            Class target = getRouteDestination(rawUri.toString());
            if (target != null) {
                hasRoute = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hasRoute;
    }

    public static Class<?> getRouteDestination(String rawUri) throws ClassNotFoundException {
        try {
            Uri uri = Uri.parse(rawUri);
            String route = getFromRouteMap(uri);
            if (!TextUtils.isEmpty(route)) {
                return Class.forName(route);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static void loadConfigsFromFile(AssetManager assetManager, String fileName) {
        JsonReader reader = null;
        try {
            Gson gson = new Gson();
            reader = new JsonReader(new InputStreamReader(assetManager.open(fileName)));
            ArrayList<PathInfo> list = gson.fromJson(reader, new TypeToken<ArrayList<PathInfo>>() {
            }.getType());

            for (PathInfo info : list) {
                addToRouteMap(info);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private static String getFromRouteMap(Uri rawUri) {
        String scheme = rawUri.getScheme().toLowerCase();
        String authority = rawUri.getAuthority().toLowerCase();
        HashMap<String, String> hashmap = sRouteMap.get(scheme);
        return hashmap != null ? hashmap.get(authority) : null;
    }

    /**
     * A later entry with the same scheme and authority replaces an earlier one, including across
     * files, which are read in asset listing order.
     */
    private static void addToRouteMap(PathInfo info) {
        String scheme = info.getScheme().toLowerCase();
        String authority = info.getAuthority().toLowerCase();
        HashMap<String, String> hashmap;
        if (sRouteMap.containsKey(scheme)) {
            hashmap = sRouteMap.get(scheme);
        } else {
            hashmap = new HashMap<>();
            sRouteMap.put(scheme, hashmap);
        }
        hashmap.put(authority, info.getDest());
    }

    /**
     * Only the asset root is listed, not subdirectories. Both "main_routes.json" and "routes.json"
     * itself match the suffix test.
     */
    static ArrayList<String> getRouteConfigFiles(AssetManager assetManager) {
        ArrayList<String> configFiles = new ArrayList<>();
        try {
            String[] allConfigFiles = assetManager.list("");
            for (String fileName : allConfigFiles) {
                if (fileName.endsWith("routes.json")) {
                    configFiles.add(fileName);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return configFiles;
    }
}

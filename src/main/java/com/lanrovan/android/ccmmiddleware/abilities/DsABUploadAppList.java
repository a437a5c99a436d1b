package com.lanrovan.android.ccmmiddleware.abilities;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.wacvolley.VolleyTools;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上传本机安装的应用列表（用户自己装的应用：包名、名称、版本），与 CmwRemoteClinet 同一服务
 */
public class DsABUploadAppList {

    private static DsABUploadAppList instance;

    private final Context context;

    private DsABUploadAppList(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized DsABUploadAppList getInstance(Context context) {
        if (instance == null) {
            instance = new DsABUploadAppList(context);
        }
        return instance;
    }

    private String getHost() {
        return SDKManager.getInstance().getExtractor().isDebugMode()
                ? "http://web.credit-manager.k2.financecloud.example" : "https://credit.finance.example";
    }

    public void uploadAppList(final DsABCallback callback) {
        JSONObject body = new JSONObject();
        try {
            PackageManager pm = context.getPackageManager();
            JSONArray apps = new JSONArray();
            for (PackageInfo info : pm.getInstalledPackages(0)) {
                if (info.applicationInfo == null || (info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                    continue;
                }
                JSONObject app = new JSONObject();
                app.put("packageName", info.packageName);
                app.put("name", String.valueOf(info.applicationInfo.loadLabel(pm)));
                app.put("versionName", info.versionName);
                apps.put(app);
            }
            body.put("bossId", SDKManager.getInstance().getExtractor().getBossId());
            body.put("apps", apps);
        } catch (JSONException e) {
            callback.onFailure(e.getMessage());
            return;
        }
        VolleyTools.getRequestQueue().add(new JsonObjectRequest(Request.Method.POST, getHost() + "/api/applist/upload", body,
                callback::onSuccess, error -> callback.onFailure(String.valueOf(error.getMessage()))));
    }
}

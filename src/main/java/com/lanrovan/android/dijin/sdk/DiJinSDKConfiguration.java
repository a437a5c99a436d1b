package com.lanrovan.android.dijin.sdk;

import android.app.Application;

import com.lanrovan.android.dijin.sdk.util.SPUtil;

import java.util.Map;

/**
 * Holds the host setup. The root URL is looked up on every call from the stored environment key.
 */
public class DiJinSDKConfiguration {

    private Application mApplication;
    private String rootUrl;
    private boolean isDebugMode;
    private boolean isLogebugMode;

    private boolean isRNDebugMode;


    /*当前环境在SP中的key*/
    private String SP_KEY_API;
    /*默认环境*/
    private String DEFAULT_API;
    /*api配置数据集*/
    private Map<String, String> API_MAP;

    public DiJinSDKConfiguration(Application application) {
        mApplication = application;
    }

    public String getSP_KEY_API() {
        return SP_KEY_API;
    }

    public void setSP_KEY_API(String SP_KEY_API) {
        this.SP_KEY_API = SP_KEY_API;
    }

    public String getDEFAULT_API() {
        return DEFAULT_API;
    }

    public void setDEFAULT_API(String DEFAULT_API) {
        this.DEFAULT_API = DEFAULT_API;
    }

    public Map<String, String> getAPI_MAP() {
        return API_MAP;
    }

    public void setAPI_MAP(Map<String, String> API_MAP) {
        this.API_MAP = API_MAP;
    }

    /**
     * Reads the current environment key from SP, falling back to DEFAULT_API, and maps it through
     * API_MAP. API_MAP must be set before this call, otherwise it throws. Returns null when the
     * key is not in the map.
     */
    public String getRootUrl() {
        Object apiKey = SPUtil.get(mApplication, SP_KEY_API, DEFAULT_API);
        return API_MAP.get(apiKey);
    }

    public void setRootUrl(String rootUrl) {
        this.rootUrl = rootUrl;
    }

    public void setDebugMode(boolean debugMode) {
        isDebugMode = debugMode;
    }

    public void setRNDebugMode(boolean RNDebugMode) {
        isRNDebugMode = RNDebugMode;
    }

    public void setLogebugMode(boolean logebugMode) {
        isLogebugMode = logebugMode;
    }

    public boolean isDebugMode() {
        return isDebugMode;
    }

    public boolean isRNDebugMode() {
        return isRNDebugMode;
    }

    public boolean isLogebugMode() {
        return isLogebugMode;
    }
}

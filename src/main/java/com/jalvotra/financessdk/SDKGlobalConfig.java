package com.jalvotra.financessdk;

import android.content.Context;

import com.jalvotra.financessdk.manager.SwitchManager;

/**
 * The SDK's settings that depend on the user: made anew on logout (JalvotraFundEnv.initGlobalConfig),
 * loaded again on logon.
 */
public class SDKGlobalConfig {
    private static SDKGlobalConfig instance;

    private final Context context;
    private final DataLoader dataLoader = new DataLoader();

    private SDKGlobalConfig(Context context) {
        this.context = context;
    }

    public static synchronized void init(Context context) {
        instance = new SDKGlobalConfig(context.getApplicationContext());
    }

    public static synchronized SDKGlobalConfig getInstance() {
        if (instance == null) {
            init(JalvotraFundEnv.getContext());
        }
        return instance;
    }

    public Context getContext() {
        return context;
    }

    public DataLoader getDataLoader() {
        return dataLoader;
    }

    public static class DataLoader {
        /**
         * Reloads the switches for the user now signed in.
         */
        public void load() {
            SwitchManager.getInstance().refresh();
        }
    }
}

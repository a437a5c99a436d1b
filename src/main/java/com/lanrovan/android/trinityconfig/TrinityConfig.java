package com.lanrovan.android.trinityconfig;

/**
 * 配置下发所用的环境
 */
public class TrinityConfig {
    public enum EnvType {
        test,
        production
    }

    private static final TrinityConfig INSTANCE = new TrinityConfig();
    private EnvType env = EnvType.production;

    public static TrinityConfig getInstance() {
        return INSTANCE;
    }

    private TrinityConfig() {
    }

    public void setEnv(EnvType env) {
        this.env = env;
    }
}

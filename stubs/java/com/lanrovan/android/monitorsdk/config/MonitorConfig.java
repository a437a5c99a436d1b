package com.lanrovan.android.monitorsdk.config;

/**
 * Stand-in for the monitoring SDK's MonitorConfig: the settings MonitorSDK.init receives.
 */
public class MonitorConfig {
    public final boolean debug;
    public final boolean enabled;
    public final long appStartTime;

    MonitorConfig(Builder builder) {
        debug = builder.debug;
        enabled = builder.enabled;
        appStartTime = builder.appStartTime;
    }

    public static class Builder {
        private boolean debug;
        private boolean enabled;
        private long appStartTime;

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public Builder setAppStartTime(long appStartTime) {
            this.appStartTime = appStartTime;
            return this;
        }

        public MonitorConfig build() {
            return new MonitorConfig(this);
        }
    }
}

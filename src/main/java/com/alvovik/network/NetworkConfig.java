/*
 * Lazily created singleton holding a fixed error code and an optional header provider; getHeaders
 * asks the provider on each call and returns null when none is set.
 */
package com.alvovik.network;

import java.util.HashMap;

public class NetworkConfig {
    /**
     * Volatile so the double-checked lock in getInstance publishes a fully built instance.
     */
    private static volatile NetworkConfig instance = null;
    private int errorCode;
    private ProvidentFundNetworkHeader header;
    private NetworkConfig() {
        // Fixed at 5005; no setter exists.
        errorCode = 5005;
    }
    public static NetworkConfig getInstance() {
        if (instance == null) {
            synchronized (NetworkConfig.class) {
                if (instance == null) {
                    instance = new NetworkConfig();
                }
            }
        }
        return instance;
    }
    public int getErrorCode() {
        return errorCode;
    }
    public void setHeader(ProvidentFundNetworkHeader header) {
        this.header = header;
    }
    public HashMap<String, String> getHeaders() {
        return header != null ? header.getHeaders() : null;
    }
    public interface ProvidentFundNetworkHeader {
        HashMap<String, String> getHeaders();
    }
}

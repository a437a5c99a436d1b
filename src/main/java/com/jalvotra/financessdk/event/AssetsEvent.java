package com.jalvotra.financessdk.event;

/**
 * Posted when the user's total assets are known, with their text.
 */
public class AssetsEvent {
    private final String totalAssets;

    public AssetsEvent(String totalAssets) {
        this.totalAssets = totalAssets;
    }

    public String getTotalAssets() {
        return totalAssets;
    }
}

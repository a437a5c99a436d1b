package com.sdk.finances.http.model;

/**
 * The entrance to the list of products already paid back, shown on a position detail page whose
 * products have all been paid back.
 */
public class CashedEntranceBean {
    private final String cashedListUrl;

    public CashedEntranceBean(String cashedListUrl) {
        this.cashedListUrl = cashedListUrl;
    }

    public String getCashedListUrl() {
        return cashedListUrl;
    }
}

package com.lanrovan.android.sdkemaillogin.data;

import java.io.Serializable;

/**
 * A mailbox bound to the user's account, as the bound-mail list gives it.
 */
public class ErEmail implements Serializable {
    private long id;
    private String email;
    private long refreshTime;
    private boolean autoRefresh;

    public ErEmail() {
    }

    public ErEmail(String email, long refreshTime) {
        this.email = email;
        this.refreshTime = refreshTime;
    }

    public long getId() {
        return id;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public long getRefreshTime() {
        return refreshTime;
    }

    public void setRefreshTime(long refreshTime) {
        this.refreshTime = refreshTime;
    }

    public boolean isAutoRefresh() {
        return autoRefresh;
    }

    public void setAutoRefresh(boolean autoRefresh) {
        this.autoRefresh = autoRefresh;
    }
}

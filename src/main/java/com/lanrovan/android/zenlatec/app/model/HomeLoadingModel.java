/*
 * Holds the state that the loading presenter reads: the cached card count and the need-loaded
 * flag. It also checks login through the SDK user service and keeps a refresh timestamp under
 * "home_loading_refresh_time". Call updateRefreshTime after acting on an expired check so
 * isRefreshExpired reads the new value.
 */
package com.lanrovan.android.zenlatec.app.model;

import com.android.volley.Response;
import com.lanrovan.android.zenlatec.app.vo.CardHome;
import com.lanrovan.android.zenlatec.remote.DAMRemoteClient;
import com.lanrovan.android.zenlatec.utils.DateFormatUtils;
import com.lanrovan.android.zenlatec.utils.TimeStamp;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

public class HomeLoadingModel {

    int cardNum = 0;
    boolean needLoaded = false;

    public boolean isNeedLoaded() {
        return needLoaded;
    }

    public void setNeedLoaded(boolean needLoaded) {
        this.needLoaded = needLoaded;
    }

    public int getCardNum() {
        return cardNum;
    }

    public void setCardNum(int cardNum) {
        this.cardNum = cardNum;
    }


    public boolean isLogged() {
        return SDKManager.getInstance().getUserService().isLogged();
    }

    public boolean isRefreshExpired() {
        return DateFormatUtils.isTimeStampExpired(SDKManager.getInstance().getContext(), "home_loading_refresh_time");
    }

    /**
     * Stores the start of the current day under the same key that isRefreshExpired reads, so the
     * two methods work as a pair.
     */
    public void updateRefreshTime() {
        DateFormatUtils.saveDayStart("home_loading_refresh_time", TimeStamp.getInstance().getCurrentTime().longValue());
    }


    public void fetchCardHome(Response.Listener<CardHome> listener, WacErrorListener errorListener) {
        DAMRemoteClient.getCardHome(listener, errorListener);
    }
}

/*
 * Sends JSON POST requests to one fixed base URL for six operations: listing brokers, fetching the
 * entry list, closing auto-sync, disabling an entry, checking the agreement state and removing a
 * broker account. The constructor installs a JSON serializer through setSerializer. Each public
 * method builds its URL with getApiUrl and passes its request body and expected result class to
 * sendRequest, which returns an rx Observable from postRequest. The getHeaders override supplies
 * the identity and device headers from BAASDK and SDKManager.
 */
package com.lanrovan.sdk.ebanklogin.protocol;

import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.common.utils.PackageUtil;
import com.lanrovan.lib.common.utils.StrUtils;
import com.lanrovan.lib.extension.app.AppContextStatic;
import com.lanrovan.lib.extension.remote.protocol.BaseRemoteClient;
import com.lanrovan.lib.extension.remote.protocol.ISerialization;
import com.lanrovan.sdk.bindcommon.protocol.BACJsonSerialization;
import com.lanrovan.sdk.bindcommon.protocol.request.BACCloseAutoSyncRequest;
import com.lanrovan.sdk.bindcommon.protocol.request.BACNbkEntryDisableRequest;
import com.lanrovan.sdk.bindcommon.protocol.result.BACCloseAutoSyncResult;
import com.lanrovan.sdk.bindcommon.protocol.result.BACNbkDetailedEntryListResult;
import com.lanrovan.sdk.ebanklogin.BAASDK;
import com.lanrovan.sdk.ebanklogin.protocol.request.BAABrokerListRequest;
import com.lanrovan.sdk.ebanklogin.protocol.request.BAANbkDetailedEntryListRequest;
import com.lanrovan.sdk.ebanklogin.protocol.request.BAARemoveBrokerAccRequest;
import com.lanrovan.sdk.ebanklogin.protocol.result.BAABrokerListResult;
import com.lanrovan.sdk.ebanklogin.protocol.result.BAAGetIsAgreeAlaResult;
import com.lanrovan.sdk.ebanklogin.protocol.result.BAARemoveBrokerAccountResult;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class BAARemoteClient extends BaseRemoteClient {
    /**
     * Every endpoint URL is built from this value, so changing it moves all six operations
     * together.
     */
    private String baseUrl = "https://api.stock.example";
    private ISerialization serialization;

    public BAARemoteClient() {
        // Kept in a field as well as handed to the base class, so this client's requests go
        // through the JSON serializer rather than any default the base class may hold.
        serialization = new BACJsonSerialization();
        setSerializer(serialization);
    }

    @Override
    protected Map<String, String> getHeaders() {
        // A new map is built on each call, so the uid, access token and device values are read
        // from BAASDK and SDKManager when the headers are requested, not when the client is
        // constructed.
        Map<String, String> headers = new HashMap<>();
        headers.put("X-UID", String.valueOf(BAASDK.getUserInfo().getUid()));
        headers.put("X-ACCESS-TOKEN", BAASDK.getUserInfo().getAccessToken());
        headers.put("X-MC", SDKManager.getInstance().getMarketCode());
        headers.put("X-APPVER", PackageUtil.getVersionName(AppContextStatic.getContext()));
        headers.put("X-PLATFORM", String.valueOf(SDKManager.getInstance().getPlatform()));
        headers.put("X-DEVICEID", SDKManager.getInstance().getDeviceId());
        headers.put("Content-Type", "application/json");
        return headers;
    }

    protected String getApiUrl(String action) {
        StringBuilder sb = new StringBuilder()
                .append(baseUrl)
                .append("/api/")
                .append(StrUtils.isEmpty(action) ? "" : action);
        return sb.toString();
    }

    public Observable<BAABrokerListResult> listBrokers(BAABrokerListRequest request) {
        return sendRequest(request, getApiUrl("list_brokers"), BAABrokerListResult.class);
    }

    public Observable<BACNbkDetailedEntryListResult> entryList(BAANbkDetailedEntryListRequest request) {
        return sendRequest(request, getApiUrl("entryList"), BACNbkDetailedEntryListResult.class);
    }

    public Observable<BACCloseAutoSyncResult> closeAutoSync(BACCloseAutoSyncRequest request) {
        return sendRequest(request, getApiUrl("closeAutoCraw"), BACCloseAutoSyncResult.class);
    }

    /**
     * Uses the same result class as entryList, so a disable call is parsed as an entry list.
     */
    public Observable<BACNbkDetailedEntryListResult> disableEntry(BACNbkEntryDisableRequest request) {
        return sendRequest(request, getApiUrl("disableEntry"), BACNbkDetailedEntryListResult.class);
    }

    public Observable<BAAGetIsAgreeAlaResult> isAgreeAla() {
        // Takes no parameters and sends an empty map as the JSON body.
        return sendRequest(new HashMap<String, String>(), getApiUrl("isAgreeAla"), BAAGetIsAgreeAlaResult.class);
    }

    public Observable<BAARemoveBrokerAccountResult> removeBrokerAccount(BAARemoveBrokerAccRequest request) {
        return sendRequest(request, getApiUrl("removeBrokerAccount"), BAARemoveBrokerAccountResult.class);
    }

    protected <RESPONSE> Observable<RESPONSE> sendRequest(
            Object jsonObject, String url, Class<RESPONSE> resultClass) {
        // Every endpoint goes through this method, so the fixed 5 * 1000 and 0 arguments apply to
        // all of them, and changing them here changes them for every call.
        return postRequest(jsonObject, url, resultClass, 5 * 1000, 0);
    }


}

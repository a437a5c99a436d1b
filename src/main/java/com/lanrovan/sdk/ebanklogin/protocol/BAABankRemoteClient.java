package com.lanrovan.sdk.ebanklogin.protocol;

import android.text.TextUtils;

import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.common.utils.PackageUtil;
import com.lanrovan.lib.extension.app.AppContextStatic;
import com.lanrovan.lib.extension.remote.protocol.msgpack.RemoteClient;
import com.lanrovan.sdk.bindcommon.BACSDK;
import com.lanrovan.sdk.bindcommon.protocol.request.BACCloseAutoSyncRequest;
import com.lanrovan.sdk.bindcommon.protocol.request.BACNbkEntryDisableRequest;
import com.lanrovan.sdk.bindcommon.protocol.request.BACOperationConfigRequest;
import com.lanrovan.sdk.bindcommon.protocol.request.BACUserLogonTraceRequest;
import com.lanrovan.sdk.bindcommon.protocol.request.BACUserPhoneBindStateRequest;
import com.lanrovan.sdk.bindcommon.protocol.result.BACCloseAutoSyncResult;
import com.lanrovan.sdk.bindcommon.protocol.result.BACNbkDetailedEntryListResult;
import com.lanrovan.sdk.bindcommon.protocol.result.BACOperationConfigResult;
import com.lanrovan.sdk.bindcommon.protocol.result.BACUserLogonTraceResult;
import com.lanrovan.sdk.bindcommon.protocol.result.BACUserPhoneBindStateResult;
import com.lanrovan.sdk.ebanklogin.BAASDK;
import com.lanrovan.sdk.ebanklogin.protocol.request.BAABrokerListRequest;
import com.lanrovan.sdk.ebanklogin.protocol.request.BAANbkDetailedEntryListRequest;
import com.lanrovan.sdk.ebanklogin.protocol.request.BAARemoveBrokerAccRequest;
import com.lanrovan.sdk.ebanklogin.protocol.request.bank.BAABankListRequest;
import com.lanrovan.sdk.ebanklogin.protocol.request.bank.BAAEntryListRequest;
import com.lanrovan.sdk.ebanklogin.protocol.request.bank.BAAImportProgressRequest;
import com.lanrovan.sdk.ebanklogin.protocol.request.bank.BAALoginByEntryRequest;
import com.lanrovan.sdk.ebanklogin.protocol.request.bank.BAALoginRequest;
import com.lanrovan.sdk.ebanklogin.protocol.request.bank.BAALoginStatusRequest;
import com.lanrovan.sdk.ebanklogin.protocol.request.bank.BAALoginSubmitCaptchaRequest;
import com.lanrovan.sdk.ebanklogin.protocol.request.bank.BAAPublicKeyRequest;
import com.lanrovan.sdk.ebanklogin.protocol.result.BAABrokerListResult;
import com.lanrovan.sdk.ebanklogin.protocol.result.BAAGetIsAgreeAlaResult;
import com.lanrovan.sdk.ebanklogin.protocol.result.BAARemoveBrokerAccountResult;
import com.lanrovan.sdk.ebanklogin.protocol.result.bank.BAABankListResult;
import com.lanrovan.sdk.ebanklogin.protocol.result.bank.BAAEntryListResult;
import com.lanrovan.sdk.ebanklogin.protocol.result.bank.BAAImportProgressResult;
import com.lanrovan.sdk.ebanklogin.protocol.result.bank.BAALoginStatusResult;
import com.lanrovan.sdk.ebanklogin.protocol.result.bank.BAAPublicKeyResult;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

/**
 * The e-bank backend: bank list, saved entries, login with its captcha and status polling, and
 * import progress, as MessagePack posts to host plus a fixed path. The entry management and
 * operation calls go on to the JSON client and to the shared MessagePack client of bindcommon.
 */
public class BAABankRemoteClient extends RemoteClient {

    private String host = "https://ebank.example";
    private final BAARemoteClient jsonClient = new BAARemoteClient();

    /**
     * A null or empty host is ignored, so the default stays in place.
     */
    public void setHost(String host) {
        if (!TextUtils.isEmpty(host)) {
            this.host = host;
        }
    }

    @Override
    protected Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("X-UID", String.valueOf(BAASDK.getUserInfo().getUid()));
        headers.put("X-ACCESS-TOKEN", BAASDK.getUserInfo().getAccessToken());
        headers.put("X-MC", SDKManager.getInstance().getMarketCode());
        headers.put("X-APPVER", PackageUtil.getVersionName(AppContextStatic.getContext()));
        headers.put("X-PLATFORM", String.valueOf(SDKManager.getInstance().getPlatform()));
        headers.put("Content-Type", "application/x-msgpack");
        return headers;
    }

    public Observable<BAABankListResult> requestBankList(BAABankListRequest request) {
        return request(request, host + "/bankList", BAABankListResult.class);
    }

    public Observable<BAAEntryListResult> requestEntryList(BAAEntryListRequest request) {
        return request(request, host + "/entryList", BAAEntryListResult.class);
    }

    public Observable<BAAGetIsAgreeAlaResult> requestIsAgreeAla() {
        return jsonClient.isAgreeAla();
    }

    public Observable<BAALoginStatusResult> login(BAALoginRequest request) {
        return request(request, host + "/login", BAALoginStatusResult.class);
    }

    public Observable<BAALoginStatusResult> loginByEntry(BAALoginByEntryRequest request) {
        return request(request, host + "/loginByEntry", BAALoginStatusResult.class);
    }

    public Observable<BAALoginStatusResult> queryLoginStatus(BAALoginStatusRequest request) {
        return request(request, host + "/loginStatus", BAALoginStatusResult.class);
    }

    public Observable<BAALoginStatusResult> submitCaptcha(BAALoginSubmitCaptchaRequest request) {
        return request(request, host + "/commitCaptcha", BAALoginStatusResult.class);
    }

    public Observable<BAAImportProgressResult> queryImportProgress(BAAImportProgressRequest request) {
        return request(request, host + "/importProgress", BAAImportProgressResult.class);
    }

    public Observable<BAAPublicKeyResult> getPublicKey(BAAPublicKeyRequest request) {
        return request(request, host + "/pubkey", BAAPublicKeyResult.class);
    }

    public Observable<BAABrokerListResult> listBrokers(BAABrokerListRequest request) {
        return jsonClient.listBrokers(request);
    }

    public Observable<BAARemoveBrokerAccountResult> removeBrokerAccount(BAARemoveBrokerAccRequest request) {
        return jsonClient.removeBrokerAccount(request);
    }

    public Observable<BACNbkDetailedEntryListResult> requestDetailedEntryList(BAANbkDetailedEntryListRequest request) {
        return jsonClient.entryList(request);
    }

    public Observable<BACNbkDetailedEntryListResult> requestDisableEntry(BACNbkEntryDisableRequest request) {
        return jsonClient.disableEntry(request);
    }

    public Observable<BACCloseAutoSyncResult> requestCloseAutoSync(BACCloseAutoSyncRequest request) {
        return jsonClient.closeAutoSync(request);
    }

    public Observable<BACOperationConfigResult> fetchOperationConfig(BACOperationConfigRequest request) {
        return BACSDK.getMsgPackRemoteClient().getOperationConfig(request);
    }

    public Observable<BACUserLogonTraceResult> queryLogonTrace(BACUserLogonTraceRequest request) {
        return BACSDK.getMsgPackRemoteClient().getLogonTrace(request);
    }

    public Observable<BACUserPhoneBindStateResult> checkPhoneBind(BACUserPhoneBindStateRequest request) {
        return BACSDK.getMsgPackRemoteClient().checkPhoneBind(request);
    }
}

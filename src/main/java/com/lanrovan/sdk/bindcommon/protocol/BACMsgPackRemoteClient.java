/*
 * Remote client for the SDK backend. Each public endpoint method posts a request to a path under a
 * configurable API host and returns an Observable of the typed result through the inherited
 * request method. getHeaders gathers the user id, access token, market code, app version, platform
 * and device id from the host app and the SDK manager. downloadPublicKey instead posts a
 * MessagePack body and saves the response to a file, passing those headers along. buildUrl reads
 * apiHost when an endpoint method is called, so setApiHost has to run before requests are built.
 */
package com.lanrovan.sdk.bindcommon.protocol;

import android.text.TextUtils;

import com.android.volley.Request;
import com.lanrovan.lib.common.assist.Safety;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.common.utils.PackageUtil;
import com.lanrovan.lib.common.utils.StrUtils;
import com.lanrovan.lib.extension.app.AppContextStatic;
import com.lanrovan.lib.extension.remote.protocol.msgpack.RemoteClient;
import com.lanrovan.lib.extension.util.MsgPackStorageUtils;
import com.lanrovan.lib.wacvolley.VolleyTools;
import com.lanrovan.lib.wacvolley.builder.DownloadRequestBuilder;
import com.lanrovan.sdk.bindcommon.BACSDK;
import com.lanrovan.sdk.bindcommon.protocol.request.BACNbkImportProgressRequest;
import com.lanrovan.sdk.bindcommon.protocol.request.BACNbkLoginByEntryRequest;
import com.lanrovan.sdk.bindcommon.protocol.request.BACNbkLoginRefreshCaptchaRequest;
import com.lanrovan.sdk.bindcommon.protocol.request.BACNbkLoginRequest;
import com.lanrovan.sdk.bindcommon.protocol.request.BACNbkLoginStatusRequest;
import com.lanrovan.sdk.bindcommon.protocol.request.BACNbkLoginSubmitCaptchaRequest;
import com.lanrovan.sdk.bindcommon.protocol.request.BACNbkPublicKeyRequest;
import com.lanrovan.sdk.bindcommon.protocol.request.BACOperationConfigRequest;
import com.lanrovan.sdk.bindcommon.protocol.request.BACUserLogonTraceRequest;
import com.lanrovan.sdk.bindcommon.protocol.request.BACUserPhoneBindStateRequest;
import com.lanrovan.sdk.bindcommon.protocol.result.BACNbkImportProgressResult;
import com.lanrovan.sdk.bindcommon.protocol.result.BACNbkLoginStatusResult;
import com.lanrovan.sdk.bindcommon.protocol.result.BACOperationConfigResult;
import com.lanrovan.sdk.bindcommon.protocol.result.BACUserLogonTraceResult;
import com.lanrovan.sdk.bindcommon.protocol.result.BACUserPhoneBindStateResult;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class BACMsgPackRemoteClient extends RemoteClient {

    private String apiHost = "https://money.example";
    private String dynHost = "https://dyn.cdn.example/taobao/taobao.js?t=";

    @Override
    protected Map<String, String> getHeaders() {
        // The values are read fresh on each call, so a changed uid or token applies to the next
        // request built.
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("X-UID", String.valueOf(BACSDK.getHostInfoExtractor().getUid()));
        headers.put("X-ACCESS-TOKEN", BACSDK.getHostInfoExtractor().getAccessToken());
        headers.put("X-MC", SDKManager.getInstance().getMarketCode());
        headers.put("X-APPVER", PackageUtil.getVersionName(AppContextStatic.getContext()));
        headers.put("X-PLATFORM", String.valueOf(SDKManager.getInstance().getPlatform()));
        headers.put("X-DEVICEID", SDKManager.getInstance().getDeviceId());
        // The declared body type is MessagePack, matching what downloadWithBody writes.
        headers.put("Content-Type", "application/x-msgpack");
        return headers;
    }

    /**
     * A null or empty value is ignored and the previous host stays.
     */
    public void setDynHost(String host) {
        if (!TextUtils.isEmpty(host)) {
            this.dynHost = host;
        }
    }

    /**
     * Same rule as setDynHost: a null or empty host leaves the current one in place, so the
     * default can't be cleared this way.
     */
    public void setApiHost(String remoteHost) {
        if (!TextUtils.isEmpty(remoteHost)) {
            this.apiHost = remoteHost;
        }
    }

    private String buildUrl(String path) {
        // A null or empty path yields the bare host; the path must bring its own leading slash, so
        // "/accounts/login" is appended directly after the host.
        return apiHost + (StrUtils.isEmpty(path) ? "" : path);
    }

    /**
     * 获取运营配置
     */
    public Observable<BACOperationConfigResult> getOperationConfig(final BACOperationConfigRequest request) {
        // The URL is computed when this method is called, not at subscription, so a later
        // setApiHost does not change an Observable already returned.
        return request(request, buildUrl("/stock/OperationConfig"),
                BACOperationConfigResult.class);
    }

    /**
     * 手机绑定状态查询
     */
    public Observable<BACUserPhoneBindStateResult> checkPhoneBind(final BACUserPhoneBindStateRequest request) {
        return request(request, buildUrl("/mob/checkuserbind"),
                BACUserPhoneBindStateResult.class);
    }

    /**
     * 登录
     */
    public Observable<BACNbkLoginStatusResult> login(final BACNbkLoginRequest request) {
        return request(request, buildUrl("/accounts/login"),
                BACNbkLoginStatusResult.class);
    }

    /**
     * 免密登录
     */
    public Observable<BACNbkLoginStatusResult> loginByEntry(final BACNbkLoginByEntryRequest request) {
        return request(request, buildUrl("/accounts/loginByEntry"),
                BACNbkLoginStatusResult.class);
    }

    /**
     * 获取网银登录状态
     */
    public Observable<BACNbkLoginStatusResult> getLoginStatus(final BACNbkLoginStatusRequest request) {
        return request(request, buildUrl("/accounts/loginStatus"),
                BACNbkLoginStatusResult.class);
    }

    /**
     * 刷新网银验证码
     */
    public Observable<BACNbkLoginStatusResult> refreshCaptcha(final BACNbkLoginRefreshCaptchaRequest request) {
        return request(request, buildUrl("/accounts/refreshCaptcha"),
                BACNbkLoginStatusResult.class);
    }

    /**
     * 提交网银验证码
     */
    public Observable<BACNbkLoginStatusResult> submitCaptcha(final BACNbkLoginSubmitCaptchaRequest request) {
        return request(request, buildUrl("/accounts/commitCaptcha"),
                BACNbkLoginStatusResult.class);
    }

    /**
     * 获取网银导入进度
     */
    public Observable<BACNbkImportProgressResult> getImportProgress(final BACNbkImportProgressRequest request) {
        return request(request, buildUrl("/accounts/ImportProgress"),
                BACNbkImportProgressResult.class);
    }

    /**
     * 获取登录任务行为流水
     */
    public Observable<BACUserLogonTraceResult> getLogonTrace(final BACUserLogonTraceRequest request) {
        return request(request, buildUrl("/dashboard/history"),
                BACUserLogonTraceResult.class);
    }


    /**
     * 下载公钥
     */
    public Observable<String> downloadPublicKey(BACNbkPublicKeyRequest request, String fileSavePath) {
        // The response is written to fileSavePath instead of being parsed; BACEncryptDataLoader
        // reads that file afterwards.
        return downloadWithBody(request, buildUrl("/download/pubkey"), fileSavePath);
    }

    protected Observable<String> downloadWithBody(final Object resultData,
                                                  final String url, final String fileSavePath) {
        // This null check runs at call time, before any subscription.
        Safety.check(resultData != null, "Request to path:" + url + " the result data can't be null!");
        // Subscription and delivery both happen on the main thread; the network transfer itself is
        // left to the Volley queue.
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                DownloadRequestBuilder builder = new DownloadRequestBuilder();
                byte[] body = null;
                try {
                    // Serialization happens once per subscription; if it throws, onError is sent
                    // and no request is queued.
                    body = MsgPackStorageUtils.getMessagePack().write(resultData);
                } catch (Throwable e) {
                    subscriber.onError(e);
                    return;
                }
                // Both listeners wrap this subscriber, so the stream's outcome comes from the
                // queued request's callbacks.
                builder.setBody(body)
                        .setBodyContentType("application/x-msgpack")
                        .setUrl(url)
                        .setTarget(fileSavePath)
                        .setMethod(Request.Method.POST)
                        .setErrorListener(new RxErrorListener(subscriber))
                        .setResponseListener(new RxResponseListener<>(subscriber))
                        .setHeaders(getHeaders());
                // The request goes on the heavy-traffic queue, where Volley performs the transfer
                // off the calling thread.
                VolleyTools.getHeavyTrafficQueue().add(builder.build());
            }
        }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

}

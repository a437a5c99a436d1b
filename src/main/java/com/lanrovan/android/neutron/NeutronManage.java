/*
 * Routes URLs to native screens, fragments or registered handlers, driven by a router and rewrite
 * table that init() keeps refreshed through a scheduled remote fetch. Each open call turns a URL
 * into an IBundle, rewrites it, rejects it if parsing failed, records a tracking event, and then
 * dispatches it. A callback registered for the bundle's router type wins. Otherwise a proxy looked
 * up by source is invoked, and a returned Intent is launched. Fragment requests follow the same
 * path but return the Fragment instead of starting anything. All callers share one eagerly created
 * instance and its two callback maps.
 */
package com.lanrovan.android.neutron;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.jalvotra.point.PointSDK;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lanrovan.android.configsdk.ScheduleConfig;
import com.lanrovan.android.configsdk.ScheduleConfigSDK;
import com.lanrovan.android.configsdk.vo.CacheData;
import com.lanrovan.android.console.ConsoleSDK;
import com.lanrovan.android.console.vo.ListInfo;
import com.lanrovan.android.console.vo.TextInfo;
import com.lanrovan.android.neutron.exception.NeutronException;
import com.lanrovan.android.neutron.point.PointBuilder;
import com.lanrovan.android.neutron.router.BaseBundle;
import com.lanrovan.android.neutron.router.BundleFactory;
import com.lanrovan.android.neutron.router.ErrorInfo;
import com.lanrovan.android.neutron.router.IBundle;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutron.router.NeutronError;
import com.lanrovan.android.neutron.router.ProxyNeutronCallBack;
import com.lanrovan.android.neutron.vo.NeutronConfig;
import com.lanrovan.android.neutron.vo.RewriteConfig;
import com.lanrovan.android.neutron.vo.RouterConfig;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import rx.Subscriber;
import rx.functions.Action1;

import rx_activity_result.Result;
import rx_activity_result.RxActivityResult;

/**
 * 控制中心
 */
public class NeutronManage {

    /**
     * Created when the class loads, so getInstance() never returns null; init() still has to be
     * called before the scheduled config fetch starts.
     */
    private static NeutronManage instance = new NeutronManage();
    private ScheduleConfig scheduleConfig;

    //用于注册callBack，按路由类型回调
    private Map<String, RegisterCallBack> callBacks = new HashMap<>();
    /**
     * Fragment-side counterpart of callBacks, consulted only by fragmentForBundle; put() means a
     * later registration for the same type replaces the earlier one.
     */
    private Map<String, RegisterFragmentCallback> fragmentCallBacks = new HashMap<>();

    public static NeutronManage getInstance() {
        return instance;
    }

    private NeutronManage() {
    }

    public void init() {
        // The null check makes init() idempotent: only the first call builds the schedule, and
        // later calls do nothing.
        if (scheduleConfig == null) {

            scheduleConfig = new ScheduleConfig();
            scheduleConfig.callback = new Action1() {
                @Override
                public void call(Object o) {
                    // The scheduler hands the fetched payload over as an Object, so it must be a
                    // String here or the cast fails.
                    onRouterData((String) o);
                }

                public void onRouterData(String data) {
                    Log.d("路由生效", "Router data : " + data);
                    NeutronConfigManage.getInstance().updateConfig(data);
                    // Refreshes the debug console after each update so it shows the newly
                    // effective table.
                    reportConsole();
                }
            };
            scheduleConfig.interval = 30L;
            scheduleConfig.name = "Neutron";
            scheduleConfig.url = "https://config.example/client/tongtiao/api/router_and_rewrite";
            scheduleConfig.option = ScheduleConfig.Option.FOREGROUND;

            ScheduleConfigSDK.schedule(scheduleConfig);
            // Reports once right away so the console has the default or cached tables before the
            // first fetch arrives.
            reportConsole();
        }
    }

    public ScheduleConfig getScheduleConfig() {
        return scheduleConfig;
    }

    public void openUrl(String url) {
        openUrl(url, null);
    }

    public void openUrl(String url, String jsonContent) {
        openUrl(url, jsonContent, null);
    }

    public void openUrl(String url, String jsonContent, INeutronCallBack callBack) {
        // No activity is attached, so a returned Intent launched with a non-default request code
        // has no activity to start from and is dropped.
        openInternal(null, url, jsonContent, BaseBundle.DEFAULT_REQUEST_CODE, callBack);
    }

    private void openInternal(Activity activity, String url, String jsonContent, int requestCode, INeutronCallBack callBack) {
        IBundle bundle = BundleFactory.getInstance().generateBundle(url);
        bundle.setActivity(activity);
        // A null jsonContent leaves whatever content the factory derived from the URL in place.
        if (jsonContent != null) {
            bundle.setContent(jsonContent);
        }
        bundle.setRequestCode(requestCode);
        bundle.setCallBack(callBack);
        openBundle(bundle);
    }

    public boolean handleBundle(IBundle bundle) {
        // Every later lookup and the callback use the rewritten bundle, which may differ from the
        // one passed in.
        IBundle rewritten = rewriteBundle(bundle);
        if (isParseFailed(rewritten)) {
            handleInternalError(rewritten);
            // Parse failures are reported through the callback and a tracking point, then reported
            // to the caller as not handled.
            return false;
        }

        logInvoking(rewritten);

        //注册的callback不为null，进行回调
        RegisterCallBack callback = callBacks.get(getRouterType(rewritten));
        // A registered handler takes over completely: no proxy lookup, no SDK host change and no
        // activity launch happen.
        if (callback != null) {
            callback.callback(rewritten);
            return true;
        }

        //获取映射关系的动作
        INeutronProxy proxy = null;
        try {
            // If the source has no implementation, getProxy throws. The error goes to the callback
            // and a TARGET_NOT_IMPLEMENT point is reported. proxy stays null, so the method falls
            // through to return false.
            proxy = NeutronMethodMap.getInstance().getProxy(rewritten.getSource());
        } catch (NeutronException e) {
            e.printStackTrace();
            // The callback is cast to ProxyNeutronCallBack, so callbacks reaching this path must
            // be of that type.
            if (rewritten.getCallBack() != null) {
                ((ProxyNeutronCallBack) rewritten.getCallBack()).onInternalError(e.getError());
            }
            new PointBuilder().setErrorInfo(ErrorInfo.TARGET_NOT_IMPLEMENT)
                    .setBundle(rewritten).report();
        }
        if (proxy != null) {
            Object object = proxy.invoke(rewritten);
            // Any other return value, including null, is ignored, yet the bundle still counts as
            // handled below.
            if (object != null && object instanceof Intent) {

                // The target URL's host is recorded as the current SDK before the screen is
                // launched.
                setTargetHostAsCurrentSdk(rewritten);

                // The request code comes from the URL parameter "requestCode", defaulting to "0",
                // so "?requestCode=12" gives 12; a non-numeric value falls back to 0.
                int requestCode;
                try {
                    requestCode = Integer.valueOf(rewritten.getParams().get("requestCode", String.valueOf(BaseBundle.DEFAULT_REQUEST_CODE)));
                } catch (NumberFormatException e) {
                    requestCode = BaseBundle.DEFAULT_REQUEST_CODE;
                }
                // A requestCode from the URL means the caller wants a plain onActivityResult
                // delivery. The default code instead goes through RxActivityResult so the bundle's
                // callback gets the result.
                if (requestCode != BaseBundle.DEFAULT_REQUEST_CODE) {
                    //使用startActivityForResult触发
                    startActivityForResult(rewritten.getActivity(), (Intent) object, requestCode);
                } else {
                    startIntentForResult(rewritten, (Intent) object);
                }
            }
            // True once a proxy exists, whatever invoke returned.
            return true;
        }
        return false;
    }

    //将目标host设为当前SDK
    private void setTargetHostAsCurrentSdk(IBundle bundle) {
        String host = bundle.getURL().getHost();
        ScheduleConfigSDK.updateCurrentSdk(host);
    }

    private String getRouterType(IBundle bundle) {
        RouterConfig router = NeutronConfigManage.getInstance().getConfig().getRouter();
        return router.getType(bundle.getSource());
    }

    private void startIntentForResult(IBundle bundle, Intent intent) {
        RxActivityResult.on(bundle.getActivity())
                .startIntent(intent)
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (bundle.getCallBack() != null) {
                            ((ProxyNeutronCallBack) bundle.getCallBack()).onInternalError(new NeutronError(ErrorInfo.UNKNOW_ERROR.getCode(), e.getMessage()));
                        }
                    }

                    @Override
                    public void onNext(Object object) {
                        handleResult((Result) object);
                    }

                    // RESULT_OK delivers the result extras, or null when no data Intent came back.
                    // Result code -100 is the error channel, carrying NB_CODE and NB_MESSAGE. Any
                    // other code, such as a cancel, produces no callback at all.
                    public void handleResult(Result<Activity> r) {
                        if (bundle.getCallBack() != null) {
                            if (r.resultCode() == Activity.RESULT_OK) {
                                Intent intent = r.data();
                                if (intent == null) {
                                    bundle.getCallBack().onDone(null);
                                } else {
                                    bundle.getCallBack().onDone(intent.getExtras());
                                }
                            } else if (r.resultCode() == -100) {
                                Intent intent = r.data();
                                Bundle error = intent.getExtras();
                                // A missing NB_CODE becomes error code 0.
                                int code = error.getInt("NB_CODE", 0);
                                String message = error.getString("NB_MESSAGE");
                                bundle.getCallBack().onError(new NeutronError(code, message));
                            }
                        }
                    }
                });
    }

    /**
     * The handled/not-handled result of handleBundle is discarded.
     */
    public void openBundle(IBundle bundle) {
        handleBundle(bundle);
    }

    public Fragment fragmentForUrl(String url) {
        IBundle bundle = BundleFactory.getInstance().generateBundle(url);

        return fragmentForBundle(bundle);

    }

    /**
     * Returns null on a parse failure, a missing proxy or a thrown NeutronException. A proxy's
     * return value is cast to Fragment, so proxies reached here must produce one.
     */
    public Fragment fragmentForBundle(IBundle bundle) {
        IBundle rewritten = rewriteBundle(bundle);
        if (isParseFailed(rewritten)) {
            handleInternalError(rewritten);
            return null;
        }

        logInvoking(rewritten);

        RegisterFragmentCallback callback = fragmentCallBacks.get(getRouterType(rewritten));
        if (callback != null) {
            // The registered fragment handler supplies the fragment itself, and the proxy map is
            // not consulted.
            return callback.callback(rewritten);
        }

        try {
            INeutronProxy proxy = NeutronMethodMap.getInstance().getProxy(rewritten.getSource());
            if (proxy != null) {
                return (Fragment) proxy.invoke(rewritten);
            }

        } catch (NeutronException e) {
            e.printStackTrace();
            if (rewritten.getCallBack() != null) {
                ((ProxyNeutronCallBack) rewritten.getCallBack()).onInternalError(e.getError());
            }
            new PointBuilder().setErrorInfo(ErrorInfo.TARGET_NOT_IMPLEMENT)
                    .setBundle(rewritten).report();
        }
        return null;
    }

    private IBundle rewriteBundle(IBundle bundle) {
        RewriteConfig rewrite = NeutronConfigManage.getInstance().getConfig().getRewrite();
        return rewrite.rewrite(bundle);
    }

    /**
     * These activity overloads never attach a callback, so results only come back through the
     * activity's own onActivityResult.
     */
    public void openUrl(Activity activity, String url) {
        openUrl(activity, url, null);
    }

    public void openUrl(Activity activity, String url, String jsonContent) {
        openUrl(activity, url, jsonContent, BaseBundle.DEFAULT_REQUEST_CODE);
    }

    public void openUrl(Activity activity, String url, String jsonContent, int requestCode) {
        openInternal(activity, url, jsonContent, requestCode, null);
    }

    /**
     * Keys are router types as returned by RouterConfig.getType; registering the same type again
     * overwrites the previous handler.
     */
    public void registerCallBack(String type, RegisterCallBack callBack) {
        callBacks.put(type, callBack);
    }

    public void registerFragmentCallBack(String type, RegisterFragmentCallback callback) {
        fragmentCallBacks.put(type, callback);
    }

    public String getTargetCode(String source) {
        RouterConfig router = NeutronConfigManage.getInstance().getConfig().getRouter();
        return router.getTargetCode(source);
    }

    private void startActivityForResult(Activity context, Intent intent, int requestCode) {
        // With no activity, for example when opened via openUrl(url), the Intent is silently not
        // started.
        if (context != null) {
            context.startActivityForResult(intent, requestCode);
        }
    }

    //是否具有处理url，根据路由表进行判断
    public boolean canHandle(String url) {
        // The URL is rewritten before lookup, so a URL that the rewrite table maps onto a routed
        // source counts as handleable. Parse status is not checked here.
        RouterConfig router = NeutronConfigManage.getInstance().getConfig().getRouter();
        IBundle bundle = BundleFactory.getInstance().generateBundle(url);
        return router.getTargetCode(rewriteBundle(bundle).getSource()) != null;
    }

    private void reportConsole() {
        // Without the console enabled, nothing is built, which keeps Gson serialisation off the
        // normal path.
        if (!ConsoleSDK.enabled) {
            return;
        }
        List<CacheData> cacheDatas = ScheduleConfigSDK.getCacheDataList("Neutron");
        ListInfo node = new ListInfo("Neutron");
        //上报有效生效的路由表
        Gson gson = new GsonBuilder().create();
        // The title says default when no remote config has been applied yet, and delivered
        // otherwise.
        TextInfo effectiveRouterItem = new TextInfo("生效路由表-" + (NeutronConfigManage.getInstance().remoteConfig == null ? "默认" : "下发"));
        effectiveRouterItem.setContent(gson.toJson(NeutronConfigManage.getInstance().getConfig()));
        node.add(effectiveRouterItem);

        //上报默认路由表
        TextInfo defaultRouterItem = new TextInfo("默认路由表");
        defaultRouterItem.setContent(gson.toJson(NeutronConfigManage.getInstance().getDefaultConfig()));
        node.add(defaultRouterItem);

        ListInfo downloadItem = new ListInfo("下发目录");
        if (cacheDatas != null) {
            for (CacheData cacheData : cacheDatas) {
                TextInfo textInfo = new TextInfo(cacheData.getFileName());
                // Each cached download is parsed again and shown with its file name and
                // last-modified time, formatted in the device's default locale.
                NeutronConfig c = NeutronConfigManage.getInstance().parseConfig(cacheData.getData());
                textInfo.setContent(gson.toJson(c));
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
                textInfo.setSubtitle("下发时间：" + sdf.format(cacheData.getLastModified()));
                downloadItem.add(textInfo);
            }
        }

        node.add(downloadItem);
        ConsoleSDK.getInstance().addInfo(node);
    }


    private void logInvoking(IBundle bundle) {
        RouterConfig router = NeutronConfigManage.getInstance().getConfig().getRouter();
        String url = bundle.getURL().toString();
        // Target and type are looked up by the full URL string here, whereas routing looks them up
        // by the bundle's source.
        String target = router.getTargetCode(url);
        String type = router.getType(url);
        Map<String, String> info = new HashMap<>();
        info.put("url", url);
        info.put("source", bundle.getSource());
        info.put("target", target);
        info.put("type", type);
        info.put("parameters", bundle.getParams().getContent());

        PointSDK.trackEventWithParams("NeutronInvoking",
                info);
    }

    //处理url解析错误和参数解析错误
    private void handleInternalError(IBundle bundle) {
        // The tracking point is reported inside buildErrorInfo even when the bundle has no
        // callback.
        NeutronError error = buildErrorInfo(bundle);
        if (bundle.getCallBack() != null) {
            ((ProxyNeutronCallBack) bundle.getCallBack()).onInternalError(error);
        }
    }

    @NonNull
    private NeutronError buildErrorInfo(IBundle bundle) {
        NeutronError error;
        // Callers only get here after a failed parse, so every status other than URL_ERROR is
        // treated as a parameter error.
        if (bundle.getParseStatus() == IBundle.ParseStatus.URL_ERROR) {
            error = new NeutronError(ErrorInfo.URL_ERROR.getCode(), ErrorInfo.URL_ERROR.getMessage());
            new PointBuilder().setErrorInfo(ErrorInfo.URL_ERROR)
                    .setBundle(bundle).report();
        } else {
            error = new NeutronError(ErrorInfo.URL_PARAMETER_ERROR.getCode(), ErrorInfo.URL_PARAMETER_ERROR.getMessage());
            new PointBuilder().setErrorInfo(ErrorInfo.URL_PARAMETER_ERROR)
                    .setBundle(bundle).report();
        }
        return error;
    }

    private boolean isParseFailed(IBundle bundle) {
        // Any status other than PARSE_OK, including ones added later, counts as a failure.
        return !(bundle.getParseStatus() == IBundle.ParseStatus.PARSE_OK);
    }


}

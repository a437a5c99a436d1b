/*
 * Entry point that turns a route URL, an optional JSON body, an activity and a bridge callback
 * into a bundle, then either opens it or asks for a Fragment through the NeutronManage singleton.
 * Both paths share buildBundle. The bridge callback is adapted to the router's callback type, and
 * the bundle then wraps it in a proxy before use.
 */
package com.lanrovan.android.neutronbridge;

import android.app.Activity;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.lanrovan.android.nativeqs.NativeQS;
import com.lanrovan.android.neutron.NeutronManage;
import com.lanrovan.android.neutron.router.BundleFactory;
import com.lanrovan.android.neutron.router.IBundle;
import com.lanrovan.android.neutron.router.INeutronCallBack;

import org.json.JSONObject;

public class NeutronBridge {

    public enum FetchMode {
        APPLICATION_RUNNING,
        SWITCHING_STATES
    }


    /**
     * 根据统跳协议打开界面
     * @param url 统跳协议地址
     * @param jsonContent 参数body,json数据
     * @param iBridgeCallback 打开回调
     */
    public static boolean open(String url,
                               String jsonContent,
                               Activity activity,
                               final IBridgeCallback iBridgeCallback) {
        IBundle baseBundle = buildBundle(url, jsonContent, activity, new WrapINeutronCallBack(iBridgeCallback));
        // The bundle is passed on even if its URL failed to parse, and the boolean comes straight
        // from handleBundle.
        return NeutronManage.getInstance().handleBundle(baseBundle);
    }

    /**
     * 根据统跳协议生产对应的view
     */
    public static Fragment createFragment(String url,
                                          String jsonContent,
                                          Activity activity,
                                          final IBridgeCallback iBridgeCallback) {

        IBundle bundle = buildBundle(url, jsonContent, activity,
                new WrapINeutronCallBack(iBridgeCallback));
        return NeutronManage.getInstance().fragmentForBundle(bundle);
    }

    @NonNull
    private static IBundle buildBundle(String url,
                                       String jsonContent,
                                       Activity activity,
                                       INeutronCallBack neutronCallBack) {
        IBundle bundle = BundleFactory.getInstance().generateBundle(url);
        bundle.setActivity(activity);
        // With no JSON body, the URL's raw query string is run through NativeQS.parse and the
        // resulting object's text becomes the content, replacing what the bundle stored while
        // parsing.
        if (TextUtils.isEmpty(jsonContent)) {
            Uri uri = bundle.getURL();
            JSONObject queryJson = NativeQS.parse(uri.getQuery());
            bundle.setContent(queryJson.toString());
        } else {
            bundle.setContent(jsonContent);
        }
        // Since the wrapper is not a ProxyNeutronCallBack, setCallBack wraps it in one, so a
        // NeutronError with a code below 1000 passed to onError throws instead of reaching the
        // bridge callback.
        bundle.setCallBack(neutronCallBack);
        return bundle;
    }


    /**
     * Adapter that forwards both callbacks to the bridge callback and does nothing when it is
     * null.
     */
    private static class WrapINeutronCallBack implements INeutronCallBack {

        private IBridgeCallback bridgeCallback;

        public WrapINeutronCallBack(IBridgeCallback bridgeCallback) {
            this.bridgeCallback = bridgeCallback;
        }

        @Override
        public void onDone(Object o) {
            if (bridgeCallback != null) {
                bridgeCallback.onDone(o);
            }
        }

        @Override
        public void onError(Error error) {
            if (bridgeCallback != null) {
                bridgeCallback.onError(error);
            }
        }
    }

}

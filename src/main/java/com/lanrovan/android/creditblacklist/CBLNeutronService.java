package com.lanrovan.android.creditblacklist;

import android.app.Activity;

import com.android.wacai.webview.WebViewSDK;
import com.lanrovan.android.creditblacklist.entity.BlackUrlEntity;
import com.lanrovan.android.creditblacklist.remote.CBLRemoteClient;
import com.lanrovan.android.neutron.annotation.Target;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutron.router.Params;

/**
 * The credit black-list route: asks the server for the black-list page and opens it.
 */
public class CBLNeutronService {
    @Target("credit-black-list_openCreditBlackList_1508225119254_1")
    public void openCreditBlackList(final Activity activity, Params params, final INeutronCallBack callBack) {
        CBLRemoteClient.fetchBlackUrls().subscribe(entity -> {
            WebViewSDK.openWebView(activity, ((BlackUrlEntity) entity).url);
            if (callBack != null) {
                callBack.onDone("");
            }
        }, error -> {
            if (callBack != null) {
                callBack.onError(new Error(error.getMessage()));
            }
        });
    }
}

/*
 * Resolves a routing bundle's source code to a web target, checks it, and opens it in a web view
 * activity. When the bundle has a callback, the outcome is reported to it. callback runs three
 * guards in order: empty target, invalid URL, missing activity. Each failed guard reports an Error
 * and stops. It then builds the final URL with NeutronUtils.buildTargetUrl and an intent from
 * WebViewHelper. Without a callback the activity is just started; with one, RxActivityResult
 * delivers the finished activity's result, which is mapped onto onDone or onError.
 */
package com.android.wacai.webview.neutron;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.wacai.webview.helper.SimpleSubscriber;
import com.android.wacai.webview.helper.WebViewHelper;
import com.android.wacai.webview.utils.NeutronUtils;
import com.lanrovan.android.neutron.NeutronManage;
import com.lanrovan.android.neutron.RegisterCallBack;
import com.lanrovan.android.neutron.router.IBundle;
import com.lanrovan.android.neutron.router.NeutronError;

import rx_activity_result.Result;
import rx_activity_result.RxActivityResult;

public class H5NeutronRegisterCallback implements RegisterCallBack {

    /**
     * The activity check comes after the target checks, so a bad target is reported even when no
     * activity is set. Every failure path returns without starting anything, and errors are only
     * reported when a callback exists.
     */
    @Override
    public void callback(final IBundle bundle) {
        final String sourceCode = bundle.getSource();
        final String targetCode = NeutronManage.getInstance().getTargetCode(sourceCode);
        if (TextUtils.isEmpty(targetCode)) {
            if (bundle.getCallBack() != null) {
                bundle.getCallBack().onError(new Error("target is null"));
            }
            return;
        }

        if (!WebViewHelper.isValidUrl(targetCode)) {
            if (bundle.getCallBack() != null) {
                bundle.getCallBack().onError(new Error("invalid target for webview:" + targetCode));
            }
            return;
        }

        if (bundle.getActivity() == null) {
            if (bundle.getCallBack() != null) {
                bundle.getCallBack().onError(new Error("bundle context is null,please set context"));
            }
            return;
        }

        final String targetUrl = NeutronUtils.buildTargetUrl(bundle, targetCode);
        Intent intent = WebViewHelper.buildIntent(bundle.getActivity(), targetUrl);
        try {
            // The source code rides along in the intent under the namespace key. An exception
            // while adding it is swallowed so the launch still happens.
            intent.putExtra("nuetron_name_space", bundle.getSource());
        } catch (Exception e) {
            //do nothing
        }

        // The result is awaited only when there is a callback to receive it; otherwise the
        // activity is started and forgotten.
        if (bundle.getCallBack() == null) {
            //start activity directly
            bundle.getActivity().startActivity(intent);
        } else {
            //start for result
            RxActivityResult
                    .on(bundle.getActivity())
                    .startIntent(intent)
                    .subscribe(new SimpleSubscriber() {
                        @Override
                        public void onNext(Object o) {
                            handleResult((Result) o);
                        }

                        // Runs for each result RxActivityResult emits. It checks the callback
                        // again because the bundle is read when the activity finishes, not when it
                        // started.
                        public void handleResult(Result<Activity> result) {
                            if (bundle.getCallBack() != null) {
                                // RESULT_OK passes the result data to onDone. Result code -100
                                // reads the string extras "code" and "message" into a
                                // NeutronError, so code must parse as an integer; for example "3"
                                // with "fail" gives NeutronError(3, "fail"). Any other code, such
                                // as RESULT_CANCELED, ends with onDone(null).
                                if (result.resultCode() == Activity.RESULT_OK) {
                                    bundle.getCallBack().onDone(result.data());
                                } else if (result.resultCode() == -100) {
                                    Intent intent = result.data();
                                    Bundle extras = intent.getExtras();
                                    String code = extras.getString("code");
                                    String message = extras.getString("message");
                                    NeutronError error = new NeutronError(Integer.valueOf(code), message);
                                    bundle.getCallBack().onError(error);
                                } else {
                                    bundle.getCallBack().onDone(null);
                                }
                            }
                        }

                        // Errors from the result stream itself are wrapped in an Error, so the
                        // callback sees one type for every failure path.
                        @Override
                        public void onError(Throwable e) {
                            // Failures of the result stream are printed and reported to the
                            // callback.
                            e.printStackTrace();
                            if (bundle.getCallBack() != null) {
                                bundle.getCallBack().onError(new Error(e));
                            }
                        }
                    });

        }
    }
}

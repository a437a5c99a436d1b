/*
 * Resolves a routed request to a React Native page and opens it in WacReactActivity. The request's
 * source is mapped to a target URI through NeutronManage. The URI host becomes the module name
 * with "@wac/" prepended, and the first path segment becomes the page name. Parameters go into the
 * intent extras, taken from the request's JSON content or, when that is empty, from its query
 * string. With a callback on the request, the activity is started through RxActivityResult and its
 * result is turned into onDone or onError on that callback; without one, it is started with no
 * result handling.
 */
package com.lanrovan.android.rn.bridge.neutron;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.lanrovan.android.neutron.NeutronManage;
import com.lanrovan.android.neutron.RegisterCallBack;
import com.lanrovan.android.neutron.router.IBundle;
import com.lanrovan.android.neutron.router.NeutronError;
import com.lanrovan.android.rn.bridge.ui.WacReactActivity;
import com.lanrovan.android.rn.bridge.util.IBundleUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

import rx_activity_result.Result;
import rx_activity_result.RxActivityResult;

public class RNRegisterCallback implements RegisterCallBack{

    private static final String TAG = "RNRegisterCallback";

    @Override
    public void callback(final IBundle iBundle) {
        String source = iBundle.getSource();
        String target = NeutronManage.getInstance().getTargetCode(source);
        // An empty or null target means the source has no mapping, so the request is logged and
        // nothing is opened.
        if(TextUtils.isEmpty(target))
        {
            Log.w(TAG, "target is null");
            return;
        }

        Uri uri = Uri.parse(target);
        String moduleName = uri.getHost();
        if(TextUtils.isEmpty(uri.getHost())){
            Log.e(TAG, "invalid moduleName " + target);
            return;
        }else {
            moduleName = "@wac/" + moduleName;
        }

        List<String> paths = uri.getPathSegments();
        if(paths.size() > 0){
            String pageName = paths.get(0);
            Intent intent = WacReactActivity.create(iBundle.getActivity(),moduleName);
            String params = iBundle.getParams().getContent();
            Bundle bundle = new Bundle();
            // JSON content takes priority, and the query string is read only when the content is
            // empty, so the two sources are never merged.
            if(!TextUtils.isEmpty(params)){
               IBundleUtils.putJsonContent(bundle,params);
            }else {
               IBundleUtils.putQueryString(iBundle, bundle);
            }
            intent.putExtras(bundle);
            // The page name is added after the parameter bundle, so it replaces any "rn_page" key
            // the parameters put there.
            intent.putExtra("rn_page", pageName);

            if (iBundle.getCallBack() == null) {
                iBundle.getActivity().startActivity(intent);
            } else {
                RxActivityResult.on(iBundle.getActivity())
                        .startIntent(intent)
                        .subscribe(new Subscriber<Result<Activity>>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                                // Failures of the launch itself are wrapped in a java.lang.Error
                                // before they reach the callback.
                                iBundle.getCallBack().onError(new Error(e));
                            }

                            @Override
                            public void onNext(Result<Activity> result) {
                                if (result.resultCode() == Activity.RESULT_OK) {
                                    // RESULT_OK passes the page's "__RESULT__" string extra
                                    // unchanged to onDone.
                                    iBundle.getCallBack().onDone(result.data().getStringExtra("__RESULT__"));
                                } else if (result.resultCode() == -100) {
                                    // error result: the details are a JSON object with code and message
                                    try {
                                        String strError = result.data().getStringExtra("__ERROR__");
                                        JSONObject jsonObject = new JSONObject(strError);
                                        // getInt and getString throw JSONException when a key is
                                        // missing, so a missing code or message lands in the catch
                                        // below, just like text that does not parse.
                                        int code = jsonObject.getInt("code");
                                        String message = jsonObject.getString("message");
                                        iBundle.getCallBack().onError(new NeutronError(code, message));
                                    } catch (JSONException e) {
                                        // A malformed error payload is printed and reported to
                                        // the callback.
                                        e.printStackTrace();
                                        iBundle.getCallBack().onError(new Error(e));
                                    }
                                }
                            }
                        });
            }
        }else {
            // A target with a host but no path has no page to show, so it is logged and nothing is
            // started.
            Log.e(TAG, "invalid target:" + target);
        }
    }


}

/*
 * Serializes re-login for requests that need it: requestLogin queues the request and, only when no
 * login is running, starts one against the top activity, either logging out first or opening the
 * login page directly through bridge URLs. Bridge callbacks end in onLoginFinished, which clears
 * the running flag and either re-executes every queued request or fails each with business error
 * 2001, then empties the queue. cancelLogin separately registers a named handler that does
 * nothing.
 */
package com.alvovik.network;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.lanrovan.android.neutronbridge.IBridgeCallback;
import com.lanrovan.android.neutronbridge.NeutronBridge;
import com.lanrovan.android.reduxpigeon.PigeonListening;
import com.lanrovan.android.reduxpigeon.PigeonManager;
import com.lanrovan.android.reduxpigeon.PigeonPromise;
import com.lanrovan.lib.common.assist.Log;
import com.lanrovan.lib.wacvolley.builder.JsonObjectRequestBuilder;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.alvovik.network.base.NetworkAbstract;
import com.alvovik.network.utils.NetworkUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class NetworkLoginManager {
    private static NetworkLoginManager instance = new NetworkLoginManager();
    /**
     * Set when a login flow starts and cleared only by onLoginFinished; while it is set, further
     * requests are just queued.
     */
    private volatile boolean isLoggingIn = false;
    /**
     * Requests waiting for the current login to end; they are replayed or failed together.
     */
    private List<NetworkAbstract> pendingRequests = new ArrayList<>();
    private NetworkLoginManager() {
    }
    public static NetworkLoginManager getInstance() {
        return instance;
    }
    /**
     * Synchronized so two callers cannot both see the flag clear and start two login flows; a null
     * request still triggers a login but is not queued.
     */
    public synchronized void requestLogin(NetworkAbstract providentFundNetwork, boolean isShowLogin) {
        if (pendingRequests != null && providentFundNetwork != null) {
            pendingRequests.add(providentFundNetwork);
        }
        if (isLoggingIn) {
            return;
        } else {
            isLoggingIn = true;
            WeakReference<Activity> activityWeakReference = new WeakReference<>(NetworkUtils.getTopActivity());
            if (activityWeakReference.get() != null) {
                Log.d("Network", "activity" + activityWeakReference.get().toString());
                if (isShowLogin) {
                    // Logs out with an invalidated token first, and the login page is opened from
                    // the logout success callback.
                    logout(activityWeakReference.get());
                } else {
                    openLoginPage(activityWeakReference.get());
                }
            } else {
                // With no top activity no page can open, so the queued requests fail at once.
                onLoginFinished(false);
            }
        }
    }
    private void openLoginPage(final Activity activity) {
        String loginUrl = "nt://sdk-user/login";
        NeutronBridge.open(loginUrl, "", activity, new IBridgeCallback() {
            @Override
            public void onDone(Object o) {
                NetworkLoginManager.getInstance().onLoginFinished(true);
            }
            @Override
            public void onError(Error error) {
                if (error != null) {
                    Log.d("Network", "error1" + error.toString());
                    NetworkLoginManager.getInstance().onLoginFinished(false);
                }
            }
        });
    }
    private void logout(final Activity activity) {
        JSONObject params = new JSONObject();
        params.put("invalidToken", true);
        String logoutUrl = "nt://provident-fund-login/logout";
        NeutronBridge.open(logoutUrl, params.toJSONString(), activity, new IBridgeCallback() {
            @Override
            public void onDone(Object result) {
                openLoginPage(activity);
            }

            @Override
            public void onError(Error e) {
                NetworkLoginManager.getInstance().onLoginFinished(false);
            }
        });

    }
    /**
     * On success each queued request runs again through execute; on failure its error listener
     * receives a WacError wrapping code 2001 with a failure message.
     */
    public void onLoginFinished(boolean isSuccess) {
        isLoggingIn = false;
        if (pendingRequests != null && !pendingRequests.isEmpty()) {
            for (NetworkAbstract network:pendingRequests) {
                if (isSuccess) {
                    network.execute();
                } else {
                    network.getErrorListener().onErrorResponse(new WacError(new JsonObjectRequestBuilder.BusinessError(2001, "登录失败")));
                }
            }
            // Clearing after the loop means each queued request is handled once per finished
            // login.
            pendingRequests.clear();
        }
    }
    public void cancelLogin() {
        PigeonManager.getInstance().register("NetworkCancelLogin", null, new PigeonListening() {
            @Override
            public void run(Activity activity, Object param, PigeonPromise promise) {
            }
        });
    }
}

/*
 * Keeps the host's application and info objects for the login module in a lazily created
 * singleton. On init it registers three PigeonManager listeners. One closes a page and reports
 * success to a pending login callback, one saves the profile after login and then binds the mobile
 * number, and one logs the user out. getApplication returns null until init has run, and the
 * kSaveProfile listener relies on it.
 */
package com.lanrovan.dijin.login;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.WritableMap;
import com.lanrovan.android.LoginNeutronService;
import com.lanrovan.android.reduxpigeon.PigeonListening;
import com.lanrovan.android.reduxpigeon.PigeonManager;
import com.lanrovan.android.reduxpigeon.PigeonPromise;
import com.lanrovan.dijin.base.bean.BaseEvent;
import com.lanrovan.dijin.base.rn.RNEvent;
import com.lanrovan.dijin.base.util.SPUtil;
import com.lanrovan.dijin.base.util.WjfUtils;
import com.lanrovan.dijin.login.action.LogOut;
import com.lanrovan.dijin.login.bean.LoginData;
import com.lanrovan.dijin.login.bean.LogoutParam;
import com.lanrovan.lib.common.sdk.HostInfoExtractor;
import com.lanrovan.lib.common.sdk.HostInfoUpdater;
import com.lanrovan.lib.common.sdk.SDKManager;

import org.greenrobot.eventbus.EventBus;

public class LoginSDKManager {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built object to
     * other threads.
     */
    private static volatile LoginSDKManager instance = null;

    private Application application;

    private HostInfoExtractor hostInfoExtractor;

    private HostInfoUpdater hostInfoUpdater;

    public Application getApplication() {
        return application;
    }

    private LoginSDKManager() {
    }

    public static LoginSDKManager getInstance() {
        if (instance == null) {
            synchronized (LoginSDKManager.class) {
                // The second check inside the lock stops two threads that both saw null from
                // creating two instances.
                if (instance == null) {
                    instance = new LoginSDKManager();
                }
            }
        }
        return instance;
    }

    /**
     * Stores the host objects before registering listeners, because the kSaveProfile listener
     * reads application back through the singleton.
     */
    public void init(Application application, HostInfoExtractor hostInfoExtractor, HostInfoUpdater updater) {
        this.application = application;
        this.hostInfoExtractor = hostInfoExtractor;
        this.hostInfoUpdater = updater;
        registerPigeonListeners();

    }

    private void registerPigeonListeners() {

        // A null payload class means this message carries no typed parameter.
        PigeonManager.getInstance().register("djClosePageWithCallback", null, new PigeonListening() {
            @Override
            public void run(final Activity context, Object param, PigeonPromise promise) {
                // Skips activities that are gone or finishing; runOnUiThread makes the callback
                // and finish happen on the main thread.
                if (context != null && !context.isFinishing()) {
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The callback is reported once and then cleared, so a repeated
                            // message does nothing. The activity is finished only when a callback
                            // was pending.
                            if (LoginNeutronService.loginCallBack != null) {
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("status", "success");
                                LoginNeutronService.loginCallBack.onDone(jsonObject.toJSONString());
                                LoginNeutronService.loginCallBack = null;
                                context.finish();
                            }
                        }
                    });
                }
            }
        });

        PigeonManager.getInstance().register("kSaveProfile", LoginData.class, new PigeonListening() {
            @Override
            public void run(final Activity context, Object o, final PigeonPromise promise) {
                // Cast is to LoginData, the class this listener was registered with.
                LoginData loginData = (LoginData) o;

                // The mobile number is saved before binding, so it stays stored even when binding
                // fails.
                SPUtil.put(LoginSDKManager.getInstance().getApplication(), "mobile", loginData.getMobile());//登录成功后，保存手机号码到SP

                WjfUtils.requestMobileBand(new Callback() {
                    @Override
                    public void invoke(Object... args) {

                        // Binding counts as success only when the first argument is a non-empty
                        // String. On success it sends the React Native "user_login" event, posts
                        // an EventBus login event, dispatches login to the SDK manager, then
                        // resolves with {"status":"success"}.
                        if (args != null && args.length != 0 && args[0] instanceof String &&
                                !TextUtils.isEmpty(args[0].toString())) {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("status", "success");
                            // 触发登录事件
                            WritableMap param = Arguments.createMap();
                            RNEvent event = new RNEvent("user_login", param);
                            event.send();
                            BaseEvent e = new BaseEvent("EVENT_USER_LOGIN", null);
                            EventBus.getDefault().post(e);
                            SDKManager.getInstance().dispatchLogin();
                            promise.resolveJson(jsonObject.toJSONString());
                        } else {
                            promise.reject("1", "账户绑定失败");
                        }
                    }
                });

            }
        });

        PigeonManager.getInstance().register("kFundLogout", LogoutParam.class, new PigeonListening() {
            @Override
            public void run(final Activity context, Object data, final PigeonPromise promise) {
                LogoutParam param = (LogoutParam) data;
                // A null payload is treated as invalidToken false.
                LogOut.logout(param != null && param.invalidToken, context, new LogOut.Callback() {
                    @Override
                    public void onSuccess(Object data) {
                        // Both outcomes null-check the promise before answering.
                        if (promise != null) {
                            promise.resolve(data);
                        }

                    }

                    @Override
                    public void onError(Error error) {
                        if (promise != null) {
                            promise.reject(error.getMessage());
                        }
                    }
                });
            }
        });
    }
}

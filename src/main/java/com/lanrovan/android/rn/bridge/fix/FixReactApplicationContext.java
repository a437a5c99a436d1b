/*
 * Adds a lifecycle listener to a React context so that, after each host destroy, the context's
 * current activity is restored from the instance manager if the context has lost it. Both
 * mCurrentActivity fields are read and written by name through reflection.
 */
package com.lanrovan.android.rn.bridge.fix;

import android.app.Activity;
import android.os.Handler;

import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.ReactContext;
import com.lanrovan.android.rn.bridge.ReactBridgeSDK;
import com.lanrovan.android.rn.bridge.util.Reflect;

import java.lang.ref.WeakReference;

/**
 * 在onHostDestroy之后，若ReactContext已没有当前activity，则将ReactInstanceManager的当前activity同步过去
 *
 * @deprecated
 */
@Deprecated
public class FixReactApplicationContext {

    public static void fix(final ReactContext reactApplicationContext) {
        reactApplicationContext.addLifecycleEventListener(new LifecycleEventListener() {
            @Override
            public void onHostResume() {

            }

            @Override
            public void onHostPause() {

            }

            @Override
            public void onHostDestroy() {
                // 延迟到当前回调结束之后再检查
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        // This check runs in a Runnable posted through new Handler(), so it
                        // executes only after the current onHostDestroy dispatch finishes; the
                        // constructor needs a Looper on the calling thread.
                        if (!reactApplicationContext.hasCurrentActivity()) {
                            Activity activity = Reflect.on(ReactBridgeSDK.getReactInstanceManager()).field("mCurrentActivity").get();
                            if (activity != null) {
                                // The context stores its activity in a WeakReference, so the
                                // activity is wrapped the same way here.
                                Reflect.on(reactApplicationContext).set("mCurrentActivity", new WeakReference<Activity>(activity));
                            }
                        }
                    }
                });
            }
        });
    }
}

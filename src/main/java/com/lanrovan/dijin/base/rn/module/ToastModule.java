/*
 * Shows long toasts requested from JavaScript as NativeToast, throttled so at most one appears per
 * five seconds; calls in between are dropped, not queued.
 */
package com.lanrovan.dijin.base.rn.module;

import android.content.Context;
import android.widget.Toast;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

public class ToastModule extends ReactContextBaseJavaModule {

    private long lastTime = 0;
    public ToastModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "NativeToast";
    }

    @ReactMethod
    public void show(String message) {
        Context context = getCurrentActivity();
        // With no activity, the && skips check, so the throttle window is not used up.
        if(context != null && check()){
            Toast.makeText(context,message, Toast.LENGTH_LONG).show();
        }

    }

    private  boolean check(){
        boolean allowed = false;
        long currentTime = System.currentTimeMillis();
        // lastTime moves only when a toast is allowed. Example: after one shown at 1000 ms, a call
        // at 4000 is dropped and one at 6001 is shown, since 5001 exceeds 5000.
        if(currentTime - lastTime > 5000){
            allowed =true;
            lastTime = currentTime;
        }
        return allowed;
    }
}

/*
 * Exposes send to React Native JavaScript and routes each message type to the Pigeon handler that
 * PigeonManager holds for it. Gson parses the JSON payload into the handler's declared data type,
 * or the raw string is passed on when none is declared. The handler then answers through a
 * PigeonPromise that wraps the JS promise.
 */
package com.lanrovan.android.reduxpigeon;

import android.app.Activity;
import android.app.Application;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class PigeonReactModule extends ReactContextBaseJavaModule {

    public PigeonReactModule(ReactApplicationContext context) {
        super(context);
        PigeonApplicationCallback.getInstance().init((Application) context.getApplicationContext());
    }

    @Override
    public String getName() {
        return "PigeonReactModule";
    }

    @ReactMethod
    public void send(String type, String data, Promise promise) {
        Pigeon pigeon = PigeonManager.getInstance().getPigeon(type);
        if (pigeon == null) {
            // When no handler is registered for this type, the JS promise is rejected with code
            // 404.
            promise.reject("404", "没有Native实现");
        } else {
            Object dataObj = null;
            if (pigeon.getDataType() != null) {
                Gson gson = new GsonBuilder().create();
                dataObj = gson.fromJson(data, pigeon.getDataType());
            } else {
                if (data != null) {
                    dataObj = data;
                }
            }
            // Falls back to the application callback's top activity when the React context has no
            // current activity.
            Activity currentActivity = getCurrentActivity() != null ? getCurrentActivity() :
                    PigeonApplicationCallback.getInstance().getTopActivity();
            pigeon.getListening().run(currentActivity, dataObj, new PigeonPromise(promise));
        }
    }
}

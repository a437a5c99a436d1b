package com.lanrovan.android.reduxpigeon;

import android.app.Activity;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PigeonReactModuleTest {
    static class City {
        String name;
    }

    /** What JS would see of the promise: "resolve:value" or "reject:code:message". */
    private final List<String> answers = new ArrayList<>();
    private final Promise promise = new Promise() {
        @Override public void resolve(Object value) { answers.add("resolve:" + value); }
        @Override public void reject(String code, String message) { answers.add("reject:" + code + ":" + message); }
        @Override public void reject(String code, Throwable e) { answers.add("reject:" + code + ":" + e); }
        @Override public void reject(Throwable e) { answers.add("reject:" + e); }
        @Override public void reject(String message) { answers.add("reject:" + message); }
    };

    @Test
    public void aPigeonReachesItsHandlerAndAnUnknownOneIsRejected() {
        PigeonManager.getInstance().register("city", City.class, new PigeonListening<City>() {
            @Override
            public void run(Activity activity, City data, PigeonPromise promise) {
                promise.resolve(data.name.toUpperCase());
            }
        });
        PigeonReactModule module = new PigeonReactModule(new ReactApplicationContext(RuntimeEnvironment.getApplication()));

        module.send("city", "{\"name\":\"hangzhou\"}", promise);
        module.send("no-such-pigeon", "{}", promise);

        assertEquals("resolve:HANGZHOU", answers.get(0));
        assertEquals("404", answers.get(1).split(":")[1]);
    }
}

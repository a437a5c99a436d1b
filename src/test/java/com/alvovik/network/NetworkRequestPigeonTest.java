package com.alvovik.network;

import android.app.Activity;

import com.facebook.react.bridge.Promise;
import com.lanrovan.android.reduxpigeon.PigeonManager;
import com.lanrovan.android.reduxpigeon.PigeonPromise;
import com.lanrovan.dijin.base.BaseSDKManagerTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import standin.DijinEndpoints;
import standin.StandInServer;
import standin.TestHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The request pigeon the app names through NetworkAdapter.initPigeon, run as React Native runs it:
 * a JSON request is sent to the URL it names and the answer goes back through the promise.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkRequestPigeonTest {

    private StandInServer server;

    @Before
    public void setUp() {
        TestHost.init();
        server = StandInServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Runs the pigeon as a page calls it and waits for the promise's answer. */
    private static AtomicReference<Object> send(String param) throws Exception {
        NetworkAdapter.initPigeon("ProvidentFundNetworkRequest");
        final AtomicReference<Object> result = new AtomicReference<>();
        Promise promise = new Promise() {
            @Override public void resolve(Object value) { result.set(value); }
            @Override public void reject(String code, String message) { result.set(new Error(message)); }
            @Override public void reject(String code, Throwable e) { result.set(e); }
            @Override public void reject(Throwable e) { result.set(e); }
            @Override public void reject(String message) { result.set(new Error(message)); }
        };
        Activity activity = Robolectric.setupActivity(Activity.class);
        PigeonManager.getInstance().getPigeon("ProvidentFundNetworkRequest").getListening()
                .run(activity, param, new PigeonPromise(promise));
        TestHost.waitFor(() -> result.get() != null);
        return result;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void jsonRequestReachesTheServerAndAnswersThePromise() throws Exception {
        String param = "{\"url\":\"https://credit.example/social/tesla/api/v1/comment\",\"method\":\"1\","
                + "\"isJson\":true,\"body\":\"{\\\"content\\\":\\\"hello\\\"}\"}";
        AtomicReference<Object> result = send(param);

        assertTrue(String.valueOf(result.get()), result.get() instanceof String);
        assertTrue(((String) result.get()).contains("\"success\":true"));
        List<Map<String, Object>> comments = (List<Map<String, Object>>) server.store.get(DijinEndpoints.COMMENTS);
        assertEquals("hello", comments.get(0).get("content"));
    }

    @Test
    public void aFormRequestWithoutABodyIsSentAndAnswersThePromise() throws Exception {
        BaseSDKManagerTest.addCity(server, 1, "北京", "beijing", true);
        String param = "{\"url\":\"https://credit.example/api/city/hot/list/\",\"method\":\"0\",\"isJson\":false}";
        AtomicReference<Object> result = send(param);

        assertTrue(String.valueOf(result.get()), result.get() instanceof String);
        assertTrue((String) result.get(), ((String) result.get()).contains("北京"));
    }
}

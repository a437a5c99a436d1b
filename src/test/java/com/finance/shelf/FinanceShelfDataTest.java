package com.finance.shelf;

import com.finance.shelf.data.entity.FpTabDataBean;
import com.finance.shelf.data.entity.IsNewerBean;
import com.finance.shelf.data.net.ApiImp;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.lanrovan.lib.common.sdk.SDKManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.HashSet;

import rx.Observable;
import rx.Subscriber;
import standin.FinanceEndpoints;
import standin.StandInServer;
import standin.TestHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The shelf's data calls, once the host has launched the shelf SDK. */
@RunWith(RobolectricTestRunner.class)
public class FinanceShelfDataTest {
    private StandInServer server;

    @Before
    public void setUp() {
        TestHost.init();
        server = StandInServer.start();
        SDKManager.getInstance().launchSdks(Collections.singletonList(FinanceShelfLauncher.class));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static <T> T first(Observable<T> observable) throws Exception {
        final Object[] result = new Object[2];
        observable.subscribe(new Subscriber<T>() {
            @Override public void onCompleted() { }
            @Override public void onError(Throwable e) { result[1] = e; }
            @Override public void onNext(T t) { result[0] = t; }
        });
        TestHost.waitFor(() -> result[0] != null || result[1] != null);
        if (result[1] != null) {
            throw new AssertionError(result[1]);
        }
        @SuppressWarnings("unchecked") T t = (T) result[0];
        return t;
    }

    @Test
    public void aUserWhoHasBoughtIsNoLongerNew() throws Exception {
        assertEquals(1, first(ApiImp.getInstance().fetchIsNewer()).isNewer);
        server.store.put(FinanceEndpoints.INVESTORS, new HashSet<>(Collections.singleton("token-7")));
        IsNewerBean bean = first(ApiImp.getInstance().fetchIsNewer());
        assertEquals(0, bean.isNewer);
    }

    @Test
    public void theProductListComesTypedAndRawForTheRoute() throws Exception {
        JsonArray classifies = new JsonParser().parse("[{\"classifyId\":3,\"classifyName\":\"fixed\","
                + "\"products\":[{\"code\":\"P1\",\"title\":\"plan\",\"type\":0}]}]").getAsJsonArray();
        server.store.put(FinanceEndpoints.CLASSIFIES, classifies);

        FpTabDataBean data = first(ApiImp.getInstance().fetchProductList());
        assertEquals(3, data.getClassifies().get(0).getClassifyId());
        assertEquals("P1", data.getClassifies().get(0).getProducts().get(0).getCode());
        // setDataType cascades to the products of each classify
        assertEquals(3, data.getClassifies().get(0).getProducts().get(0).getDataType());

        String raw = first(ApiImp.getInstance().fetchProductListRaw());
        assertTrue(raw, raw.contains("\"P1\""));
    }
}

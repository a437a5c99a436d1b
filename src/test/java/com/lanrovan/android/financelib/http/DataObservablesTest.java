package com.lanrovan.android.financelib.http;

import com.lanrovan.android.financelib.http.vo.BaseBean;
import com.lanrovan.lib.wacvolley.toolbox.WacError;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import standin.StandInServer;
import standin.TestHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DataObservablesTest {
    public static class Product extends BaseBean {
        String name;
        List<String> tags;
    }

    private StandInServer server;

    @Before
    public void setUp() {
        TestHost.init();
        server = StandInServer.start();
        server.pointHost("https://fin.example");
        server.on("GET", "/products/*", call -> {
            String id = call.path.substring("/products/".length());
            if (!"token-7".equals(call.header("X-Access-Token"))) {
                return StandInServer.Reply.json("{\"code\":401,\"error\":\"sign in\"}");
            }
            if (id.equals("gone")) {
                return StandInServer.Reply.json("{\"code\":1,\"error\":\"no such product\"}");
            }
            return StandInServer.Reply.json("{\"code\":0,\"data\":{\"name\":\"" + id + "\"}}").header("X-Date", "1500000000000");
        });
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static class Collect extends Subscriber<Product> {
        final List<Product> items = new ArrayList<>();
        Throwable error;
        boolean done;

        @Override public void onCompleted() { done = true; }
        @Override public void onError(Throwable e) { error = e; done = true; }
        @Override public void onNext(Product product) { items.add(product); }
    }

    private Collect fetch(String id, int source) throws Exception {
        Collect collect = new Collect();
        DataObservables.fetchByType("https://fin.example/products/" + id, Product.class, source).subscribe(collect);
        TestHost.waitFor(() -> collect.done);
        return collect;
    }

    @Test
    public void aNetworkAnswerIsParsedAndThenServedFromMemory() throws Exception {
        Collect network = fetch("fund", 3);
        assertEquals("fund", network.items.get(0).name);
        assertEquals(1500000000000L, network.items.get(0).getServerTimestamp());
        assertEquals(3, network.items.get(0).getDataType());

        Collect memory = fetch("fund", 1);
        assertEquals("fund", memory.items.get(0).name);
        assertEquals(1, memory.items.get(0).getDataType());
    }

    @Test
    public void aRefusalEndsTheStreamWithTheServersCodeAndMessage() throws Exception {
        Collect collect = fetch("gone", 3);
        assertTrue(collect.items.isEmpty());
        WacError error = (WacError) collect.error;
        LanrovanParser.BusinessError business = (LanrovanParser.BusinessError) error.getVolleyError();
        assertEquals(1, business.getCode());
        assertEquals("no such product", error.getMessage());
    }

    @Test
    public void aStringListHoldingANullGivesAnEmptyList() throws Exception {
        server.on("GET", "/tagged", call -> StandInServer.Reply.json("{\"code\":0,\"data\":{\"name\":\"fund\",\"tags\":[\"new\",null]}}"));
        Collect collect = new Collect();
        DataObservables.fetchByType("https://fin.example/tagged", Product.class, 3).subscribe(collect);
        TestHost.waitFor(() -> collect.done);
        assertEquals("fund", collect.items.get(0).name);
        assertTrue(collect.items.get(0).tags.isEmpty());
    }
}

package com.lanrovan.android.a_ccmrequestsdk;

import com.android.volley.Request;
import com.android.volley.Response;
import com.lanrovan.android.a_ccmrequestsdk.convertable.CCMObjectConvertable;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.BiFunction;

import com.lanrovan.lib.wacvolley.VolleyTools;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import rx.Subscriber;
import standin.StandInServer;
import standin.TestHost;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class RxRemoteUtilsTest {
    public static class Card implements CCMObjectConvertable<Card> {
        String number;

        @Override
        public Card fromJson(String json) {
            Card card = new Card();
            card.number = json;
            return card;
        }
    }

    private StandInServer server;
    private TestHost host;

    @Before
    public void setUp() {
        host = TestHost.init();
        server = StandInServer.start();
        server.pointHost("https://ccm.example");
        // Keeps the posted card and answers with it; a card without a number is refused.
        server.on("POST", "/cards", call -> {
            JSONObject card = new JSONObject(call.text());
            if (!"token-7".equals(call.header("accessToken"))) {
                return StandInServer.Reply.json("{\"code\":5005,\"error\":\"token\"}");
            }
            if (!card.has("number")) {
                return StandInServer.Reply.json("{\"code\":1,\"error\":\"no number\"}");
            }
            server.store.put("card", card.getString("number"));
            return StandInServer.Reply.json("{\"code\":0,\"data\":\"" + server.store.get("card") + "\"}");
        });
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private List<Object> request(JSONObject body) throws Exception {
        List<Object> events = new ArrayList<>();
        RxRemoteUtils.requestObservable(Request.Method.POST, "https://ccm.example/cards", body, Card.class)
                .subscribe(new Subscriber<Card>() {
                    @Override public void onCompleted() { events.add("done"); }
                    @Override public void onError(Throwable e) { events.add(e.getMessage()); }
                    @Override public void onNext(Card card) { events.add(card.number); }
                });
        TestHost.waitFor(() -> !events.isEmpty() && (events.size() > 1 || !"6222".equals(events.get(0))));
        return events;
    }

    @Test
    public void aCardIsPostedAndAnsweredAndARefusalCarriesTheServersMessage() throws Exception {
        assertEquals("6222", request(new JSONObject().put("number", "6222")).get(0));
        assertEquals("no number", request(new JSONObject().put("name", "x")).get(0));
        assertEquals(0, host.lastCode);
    }

    @Test
    public void formParamsArePostedAsAFormAndAnEmptyBodyStillGoesOut() throws Exception {
        server.on("POST", "/form", call -> StandInServer.Reply.json("{\"code\":0,\"data\":\"" + call.params.get("number") + "\"}"));
        HashMap<String, String> params = new HashMap<>();
        params.put("number", "6222 01");
        assertEquals("6222 01", send((ok, failed) -> new CCMObjectRequest<>(Request.Method.POST, "https://ccm.example/form", params, Card.class, ok, failed)));
        assertEquals("null", send((ok, failed) -> new CCMObjectRequest<>(Request.Method.POST, "https://ccm.example/form", (String) null, Card.class, ok, failed)));
    }

    @Test
    public void aGetSendsItsJsonFieldsAsTheQueryEvenWithACommaInAValue() throws Exception {
        server.on("GET", "/cards", call -> StandInServer.Reply.json("{\"code\":0,\"data\":\"" + call.params.get("number") + "\"}"));
        JSONObject query = new JSONObject().put("number", "6222,6228");
        assertEquals("6222,6228", send((ok, failed) -> new CCMObjectRequest<>(Request.Method.GET, "https://ccm.example/cards", query, Card.class, ok, failed)));
    }

    @Test
    public void aGetQueryKeepsASpaceAnAmpersandAndChineseTextInAValue() throws Exception {
        server.on("GET", "/cards", call -> StandInServer.Reply.json("{\"code\":0,\"data\":\"" + call.params.get("number") + "|" + call.params.size() + "\"}"));
        HashMap<String, String> params = new HashMap<>();
        params.put("number", "6222 01&bank=招商");
        assertEquals("6222 01&bank=招商|1", send((ok, failed) -> new CCMObjectRequest<>(Request.Method.GET, "https://ccm.example/cards", params, Card.class, ok, failed)));
        JSONObject query = new JSONObject().put("number", "6222 01&bank=招商");
        assertEquals("6222 01&bank=招商|1", send((ok, failed) -> new CCMObjectRequest<>(Request.Method.GET, "https://ccm.example/cards", query, Card.class, ok, failed)));
    }

    private Object send(BiFunction<Response.Listener<Card>, WacErrorListener, CCMObjectRequest<Card>> build) throws Exception {
        List<Object> events = new ArrayList<>();
        VolleyTools.getDefaultRequestQueue().add(build.apply(card -> events.add(card.number), new WacErrorListener() {
            @Override public void onErrorResponse(WacError error) { events.add(error); }
        }));
        TestHost.waitFor(() -> !events.isEmpty());
        return events.get(0);
    }
}

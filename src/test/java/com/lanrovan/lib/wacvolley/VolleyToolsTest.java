package com.lanrovan.lib.wacvolley;

import com.android.volley.Response;
import com.lanrovan.lib.wacvolley.builder.JsonObjectRequestBuilder;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import standin.StandInServer;
import standin.TestHost;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class VolleyToolsTest {
    public static class Answer {
        String name;
    }

    private StandInServer server;

    @Before
    public void setUp() {
        TestHost.init();
        server = StandInServer.start();
        server.pointHost("https://api.example");
        server.on("POST", "/echo", call -> {
            JSONObject body = new JSONObject(call.text());
            if (body.optString("name").isEmpty()) {
                return StandInServer.Reply.json("{\"code\":5004,\"error\":\"no name\"}");
            }
            if (body.optString("name").equals("down")) {
                return new StandInServer.Reply(503, "application/json", "{\"content\":\"back at 6\"}".getBytes())
                        .header("X-Maintenance", "1");
            }
            return StandInServer.Reply.json("{\"code\":0,\"data\":{\"name\":\"" + body.getString("name")
                    + "/" + call.header("accessToken") + "\"}}");
        });
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void send(JSONObject body, AtomicReference<Answer> answer, AtomicReference<WacError> error) {
        VolleyTools.getDefaultRequestQueue().add(new JsonObjectRequestBuilder<Answer>()
                .setHttpPath("https://api.example/echo")
                .setJsonObjectParams(body)
                .setResultClass(Answer.class)
                .setResponseListener((Response.Listener<Answer>) answer::set)
                .setErrorListener(new WacErrorListener() {
                    @Override
                    public void onErrorResponse(WacError wacError) {
                        error.set(wacError);
                    }
                })
                .build());
    }

    @Test
    public void answersAreParsedAndRefusalsReachTheErrorListener() throws Exception {
        AtomicReference<Answer> answer = new AtomicReference<>();
        AtomicReference<WacError> error = new AtomicReference<>();
        send(new JSONObject().put("name", "ada"), answer, error);
        TestHost.waitFor(() -> answer.get() != null || error.get() != null);
        assertEquals("ada/token-7", answer.get().name);

        send(new JSONObject(), answer, error);
        TestHost.waitFor(() -> error.get() != null);
        assertEquals(5004, error.get().getErrCode());
        assertEquals("no name", error.get().getErrMsg());
    }

    @Test
    public void aServiceUnderMaintenanceReportsItsNotice() throws Exception {
        AtomicReference<Answer> answer = new AtomicReference<>();
        AtomicReference<WacError> error = new AtomicReference<>();
        send(new JSONObject().put("name", "down"), answer, error);
        TestHost.waitFor(() -> error.get() != null);
        assertEquals(503, error.get().getErrCode());
        assertEquals("back at 6", error.get().getErrMsg());
    }
}

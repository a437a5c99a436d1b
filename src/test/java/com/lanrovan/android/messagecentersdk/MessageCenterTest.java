package com.lanrovan.android.messagecentersdk;

import android.app.Activity;

import com.lanrovan.android.neutron.NeutronManage;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutron.router.Params;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;
import standin.TestHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The message centre's routes as the router reaches them: a message of the app's own is kept and
 * counted as new (the server's count being unavailable), and a bad one is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterTest {

    private StandInServer server;
    private final List<Object> results = new ArrayList<>();
    private final INeutronCallBack callBack = new INeutronCallBack() {
        @Override public void onDone(Object o) { results.add(o); }
        @Override public void onError(Error e) { results.add(e); }
    };

    @Before
    public void setUp() {
        TestHost.init();
        server = StandInServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void anAddedMessageIsCountedAsNew() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertEquals("sdk-message_add-message_1490876295830_1",
                NeutronManage.getInstance().getTargetCode("nt://sdk-message/add-message"));
        MessageCenterNeutronService service = new MessageCenterNeutronService();
        service.addMessage(activity, content("{\"type\":\"system\",\"title\":\"t\",\"summary\":\"s\",\"url\":\"nt://x/y\"}"), callBack);
        assertTrue(String.valueOf(results.get(0)), results.get(0) instanceof Long);

        service.MCTexecute(activity, new Params(), callBack);
        TestHost.waitFor(() -> results.size() == 2);
        assertEquals(1, results.get(1));

        service.addMessage(activity, content("not json"), callBack);
        assertTrue(results.get(2) instanceof Error);
    }

    private static Params content(String json) {
        Params params = new Params();
        params.setContent(json);
        return params;
    }
}

package com.lanrovan.android.pushsdk;

import android.content.Context;
import android.content.Intent;

import com.lanrovan.android.pushsdk.data.PushInfo;
import com.lanrovan.android.pushsdk.data.PushMessage;
import com.lanrovan.android.pushsdk.data.source.local.LocalDataSource;
import com.lanrovan.android.pushsdk.receiver.MiPushMessageReceiver;
import com.lanrovan.android.pushsdk.service.GeTuiIntentService;
import com.lanrovan.lib.link.UrlDistributor;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.AppEndpoints;
import standin.StandInServer;
import standin.TestHost;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PushReceiversTest {
    private StandInServer server;
    private final List<PushMessage> notifications = new ArrayList<>();

    @Before
    public void setUp() {
        TestHost.init();
        server = StandInServer.start();
        UrlDistributor.register((context, url, userData) -> {
            notifications.add((PushMessage) userData);
            return null;
        }, "handleNotification", "lanrovan");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void deliver(Context context, String kind, java.io.Serializable message) {
        new MiPushMessageReceiver().onReceive(context, new Intent()
                .putExtra(PushMessageReceiver.EXTRA_KIND, kind)
                .putExtra(PushMessageReceiver.EXTRA_MESSAGE, message));
    }

    @Test
    public void aRegisteredPushIdIsKeptAndUploadedForTheUser() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        MiPushCommandMessage failed = new MiPushCommandMessage();
        failed.setCommand("register");
        failed.setCommandArguments(Arrays.asList("reg-failed"));
        failed.setResultCode(70000001);
        deliver(context, "command", failed);

        MiPushCommandMessage registered = new MiPushCommandMessage();
        registered.setCommand("register");
        registered.setCommandArguments(Arrays.asList("reg-1"));
        deliver(context, "command", registered);

        String key = AppEndpoints.PUSH_ID + "7/" + PushInfo.CHANNEL_MIPUSH;
        TestHost.waitFor(() -> server.store.containsKey(key));
        assertEquals("reg-1", server.store.get(key));
        assertEquals("reg-1", LocalDataSource.getInstance().loadSdkInfo().getPushInfos()
                .get(PushInfo.CHANNEL_MIPUSH).getPushId());
    }

    @Test
    public void aPassThroughMessageBecomesANotificationAndBadJsonIsDropped() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        MiPushMessage bad = new MiPushMessage();
        bad.setContent("not json");
        deliver(context, "message", bad);
        assertEquals(0, notifications.size());

        GeTuiIntentService service = Robolectric.setupService(GeTuiIntentService.class);
        String payload = "{\"title\":\"Fund\",\"description\":\"paid\",\"url\":\"nt://provident-fund-query/detail\","
                + "\"custom_content\":{\"newsId\":\"n-9\"}}";
        service.onReceiveMessageData(context, new com.igexin.sdk.message.GTTransmitMessage("t1", "m1",
                payload.getBytes("UTF-8")));
        assertEquals(1, notifications.size());
        PushMessage message = notifications.get(0);
        assertEquals("Fund", message.getTitle());
        assertEquals("nt://provident-fund-query/detail", message.getUrl());
        assertEquals("n-9", message.getPushUUID());
        assertEquals(0, message.getStyle());
    }
}

package com.lanrovan.android.configsdk;

import com.lanrovan.android.configsdk.schedule.Task;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.StandInServer;
import standin.TestHost;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ScheduleConfigSDKTest {

    private static ScheduleConfig config(List<Object> received) {
        ScheduleConfig config = new ScheduleConfig();
        config.name = "cache-test";
        config.url = "https://config.example/client/tongtiao/api/router_and_rewrite";
        config.interval = 30L;
        config.option = ScheduleConfig.Option.FOREGROUND;
        config.callback = received::add;
        return config;
    }

    @Test
    public void aDownloadIsCachedAndDeliveredFirstOnTheNextStartEvenOffline() throws Exception {
        TestHost.init();
        StandInServer server = StandInServer.start();
        HttpURLConnection post = (HttpURLConnection) new URL(server.url() + "/client/tongtiao/api/router_and_rewrite").openConnection();
        post.setRequestMethod("POST");
        post.setDoOutput(true);
        post.getOutputStream().write("{\"version\":1}".getBytes("UTF-8"));
        assertEquals(200, post.getResponseCode());

        List<Object> first = new CopyOnWriteArrayList<>();
        ScheduleConfigSDK.createTask(config(first)).start();
        TestHost.waitFor(() -> !first.isEmpty());
        assertEquals("{\"version\":1}", first.get(0));
        assertEquals(1, ScheduleConfigSDK.createTask(config(first)).getCacheDataList().size());
        server.stop();

        List<Object> second = new CopyOnWriteArrayList<>();
        Task task = ScheduleConfigSDK.createTask(config(second));
        task.start();
        assertEquals("{\"version\":1}", second.get(0));
    }
}

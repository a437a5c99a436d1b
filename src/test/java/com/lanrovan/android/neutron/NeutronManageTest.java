package com.lanrovan.android.neutron;

import com.lanrovan.android.neutron.router.IBundle;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutron.router.NeutronError;
import com.lanrovan.android.neutronbridge.NeutronBridgeLauncher;
import com.lanrovan.lib.common.sdk.SDKLauncher;
import com.lanrovan.lib.common.sdk.SDKManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import standin.StandInServer;
import standin.TestHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class NeutronManageTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        TestHost.init();
        server = StandInServer.start();
        HttpURLConnection post = (HttpURLConnection) new URL(server.url() + "/client/tongtiao/api/router_and_rewrite").openConnection();
        post.setRequestMethod("POST");
        post.setDoOutput(true);
        post.getOutputStream().write(("{\"router\":{\"routes\":{\"nt://sdk-demo/page\":{\"target\":\"rn://demo/Home\",\"type\":\"rn\"}}},"
                + "\"rewrite\":{\"rewrites\":[{\"pattern\":\"^nt://old-demo/\",\"replacement\":\"nt://sdk-demo/\"}]}}").getBytes("UTF-8"));
        assertEquals(200, post.getResponseCode());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void downloadedRoutesReachTheRegisteredHandlerAndUnknownOnesFail() throws Exception {
        AtomicReference<IBundle> handled = new AtomicReference<>();
        NeutronManage.getInstance().registerCallBack("rn", handled::set);
        SDKManager.getInstance().launchSdks(Collections.<Class<? extends SDKLauncher>>singletonList(NeutronBridgeLauncher.class));
        TestHost.waitFor(() -> NeutronConfigManage.getInstance().remoteConfig != null);

        assertTrue(NeutronManage.getInstance().canHandle("nt://old-demo/page?id=3"));
        NeutronManage.getInstance().openUrl("nt://old-demo/page?id=3");
        assertEquals("nt://sdk-demo/page", handled.get().getSource());
        assertEquals("3", handled.get().getParams().get("id"));
        assertEquals("rn://demo/Home", NeutronManage.getInstance().getTargetCode(handled.get().getSource()));

        assertFalse(NeutronManage.getInstance().canHandle("nt://sdk-none/page"));
        assertEquals(404, openForError("nt://sdk-none/page").getCode());
        assertEquals(400, openForError("https://sdk-demo/page").getCode());
    }

    private NeutronError openForError(String url) {
        AtomicReference<Error> error = new AtomicReference<>();
        NeutronManage.getInstance().openUrl(url, null, new INeutronCallBack() {
            @Override
            public void onDone(Object object) {
            }

            @Override
            public void onError(Error e) {
                error.set(e);
            }
        });
        return (NeutronError) error.get();
    }
}

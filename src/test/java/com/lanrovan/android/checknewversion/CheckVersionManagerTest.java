package com.lanrovan.android.checknewversion;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.lanrovan.android.checknewversion.data.VersionConfig;
import com.lanrovan.android.checknewversion.remote.handle.ResponseHandle;
import com.lanrovan.android.checknewversion.service.DownloadApkService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.DataInputStream;
import java.util.concurrent.atomic.AtomicReference;

import standin.AppEndpoints;
import standin.StandInServer;
import standin.TestHost;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CheckVersionManagerTest {
    public static class Version {
        String appVersion;
        String url;
    }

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

    @Test
    public void theNewestVersionIsFetchedDownloadedAndHandedToTheInstaller() throws Exception {
        byte[] apk = "apk-bytes".getBytes("UTF-8");
        server.store.put(AppEndpoints.FILE + "/app/files/gjj-2.0.apk", apk);
        server.store.put(AppEndpoints.UPGRADE_CONFIG,
                "{\"appVersion\":\"2.0\",\"url\":\"https://www.online.example/app/files/gjj-2.0.apk\"}");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        AtomicReference<Version> found = new AtomicReference<>();
        CheckVersionManager.getInstance().checkVersion(activity,
                "https://www.online.example/dj/mine/v1/upgrade-configs", "gjj", Version.class,
                new ResponseHandle<Version>() {
                    @Override
                    public void onSuccess(Version object) {
                        found.set(object);
                    }

                    @Override
                    public void onFailure(int statusCode, String statusInfo) {
                        throw new AssertionError(statusInfo);
                    }
                });
        TestHost.waitFor(() -> found.get() != null);

        VersionConfig config = new VersionConfig();
        config.url = found.get().url;
        config.version = found.get().appVersion;
        CheckVersionManager.getInstance().startDownload(activity, config);
        Intent serviceIntent = shadowOf(activity).getNextStartedService();
        assertEquals(DownloadApkService.class.getName(), serviceIntent.getComponent().getClassName());

        Application app = RuntimeEnvironment.getApplication();
        ServiceController<DownloadApkService> service = Robolectric.buildService(DownloadApkService.class, serviceIntent)
                .create().startCommand(0, 1);
        AtomicReference<Intent> install = new AtomicReference<>();
        TestHost.waitFor(() -> {
            install.compareAndSet(null, shadowOf(app).getNextStartedActivity());
            return install.get() != null;
        });
        assertEquals("application/vnd.android.package-archive", install.get().getType());
        assertEquals("content", install.get().getData().getScheme());
        DataInputStream in = new DataInputStream(app.getContentResolver().openInputStream(install.get().getData()));
        byte[] read = new byte[apk.length];
        in.readFully(read);
        assertEquals(-1, in.read());
        in.close();
        assertArrayEquals(apk, read);
        TestHost.waitFor(() -> shadowOf(service.get()).isStoppedBySelf());
        service.destroy();
    }

    @Test
    public void aMissingApkEndsTheDownloadWithoutInstalling() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VersionConfig config = new VersionConfig();
        config.url = "https://www.online.example/app/files/none.apk";
        config.version = "3.0";
        CheckVersionManager.getInstance().startDownload(activity, config);
        Intent serviceIntent = shadowOf(activity).getNextStartedService();
        ServiceController<DownloadApkService> service =
                Robolectric.buildService(DownloadApkService.class, serviceIntent).create().startCommand(0, 1);
        TestHost.waitFor(() -> shadowOf(service.get()).isStoppedBySelf());
        service.destroy();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(CheckVersionManager.getInstance().isChecking());
    }
}

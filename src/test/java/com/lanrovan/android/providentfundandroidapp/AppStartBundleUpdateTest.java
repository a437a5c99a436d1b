package com.lanrovan.android.providentfundandroidapp;

import com.lanrovan.android.rn.bridge.bundle.multi.SplitBundlePath;
import com.lanrovan.android.rn.bridge.bundle.multi.TrinityConfigCache;
import com.lanrovan.android.rn.bridge.vo.WaxBundle;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import standin.AppEndpoints;
import standin.StandInServer;
import standin.TestHost;

/**
 * A React Native bundle update in a started app (a start of its own: the bridge schedules its
 * bundle checks once an app, as the app starts).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppStartBundleUpdateTest.BundleStart.class)
public class AppStartBundleUpdateTest {

    /** The start on a server that holds a new version of the query module's bundle. */
    public static class BundleStart extends AppStartTest.StartApplication {
        @Override
        protected void hold(StandInServer server) {
            Map<String, Object> bundle = new HashMap<>();
            bundle.put("rn", nameVersion("@wac/sdk-provident-fund-query", "2.0.0"));
            bundle.put("wax", nameVersion("sdk-provident-fund-query", "2.0.0"));
            bundle.put("zip", zip("bundle/sdk.bundle", "// the query module, version 2.0.0"));
            server.store.put(AppEndpoints.RN_BUNDLES, Collections.singletonList(bundle));
        }
    }

    @After
    public void tearDown() {
        AppStartTest.server().stop();
    }

    @Test
    public void aHeldBundleVersionIsDownloadedCheckedAndUnpacked() throws Exception {
        TestHost.waitFor(() -> {
            // null while the update's thread is still writing the file (an empty text parses to null)
            List<WaxBundle> updates = TrinityConfigCache.get();
            return updates != null && updates.size() == 1 && "2.0.0".equals(updates.get(0).rn.version) && SplitBundlePath.isBundleReady(updates.get(0));
        });
    }

    private static Map<String, String> nameVersion(String name, String version) {
        Map<String, String> nameVersion = new HashMap<>();
        nameVersion.put("name", name);
        nameVersion.put("version", version);
        return nameVersion;
    }

    private static byte[] zip(String name, String text) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry(name));
            zip.write(text.getBytes("UTF-8"));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }
}

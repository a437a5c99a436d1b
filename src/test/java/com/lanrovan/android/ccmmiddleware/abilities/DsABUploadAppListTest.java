package com.lanrovan.android.ccmmiddleware.abilities;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import standin.PlatformWebEndpoints;
import standin.StandInServer;
import standin.TestHost;

@RunWith(RobolectricTestRunner.class)
public class DsABUploadAppListTest {

    @Test
    public void theUsersOwnAppsAreUploaded() throws Exception {
        TestHost.init();
        StandInServer server = StandInServer.start();
        try {
            PackageInfo app = new PackageInfo();
            app.packageName = "com.example.notes";
            app.versionName = "2.1";
            app.applicationInfo = new ApplicationInfo();
            app.applicationInfo.packageName = app.packageName;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(app);

            AtomicReference<Object> answer = new AtomicReference<>();
            DsABUploadAppList.getInstance(RuntimeEnvironment.getApplication()).uploadAppList(new DsABCallback() {
                @Override
                public void onSuccess(JSONObject jsonObject) {
                    answer.set(jsonObject);
                }

                @Override
                public void onFailure(String error) {
                    answer.set(error);
                }
            });
            TestHost.waitFor(() -> answer.get() != null);

            assertTrue(answer.get() instanceof JSONObject);
            JSONArray apps = new JSONObject((String) server.store.get(PlatformWebEndpoints.APP_LIST)).getJSONArray("apps");
            boolean found = false;
            for (int i = 0; i < apps.length(); i++) {
                found |= "com.example.notes".equals(apps.getJSONObject(i).getString("packageName"));
            }
            assertTrue(found);
        } finally {
            server.stop();
        }
    }
}

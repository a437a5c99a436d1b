package com.lanrovan.android.providentfundandroidapp.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.lanrovan.android.messagecentersdk.MessageCenterActivity;
import com.lanrovan.android.providentfundandroidapp.MainApplicationLike;
import com.lanrovan.dijin.base.BaseSDKLauncher;
import com.lanrovan.lib.common.sdk.SDKManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import standin.StandInServer;
import standin.TestHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A deep link that the manifest's filter accepts opens its page through the launch screen. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkActivityTest {
    private final StandInServer server = StandInServer.start();

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aDeepLinkOpensItsPageThroughTheLaunchScreen() {
        TestHost.init();
        SDKManager.getInstance().launchSdks(Collections.singletonList(BaseSDKLauncher.class));
        new MainApplicationLike(RuntimeEnvironment.getApplication(), 7, false, 0, 0, null);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("microfund://open/android/MessageCenter?from=link"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        assertEquals(DeepLinkActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0).activityInfo.name);
        DeepLinkActivity deepLink = Robolectric.buildActivity(DeepLinkActivity.class, link).setup().get();
        assertTrue(deepLink.isFinishing());

        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class, shadowOf(deepLink).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(launch).getNextStartedActivity()).setup().get();

        List<String> opened = new ArrayList<>();
        for (Intent next; (next = shadowOf(main).getNextStartedActivity()) != null; ) {
            opened.add(next.getComponent().getClassName());
        }
        assertTrue(opened.toString(), opened.contains(MessageCenterActivity.class.getName()));
    }
}

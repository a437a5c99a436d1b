package com.lanrovan.android.providentfundandroidapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.lanrovan.android.messagecentersdk.MessageCenterActivity;
import com.lanrovan.android.providentfundandroidapp.activity.LaunchActivity;
import com.lanrovan.android.pushsdk.receiver.MiPushMessageReceiver;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A tapped Xiaomi notification in a started app (a start of its own: the app registers its link
 * processors as it starts).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppStartTest.StartApplication.class)
public class AppStartPushTapTest {

    @After
    public void tearDown() {
        AppStartTest.server().stop();
    }

    @Test
    public void aTappedXiaomiNotificationOpensItsLinkThroughTheLaunchScreen() {
        MiPushMessage tapped = new MiPushMessage();
        tapped.setContent("{\"title\":\"Fund\",\"url\":\"microfund://MessageCenter\",\"custom_content\":{\"newsId\":\"n-9\"}}");
        new MiPushMessageReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent()
                .putExtra(PushMessageReceiver.EXTRA_KIND, "clicked").putExtra(PushMessageReceiver.EXTRA_MESSAGE, tapped));

        Intent launchIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class, launchIntent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Activity main = AppStartTest.started(launch);
        List<String> opened = new ArrayList<>();
        for (Intent next; (next = shadowOf(main).getNextStartedActivity()) != null; ) {
            opened.add(next.getComponent().getClassName());
        }
        assertTrue(opened.toString(), opened.contains(MessageCenterActivity.class.getName()));
    }
}

package com.lanrovan.android.providentfundandroidapp;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.ViewGroup;

import com.lanrovan.android.providentfundandroidapp.activity.LaunchActivity;
import com.lanrovan.android.providentfundandroidapp.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start as a phone runs it: the Tinker application hands over to MainApplicationLike,
 * which starts every SDK; the launch screen waits two seconds and opens the main screen with its
 * tabs. `mvn -B test -Dtest=AppStartTest` is the start command (README).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppStartTest.StartApplication.class)
public class AppStartTest {

    /**
     * The app as built, on a phone on Wi-Fi; the JVM has no native library folder, which Fresco's
     * loader reads at start, so it gets an empty one.
     */
    public static class StartApplication extends MainApplication {
        @Override
        protected void attachBaseContext(Context base) {
            base.getApplicationInfo().nativeLibraryDir = base.getCacheDir().getPath();
            ConnectivityManager connectivity = (ConnectivityManager) base.getSystemService(Context.CONNECTIVITY_SERVICE);
            shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                    ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
            super.attachBaseContext(base);
        }
    }

    private StandInServer server;

    @Before
    public void setUp() {
        server = StandInServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theLaunchScreenOpensTheMainScreenWithItsTabs() {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        Intent next = shadowOf(launch).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(launch.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ViewGroup tabBar = (ViewGroup) main.findViewById(R.id.tabBar);
        assertTrue(tabBar.getChildCount() > 0);
    }
}

package com.lanrovan.android.providentfundandroidapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanrovan.android.neutron.NeutronManage;

import com.lanrovan.android.providentfundandroidapp.activity.LaunchActivity;
import com.lanrovan.android.providentfundandroidapp.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start as a phone runs it: the Tinker application hands over to MainApplicationLike,
 * which starts every SDK; the launch screen waits two seconds and opens the main screen with its
 * tabs. `mvn -B test -Dtest=AppStartTest` is the start command (README): it prints the texts the
 * main screen shows and saves its picture in target/app-start.png; with -Dstart.open=nt://... (a
 * route) or an activity's class name, it opens that from the running app and shows it instead.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppStartTest.StartApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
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
        show(open(main, System.getProperty("start.open", "")));
    }

    /** The screen that target names, opened from the running app; the main screen when none is given. */
    private static Activity open(MainActivity main, String target) {
        if (target.isEmpty()) {
            return main;
        }
        if (target.contains("://")) {
            NeutronManage.getInstance().openUrl(main, target);
        } else {
            main.startActivity(new Intent().setClassName(main, target));
        }
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertTrue("nothing opened for " + target, opened != null);
        return Robolectric.buildActivity(activityClass(opened), opened).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Prints the texts the screen shows and saves its picture in target/app-start.png. */
    private static void show(Activity screen) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View root = screen.getWindow().getDecorView();
        System.out.println("Screen " + screen.getClass().getName() + ":");
        printTexts(root);
        Bitmap picture = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream("target/app-start.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        System.out.println("Picture: target/app-start.png");
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

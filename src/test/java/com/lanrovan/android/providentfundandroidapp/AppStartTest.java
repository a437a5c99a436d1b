package com.lanrovan.android.providentfundandroidapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrovan.android.neutron.NeutronManage;
import com.lanrovan.lib.common.utils.AppUtil;

import com.lanrovan.android.providentfundandroidapp.activity.LaunchActivity;
import com.lanrovan.android.providentfundandroidapp.activity.MainActivity;
import com.lanrovan.android.providentfundandroidapp.util.ActiveUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.AppEndpoints;
import standin.StandInServer;
import standin.TestHost;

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
     * The app as built, on a phone on Wi-Fi, with its backends on the stand-in server, which is up
     * before the app starts; the JVM has no native library folder, which Fresco's loader reads at
     * start, so it gets an empty one.
     */
    public static class StartApplication extends MainApplication {
        StandInServer server;

        @Override
        protected void attachBaseContext(Context base) {
            base.getApplicationInfo().nativeLibraryDir = base.getCacheDir().getPath();
            ConnectivityManager connectivity = (ConnectivityManager) base.getSystemService(Context.CONNECTIVITY_SERVICE);
            shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                    ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
            server = StandInServer.start();
            hold(server);
            super.attachBaseContext(base);
        }

        /** What the stand-in holds as the app starts: nothing, on a new user's first start. */
        protected void hold(StandInServer server) {
        }
    }

    private StandInServer server;

    @Before
    public void setUp() {
        server = server();
    }

    /** The running app's stand-in server. */
    static StandInServer server() {
        return ((StartApplication) RuntimeEnvironment.getApplication()).server;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theLaunchScreenOpensTheMainScreenWithItsTabs() throws Exception {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        Intent next = shadowOf(launch).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(launch.isFinishing());
        // the start copies the six tab icons from the assets into the cache dir, where the default config reads them
        File icons = new File(launch.getCacheDir(), "tab-icon");
        TestHost.waitFor(() -> icons.list() != null && icons.list().length == 6
                && Arrays.stream(icons.listFiles()).allMatch(icon -> BitmapFactory.decodeFile(icon.getPath()) != null));

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ViewGroup tabBar = (ViewGroup) main.findViewById(R.id.tabBar);
        assertTrue(tabBar.getChildCount() > 0);
        // the selected tab (home) shows its checked icon, the others their unchecked one
        int[] colours = {0xFF3F51B5, 0xFF929292, 0xFF929292};
        for (int i = 0; i < colours.length; i++) {
            ViewGroup tab = (ViewGroup) ((ViewGroup) tabBar.getChildAt(2)).getChildAt(i);
            Bitmap icon = ((BitmapDrawable) ((ImageView) ((ViewGroup) tab.getChildAt(0)).getChildAt(0)).getDrawable()).getBitmap();
            assertEquals(colours[i], icon.getPixel(icon.getWidth() / 2, icon.getHeight() / 2));
        }
        // the start reports the install to the activation server, which counts it
        TestHost.waitFor(() -> ActiveUtil.isActive(main));
        // and submits the device's info, which the device server keeps
        TestHost.waitFor(() -> server.store.containsKey(AppEndpoints.DEVICE + AppUtil.getDeviceId(main)));
        show(open(main, System.getProperty("start.open", "")));
    }

    /** The main screen, as the launch screen opens it. */
    static MainActivity main() {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return Robolectric.buildActivity(MainActivity.class, shadowOf(launch).getNextStartedActivity()).setup().get();
    }

    /** The screen that target names, opened from the running app; the main screen when none is given. */
    static Activity open(MainActivity main, String target) {
        if (target.isEmpty()) {
            return main;
        }
        if (target.contains("://")) {
            NeutronManage.getInstance().openUrl(main, target);
        } else {
            main.startActivity(new Intent().setClassName(main, target));
        }
        shadowOf(Looper.getMainLooper()).idle();
        return started(main);
    }

    /** The screen that from started last, set up. */
    static Activity started(Activity from) {
        Intent opened = shadowOf(from).getNextStartedActivity();
        assertTrue("nothing opened from " + from, opened != null);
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
        for (String text : texts(view, new ArrayList<>())) {
            System.out.println("  " + text);
        }
    }

    /** The texts the shown views under view show, added to texts. */
    static List<String> texts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
        return texts;
    }
}

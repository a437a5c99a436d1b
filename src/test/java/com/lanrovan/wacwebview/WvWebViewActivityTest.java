package com.lanrovan.wacwebview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.TestHost;

@RunWith(RobolectricTestRunner.class)
public class WvWebViewActivityTest {

    @Before
    public void setUp() {
        TestHost.init();
    }

    private WvWebViewActivity start(String fromUrl) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WvWebViewActivity.class);
        intent.putExtra("from_url", fromUrl);
        WvWebViewActivity activity = Robolectric.buildActivity(WvWebViewActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void loadsFromUrlWithTheTitleItNames() {
        WvWebViewActivity activity = start(" https://site.example/page/8823?navTitle=Fund-Account ");

        WvWebViewFragment fragment = (WvWebViewFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(WvWebViewActivity.class.getSimpleName());
        assertEquals("https://site.example/page/8823?navTitle=Fund-Account",
                shadowOf(fragment.getWebView()).getLastLoadedUrl());
        assertEquals("Fund", ((TextView) activity.findViewById(R.id.wv_titleMain)).getText().toString());
        assertEquals("Account", ((TextView) activity.findViewById(R.id.wv_titleSub)).getText().toString());
    }

    @Test
    public void finishesWithoutAUrl() {
        assertTrue(start("  ").isFinishing());
    }
}

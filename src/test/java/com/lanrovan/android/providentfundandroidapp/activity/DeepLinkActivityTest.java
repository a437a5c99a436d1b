package com.lanrovan.android.providentfundandroidapp.activity;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A deep link, as its intent filter hands it over, reaches the launch screen as a route to open. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkActivityTest {

    @Test
    public void aDeepLinkOpensTheLaunchScreenWithItsRoute() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("lanrovan://app/android/provident-fund-config/setting?from=link"));
        DeepLinkActivity activity = Robolectric.buildActivity(DeepLinkActivity.class, link).setup().get();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LaunchActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("lanrovan://provident-fund-config/setting?from=link", next.getStringExtra("PUSH_URL"));
        assertTrue(activity.isFinishing());
    }
}

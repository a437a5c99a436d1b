package com.jalvotra.financessdk;

import android.content.Intent;
import android.view.View;

import com.android.wacai.webview.app.WacWebViewActivity;
import com.jalvotra.financessdk.app.activity.SingleImageAdActivity;
import com.lanrovan.lib.common.sdk.SDKManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import standin.TestHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The single-image ad screen, started with the extras it reads (nothing in the program starts it):
 * an image that fails to load gives way to the retry layout; a tap on the ad opens its link and closes the ad.
 */
@RunWith(RobolectricTestRunner.class)
public class SingleImageAdActivityTest {

    @Before
    public void setUp() {
        TestHost.init();
        JalvotraFundInitializer.init(RuntimeEnvironment.getApplication(), "https://8.lanrovan.com");
        SDKManager.getInstance().launchSdks(Collections.singletonList(FinanceSDKLauncher.class));
    }

    @Test
    public void aFailedImageShowsTheRetryLayoutAndATapOnTheAdOpensItsLink() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SingleImageAdActivity.class)
                .putExtra("image_url", "http://127.0.0.1:1/ad.png")
                .putExtra("from_url", "https://8.lanrovan.com/fcactive/ad/app/index.html")
                .putExtra("extra_from_type", 1);
        final SingleImageAdActivity ad = Robolectric.buildActivity(SingleImageAdActivity.class, intent).setup().get();
        TestHost.waitFor(() -> ad.findViewById(R.id.llLoadingError).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, ad.findViewById(R.id.imageAd).getVisibility());

        // a tap on the retry layout shows the image again while it loads
        ad.findViewById(R.id.llLoadingError).performClick();
        assertEquals(View.VISIBLE, ad.findViewById(R.id.imageAd).getVisibility());
        assertEquals(View.GONE, ad.findViewById(R.id.llLoadingError).getVisibility());

        ad.findViewById(R.id.imageAd).performClick();
        Intent page = shadowOf(ad).getNextStartedActivity();
        assertEquals(WacWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://8.lanrovan.com/fcactive/ad/app/index.html", page.getStringExtra(WacWebViewActivity.EXTRA_URL));
        assertTrue(ad.isFinishing());
    }
}

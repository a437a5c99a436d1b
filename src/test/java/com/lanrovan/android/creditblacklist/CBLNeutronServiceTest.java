package com.lanrovan.android.creditblacklist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.android.wacai.webview.app.WacWebViewActivity;
import com.android.wacai.webview.app.WacWebViewFragment;
import com.android.wacai.webview.webview.WacWebView;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutron.router.Params;
import com.lanrovan.android.providentfundandroidapp.DjHostInfoExtractor;
import com.lanrovan.android.providentfundandroidapp.DjHostInfoUpdater;
import com.lanrovan.lib.common.sdk.SDKManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import standin.EmailloginEndpoints;
import standin.StandInServer;
import standin.TestHost;

@RunWith(RobolectricTestRunner.class)
public class CBLNeutronServiceTest {
    private static final String PAGE = "https://credit.finapp.example/bodyguardnode/blacklist?needRefresh=1";
    private final StandInServer server = StandInServer.start();

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * With the app's host info, the route opens the page its server (the app's base url) names; the
     * launcher's middleware sets it up as the identity check.
     */
    @Test
    public void blackListRouteOpensTheServersPageSetUpByTheMiddleware() throws Exception {
        TestHost.init();
        SDKManager.getInstance().init(RuntimeEnvironment.getApplication(), new DjHostInfoExtractor(false), new DjHostInfoUpdater());
        SDKManager.getInstance().launchSdks(Collections.singletonList(CBLSDKLauncher.class));
        server.store.put(EmailloginEndpoints.BLACK_LIST_URL, PAGE);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        final boolean[] done = new boolean[1];

        new CBLNeutronService().openCreditBlackList(caller, new Params(), new INeutronCallBack() {
            @Override
            public void onDone(Object object) {
                done[0] = true;
            }

            @Override
            public void onError(Error error) {
            }
        });
        TestHost.waitFor(() -> done[0]);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertEquals(PAGE, intent.getStringExtra(WacWebViewActivity.EXTRA_URL));

        WacWebViewActivity activity = Robolectric.buildActivity(WacWebViewActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        WacWebView webView = ((WacWebViewFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content)).getWebView();
        assertFalse(webView.getSettings().supportZoom());
        assertFalse(webView.isVerticalScrollBarEnabled());
    }
}

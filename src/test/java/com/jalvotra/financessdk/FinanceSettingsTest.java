package com.jalvotra.financessdk;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.android.wacai.webview.app.WacWebViewActivity;
import com.finance.asset.utils.ProfileUser;
import com.jalvotra.financessdk.app.activity.MoreActivity;
import com.lanrovan.android.neutron.NeutronManage;
import com.lanrovan.android.neutron.router.Params;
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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Finance settings, reached through the finance route, open the main site's pages. */
@RunWith(RobolectricTestRunner.class)
public class FinanceSettingsTest {

    @Before
    public void setUp() {
        TestHost.init();
        JalvotraFundInitializer.init(RuntimeEnvironment.getApplication(), "https://8.lanrovan.com");
        SDKManager.getInstance().launchSdks(Collections.singletonList(FinanceSDKLauncher.class));
    }

    @Test
    public void theSettingsRouteOpensTheSettingsWhoseCouponRowClearsItsRedDot() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        NeutronManage.getInstance().openUrl(caller, "nt://sdk-finance/open-settings");
        Intent opened = shadowOf(caller).getNextStartedActivity();
        assertEquals(MoreActivity.class.getName(), opened.getComponent().getClassName());

        new ProfileUser(RuntimeEnvironment.getApplication()).edit().putBoolean("key_red_dot_coupon_result", true).commit();
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class, opened).setup().get();
        // the host's user is logged in, so the bank cards row shows
        assertEquals(View.VISIBLE, more.findViewById(R.id.llItemBankManage).getVisibility());
        assertEquals(View.VISIBLE, more.findViewById(R.id.ivGroupRedDot).getVisibility());

        more.findViewById(R.id.itemCoupon).performClick();
        assertEquals(View.GONE, more.findViewById(R.id.ivGroupRedDot).getVisibility());
        assertFalse(new ProfileUser(RuntimeEnvironment.getApplication()).getBoolean("key_red_dot_coupon_result", true));
        Intent page = shadowOf(more).getNextStartedActivity();
        assertEquals(WacWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://8.lanrovan.com/finance/h5/my-coupons.action?need_login=1",
                page.getStringExtra(WacWebViewActivity.EXTRA_URL));
    }

    @Test
    public void theProductDetailRouteOpensTheProductsPageWithTheCommonParameters() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        Params params = new Params();
        params.put("productCode", "F01");
        params.put("sourceSystem", "2");
        new FinanceNeutronService().openProductDetail(caller, params, null);
        String url = shadowOf(caller).getNextStartedActivity().getStringExtra(WacWebViewActivity.EXTRA_URL);
        assertTrue(url, url.startsWith("https://8.lanrovan.com/finance/h5/position-detail-rect.action?"
                + "back_url=lanrovan%3A%2F%2Fclose&productCode=F01&sourceSystem=2&need_login=1&needLogin&"));
        // the signed-in user's token goes with the page's common parameters
        assertTrue(url, url.contains("&access_token=token-7&"));
    }
}

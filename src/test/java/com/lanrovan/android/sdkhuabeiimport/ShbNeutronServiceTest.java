package com.lanrovan.android.sdkhuabeiimport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.lanrovan.android.neutron.router.Params;
import com.lanrovan.android.sdkhuabeiimport.activity.ShbImportActivity;
import com.sdkhuabeilogin.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.TestHost;

@RunWith(RobolectricTestRunner.class)
public class ShbNeutronServiceTest {

    @Before
    public void setUp() {
        TestHost.init();
    }

    @Test
    public void startHuabeiImportPageOpensTheImportScreen() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();

        new ShbNeutronService().startHuabeiImportPage(host, new Params(), null);

        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(ShbImportActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void alipayButtonWithoutAlipayOnlyWarns() {
        ShbImportActivity activity = Robolectric.buildActivity(ShbImportActivity.class).setup().get();

        activity.findViewById(R.id.shb_goalipay).performClick();

        assertEquals("您尚未安装支付宝，请安装支付宝后重试", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}

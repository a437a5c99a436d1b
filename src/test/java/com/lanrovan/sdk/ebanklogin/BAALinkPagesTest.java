package com.lanrovan.sdk.ebanklogin;

import android.app.Activity;
import android.content.Intent;

import com.lanrovan.lib.common.sdk.SDKLauncher;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.link.vo.TDBindNbkBankData;
import com.lanrovan.lib.link.vo.TDChooseBindData;
import com.lanrovan.sdk.bindcommon.BACSDKLauncher;
import com.lanrovan.sdk.bindcommon.config.BACLink;
import com.lanrovan.sdk.ebanklogin.app.activity.NbkLoginActivity;
import com.lanrovan.sdk.ebanklogin.app.activity.SelectBindAccountActivity;
import com.lanrovan.sdk.ebanklogin.config.BAALink;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import standin.TestHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The e-bank pages' own links, once the module is started, open its pages with the link's data. */
@RunWith(RobolectricTestRunner.class)
public class BAALinkPagesTest {

    @Test
    public void bindBankAndChooseBindLinksOpenTheirPages() {
        TestHost.init();
        SDKManager.getInstance().launchSdks(Arrays.<Class<? extends SDKLauncher>>asList(BACSDKLauncher.class, BAASDKLauncher.class));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        TDBindNbkBankData bank = new TDBindNbkBankData();
        bank.bankId = 3;
        assertTrue(BACLink.openBindNbkBank(activity, bank));
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(NbkLoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(3, ((TDBindNbkBankData) login.getParcelableExtra("_eKLinkData_")).bankId);

        TDChooseBindData choose = new TDChooseBindData();
        choose.source = 1;
        assertTrue(BAALink.startWithData(activity, "lanrovan://choose_bind", choose));
        Intent select = shadowOf(activity).getNextStartedActivity();
        assertEquals(SelectBindAccountActivity.class.getName(), select.getComponent().getClassName());
        assertEquals(1, ((TDChooseBindData) select.getParcelableExtra("_eKLinkData_")).source);
    }
}

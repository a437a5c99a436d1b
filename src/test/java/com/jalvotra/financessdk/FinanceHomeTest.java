package com.jalvotra.financessdk;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RadioGroup;

import com.jalvotra.financessdk.app.activity.FinanceActivity;
import com.jalvotra.financessdk.app.fragment.FinanceFragment;
import com.jalvotra.financessdk.app.fragment.OtherFinanceFragment;
import com.jalvotra.financessdk.app.fragment.SdkAssetsFragment;
import com.lanrovan.lib.common.sdk.SDKManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import standin.StandInServer;
import standin.TestHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The finance home: the product tab first, the assets tab on a click, each made once. */
@RunWith(RobolectricTestRunner.class)
public class FinanceHomeTest {
    private StandInServer server;

    @Before
    public void setUp() {
        TestHost.init();
        server = StandInServer.start();
        // as MainApplicationLike sets the SDK up
        JalvotraFundInitializer.init(RuntimeEnvironment.getApplication(), JalvotraFundEnv.getMainSite());
        SDKManager.getInstance().launchSdks(Collections.singletonList(FinanceSDKLauncher.class));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theHomeShowsTheProductTabThenTheAssetsTab() {
        FinanceActivity activity = Robolectric.buildActivity(FinanceActivity.class).setup().get();
        FinanceFragment home = (FinanceFragment) activity.getSupportFragmentManager().findFragmentById(R.id.flContent);
        View root = home.getView();
        RadioGroup tabs = (RadioGroup) root.findViewById(R.id.rgTitleTab);

        assertEquals(R.id.rbLeftTab, tabs.getCheckedRadioButtonId());
        assertTrue(home.getChildFragmentManager().findFragmentByTag("left") instanceof OtherFinanceFragment);
        assertEquals(View.GONE, root.findViewById(R.id.ivSetting).getVisibility());

        root.findViewById(R.id.rbRightTab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment right = home.getChildFragmentManager().findFragmentByTag("right");
        assertTrue(right instanceof SdkAssetsFragment);
        assertEquals(R.id.rbRightTab, tabs.getCheckedRadioButtonId());
        assertEquals(View.VISIBLE, root.findViewById(R.id.ivSetting).getVisibility());
        assertTrue(home.getChildFragmentManager().findFragmentByTag("left").isHidden());

        // back on the left tab the same product page is shown again, not a new one
        Fragment left = home.getChildFragmentManager().findFragmentByTag("left");
        root.findViewById(R.id.rbLeftTab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(left, home.getChildFragmentManager().findFragmentByTag("left"));
        assertTrue(right.isHidden());
    }
}

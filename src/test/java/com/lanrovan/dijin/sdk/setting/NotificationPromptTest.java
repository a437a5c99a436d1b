package com.lanrovan.dijin.sdk.setting;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.lanrovan.android.neutron.NeutronManage;
import com.lanrovan.dijin.sdk.setting.activity.NotificationDialogActivity;
import com.providentfundsetting.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.TestHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The "turn on notifications" prompt as its route opens it: only while notifications are off, and
 * its button leads to the system's notification page of the app.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationPromptTest {

    private Activity activity;

    @Before
    public void setUp() {
        TestHost.init();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private void notifications(boolean on) {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        shadowOf(manager).setNotificationsEnabled(on);
    }

    @Test
    public void withNotificationsOffThePromptOpensTheSystemPage() {
        notifications(false);
        NeutronManage.getInstance().openUrl(activity, "nt://provident-fund-setting/open-notification?from=test");
        Intent prompt = shadowOf(activity).getNextStartedActivity();
        assertEquals(NotificationDialogActivity.class.getName(), prompt.getComponent().getClassName());

        NotificationDialogActivity dialog = Robolectric.buildActivity(NotificationDialogActivity.class, prompt).setup().get();
        dialog.findViewById(R.id.okButton).performClick();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(dialog).getNextStartedActivity().getAction());
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void withNotificationsOnNoPromptOpens() {
        notifications(true);
        NeutronManage.getInstance().openUrl(activity, "nt://provident-fund-setting/open-notification?from=test");
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}

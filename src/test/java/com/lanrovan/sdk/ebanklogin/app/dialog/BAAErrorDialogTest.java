package com.lanrovan.sdk.ebanklogin.app.dialog;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.sdkebanklogin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The login error dialog shows the message and calls the bank's service number on request. */
@RunWith(RobolectricTestRunner.class)
public class BAAErrorDialogTest {

    @Test
    public void contactBankDialsTheBankAndCloses() {
        Application app = RuntimeEnvironment.getApplication();
        BAAErrorDialog dialog = new BAAErrorDialog(app);
        dialog.setErrorMessage("wrong password");
        dialog.setBankCusPhone("95555");
        dialog.setContactVisible(true);
        dialog.show();

        assertEquals("wrong password", ((TextView) dialog.findViewById(R.id.tvError)).getText().toString());
        dialog.findViewById(R.id.contactBank).performClick();

        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:95555", dial.getData().toString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void withoutAPhoneNothingIsDialled() {
        Application app = RuntimeEnvironment.getApplication();
        BAAErrorDialog dialog = new BAAErrorDialog(app);
        dialog.show();
        dialog.findViewById(R.id.contactBank).performClick();

        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(dialog.isShowing());
    }
}

package com.lanrovan.sdk.ui.dialog;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanrovan.sdk.ui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The linked resources, the generated and the pinned R, and the AAR classes work together. */
@RunWith(RobolectricTestRunner.class)
public class UTwoButtonDialogTest {

    @Test
    public void showsItsLayoutAndConfirms() {
        Application app = RuntimeEnvironment.getApplication();
        final boolean[] confirmed = {false};
        UTwoButtonDialog dialog = new UTwoButtonDialog(app) {
            @Override
            protected void onConfirm() {
                confirmed[0] = true;
            }
        };
        dialog.setFirstTitle("Title");
        dialog.setContentLayout(R.layout.u_lay_split);
        dialog.show();

        // The generated R of the app and the ui library's own R (com.lanrovan.sdk.ui) name the same views.
        TextView title = (TextView) dialog.findViewById(
                com.lanrovan.android.providentfundandroidapp.R.id.tvFirstTitle);
        assertEquals(View.VISIBLE, title.getVisibility());
        assertEquals("Title", title.getText().toString());
        assertEquals(1, ((ViewGroup) dialog.findViewById(R.id.content)).getChildCount());
        assertEquals("OK", ((TextView) dialog.findViewById(R.id.btnOK)).getText().toString());

        dialog.findViewById(R.id.btnOK).performClick();
        assertTrue(confirmed[0]);
        assertFalse(dialog.isShowing());
    }
}

package com.lanrovan.android.evaluate;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.view.View;

import com.cytalia.R;
import com.lanrovan.android.neutron.NeutronManage;
import com.lanrovan.dijin.base.network.Api;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import standin.DijinEndpoints;
import standin.StandInServer;
import standin.TestHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rating dialog as its route opens it: a rating, then feedback posted to the host the app sets.
 */
@RunWith(RobolectricTestRunner.class)
public class EvaluateDialogTest {

    private StandInServer server;

    @Before
    public void setUp() {
        TestHost.init();
        server = StandInServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void feedbackIsPostedWithItsBizTypeAndTheDialogCloses() throws Exception {
        Activity host = Robolectric.setupActivity(Activity.class);
        // as MainApplicationLike.initEnv sets them
        FeedbackSdkManager.getInstance().setHost(Api.HOST);
        FeedbackSdkManager.getInstance().setBzType("gjj");
        NeutronManage.getInstance().openUrl(host, "nt://ss-feedback-sdk/feed-back", "{}");
        final Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        View submit = dialog.findViewById(R.id.tv_feedback);
        RadioGroup rating = (RadioGroup) dialog.findViewById(R.id.rgIcon);
        // "不满意" asks for the feedback text.
        ((RadioButton) rating.getChildAt(0)).setChecked(true);
        assertEquals(View.VISIBLE, submit.getVisibility());

        // Empty text is not sent.
        submit.performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());

        ((EditText) dialog.findViewById(R.id.et_evaluate)).setText("查询太慢");
        // A second tap within a second is ignored as a double tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        submit.performClick();
        TestHost.waitFor(() -> !dialog.isShowing());

        @SuppressWarnings("unchecked")
        List<Map<String, Object>> comments = (List<Map<String, Object>>) server.store.get(DijinEndpoints.COMMENTS);
        assertEquals(1, comments.size());
        assertEquals("查询太慢", comments.get(0).get("content"));
        assertEquals("gjj", comments.get(0).get("bizType"));
        assertEquals("我们已收到你的反馈", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void satisfiedRatingOffersTheMarketInsteadOfTheForm() {
        Activity host = Robolectric.setupActivity(Activity.class);
        new EvaluateDialog(host, "/tesla/api/v1/comment").show();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RadioButton) ((RadioGroup) dialog.findViewById(R.id.rgIcon)).getChildAt(2)).setChecked(true);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.tv_market).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_feedback).getVisibility());
        dialog.findViewById(R.id.tv_market).performClick();
        // No market is installed here.
        assertEquals("你未安装应用市场", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withNotificationsOffTheSentFeedbackEndsInTheNotificationPrompt() throws Exception {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        shadowOf(manager).setNotificationsEnabled(false);
        Activity host = Robolectric.setupActivity(Activity.class);
        new EvaluateDialog(host, "/tesla/api/v1/comment").show();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RadioButton) ((RadioGroup) dialog.findViewById(R.id.rgIcon)).getChildAt(0)).setChecked(true);
        ((EditText) dialog.findViewById(R.id.et_evaluate)).setText("查询太慢");
        // This test's tap counts whatever tap an earlier test made (the double-tap window is shared).
        Field lastClick = Util.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0);
        dialog.findViewById(R.id.tv_feedback).performClick();
        TestHost.waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        assertEquals(NotificationDialogActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theFeedbackTakesFiveHundredCharactersAndAPasteIsCutThere() {
        Activity host = Robolectric.setupActivity(Activity.class);
        new EvaluateDialog(host, "/tesla/api/v1/comment").show();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RadioButton) ((RadioGroup) dialog.findViewById(R.id.rgIcon)).getChildAt(0)).setChecked(true);
        EditText edit = (EditText) dialog.findViewById(R.id.et_evaluate);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 499; i++) {
            text.append('慢');
        }
        edit.setText(text);
        edit.setSelection(499);

        // the 500th character, typed at the end
        edit.getText().insert(edit.getSelectionStart(), "慢");
        assertEquals(500, edit.length());
        assertEquals(500, edit.getSelectionStart());

        // a paste past the limit keeps the first 500 characters
        edit.getText().insert(edit.getSelectionStart(), text.substring(0, 100));
        assertEquals(500, edit.length());
        assertEquals(500, edit.getSelectionStart());
        assertEquals("最多输入500字", ShadowToast.getTextOfLatestToast());
    }
}

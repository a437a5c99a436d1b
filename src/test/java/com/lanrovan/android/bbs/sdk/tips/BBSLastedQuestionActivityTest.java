package com.lanrovan.android.bbs.sdk.tips;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.lanrovan.android.bbs.sdk.R;
import com.lanrovan.android.bbs.sdk.post.BBSPostActivity;
import com.lanrovan.android.bbs.sdk.tips.question.QuestionDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.BbsEndpoints;
import standin.StandInServer;
import standin.TestHost;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A question asked in the editor is listed among the latest questions and opens its detail. */
@RunWith(RobolectricTestRunner.class)
public class BBSLastedQuestionActivityTest {

    private StandInServer server;

    @Before
    public void setUp() {
        TestHost.init();
        // The test device has no native library folder; Fresco's loader wants one.
        RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir =
                RuntimeEnvironment.getApplication().getCacheDir().getPath();
        Fresco.initialize(RuntimeEnvironment.getApplication());
        server = StandInServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @SuppressWarnings("unchecked")
    @Test
    public void anAskedQuestionIsListedAndOpens() throws Exception {
        // a user who did the survey: no survey dialog after the question
        ((java.util.Set<String>) server.store.get(BbsEndpoints.SURVEYED)).add("token-7");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        BBSPostActivity editor = Robolectric.buildActivity(BBSPostActivity.class,
                BBSPostActivity.newQuestionIntent(caller)).setup().get();
        ((EditText) editor.findViewById(R.id.bbs_post_title_edit)).setText("异地能用公积金吗");
        ((EditText) ((ViewGroup) editor.findViewById(R.id.bbs_gatlin)).getChildAt(0)).setText("在杭州交的");
        editor.findViewById(R.id.bbs_post_send).performClick();
        TestHost.waitFor(editor::isFinishing);

        BBSLastedQuestionActivity list = Robolectric.buildActivity(BBSLastedQuestionActivity.class,
                BBSLastedQuestionActivity.createIntent(caller)).setup().get();
        RecyclerView recycler = (RecyclerView) list.findViewById(R.id.new_question_recycler);
        TestHost.waitFor(() -> {
            recycler.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
            recycler.layout(0, 0, 480, 2000);
            return recycler.getChildCount() > 0 && recycler.getChildAt(0).findViewById(R.id.question_title) != null;
        });
        View item = recycler.getChildAt(0);
        assertEquals("异地能用公积金吗", ((TextView) item.findViewById(R.id.question_title)).getText().toString());
        item.findViewById(R.id.item_layout).performClick();

        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(QuestionDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("1001", opened.getStringExtra("KEY_TID"));
    }
}

package com.lanrovan.android.bbs.sdk.tips.question;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.lanrovan.android.bbs.sdk.R;
import com.lanrovan.android.bbs.sdk.config.BBSSDKLauncher;
import com.lanrovan.android.bbs.sdk.post.BBSPostActivity;
import com.lanrovan.android.bbs.sdk.tips.answer.AnswerDetailActivity;
import com.lanrovan.android.neutron.NeutronManage;
import com.lanrovan.lib.common.sdk.SDKManager;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.BbsEndpoints;
import standin.StandInServer;
import standin.TestHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The question detail screen: a question from the community server, and its answers. */
@RunWith(RobolectricTestRunner.class)
public class QuestionDetailActivityTest {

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

    private QuestionDetailActivity open(String tid) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        Intent intent = QuestionDetailActivity.newIntent(caller, tid, null);
        return Robolectric.buildActivity(QuestionDetailActivity.class, intent).setup().get();
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    @Test
    public void theQuestionIsShownFromTheServer() throws Exception {
        Map<String, Object> question = new LinkedHashMap<>();
        question.put("subject", "公积金能还房贷吗");
        question.put("message", "<p>首套房，商贷</p>");
        question.put("nickname", "asker");
        question.put("userAttribute", Collections.singletonList(
                Collections.singletonMap("城市", Arrays.asList("杭州", "宁波"))));
        ((Map<String, Map<String, Object>>) server.store.get(BbsEndpoints.QUESTIONS)).put("42", question);

        QuestionDetailActivity activity = open("42");
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.content_recycler_view);
        TextView title = (TextView) activity.findViewById(R.id.question_detail_title);
        TestHost.waitFor(() -> "公积金能还房贷吗".equals(title.getText().toString()));
        // the header, the one text part of the question and the row that stands for the answers
        TestHost.waitFor(() -> list.getAdapter().getItemCount() == 3);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        assertTrue(shows(list, "首套房，商贷"));
        assertTrue(shows(list, "asker"));
        assertTrue(shows(list, "杭州 / 宁波"));
    }

    @SuppressWarnings("unchecked")
    @Test
    public void theQuestionsAnswersAreShownUnderIt() throws Exception {
        Map<String, Object> question = new LinkedHashMap<>();
        question.put("subject", "租房提取要多久");
        question.put("message", "<p>杭州</p>");
        question.put("userAttribute", new ArrayList<>());
        ((Map<String, Map<String, Object>>) server.store.get(BbsEndpoints.QUESTIONS)).put("43", question);
        List<Map<String, Object>> answers = new ArrayList<>();
        for (String[] each : new String[][]{{"1", "answerer", "三个工作日"}, {"2", "other", "当天到账"}}) {
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("id", Long.valueOf(each[0]));
            answer.put("pageNumIndex", each[0]);
            answer.put("nickname", each[1]);
            answer.put("content", each[2]);
            answers.add(answer);
        }
        ((Map<String, List<Map<String, Object>>>) server.store.get(BbsEndpoints.ANSWERS)).put("43", answers);

        RecyclerView list = (RecyclerView) open("43").findViewById(R.id.content_recycler_view);
        // the header, the question's text, the answer count, the two answers and the load-more row
        TestHost.waitFor(() -> list.getAdapter().getItemCount() == 6);
        list.scrollToPosition(4);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        assertTrue(shows(list, "2个回答"));
        assertTrue(shows(list, "answerer"));
        assertTrue(shows(list, "三个工作日"));
        assertTrue(shows(list, "other"));
        assertTrue(shows(list, "当天到账"));
    }

    /** An asker's attribute with no values shows its name with an empty value. */
    @SuppressWarnings("unchecked")
    @Test
    public void anAttributeWithoutValuesIsShown() throws Exception {
        Map<String, Object> question = new LinkedHashMap<>();
        question.put("subject", "缴存基数怎么调");
        question.put("message", "<p>单位缴存</p>");
        question.put("userAttribute", Collections.singletonList(
                Collections.singletonMap("城市", new ArrayList<String>())));
        ((Map<String, Map<String, Object>>) server.store.get(BbsEndpoints.QUESTIONS)).put("49", question);

        QuestionDetailActivity activity = open("49");
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.content_recycler_view);
        TextView title = (TextView) activity.findViewById(R.id.question_detail_title);
        TestHost.waitFor(() -> "缴存基数怎么调".equals(title.getText().toString()));
        TestHost.waitFor(() -> list.getAdapter().getItemCount() == 3);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        assertTrue(shows(list, "城市："));
        assertTrue(shows(list, "单位缴存"));
    }

    @Test
    public void anUnknownQuestionShowsTheServersMessage() throws Exception {
        QuestionDetailActivity activity = open("404");
        View error = activity.findViewById(R.id.global_error_root_view);
        TestHost.waitFor(() -> error.getVisibility() == View.VISIBLE);
        assertEquals("问题不存在", ((TextView) error.findViewById(R.id.message)).getText().toString());
    }

    /** The answer button opens the editor in answer mode; what is sent joins the question's answers. (aud2) */
    @SuppressWarnings("unchecked")
    @Test
    public void anAnswerWrittenFromTheQuestionIsSentToIt() throws Exception {
        Map<String, Object> question = new LinkedHashMap<>();
        question.put("subject", "异地能用公积金吗");
        question.put("message", "<p>上海缴存</p>");
        question.put("userAttribute", new ArrayList<>());
        ((Map<String, Map<String, Object>>) server.store.get(BbsEndpoints.QUESTIONS)).put("44", question);
        QuestionDetailActivity activity = open("44");
        TextView title = (TextView) activity.findViewById(R.id.question_detail_title);
        TestHost.waitFor(() -> "异地能用公积金吗".equals(title.getText().toString()));

        activity.findViewById(R.id.answer_button).performClick();
        Intent editor = shadowOf(activity).getNextStartedActivityForResult().intent;
        BBSPostActivity post = Robolectric.buildActivity(BBSPostActivity.class, editor).setup().get();
        ((EditText) ((ViewGroup) post.findViewById(R.id.bbs_gatlin)).getChildAt(0)).setText("可以异地贷款");
        post.findViewById(R.id.bbs_post_send).performClick();
        TestHost.waitFor(post::isFinishing);

        List<Map<String, Object>> answers = ((Map<String, List<Map<String, Object>>>) server.store.get(BbsEndpoints.ANSWERS)).get("44");
        assertEquals(1, answers.size());
        assertEquals("可以异地贷款", answers.get(0).get("content"));
        assertEquals("44", shadowOf(post).getResultIntent().getStringExtra("tid"));
        assertEquals(String.valueOf(answers.get(0).get("id")), shadowOf(post).getResultIntent().getStringExtra("pid"));

        // back on the question, the new answer joins its list
        shadowOf(activity).receiveResult(editor, shadowOf(post).getResultCode(), shadowOf(post).getResultIntent());
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.content_recycler_view);
        // the header, the question's text, the answer count, the new answer and the load-more row
        TestHost.waitFor(() -> list.getAdapter().getItemCount() == 5);
        list.scrollToPosition(3);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        assertTrue(shows(list, "可以异地贷款"));
    }

    /** A question asked through the askQuestion route opens, with its text, from the question-detail route. */
    @SuppressWarnings("unchecked")
    @Test
    public void aQuestionAskedInTheAppOpensFromItsRoute() throws Exception {
        SDKManager.getInstance().launchSdks(Collections.singletonList(BBSSDKLauncher.class));
        // a user who did the survey: no survey dialog after the question
        ((java.util.Set<String>) server.store.get(BbsEndpoints.SURVEYED)).add("token-7");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        NeutronManage.getInstance().openUrl(caller, "nt://sdk-bbs2/askQuestion");
        BBSPostActivity post = Robolectric.buildActivity(BBSPostActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        ((EditText) post.findViewById(R.id.bbs_post_title_edit)).setText("退休怎么提取");
        ((EditText) ((ViewGroup) post.findViewById(R.id.bbs_gatlin)).getChildAt(0)).setText("需要什么材料");
        post.findViewById(R.id.bbs_post_send).performClick();
        TestHost.waitFor(post::isFinishing);

        String tid = ((Map<String, Object>) server.store.get(BbsEndpoints.QUESTIONS)).keySet().iterator().next();
        NeutronManage.getInstance().openUrl(caller, "nt://sdk-bbs2/question-detail?tid=" + tid);
        QuestionDetailActivity activity = Robolectric.buildActivity(QuestionDetailActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        TextView title = (TextView) activity.findViewById(R.id.question_detail_title);
        TestHost.waitFor(() -> "退休怎么提取".equals(title.getText().toString()));
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.content_recycler_view);
        TestHost.waitFor(() -> list.getAdapter().getItemCount() == 3);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        assertTrue(shows(list, "需要什么材料"));
    }

    /** The answer_detail route opens an answer the server keeps, under its question's subject. */
    @SuppressWarnings("unchecked")
    @Test
    public void theAnswerDetailRouteOpensAKeptAnswer() throws Exception {
        Map<String, Object> question = new LinkedHashMap<>();
        question.put("subject", "公积金可以还信用卡吗");
        ((Map<String, Map<String, Object>>) server.store.get(BbsEndpoints.QUESTIONS)).put("45", question);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("id", 46L);
        answer.put("pageNumIndex", "46");
        answer.put("content", "不可以");
        ((Map<String, List<Map<String, Object>>>) server.store.get(BbsEndpoints.ANSWERS)).put("45", new ArrayList<>(Collections.singletonList(answer)));
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        NeutronManage.getInstance().openUrl(caller, "nt://sdk-bbs2/answer_detail?tid=45&pid=46");

        Activity page = Robolectric.buildActivity(AnswerDetailActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        TextView title = (TextView) page.findViewById(R.id.answer_detail_title);
        TestHost.waitFor(() -> "公积金可以还信用卡吗".equals(title.getText().toString()));
    }

    /** A like of an answer stays when the question is opened again; a second like, from the answer's page, takes it back. */
    @SuppressWarnings("unchecked")
    @Test
    public void anAnswersLikeStaysAfterAReload() throws Exception {
        Map<String, Object> question = new LinkedHashMap<>();
        question.put("subject", "离职后怎么提取");
        question.put("message", "<p>杭州</p>");
        question.put("userAttribute", new ArrayList<>());
        ((Map<String, Map<String, Object>>) server.store.get(BbsEndpoints.QUESTIONS)).put("47", question);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("id", 48L);
        answer.put("pageNumIndex", "48");
        answer.put("content", "满半年可以提取");
        ((Map<String, List<Map<String, Object>>>) server.store.get(BbsEndpoints.ANSWERS)).put("47", new ArrayList<>(Collections.singletonList(answer)));

        RecyclerView list = shownAnswers();
        list.findViewById(R.id.like_clickable).performClick();
        TestHost.waitFor(() -> Integer.valueOf(1).equals(answer.get("likes")));
        assertEquals("1", likes(shownAnswers()).getText().toString());

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        NeutronManage.getInstance().openUrl(caller, "nt://sdk-bbs2/answer_detail?tid=47&pid=48");
        Activity page = Robolectric.buildActivity(AnswerDetailActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        TextView liked = (TextView) page.findViewById(R.id.answer_like_text);
        TestHost.waitFor(() -> "1".equals(liked.getText().toString()) && liked.getVisibility() == View.VISIBLE);
        page.findViewById(R.id.answer_button).performClick();
        TestHost.waitFor(() -> Integer.valueOf(0).equals(answer.get("likes")));
        assertEquals(View.GONE, likes(shownAnswers()).getVisibility());
    }

    /** Question 47 opened anew, its list laid out once its one answer shows. */
    private RecyclerView shownAnswers() throws Exception {
        RecyclerView list = (RecyclerView) open("47").findViewById(R.id.content_recycler_view);
        TestHost.waitFor(() -> list.getAdapter().getItemCount() == 5);
        list.scrollToPosition(3);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list;
    }

    /** The like count of the answer shown in list. */
    private static TextView likes(RecyclerView list) {
        return (TextView) ((ViewGroup) list.findViewById(R.id.image_like_status_layout)).getChildAt(1);
    }
}

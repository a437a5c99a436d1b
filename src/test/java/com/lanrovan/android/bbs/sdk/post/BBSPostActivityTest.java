package com.lanrovan.android.bbs.sdk.post;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.lanrovan.android.bbs.sdk.R;
import com.lanrovan.android.bbs.sdk.config.BBSSDKLauncher;
import com.lanrovan.android.bbs.sdk.vo.BBSParamsForAtUser;
import com.lanrovan.android.neutron.NeutronManage;
import com.lanrovan.android.neutron.router.BundleFactory;
import com.lanrovan.android.neutron.router.IBundle;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.providentfundandroidapp.util.LinkConfig;
import com.lanrovan.android.reduxpigeon.PigeonManager;
import com.lanrovan.android.reduxpigeon.PigeonPromise;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.link.UrlDistributor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import standin.BbsEndpoints;
import standin.StandInServer;
import standin.TestHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The post editor: a thread written in the editor and sent to the community server. */
@RunWith(RobolectricTestRunner.class)
public class BBSPostActivityTest {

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

    private BBSPostActivity open(String tagName, String tagId) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        Intent intent = BBSPostActivity.newPostIntentWithTagAndLabels(caller, tagName, tagId, new int[]{2, 3});
        return Robolectric.buildActivity(BBSPostActivity.class, intent).setup().get();
    }

    private void write(BBSPostActivity activity, String title, String content) {
        if (title != null) {
            ((EditText) activity.findViewById(R.id.bbs_post_title_edit)).setText(title);
        }
        if (content != null) {
            ((EditText) ((ViewGroup) activity.findViewById(R.id.bbs_gatlin)).getChildAt(0)).setText(content);
        }
        activity.findViewById(R.id.bbs_post_send).performClick();
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, String>> threads() {
        return (List<Map<String, String>>) server.store.get(BbsEndpoints.THREADS);
    }

    @Test
    public void aThreadIsSentWithItsGroupAndLabels() throws Exception {
        BBSPostActivity activity = open("公积金", "7");
        write(activity, "提取公积金", "租房可以提取吗");
        TestHost.waitFor(activity::isFinishing);

        assertEquals(1, threads().size());
        Map<String, String> thread = threads().get(0);
        assertEquals("提取公积金", thread.get("subject"));
        assertEquals("租房可以提取吗", thread.get("message"));
        assertEquals("7", thread.get("tagIds"));
        assertEquals("[2,3]", thread.get("labelList"));
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aMentionPickedOnTheAtPageReplacesTheTypedAt() throws Exception {
        SDKManager.getInstance().launchSdks(Collections.singletonList(BBSSDKLauncher.class));
        BBSPostActivity activity = open("公积金", "7");
        EditText content = (EditText) ((ViewGroup) activity.findViewById(R.id.bbs_gatlin)).getChildAt(0);
        content.setText("问问");
        content.setSelection(2);
        content.getText().insert(2, "@");

        BBSParamsForAtUser user = new BBSParamsForAtUser();
        user.authName = "alice";
        user.authUrl = "https://bbs.forum.example/u/9";
        PigeonManager.getInstance().getPigeon("BBSAtUser").getListening()
                .run(activity, user, new PigeonPromise(null));
        TestHost.waitFor(() -> content.getText().toString().equals("问问alice"));
        write(activity, "请教", null);
        TestHost.waitFor(activity::isFinishing);
        assertEquals("问问[url=https://bbs.forum.example/u/9]alice[/url]", threads().get(0).get("message"));
    }

    @SuppressWarnings("unchecked")
    @Test
    public void aReplyLinkOnACommunityPageOpensTheReplyEditorAndSends() throws Exception {
        SDKManager.getInstance().launchSdks(Collections.singletonList(BBSSDKLauncher.class));
        // the app's links, whose http(s) catch-all the start registers after the community's reply link
        LinkConfig.registerProcessors();
        Map<String, String> thread = new java.util.HashMap<>();
        thread.put("tid", "5");
        threads().add(thread);
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        UrlDistributor.distribute(page, "https://bbs.forum.example/m/threadreply?tid=5&repquote=9&nickName=bob", null);

        Intent editor = shadowOf(page).getNextStartedActivity();
        assertEquals(BBSPostActivity.class.getName(), editor.getComponent().getClassName());
        BBSPostActivity activity = Robolectric.buildActivity(BBSPostActivity.class, editor).setup().get();
        write(activity, null, "同问");
        TestHost.waitFor(activity::isFinishing);
        Map<String, String> reply = ((List<Map<String, String>>) server.store.get(BbsEndpoints.REPLIES)).get(0);
        assertEquals("5", reply.get("tid"));
        assertEquals("9", reply.get("quotePid"));
        assertEquals("同问", reply.get("message"));
    }

    @Test
    public void theReplyRouteTellsItsCallerTheReplySucceeded() throws Exception {
        SDKManager.getInstance().launchSdks(Collections.singletonList(BBSSDKLauncher.class));
        Map<String, String> thread = new java.util.HashMap<>();
        thread.put("tid", "1001");
        threads().add(thread);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        Object[] answer = new Object[1];
        IBundle bundle = BundleFactory.getInstance().generateBundle("nt://sdk-bbs2/post-reply?id=1001");
        bundle.setActivity(caller);
        bundle.setCallBack(new INeutronCallBack() {
            @Override public void onDone(Object o) { answer[0] = o; }
            @Override public void onError(Error e) { answer[0] = e; }
        });
        NeutronManage.getInstance().openBundle(bundle);

        Intent editor = shadowOf(caller).getNextStartedActivityForResult().intent;
        BBSPostActivity activity = Robolectric.buildActivity(BBSPostActivity.class, editor).setup().get();
        write(activity, null, "顶一下");
        TestHost.waitFor(activity::isFinishing);
        shadowOf(caller).receiveResult(editor, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
        TestHost.waitFor(() -> answer[0] != null);
        assertEquals("{\"code\": 0}", answer[0]);
        assertEquals("回复成功", ShadowToast.getTextOfLatestToast());
    }

    /** The answer-comment route opens the editor for the answer; the comment sent is kept under it. */
    @SuppressWarnings("unchecked")
    @Test
    public void theAnswerCommentRouteSendsACommentToTheAnswer() throws Exception {
        SDKManager.getInstance().launchSdks(Collections.singletonList(BBSSDKLauncher.class));
        Map<String, Object> answer = new java.util.LinkedHashMap<>();
        answer.put("id", 31L);
        ((Map<String, List<Map<String, Object>>>) server.store.get(BbsEndpoints.ANSWERS))
                .put("30", new java.util.ArrayList<>(Collections.singletonList(answer)));
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        NeutronManage.getInstance().openUrl(caller, "nt://sdk-bbs2/answer-comment?pid=31");

        BBSPostActivity activity = Robolectric.buildActivity(BBSPostActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        write(activity, null, "说得对");
        TestHost.waitFor(activity::isFinishing);
        Map<String, Object> comment = ((List<Map<String, Object>>) server.store.get(BbsEndpoints.ANSWER_REPLIES)).get(0);
        assertEquals(31, comment.get("answerId"));
        assertEquals("说得对", comment.get("message"));
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTitleOverTwentyFiveCharactersIsNotSent() throws Exception {
        BBSPostActivity activity = open("公积金", "7");
        write(activity, "一二三四五六七八九十一二三四五六七八九十一二三四五六", "正文");
        TestHost.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("标题不能超过25个字", ShadowToast.getTextOfLatestToast());
        assertTrue(threads().isEmpty());
        assertTrue(!activity.isFinishing());
    }
}

package com.lanrovan.android.bbs.sdk.post;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.facebook.drawee.backends.pipeline.Fresco;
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
import com.lanrovan.lib.imagepicker.ImagePicker;
import com.lanrovan.lib.imagepicker.ImagePickerActivity;
import com.lanrovan.lib.link.UrlDistributor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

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

    /** Adds pictures as a user does: the photo button, the album, the pictures chosen there; then waits for their uploads. */
    private void pick(BBSPostActivity activity, int shown, String... names) throws Exception {
        ArrayList<String> paths = new ArrayList<>();
        for (String name : names) {
            File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            paths.add(file.getPath());
        }
        shadowOf(activity).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        android.app.Dialog before = ShadowDialog.getLatestDialog();
        activity.findViewById(R.id.bbs_post_photo).performClick();
        TestHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog() != before);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra(ImagePicker.EXTRA_SELECT_PIC_LIST, paths));
        waitForUploads(activity, shown);
    }

    /** Waits until the editor shows that many pictures and their uploads have ended. */
    private static void waitForUploads(BBSPostActivity activity, int shown) throws Exception {
        ViewGroup editor = (ViewGroup) activity.findViewById(R.id.bbs_gatlin);
        TestHost.waitFor(() -> editor.getChildCount() == 1 + 2 * shown
                && activity.findViewById(R.id.bbs_post_upload_progress).getVisibility() == View.GONE);
    }

    /** The album's two pictures, shown in the picker, checked there and sent with the post. */
    @SuppressWarnings("unchecked")
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    @Test
    public void twoPicturesCheckedInThePickerArePosted() throws Exception {
        // as the app's start does (the device has no native library folder, which Fresco's loader reads)
        RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir = RuntimeEnvironment.getApplication().getCacheDir().getPath();
        Fresco.initialize(RuntimeEnvironment.getApplication());
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        for (String name : new String[]{"park", "river"}) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, name + ".jpg");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            try (OutputStream out = resolver.openOutputStream(resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values))) {
                Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
        ((Map<String, Map<String, Object>>) server.store.get(BbsEndpoints.MEMBERS)).put("token-7", Collections.singletonMap("nickName", "王芳"));
        BBSPostActivity post = open("公积金", "7");
        shadowOf(post).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TestHost.touch(post.findViewById(R.id.bbs_post_photo));
        TestHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        TestHost.touch(((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getChildAt(1));
        // a list clicks its row once the row has shown itself pressed
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getPressedStateDuration()));

        Intent intent = shadowOf(post).getNextStartedActivityForResult().intent;
        ImagePickerActivity picker = Robolectric.buildActivity(ImagePickerActivity.class, intent).setup().get();
        ViewGroup grid = (ViewGroup) picker.findViewById(com.lanrovan.lib.imagepicker.R.id.rv_pics);
        TestHost.waitFor(() -> grid.getChildCount() == 2);
        for (int i = 0; i < 2; i++) {
            TestHost.touch(grid.getChildAt(i).findViewById(com.lanrovan.lib.imagepicker.R.id.cb_check_pic_root));
        }
        Button done = (Button) picker.findViewById(com.lanrovan.lib.imagepicker.R.id.btn_done);
        assertEquals("完成(2)", done.getText().toString());
        TestHost.touch(done);
        shadowOf(post).receiveResult(intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        waitForUploads(post, 2);
        write(post, "周末", "风景");
        TestHost.waitFor(post::isFinishing);
        assertEquals(((Map<String, byte[]>) server.store.get(BbsEndpoints.PICTURES)).keySet(), shownPictures(threads().get(0).get("message"), "风景"));
    }

    /** A post and an answer publish the pictures added to them; one the server refuses (the user not yet known to it) is left out. */
    @SuppressWarnings("unchecked")
    @Test
    public void picturesAddedToAPostAndAnAnswerArePublished() throws Exception {
        Map<String, byte[]> pictures = (Map<String, byte[]>) server.store.get(BbsEndpoints.PICTURES);
        BBSPostActivity post = open("公积金", "7");
        pick(post, 1, "refused");
        assertTrue(pictures.isEmpty());
        ((Map<String, Map<String, Object>>) server.store.get(BbsEndpoints.MEMBERS)).put("token-7", Collections.singletonMap("nickName", "王芳"));
        pick(post, 3, "form", "card");
        write(post, "提取材料", "见图");
        TestHost.waitFor(post::isFinishing);
        Set<String> posted = new HashSet<>(pictures.keySet());
        assertEquals(2, posted.size());
        assertEquals(posted, shownPictures(threads().get(0).get("message"), "见图"));

        ((Map<String, Map<String, Object>>) server.store.get(BbsEndpoints.QUESTIONS)).put("44", new HashMap<>());
        BBSPostActivity answer = Robolectric.buildActivity(BBSPostActivity.class,
                BBSPostActivity.newAnswerIntent(Robolectric.buildActivity(Activity.class).setup().get(), "44")).setup().get();
        pick(answer, 2, "bill", "receipt");
        write(answer, null, "如图");
        TestHost.waitFor(answer::isFinishing);
        Set<String> answered = new HashSet<>(pictures.keySet());
        answered.removeAll(posted);
        assertEquals(2, answered.size());
        assertEquals(answered, shownPictures((String) ((Map<String, List<Map<String, Object>>>) server.store.get(BbsEndpoints.ANSWERS)).get("44").get(0).get("content"), "如图"));
    }

    /** The names of the kept pictures a published text shows after its words. */
    private static Set<String> shownPictures(String text, String words) {
        assertTrue(text.startsWith(words));
        return new HashSet<>(Arrays.asList(text.substring(words.length()).replace("[img]https://bbs.forum.example/picture/", "").split("\\[/img\\]")));
    }

    /** After a question is posted, the survey dialog shows to a user who has not done the survey, and not to one who has. */
    @SuppressWarnings("unchecked")
    @Test
    public void theSurveyDialogShowsAfterAQuestionOnlyToWhoHasNotDoneIt() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        BBSPostActivity first = Robolectric.buildActivity(BBSPostActivity.class, BBSPostActivity.newQuestionIntent(caller)).setup().get();
        write(first, "退休怎么提取", "需要什么材料");
        TestHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(TestHost.shows(dialog.getWindow().getDecorView(), "完善你的理财信息"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestHost.waitFor(first::isFinishing);

        ((Set<String>) server.store.get(BbsEndpoints.SURVEYED)).add("token-7");
        BBSPostActivity second = Robolectric.buildActivity(BBSPostActivity.class, BBSPostActivity.newQuestionIntent(caller)).setup().get();
        write(second, "异地怎么提取", "在上海交的");
        TestHost.waitFor(second::isFinishing);
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(shown -> shown instanceof AlertDialog).count());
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

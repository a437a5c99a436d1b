package com.lanrovan.android.bbs.sdk.hometab;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.lanrovan.android.bbs.sdk.R;
import com.lanrovan.android.bbs.sdk.base.BBSBaseFragmentActivity;
import com.lanrovan.android.bbs.sdk.config.BBSSDKLauncher;
import com.lanrovan.android.bbs.sdk.post.BBSPostActivity;
import com.lanrovan.android.bbs.sdk.vo.BBSParamsForLaunchNativePage;
import com.lanrovan.android.messagecentersdk.MessageCenterActivity;
import com.lanrovan.android.neutron.NeutronManage;
import com.lanrovan.android.providentfundandroidapp.util.LinkConfig;
import com.lanrovan.android.reduxpigeon.PigeonManager;
import com.lanrovan.android.reduxpigeon.PigeonPromise;
import com.lanrovan.dijin.base.BaseSDKLauncher;
import com.lanrovan.lib.common.sdk.SDKManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import standin.BbsEndpoints;
import standin.StandInServer;
import standin.TestHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The community's home and tips tabs list the threads, questions and answers made in the app; the
 * tips tab's banner, like the community's pages, opens the app's own links.
 */
@RunWith(RobolectricTestRunner.class)
public class BBSTabFeedsTest {
    private StandInServer server;
    private Activity caller;

    @SuppressWarnings("unchecked")
    @Before
    public void setUp() throws Exception {
        TestHost.init();
        RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir =
                RuntimeEnvironment.getApplication().getCacheDir().getPath();
        Fresco.initialize(RuntimeEnvironment.getApplication());
        server = StandInServer.start();
        SDKManager.getInstance().launchSdks(Collections.singletonList(BBSSDKLauncher.class));
        caller = Robolectric.buildActivity(Activity.class).setup().get();

        // a thread the signed-in member sends from the editor, and a question with an answer as the server keeps them
        ((Map<String, Map<String, Object>>) server.store.get(BbsEndpoints.MEMBERS)).put("token-7", Collections.singletonMap("nickName", "王芳"));
        Intent intent = BBSPostActivity.newPostIntentWithTagAndLabels(caller, "公积金", "7", new int[]{2});
        BBSPostActivity post = Robolectric.buildActivity(BBSPostActivity.class, intent).setup().get();
        ((EditText) post.findViewById(R.id.bbs_post_title_edit)).setText("提取公积金");
        ((EditText) ((ViewGroup) post.findViewById(R.id.bbs_gatlin)).getChildAt(0)).setText("租房可以提取吗");
        post.findViewById(R.id.bbs_post_send).performClick();
        TestHost.waitFor(post::isFinishing);
        Map<String, Object> question = new LinkedHashMap<>();
        question.put("subject", "贷款额度怎么算");
        question.put("message", "双职工");
        question.put("time", System.currentTimeMillis());
        question.put("nickname", "李雷");
        ((Map<String, Map<String, Object>>) server.store.get(BbsEndpoints.QUESTIONS)).put("2001", question);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("id", 2002L);
        answer.put("pageNumIndex", "2002");
        answer.put("content", "看缴存余额");
        answer.put("time", System.currentTimeMillis());
        answer.put("nickname", "韩梅");
        ((Map<String, List<Map<String, Object>>>) server.store.get(BbsEndpoints.ANSWERS)).put("2001", new ArrayList<>(Collections.singletonList(answer)));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private RecyclerView openTab(String route) {
        NeutronManage.getInstance().openUrl(caller, route);
        Activity page = Robolectric.buildActivity(BBSBaseFragmentActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        return find(page.getWindow().getDecorView());
    }

    private static RecyclerView find(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static boolean shows(RecyclerView list, String... texts) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 8000);
        for (String text : texts) {
            if (!TestHost.shows(list, text)) {
                return false;
            }
        }
        return true;
    }

    @Test
    public void theHomeTabListsTheThreadTheQuestionAndTheAnswer() throws Exception {
        RecyclerView list = openTab("nt://sdk-bbs2/homepage");
        TestHost.waitFor(() -> shows(list, "提取公积金", "租房可以提取吗", "贷款额度怎么算", "看缴存余额"));
    }

    @Test
    public void theTipsTabListsTheAnswer() throws Exception {
        RecyclerView list = openTab("nt://sdk-bbs2/tips");
        TestHost.waitFor(() -> shows(list, "贷款额度怎么算", "看缴存余额"));
    }

    @Test
    public void theRowsNameTheirAuthors() throws Exception {
        RecyclerView home = openTab("nt://sdk-bbs2/homepage");
        TestHost.waitFor(() -> shows(home, "王芳 发布了", "李雷 提问了", "韩梅 回答了"));
        RecyclerView tips = openTab("nt://sdk-bbs2/tips");
        TestHost.waitFor(() -> shows(tips, "韩梅 回答了"));
    }

    @Test
    public void theTipsBannersAndThePigeonsAppLinksOpenTheMessageCentreAndTheFundSearchPage() throws Exception {
        // the base SDK and the app's links, as the start brings them (the fund search page takes the base's profile)
        SDKManager.getInstance().launchSdks(Collections.singletonList(BaseSDKLauncher.class));
        LinkConfig.registerProcessors();
        Map<String, String> banner = new LinkedHashMap<>();
        banner.put("url", "microfund://MessageCenter");
        banner.put("iconUrl", "/banner.png");
        server.store.put(BbsEndpoints.BANNERS, new ArrayList<>(Collections.singletonList(banner)));
        RecyclerView list = openTab("nt://sdk-bbs2/tips");
        TestHost.waitFor(() -> shows(list) && list.findViewById(R.id.banner_view_pager) != null
                && ((ViewGroup) list.findViewById(R.id.banner_view_pager)).getChildCount() > 0);
        ((ViewGroup) list.findViewById(R.id.banner_view_pager)).getChildAt(0).performClick();
        assertEquals(MessageCenterActivity.class.getName(), shadowOf(caller).getNextStartedActivity().getComponent().getClassName());

        BBSParamsForLaunchNativePage page = new BBSParamsForLaunchNativePage();
        page.url = "microfund://FundSearchPage?from=bbs";
        PigeonManager.getInstance().getPigeon("BBSURLLaunch").getListening().run(caller, page, new PigeonPromise(null));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("FundSearchPage", shadowOf(caller).getNextStartedActivity().getStringExtra("rn_page"));
    }

    /** A suggested group the member joins shows as joined, and after a reload as one of their groups. */
    @Test
    public void aJoinedGroupStaysJoinedAfterAReload() throws Exception {
        Map<String, Object> group = new LinkedHashMap<>();
        group.put("id", 31);
        group.put("name", "租房提取");
        group.put("subscribeCount", 120);
        server.store.put(BbsEndpoints.TAGS, new ArrayList<>(Collections.singletonList(group)));
        RecyclerView home = openTab("nt://sdk-bbs2/homepage");
        TestHost.waitFor(() -> shows(home, "超人气小组", "租房提取", "+ 加入"));
        home.findViewById(R.id.tag_follow).performClick();
        TestHost.waitFor(() -> shows(home, "已关注"));

        RecyclerView reloaded = openTab("nt://sdk-bbs2/homepage");
        TestHost.waitFor(() -> shows(reloaded, "我的小组", "租房提取"));
    }

    /** "Not interested" in a guessed item takes it off the feed, and it stays off after a reload. */
    @SuppressWarnings("unchecked")
    @Test
    public void anItemOfNoInterestLeavesTheFeed() throws Exception {
        ((Map<String, Map<String, Object>>) server.store.get(BbsEndpoints.QUESTIONS)).get("2001").put("bizType", 5);
        RecyclerView home = openTab("nt://sdk-bbs2/homepage");
        TestHost.waitFor(() -> shows(home, "猜你喜欢", "双职工"));
        View label = null;
        for (int i = 0; i < home.getChildCount(); i++) {
            View from = home.getChildAt(i).findViewById(R.id.feed_from);
            label = from != null && "猜你喜欢".equals(((TextView) from).getText().toString()) ? from : label;
        }
        label.performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().performClick();
        TestHost.waitFor(() -> !shows(home, "双职工"));

        TestHost.waitFor(() -> ((Map<String, Set<String>>) server.store.get(BbsEndpoints.NOT_INTERESTED)).get("token-7").contains("2001"));
        RecyclerView reloaded = openTab("nt://sdk-bbs2/homepage");
        TestHost.waitFor(() -> shows(reloaded, "租房可以提取吗"));
        assertFalse(shows(reloaded, "双职工"));
    }

    /** A "not interested" popup closed without choosing it leaves the item in the feed, also after a reload. */
    @SuppressWarnings("unchecked")
    @Test
    public void anItemWhosePopupIsClosedStaysInTheFeed() throws Exception {
        ((Map<String, Map<String, Object>>) server.store.get(BbsEndpoints.QUESTIONS)).get("2001").put("bizType", 5);
        RecyclerView home = openTab("nt://sdk-bbs2/homepage");
        TestHost.waitFor(() -> shows(home, "猜你喜欢", "双职工"));
        for (int i = 0; i < home.getChildCount(); i++) {
            View from = home.getChildAt(i).findViewById(R.id.feed_from);
            if (from != null && "猜你喜欢".equals(((TextView) from).getText().toString())) {
                from.performClick();
            }
        }
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();

        RecyclerView reloaded = openTab("nt://sdk-bbs2/homepage");
        TestHost.waitFor(() -> shows(reloaded, "租房可以提取吗"));
        assertTrue(shows(reloaded, "双职工"));
        assertFalse(((Map<String, Set<String>>) server.store.get(BbsEndpoints.NOT_INTERESTED)).getOrDefault("token-7", Collections.emptySet()).contains("2001"));
    }
}

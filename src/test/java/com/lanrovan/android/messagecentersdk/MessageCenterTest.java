package com.lanrovan.android.messagecentersdk;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.baoyz.swipemenulistview.SwipeMenuLayout;
import com.lanrovan.android.neutron.NeutronManage;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutron.router.Params;
import com.lanrovan.android.messagecentersdk.model.MsgInfo;
import com.lanrovan.android.messagecentersdk.remote.JsonResponseHandle;
import com.lanrovan.android.messagecentersdk.utils.MessageGlobal;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.AppEndpoints;
import standin.StandInServer;
import standin.TestHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The message centre's routes as the router reaches them, with its module registered as the app's
 * start registers it (TestHost): the screen lists, tab by tab, the server's messages for the user
 * and the app's own, and a message swiped away stays deleted; a message of the app's own is kept and
 * counted as new with the server's new messages, and a bad one is refused; the promotion route
 * answers the last promotion the server holds.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterTest {

    private StandInServer server;
    private final List<Object> results = new ArrayList<>();
    private final INeutronCallBack callBack = new INeutronCallBack() {
        @Override public void onDone(Object o) { results.add(o); }
        @Override public void onError(Error e) { results.add(e); }
    };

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
    public void anAddedMessageIsCountedAsNewWithTheUsersNewMessages() throws Exception {
        server.store.put(AppEndpoints.MESSAGES + "token-7", java.util.Arrays.asList(
                message(11, "system", "fund paid in"), message(12, "news", "rates cut")));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertEquals("sdk-message_add-message_1490876295830_1",
                NeutronManage.getInstance().getTargetCode("nt://sdk-message/add-message"));
        MessageCenterNeutronService service = new MessageCenterNeutronService();
        service.addMessage(activity, content("{\"type\":\"system\",\"title\":\"t\",\"summary\":\"s\",\"url\":\"nt://x/y\"}"), callBack);
        assertTrue(String.valueOf(results.get(0)), results.get(0) instanceof Long);

        NeutronManage.getInstance().openUrl("nt://sdk-message/newmsgcount", null, callBack);
        TestHost.waitFor(() -> results.size() == 2);
        assertEquals(3, results.get(1));

        service.addMessage(activity, content("not json"), callBack);
        assertTrue(results.get(2) instanceof Error);
    }

    @Test
    public void theMessageCentreListsTheUsersMessagesByTab() throws Exception {
        server.store.put(AppEndpoints.MESSAGES + "token-7", java.util.Arrays.asList(
                message(11, "system", "fund paid in"), message(12, "news", "rates cut")));
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        new MessageCenterNeutronService().addMessage(caller, content("{\"type\":\"system\",\"summary\":\"app notice\"}"), callBack);

        NeutronManage.getInstance().openUrl(caller, "nt://sdk-message/showmessages");
        Intent intent = shadowOf(caller).getNextStartedActivity();
        MessageCenterActivity screen = Robolectric.buildActivity(MessageCenterActivity.class, intent).setup().get();
        RadioGroup tabs = (RadioGroup) ((ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        assertEquals("系统通知", ((RadioButton) tabs.getChildAt(0)).getText().toString());
        assertEquals("资讯活动", ((RadioButton) tabs.getChildAt(1)).getText().toString());
        TestHost.waitFor(() -> listed(screen).contains("fund paid in"));
        assertTrue(listed(screen).contains("app notice"));

        tabs.getChildAt(1).performClick();
        TestHost.waitFor(() -> listed(screen).contains("rates cut"));
    }

    @Test
    public void aNewsMessageOfAnotherPictureSizeIsShown() throws Exception {
        Map<String, Object> news = message(12, "news", "rates cut");
        news.put("attachment", "{\"isBigOrSmallSize\":2}");
        server.store.put(AppEndpoints.MESSAGES + "token-7", java.util.Collections.singletonList(news));
        MessageCenterActivity screen = messageCentre();
        RadioGroup tabs = (RadioGroup) ((ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        tabs.getChildAt(1).performClick();
        TestHost.waitFor(() -> listed(screen).contains("rates cut"));
        ListView list = screen.findViewById(R.id.lvMessage);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        assertTrue(TestHost.shows(list, "rates cut"));
    }

    @Test
    public void aMessageSwipedAwayDoesNotComeBack() throws Exception {
        server.store.put(AppEndpoints.MESSAGES + "token-7", java.util.Arrays.asList(
                message(11, "system", "fund paid in"), message(12, "system", "loan due")));
        MessageCenterActivity screen = messageCentre();
        TestHost.waitFor(() -> listed(screen).size() == 2);
        ListView list = screen.findViewById(R.id.lvMessage);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        SwipeMenuLayout row = (SwipeMenuLayout) list.getChildAt(listed(screen).indexOf("fund paid in"));
        row.open();
        ((ViewGroup) row.getChildAt(1)).getChildAt(0).performClick();
        assertEquals(java.util.Collections.singletonList("loan due"), listed(screen));

        // the next load shows the first page kept from the last one, then the server's
        MessageCenterActivity again = messageCentre();
        TestHost.waitFor(() -> listed(again).equals(java.util.Collections.singletonList("loan due")));
    }

    @Test
    public void thePromotionRouteAnswersTheLastPromotion() throws Exception {
        Map<String, Object> earlier = message(12, "news", "earlier offer");
        earlier.put("attachment", "{\"flag\":\"1\",\"url\":\"nt://x/earlier\"}");
        Map<String, Object> later = message(13, "news", "later offer");
        later.put("attachment", "{\"flag\":\"1\",\"url\":\"nt://x/later\"}");
        server.store.put(AppEndpoints.MESSAGES + "token-7", java.util.Arrays.asList(earlier, later, message(14, "news", "rates cut")));
        NeutronManage.getInstance().openUrl("nt://sdk-message/promotion", null, callBack);
        TestHost.waitFor(() -> !results.isEmpty());
        MsgInfo promotion = new com.google.gson.Gson().fromJson((String) results.get(0), MsgInfo.class);
        assertEquals("later offer", promotion.title);
        assertEquals("nt://x/later", promotion.url);
    }

    @Test
    public void theUsersTokenGoesToTheMessageCentreOverHttps() {
        String url = MessageGlobal.getRemote().checkNewMessages(new JsonResponseHandle<Object>() {
            @Override public Class<Object> getResponseClass() { return Object.class; }
            @Override public java.lang.reflect.Type getResponseType() { return null; }
            @Override public void onResult(boolean cancelled, boolean success, Object result, String message) { }
        }, 0, "system").getUrl();
        assertTrue(url, url.startsWith("https://"));
    }

    /** The message centre, as its route opens it. */
    private static MessageCenterActivity messageCentre() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        NeutronManage.getInstance().openUrl(caller, "nt://sdk-message/showmessages");
        return Robolectric.buildActivity(MessageCenterActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
    }

    private static Map<String, Object> message(long id, String type, String text) {
        Map<String, Object> message = new HashMap<>();
        message.put("id", id);
        message.put("createTime", System.currentTimeMillis() - id);
        message.put("title", text);
        message.put("summary", text);
        message.put("type", type);
        message.put("attachment", "{\"isBigOrSmallSize\":0}");
        return message;
    }

    private static List<String> listed(MessageCenterActivity screen) {
        ListView list = screen.findViewById(R.id.lvMessage);
        List<String> texts = new ArrayList<>();
        for (int i = 0; list != null && i < list.getAdapter().getCount(); i++) {
            texts.add(((MsgInfo) list.getAdapter().getItem(i)).summary);
        }
        return texts;
    }

    private static Params content(String json) {
        Params params = new Params();
        params.setContent(json);
        return params;
    }
}

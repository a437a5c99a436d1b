package com.lanrovan.android.providentfundandroidapp.activity;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.lanrovan.android.neutron.NeutronManage;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.providentfundandroidapp.MainApplicationLike;
import com.lanrovan.android.providentfundandroidapp.R;
import com.lanrovan.android.pushsdk.data.PushInfo;
import com.lanrovan.android.pushsdk.data.source.local.LocalDataSource;
import com.lanrovan.android.warehouse.TabBar;
import com.lanrovan.dijin.base.bean.BaseEvent;
import com.lanrovan.dijin.base.util.SPUtil;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.dijin.base.BaseSDKLauncher;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import standin.AppEndpoints;
import standin.StandInServer;
import standin.TestHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main screen as the launch screen opens it: the launch screen uploads the push ids saved, the
 * popup set up for the user shows, the tab bar takes the tabs the server holds once the user signs
 * in, where the user's info is reported, the mine tab the server's red flag, and a new message for
 * the user marks the mine tab, where the message entry is.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private StandInServer server;

    @Before
    public void setUp() {
        TestHost.init();
        server = StandInServer.start();
        SDKManager.getInstance().launchSdks(Collections.singletonList(BaseSDKLauncher.class));
        new MainApplicationLike(RuntimeEnvironment.getApplication(), 7, false, 0, 0, null);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theLaunchScreenUploadsTheSavedPushIds() throws Exception {
        LocalDataSource.getInstance().savePushInfo(new PushInfo(PushInfo.CHANNEL_GETUI, "gt-1"));
        Robolectric.buildActivity(LaunchActivity.class).setup();
        TestHost.waitFor(() -> String.valueOf(PushInfo.CHANNEL_GETUI).equals(server.store.get(AppEndpoints.PUSH_INFO + "gt-1")));
    }

    @Test
    public void theLaunchScreenOpensTheMainScreenOnce() throws Exception {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        TestHost.waitFor(() -> shadowOf(launch).peekNextStartedActivity() != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        int mains = 0;
        for (Intent next; (next = shadowOf(launch).getNextStartedActivity()) != null; ) {
            mains += MainActivity.class.getName().equals(next.getComponent().getClassName()) ? 1 : 0;
        }
        assertEquals(1, mains);
    }

    @Test
    public void thePopupShowsAndItsTapOpensItsLink() throws Exception {
        String link = server.url() + "/activity/1";
        server.store.put(AppEndpoints.POPUP, "{\"id\":\"31\",\"imgUrl\":\"" + server.url() + "/popup.png\",\"linkUrl\":\"" + link + "\",\"typeCode\":2}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent[] opened = new Intent[1];
        TestHost.waitFor(() -> (opened[0] = shadowOf(main).getNextStartedActivity()) != null
                && AdvertActivity.class.getName().equals(opened[0].getComponent().getClassName()));

        // the app keeps the pushed ids to send back next time
        assertEquals("31", SPUtil.get(main, "PUSHED_IDS_NEW", ""));

        AdvertActivity advert = Robolectric.buildActivity(AdvertActivity.class, opened[0]).setup().get();
        advert.findViewById(R.id.imageView).performClick();
        Intent page = shadowOf(advert).getNextStartedActivity();
        assertTrue(String.valueOf(page.getExtras()), String.valueOf(page.getExtras()).contains(link));
        assertTrue(advert.isFinishing());
    }

    @Test
    public void aSignInBringsTheTabsTheServerHolds() throws Exception {
        server.store.put(AppEndpoints.TAB_CONFIG, "{\"tabs\":[{\"neutron\":\"nt://dj-cube/fetch_home_tab\",\"title\":\"Fund\"},"
                + "{\"neutron\":\"nt://provident-fund-mine/TabHome\",\"title\":\"Me\"}]}");
        TabBar tabBar = (TabBar) Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.tabBar);
        EventBus.getDefault().post(new BaseEvent("EVENT_USER_LOGIN", null));
        TestHost.waitFor(() -> TestHost.shows(tabBar, "Me"));
        assertEquals(2, tabBar.getTabBarStyle().tabStatuses.length);
        TestHost.waitFor(() -> server.store.containsKey(AppEndpoints.USER_INFO + "token-7"));
    }

    @Test
    public void theMineTabShowsTheDotOfTheRedFlagTheServerHolds() throws Exception {
        server.store.put(AppEndpoints.RED_FLAG, 0);
        TabBar tabBar = (TabBar) Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.tabBar);
        TestHost.waitFor(() -> tabBar.getTabBarStyle().tabStatuses[2].indicatorShowing);
    }

    @Test
    public void aNewMessageForTheUserMarksTheMineTab() throws Exception {
        Map<String, Object> message = new HashMap<>();
        message.put("createTime", System.currentTimeMillis());
        message.put("type", "system");
        server.store.put(AppEndpoints.MESSAGES + "token-7", Collections.singletonList(message));
        Robolectric.buildActivity(MainActivity.class).setup();
        Boolean[] marked = new Boolean[1];
        TestHost.waitFor(() -> {
            NeutronManage.getInstance().openUrl("nt://sdk-warehouse/is-indicator-showing", "{\"index\":2}", new INeutronCallBack() {
                @Override public void onDone(Object showing) { marked[0] = (Boolean) showing; }
                @Override public void onError(Error error) { }
            });
            return Boolean.TRUE.equals(marked[0]);
        });
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aTurnOfThePhoneBringsTheMainScreenBackWithItsTabPage() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        TestHost.waitFor(() -> controller.get().getSupportFragmentManager().findFragmentByTag("warehouse_tab_0") != null);
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        TabBar tabBar = (TabBar) controller.get().findViewById(R.id.tabBar);
        View page = controller.get().getSupportFragmentManager().findFragmentByTag("warehouse_tab_0").getView();
        assertTrue(page != null && page.getParent() != null && ((View) page.getParent()).getParent() == tabBar);
    }
}

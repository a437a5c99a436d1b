package com.lanrovan.sdk.ebanklogin.app.activity;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrovan.android.neutron.NeutronManage;
import com.lanrovan.android.providentfundandroidapp.util.LinkConfig;
import com.lanrovan.android.rn.bridge.ui.WacReactActivity;
import com.lanrovan.dijin.base.BaseSDKLauncher;
import com.lanrovan.lib.common.sdk.SDKLauncher;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.sdk.bindcommon.BACSDKLauncher;
import com.lanrovan.sdk.bindcommon.protocol.vo.BACBannerInfo;
import com.lanrovan.sdk.bindcommon.protocol.vo.BACNbkBank;
import com.lanrovan.sdk.bindcommon.protocol.vo.BACNbkBankLoginType;
import com.lanrovan.sdk.ebanklogin.NbkLoginFlowTest;
import com.lanrovan.sdk.ebanklogin.BAASDK;
import com.lanrovan.sdk.ebanklogin.BAASDKLauncher;
import com.lanrovan.sdk.ebanklogin.app.dialog.BAAStockAgreementDialog;
import com.lanrovan.sdk.ebanklogin.protocol.vo.BAABroker;
import com.sdkebanklogin.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

import standin.EbankEndpoints;
import standin.StandInServer;
import standin.TestHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.TestHost.shows;

/**
 * The two bank pickers, opened by their routes, list the server's banks and open the picked bank's login page;
 * the choose-bind page lays out the server's banners with their pictures, and a tapped broker goes on as the phone's bind state says;
 * signed out, a tapped bank opens the app's login page; the choose-bind page and the login history show their titles in their bars.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectBindAccountActivityTest {
    private StandInServer server;
    private Activity host;

    @Before
    public void setUp() {
        TestHost.init();
        server = StandInServer.start();
        BAASDK.getInstance().setHost("https://ebank.example");
        SDKManager.getInstance().launchSdks(Arrays.<Class<? extends SDKLauncher>>asList(BACSDKLauncher.class, BAASDKLauncher.class));
        BACNbkBank bank = NbkLoginFlowTest.testBank();
        BACNbkBankLoginType loginType = new BACNbkBankLoginType();
        loginType.type = 1;
        loginType.isAvailable = true;
        bank.loginTypes = new ArrayList<>(Collections.singletonList(loginType));
        server.store.put(EbankEndpoints.BANKS, Collections.singletonList(bank));
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theBankListPagePicksABankAndItsLoginPageOpens() throws Exception {
        NeutronManage.getInstance().openUrl(host, "nt://sdk-ebank/getEbankListPage", "{\"bankMode\":true}");
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(SelectBindAccountActivity.class.getName(), intent.getComponent().getClassName());
        SelectBindAccountActivity page = Robolectric.buildActivity(SelectBindAccountActivity.class, intent).setup().get();
        assertLoginPageOpensFor(page, (RecyclerView) page.findViewById(R.id.rvAccount));
    }

    @Test
    public void theCswBankListPagePicksABankAndItsLoginPageOpens() throws Exception {
        NeutronManage.getInstance().openUrl(host, "nt://sdk-ebank/getEbankListPageForCsw?type=2");
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(SelectBindAccountActivityNew.class.getName(), intent.getComponent().getClassName());
        SelectBindAccountActivityNew page = Robolectric.buildActivity(SelectBindAccountActivityNew.class, intent).setup().get();
        assertLoginPageOpensFor(page, (RecyclerView) page.findViewById(R.id.rvAccount));
    }

    @Test
    public void theHideBrokerListShowsTheBanksOnly() throws Exception {
        server.store.put(EbankEndpoints.BROKERS, Collections.singletonList(broker()));
        NeutronManage.getInstance().openUrl(host, "nt://sdk-ebank/getEbankListPageWithHideBroker");
        Intent intent = shadowOf(host).getNextStartedActivity();
        SelectBindAccountActivity page = Robolectric.buildActivity(SelectBindAccountActivity.class, intent).setup().get();
        final RecyclerView list = page.findViewById(R.id.rvAccount);
        TestHost.waitFor(() -> rowShowing(list, "测试银行") != null);
        assertNull(rowShowing(list, "测试证券"));
    }

    @Test
    public void tappingABrokerGoesToThePhoneCheckAndOnceBoundToTheAgreement() throws Exception {
        server.store.put(EbankEndpoints.BROKERS, Collections.singletonList(broker()));
        Map<String, String> phones = new ConcurrentHashMap<>();
        server.store.put(EbankEndpoints.PHONES, phones);
        NeutronManage.getInstance().openUrl(host, "nt://sdk-ebank/getEbankListPage", "{}");
        ActivityController<SelectBindAccountActivity> page = Robolectric.buildActivity(SelectBindAccountActivity.class,
                shadowOf(host).getNextStartedActivity()).setup();
        final RecyclerView list = page.get().findViewById(R.id.rvAccount);
        final View[] row = new View[1];
        TestHost.waitFor(() -> (row[0] = rowShowing(list, "测试证券")) != null);
        row[0].performClick();
        final Dialog loading = ShadowDialog.getLatestDialog();
        TestHost.waitFor(() -> !loading.isShowing());
        assertFalse(ShadowDialog.getLatestDialog() instanceof BAAStockAgreementDialog);
        // The phone is bound on the phone check; back on the page the broker goes on to the agreement.
        phones.put("token-7", "13800000000");
        page.pause().resume();
        TestHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof BAAStockAgreementDialog
                && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theChooseBindPageLaysOutTheBannersPicturesOnEachOpen() throws Exception {
        List<BACBannerInfo> banners = new ArrayList<>();
        Map<String, byte[]> pictures = new ConcurrentHashMap<>();
        for (int i = 0; i < 2; i++) {
            banners.add(new BACBannerInfo());
            banners.get(i).imageUrl = "https://money.example/banner/" + i + ".png";
            pictures.put("/banner/" + i + ".png", png());
        }
        server.store.put(EbankEndpoints.BANNERS, banners);
        server.store.put(EbankEndpoints.BANNER_PICTURES, pictures);
        // the second open has the banners at once, as the page is set up
        for (int open = 0; open < 2; open++) {
            NeutronManage.getInstance().openUrl(host, "nt://sdk-ebank/getEbankListPage", "{}");
            SelectBindAccountActivity page = Robolectric.buildActivity(SelectBindAccountActivity.class,
                    shadowOf(host).getNextStartedActivity()).setup().get();
            final ViewPager pager = page.findViewById(R.id.vpMarketingBanner);
            TestHost.waitFor(() -> {
                // the image loader hands its pictures on in batches, 100 ms apart
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                return pager.getChildCount() == 2 && pictureShown(pager.getChildAt(0)) && pictureShown(pager.getChildAt(1));
            });
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theChooseBindPagesTabsScrollToTheBrokersAndBackToTheBanks() throws Exception {
        // eight banks and two brokers: a list longer than a phone's screen
        List<BACNbkBank> banks = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            BACNbkBank bank = NbkLoginFlowTest.testBank();
            bank.bankId += i;
            bank.bankName = i == 0 ? bank.bankName : "其他银行" + i;
            bank.loginTypes = new ArrayList<>(Collections.singletonList(new BACNbkBankLoginType()));
            banks.add(bank);
        }
        server.store.put(EbankEndpoints.BANKS, banks);
        BAABroker second = broker();
        second.brokerId = "13";
        second.name = "第二证券";
        server.store.put(EbankEndpoints.BROKERS, Arrays.asList(broker(), second));
        NeutronManage.getInstance().openUrl(host, "nt://sdk-ebank/getEbankListPage", "{}");
        SelectBindAccountActivity page = Robolectric.buildActivity(SelectBindAccountActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        final RecyclerView list = page.findViewById(R.id.rvAccount);
        TestHost.waitFor(() -> rowShowing(list, "第二证券") != null);
        assertTrue(topRowShows(list, "测试银行"));
        assertTitleInBar(page, "关联账户");
        TextView bankTab = page.findViewById(R.id.tvTabBank);
        TextView brokerTab = page.findViewById(R.id.tvTabBroker);
        assertTrue(bankTab.isShown() && shows(bankTab, "银行") && brokerTab.isShown() && shows(brokerTab, "券商"));
        int red = page.getResources().getColor(R.color.baaGlobalBgRed);

        // the broker section's first row, its label, comes to the top, the broker under it, and 券商 stays red
        TestHost.touch(page.findViewById(R.id.llTabBroker));
        assertTrue(topRowShows(list, "支持查询"));
        assertTrue(shows(list.getChildAt(1), "测试证券"));
        assertEquals(red, brokerTab.getCurrentTextColor());
        assertNotEquals(red, bankTab.getCurrentTextColor());

        TestHost.touch(page.findViewById(R.id.llTabBank));
        assertTrue(topRowShows(list, "测试银行"));
        assertEquals(red, bankTab.getCurrentTextColor());
        assertNotEquals(red, brokerTab.getCurrentTextColor());
    }

    @Test
    public void theLoginHistoryShowsItsTitleInItsBar() throws Exception {
        NbkLoginTrackActivity history = Robolectric.buildActivity(NbkLoginTrackActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        assertTitleInBar(history, history.getString(R.string.baa_nbk_imp_record_title));
    }

    /** Lays the list out (a frame is drawn once the clock moves) till its scroll has ended, and reads its top row. */
    private static boolean topRowShows(final RecyclerView list, String text) throws Exception {
        TestHost.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return !list.isLayoutRequested() && list.getScrollState() == RecyclerView.SCROLL_STATE_IDLE;
        });
        return list.getChildCount() > 0 && list.getChildAt(0).getTop() == 0 && shows(list.getChildAt(0), text);
    }

    /** The page's action bar shows the title, and the page's content starts below the bar. */
    private static void assertTitleInBar(Activity page, String title) {
        ActionBar bar = page.getActionBar();
        View content = page.findViewById(android.R.id.content);
        int[] at = new int[2];
        content.getLocationInWindow(at);
        assertTrue(bar != null && bar.isShowing() && bar.getHeight() > 0 && at[1] >= bar.getHeight());
        assertTrue(title.contentEquals(bar.getTitle()) && shows(page.getWindow().getDecorView(), title) && !shows(content, title));
    }

    @Test
    public void signedOutATappedBankOpensTheAppsLoginPage() throws Exception {
        TestHost signedOut = new TestHost() {
            @Override public boolean isLoggedIn() { return false; }
        };
        SDKManager.getInstance().init(RuntimeEnvironment.getApplication(), signedOut, signedOut);
        // as the app's start launches the base SDK and registers its links
        SDKManager.getInstance().launchSdks(Collections.<Class<? extends SDKLauncher>>singletonList(BaseSDKLauncher.class));
        LinkConfig.registerProcessors();
        NeutronManage.getInstance().openUrl(host, "nt://sdk-ebank/getEbankListPage", "{}");
        SelectBindAccountActivity page = Robolectric.buildActivity(SelectBindAccountActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        final RecyclerView list = page.findViewById(R.id.rvAccount);
        final View[] row = new View[1];
        TestHost.waitFor(() -> (row[0] = rowShowing(list, "测试银行")) != null);
        row[0].performClick();
        Intent login = shadowOf(page).getNextStartedActivity();
        assertEquals(WacReactActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("@wac/sdk-provident-fund-login", login.getStringExtra("rn_module"));
    }

    private static boolean pictureShown(View banner) {
        ImageView picture = banner.findViewById(R.id.ivBanner);
        return banner.getWidth() > 0 && picture.getDrawable() != null;
    }

    private static byte[] png() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(8, 4, BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }

    private static BAABroker broker() {
        BAABroker broker = new BAABroker();
        broker.brokerId = "12";
        broker.name = "测试证券";
        broker.valid = true;
        broker.needSDK = "stk";
        return broker;
    }

    /** Taps the row that shows the bank; the login page it opens loads that bank's form. */
    private static void assertLoginPageOpensFor(Activity page, final RecyclerView list) throws Exception {
        final View[] row = new View[1];
        TestHost.waitFor(() -> (row[0] = rowShowing(list, "测试银行")) != null);
        row[0].performClick();
        Intent login = shadowOf(page).getNextStartedActivity();
        assertEquals(NbkLoginActivity.class.getName(), login.getComponent().getClassName());
        NbkLoginActivity loginPage = Robolectric.buildActivity(NbkLoginActivity.class, login).setup().get();
        final TextView title = loginPage.findViewById(R.id.ctvTitle);
        TestHost.waitFor(() -> title.getText().toString().contains("测试银行"));
    }

    @SuppressWarnings("unchecked")
    private static View rowShowing(RecyclerView list, String text) {
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            if (shows(holder.itemView, text)) {
                return holder.itemView;
            }
        }
        return null;
    }
}

package com.lanrovan.gjj.organization.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lanrovan.dijin.base.BaseSDKManager;
import com.lanrovan.dijin.base.BaseSDKManagerTest;
import com.lanrovan.dijin.base.util.SPUtil;
import com.lanrovan.android.reduxpigeon.PigeonManager;
import com.lanrovan.gjj.organization.OrganizationSDKLauncher;
import com.providentfundorganization.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.DijinEndpoints;
import standin.StandInServer;
import standin.TestHost;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The fund-organisation picker as React Native opens it (the "ProvidentFundShowOrgListPigeon" that
 * OrganizationSDKLauncher registers): the server's list is stored with its version and shown, and
 * the chosen organisation is saved.
 */
@RunWith(RobolectricTestRunner.class)
public class FundOrganizationActivityTest {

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

    @SuppressWarnings("unchecked")
    private void addOrg(String id, String name, String pinyin) {
        Map<String, Object> org = new LinkedHashMap<>();
        org.put("organizationId", id);
        org.put("organizationName", name);
        org.put("displayName", name);
        org.put("displayNamePinyin", pinyin);
        org.put("displayNamePinyinInitial", pinyin.substring(0, 1).toUpperCase());
        ((List<Map<String, Object>>) server.store.get(DijinEndpoints.ORGS)).add(org);
    }

    @Test
    public void showsTheServersOrganisationsAndSavesTheChoice() throws Exception {
        addOrg("11", "杭州公积金", "hangzhou");
        addOrg("12", "北京公积金", "beijing");
        server.store.put(DijinEndpoints.ORG_VERSION, 4);
        BaseSDKManagerTest.launch(OrganizationSDKLauncher.class);

        Activity host = Robolectric.setupActivity(Activity.class);
        PigeonManager.getInstance().getPigeon("ProvidentFundShowOrgListPigeon").getListening()
                .run(host, null, BaseSDKManagerTest.promise());
        Intent intent = shadowOf(host).getNextStartedActivity();
        FundOrganizationActivity picker = Robolectric.buildActivity(FundOrganizationActivity.class, intent).setup().get();
        TestHost.waitFor(() -> BaseSDKManager.getInstance().getDaoMaster().newSession().getFundOrganizationDao().count() == 2);
        assertEquals(4, SPUtil.get(picker, "fund_organization_version_1", 0));

        final RecyclerView list = (RecyclerView) picker.findViewById(R.id.rv_organization_list);
        TestHost.waitFor(() -> list.getAdapter().getItemCount() >= 2);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        TextView first = null;
        for (int i = 0; i < list.getChildCount() && first == null; i++) {
            first = (TextView) list.getChildAt(i).findViewById(R.id.tv_organization);
        }
        // sorted by pinyin: beijing before hangzhou
        assertEquals("北京公积金", first.getText().toString());
        first.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("12", SPUtil.get(RuntimeEnvironment.getApplication(), "selectedOrgId", ""));
    }
}

package com.lanrovan.gjj.organization.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lanrovan.dijin.base.BaseSDKManager;
import com.lanrovan.dijin.base.BaseSDKManagerTest;
import com.lanrovan.dijin.base.util.SPUtil;
import com.lanrovan.android.reduxpigeon.PigeonManager;
import com.lanrovan.gjj.organization.OrganizationSDKLauncher;
import com.lanrovan.gjj.organization.adapter.FundOrganizationListAdapter;
import com.providentfundorganization.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.AppEndpoints;
import standin.DijinEndpoints;
import standin.StandInServer;
import standin.TestHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The fund-organisation picker as React Native opens it (the "ProvidentFundShowOrgListPigeon" that
 * OrganizationSDKLauncher registers): the server's list is stored with its version and shown, and
 * the chosen organisation is saved; a located city without an organisation offers a retry of the
 * location.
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

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aLocatedCityWithoutOrganisationOffersARetryOfTheLocation() throws Exception {
        BaseSDKManagerTest.addCity(server, 1, "杭州", "hangzhou", true);
        server.store.put(DijinEndpoints.ADDRESS_CITY, "杭州");
        BaseSDKManagerTest.launch(OrganizationSDKLauncher.class);

        Activity host = Robolectric.setupActivity(Activity.class);
        // the page starts the location service (no fix yet), then opens the picker
        PigeonManager.getInstance().getPigeon("ProvidentFundStartLocationServicePigeon").getListening()
                .run(host, null, BaseSDKManagerTest.promise());
        PigeonManager.getInstance().getPigeon("ProvidentFundShowOrgListPigeon").getListening()
                .run(host, null, BaseSDKManagerTest.promise());
        FundOrganizationActivity picker = Robolectric.buildActivity(FundOrganizationActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        final RecyclerView list = (RecyclerView) picker.findViewById(R.id.rv_organization_list);
        // the located city has no organisation of its own
        TestHost.waitFor(() -> ((FundOrganizationListAdapter) list.getAdapter()).getLocationInfo() != null);
        shadowOf(Looper.getMainLooper()).idle();

        View retry = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.retry_location);
        assertTrue(retry.isShown());

        // a fix is there now: the retry takes it and reports it
        LocationManager locationManager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(30.27);
        fix.setLongitude(120.15);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(locationManager).simulateLocation(fix);
        TestHost.touch(retry);
        TestHost.waitFor(() -> String.valueOf(server.store.get(AppEndpoints.LOCATION)).contains("120.15"));
    }
}

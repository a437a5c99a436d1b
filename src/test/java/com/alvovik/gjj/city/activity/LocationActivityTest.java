package com.alvovik.gjj.city.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alvovik.gjj.city.CitySDKLauncher;
import com.bravonia.R;
import com.lanrovan.android.neutron.NeutronManage;
import com.lanrovan.android.reduxpigeon.PigeonManager;
import com.lanrovan.dijin.base.BaseSDKManager;
import com.lanrovan.dijin.base.BaseSDKManagerTest;
import com.lanrovan.dijin.base.util.SPUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;


import standin.AppEndpoints;
import standin.DijinEndpoints;
import standin.StandInServer;
import standin.TestHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The city picker as React Native opens it (the "ProvidentFundShowCityListPigeon" that
 * CitySDKLauncher registers): all cities from the database, hot cities from the server, and the
 * chosen city saved; and as its route opens it, reporting the device's location fix.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationActivityTest {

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

    @Test
    public void listsStoredAndHotCitiesAndSavesTheChoice() throws Exception {
        BaseSDKManagerTest.addCity(server, 1, "北京", "beijing", true);
        BaseSDKManagerTest.addCity(server, 2, "上海", "shanghai", false);
        server.store.put(DijinEndpoints.CITY_VERSION, 1);
        BaseSDKManagerTest.launch(CitySDKLauncher.class);
        TestHost.waitFor(() -> BaseSDKManager.getInstance().getDaoMaster().newSession().getCityDao().count() == 2);

        Activity host = Robolectric.setupActivity(Activity.class);
        PigeonManager.getInstance().getPigeon("ProvidentFundShowCityListPigeon").getListening()
                .run(host, null, BaseSDKManagerTest.promise());
        Intent intent = shadowOf(host).getNextStartedActivity();
        final LocationActivity picker = Robolectric.buildActivity(LocationActivity.class, intent).setup().get();

        // the two header rows (located city, hot cities) and the stored cities
        RecyclerView all = (RecyclerView) picker.findViewById(R.id.rv_city_list);
        assertEquals(4, all.getAdapter().getItemCount());

        TestHost.waitFor(() -> String.valueOf(SPUtil.get(picker, "HOT_CITY", "")).contains("北京"));
        assertTrue(!String.valueOf(SPUtil.get(picker, "HOT_CITY", "")).contains("上海"));
        all.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        all.layout(0, 0, 480, 2000);
        all.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.tv_city).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("上海", SPUtil.get(RuntimeEnvironment.getApplication(), "cityname", ""));
        assertTrue(picker.isFinishing());
    }

    @Test
    public void searchResultsStayWhenThePickerResumes() throws Exception {
        BaseSDKManagerTest.addCity(server, 1, "北京", "beijing", true);
        server.store.put(DijinEndpoints.CITY_VERSION, 1);
        BaseSDKManagerTest.launch(CitySDKLauncher.class);
        ActivityController<LocationActivity> controller = Robolectric.buildActivity(LocationActivity.class).setup();
        final LocationActivity picker = controller.get();
        TestHost.waitFor(() -> String.valueOf(SPUtil.get(picker, "HOT_CITY", "")).contains("北京"));
        picker.switchFragment(picker.cityListFragment, picker.searchListFragment);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView results = (RecyclerView) picker.findViewById(R.id.rv_serach_city);
        assertEquals(1, results.getAdapter().getItemCount());

        picker.searchView.setQuery("xyz", false);
        assertEquals(0, results.getAdapter().getItemCount());
        controller.pause().resume();
        assertEquals(0, results.getAdapter().getItemCount());
    }

    @Test
    public void theCityRouteOpensTheCityPickerWhichReportsTheFix() throws Exception {
        BaseSDKManagerTest.launch(CitySDKLauncher.class);
        // the fix of the context the location service was first given (one application on a phone)
        Context located = com.lanrovan.dijin.base.location.LocationManager.getInstance().getContext();
        located = located == null ? RuntimeEnvironment.getApplication() : located;
        shadowOf((Application) located.getApplicationContext()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locationManager = (LocationManager) located.getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(30.27);
        fix.setLongitude(120.15);
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(locationManager).simulateLocation(fix);

        Activity host = Robolectric.setupActivity(Activity.class);
        NeutronManage.getInstance().openUrl(host, "nt://provident-fund-city/cities");
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(LocationActivity.class.getName(), intent.getComponent().getClassName());
        Robolectric.buildActivity(LocationActivity.class, intent).setup();
        TestHost.waitFor(() -> String.valueOf(server.store.get(AppEndpoints.LOCATION)).contains("120.15"));
    }
}

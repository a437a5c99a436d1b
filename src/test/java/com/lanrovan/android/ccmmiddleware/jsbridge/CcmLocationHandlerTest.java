package com.lanrovan.android.ccmmiddleware.jsbridge;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import com.android.wacai.webview.app.WacWebViewActivity;
import com.android.wacai.webview.app.WacWebViewFragment;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import standin.PlatformWebEndpoints;
import standin.StandInServer;
import standin.TestHost;

@RunWith(RobolectricTestRunner.class)
public class CcmLocationHandlerTest {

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

    /** A page in the web view asks for the location, and the answer it gets. */
    private static AtomicReference<String> askForTheLocation() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WacWebViewActivity.class)
                .putExtra("from_url", "https://site.example/card");
        WacWebViewActivity page = Robolectric.buildActivity(WacWebViewActivity.class, intent).setup().get();
        WacWebViewFragment fragment = (WacWebViewFragment) page.getSupportFragmentManager().findFragmentById(android.R.id.content);

        AtomicReference<String> response = new AtomicReference<>();
        new CcmLocationHandler().handle(fragment.getWebView().getWebViewContext(), new JSONObject(), response::set);
        TestHost.waitFor(() -> response.get() != null);
        return response;
    }

    @Test
    public void theDevicesPositionIsUploadedAndReturnedToThePage() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(30.27);
        fix.setLongitude(120.15);
        LocationManager locationManager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(locationManager).simulateLocation(fix);

        AtomicReference<String> response = askForTheLocation();

        JSONObject result = new JSONObject(response.get());
        assertEquals("success", result.getString("type"));
        assertEquals("30.27", result.getString("lat"));
        assertEquals("120.15", result.getString("lon"));
        JSONObject uploaded = new JSONObject((String) server.store.get(PlatformWebEndpoints.LOCATION));
        assertEquals("30.27", uploaded.getString("lat"));
        assertEquals("120.15", uploaded.getString("lng"));
    }

    @Test
    public void withoutAPositionThePageIsToldTheLocationFailed() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        AtomicReference<String> response = askForTheLocation();
        assertEquals("fail", response.get());
    }
}

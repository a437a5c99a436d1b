package com.lanrovan.android.customcentersdk;

import android.app.Activity;
import android.net.Uri;

import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutron.router.Params;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CustomCenterServiceTest {

    private static String[] call(String content) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Params params = new Params();
        params.setContent(content);
        AtomicReference<String> done = new AtomicReference<>();
        AtomicReference<String> error = new AtomicReference<>();
        new CustomCenterService().getCenterPage(activity, params, new INeutronCallBack<Object>() {
            @Override
            public void onDone(Object object) {
                done.set((String) object);
            }

            @Override
            public void onError(Error e) {
                error.set(e.getMessage());
            }
        });
        return new String[]{done.get(), error.get()};
    }

    @Test
    public void theEntranceUrlCarriesTheEntranceAndItsData() throws Exception {
        String[] answer = call("{\"url\":\"https://help.example/entrance\",\"entranceID\":\"e1\","
                + "\"extraData\":\"{\\\"order\\\":5}\"}");
        assertNull(answer[1]);
        JSONObject json = new JSONObject(answer[0]);
        assertEquals(0, json.getInt("code"));
        Uri url = Uri.parse(json.getString("url"));
        assertEquals("help.example", url.getHost());
        assertEquals("e1", url.getQueryParameter("entranceId"));
        assertEquals("{\"order\":5}", url.getQueryParameter("data"));
    }

    @Test
    public void aMissingEntranceOrBadContentIsRefusedWithCode1000() throws Exception {
        String[] noEntrance = call("{\"url\":\"https://help.example/entrance\"}");
        assertNull(noEntrance[0]);
        assertEquals(1000, new JSONObject(noEntrance[1]).getInt("code"));

        String[] notJson = call("entrance");
        assertTrue(notJson[1].contains("\"code\":1000"));
    }
}

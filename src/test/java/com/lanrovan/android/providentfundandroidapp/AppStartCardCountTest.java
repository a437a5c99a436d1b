package com.lanrovan.android.providentfundandroidapp;

import com.lanrovan.android.neutron.NeutronManage;
import com.lanrovan.android.neutron.router.INeutronCallBack;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.StandInServer;
import standin.TestHost;
import standin.ZenlatecEndpoints;

/** The card count of a started app (a start of its own: the count is fetched as the app starts). */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppStartCardCountTest.CardStart.class)
public class AppStartCardCountTest {

    /** The start on a server that holds one of the user's cards. */
    public static class CardStart extends AppStartTest.StartApplication {
        @Override
        protected void hold(StandInServer server) {
            server.store.put(ZenlatecEndpoints.CARDS, new JSONArray().put(new JSONObject()));
        }
    }

    @After
    public void tearDown() {
        AppStartTest.server().stop();
    }

    @Test
    public void getCardCountAnswersTheCardsTheServerHolds() throws Exception {
        Object[] count = new Object[1];
        TestHost.waitFor(() -> {
            NeutronManage.getInstance().openUrl("nt://sdk-billimport/getCardCount", null, new INeutronCallBack<Object>() {
                @Override
                public void onDone(Object result) {
                    count[0] = result;
                }

                @Override
                public void onError(Error error) {
                }
            });
            return Integer.valueOf(1).equals(count[0]);
        });
    }
}

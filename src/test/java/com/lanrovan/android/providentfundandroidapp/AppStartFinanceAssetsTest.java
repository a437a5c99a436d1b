package com.lanrovan.android.providentfundandroidapp;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanrovan.android.FinanceAssetActivity;
import com.lanrovan.android.loginregistersdk.UserManager;
import com.lanrovan.android.loginregistersdk.activity.LrLoginActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

import standin.FinanceEndpoints;
import standin.LoginEndpoints;
import standin.StandInServer;
import standin.TestHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The finance page's 资产 of a started app, at a phone's size: a new user signs in first, then it opens the asset page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppStartTest.StartApplication.class, qualifiers = "w360dp-h640dp-xxhdpi")
public class AppStartFinanceAssetsTest {

    @After
    public void tearDown() {
        AppStartTest.server().stop();
    }

    @Test
    public void theAssetsTouchSignsTheNewUserInThenOpensTheAssetPageAndItsTrades() throws Exception {
        StandInServer server = AppStartTest.server();
        JsonObject user = new JsonObject();
        user.addProperty("userId", "100001");
        user.addProperty("password", "secret1");
        @SuppressWarnings("unchecked")
        Map<String, JsonObject> users = (Map<String, JsonObject>) server.store.get(LoginEndpoints.USERS);
        users.put("13800000001", user);

        Activity finance = AppStartTest.open(AppStartTest.main(), "nt://provident-fund-financial/activity");
        View assets = finance.findViewById(com.providentfundfinancial.R.id.tvAssets);
        TestHost.touch(assets);
        Activity login = AppStartTest.started(finance);
        assertEquals(LrLoginActivity.class, login.getClass());
        ((EditText) login.findViewById(R.id.etAccount)).setText("13800000001");
        ((EditText) login.findViewById(R.id.etPassword)).setText("secret1");
        TestHost.touch(login.findViewById(R.id.btnLogin));
        TestHost.waitFor(login::isFinishing);

        String token = UserManager.getInstance().getToken();
        Map<String, JsonObject> positions = new HashMap<>();
        positions.put(token, new JsonParser().parse("{\"areas\":["
                + "{\"type\":1,\"classifies\":[{\"text1\":\"5678.90\"}]},"
                + "{\"type\":3,\"title\":\"我的持仓\",\"classifies\":[{\"title\":\"活期\",\"text2\":\"1000.00\"},{\"title\":\"定期\",\"text2\":\"4678.90\"}]}]}")
                .getAsJsonObject());
        server.store.put(FinanceEndpoints.POSITIONS, positions);
        Map<String, JsonArray> trades = new HashMap<>();
        trades.put(token, new JsonParser().parse("[{\"title\":\"12月\",\"trades\":["
                + "{\"productName\":\"活期\",\"amountValue\":\"1000.00\",\"operationDesc\":\"买入\",\"operationStatus\":\"成功\"},"
                + "{\"productName\":\"定期\",\"amountValue\":\"4678.90\",\"operationDesc\":\"买入\",\"operationStatus\":\"成功\"}]}]")
                .getAsJsonArray());
        server.store.put(FinanceEndpoints.TRADES, trades);

        Activity page = AppStartTest.started(finance);
        assertEquals(FinanceAssetActivity.class, page.getClass());
        View shown = page.getWindow().getDecorView();
        TestHost.waitFor(() -> TestHost.shows(shown, "5678.90") && TestHost.shows(shown, "活期") && TestHost.shows(shown, "定期"));

        TestHost.touch(page.findViewById(com.sdkfinanceasset.R.id.tvTransactionRecord));
        Activity record = AppStartTest.started(page);
        ListView list = record.findViewById(com.sdkfinanceasset.R.id.lvTrades);
        TestHost.waitFor(() -> list.getAdapter().getCount() == 3);
        assertTrue(TestHost.shows(list, "活期  1000.00") && TestHost.shows(list, "定期  4678.90"));

        // signed in now, the same touch opens the asset page at once
        TestHost.touch(assets);
        assertEquals(FinanceAssetActivity.class, AppStartTest.started(finance).getClass());
    }
}

package com.finance.asset;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.finance.asset.presentation.detail.AssetDetailActivity;
import com.finance.asset.presentation.viewmodel.DetailHeaderVM;
import com.finance.asset.presentation.viewmodel.DetailItemVM;
import com.finance.asset.presentation.viewmodel.FundPositionAdVM;
import com.finance.asset.utils.router.Router;
import com.finance.shelf.FinanceShelfLauncher;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanrovan.android.financelib.ui.MultiTypeAdapter;
import com.lanrovan.android.financelib.ui.ViewModel;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.sdkfinanceasset.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.FinanceEndpoints;
import standin.StandInServer;
import standin.TestHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A position link opens the position's detail: its header, its products and the fund ad. */
@RunWith(RobolectricTestRunner.class)
public class AssetDetailActivityTest {
    private StandInServer server;

    @Before
    public void setUp() {
        TestHost.init();
        server = StandInServer.start();
        // as the app's launcher list does: the shelf SDK sets up the finance cache
        SDKManager.getInstance().launchSdks(Arrays.asList(FinanceShelfLauncher.class, FinanceAssetLauncher.class));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aFundPositionLinkShowsItsProductsAndTheFundAd() throws Exception {
        Map<String, JsonObject> details = new HashMap<>();
        details.put("token-7/5", new JsonParser().parse("{\"classifies\":["
                + "{\"type\":1,\"products\":[{\"title\":\"1100.00\",\"text3\":\"100.00\"}]},"
                + "{\"type\":2,\"classifyName\":\"基金\",\"products\":[{\"code\":\"F1\",\"title\":\"fund one\"},{\"code\":\"F2\",\"title\":\"fund two\"}]}]}")
                .getAsJsonObject());
        server.store.put(FinanceEndpoints.POSITION_DETAILS, details);
        server.store.put(FinanceEndpoints.FUND_AD, new JsonParser().parse(
                "{\"data\":{\"picUrl\":\"https://pic.example/ad.png\",\"forwardUrl\":\"https://promo.example/fund\"}}").getAsJsonObject());

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(Router.routeTo(host, "wacaifinance://gotopositiondetail?id=5&type=2&title=funds"));
        Intent detail = shadowOf(host).getNextStartedActivity();
        AssetDetailActivity activity = Robolectric.buildActivity(AssetDetailActivity.class, detail).setup().get();
        final MultiTypeAdapter adapter = (MultiTypeAdapter) ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter();
        TestHost.waitFor(() -> adapter.getItemCount() > 0);

        List<String> codes = new ArrayList<>();
        FundPositionAdVM ad = null;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            ViewModel item = adapter.getItem(i);
            if (item instanceof DetailItemVM) {
                codes.add(((DetailItemVM) item).getCode());
            } else if (item instanceof FundPositionAdVM) {
                ad = (FundPositionAdVM) item;
            }
        }
        assertTrue(adapter.getItem(0) instanceof DetailHeaderVM);
        assertEquals(Arrays.asList("F1", "F2"), codes);
        assertEquals("https://promo.example/fund", ad.getForwardUrl());
    }
}

package com.finance.shelf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.finance.shelf.presentation.ShelfActivity;
import com.finance.shelf.presentation.ShelfFragment;
import com.finance.shelf.presentation.viewmodel.BannerItemVM;
import com.finance.shelf.presentation.viewmodel.BaseItemVM;
import com.finance.shelf.presentation.viewmodel.GalleryItemVM;
import com.finance.shelf.presentation.viewmodel.SectionItemVM;
import com.finance.shelf.presentation.widget.ProportionPieChart;
import com.google.gson.JsonParser;
import com.sdkfinanceshelf.R;
import com.lanrovan.android.financelib.tools.CacheManager;
import com.lanrovan.android.financelib.ui.ViewModel;
import com.lanrovan.lib.common.sdk.SDKManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import standin.FinanceEndpoints;
import standin.StandInServer;
import standin.TestHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The shelf screen loads its sections, products and banners from the shelf backend. */
@RunWith(RobolectricTestRunner.class)
public class ShelfActivityTest {
    private StandInServer server;

    @Before
    public void setUp() {
        TestHost.init();
        server = StandInServer.start();
        SDKManager.getInstance().launchSdks(Collections.singletonList(FinanceShelfLauncher.class));
        // the shelf's cache lives in this test's app, not in one an earlier test started it with
        CacheManager.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static List<ViewModel> items(ShelfFragment fragment) {
        List<ViewModel> items = new ArrayList<>();
        for (int i = 0; i < fragment.adapter.getItemCount(); i++) {
            items.add(fragment.adapter.getItem(i));
        }
        return items;
    }

    @Test
    public void theShelfShowsEachCategoryWithItsProductsAndTheBanners() throws Exception {
        server.store.put(FinanceEndpoints.CLASSIFIES, new JsonParser().parse("[{\"classifyId\":3,"
                + "\"classifyName\":\"fixed\",\"tags\":[\"safe\",\"short\"],\"products\":["
                + "{\"code\":\"P1\",\"title\":\"plan one\",\"type\":1},{\"code\":\"P2\",\"title\":\"plan two\",\"type\":1}]}]")
                .getAsJsonArray());

        ShelfActivity activity = Robolectric.buildActivity(ShelfActivity.class).setup().get();
        Fragment fragment = activity.getSupportFragmentManager().getFragments().get(0);
        final ShelfFragment shelf = (ShelfFragment) fragment;
        // the load is done once the banners lead the list (rank order) and the products follow
        TestHost.waitFor(() -> items(shelf).size() >= 6 && shelf.adapter.getItem(0) instanceof BannerItemVM);

        List<String> codes = new ArrayList<>();
        SectionItemVM section = null;
        for (ViewModel item : items(shelf)) {
            if (item instanceof BaseItemVM) {
                codes.add(((BaseItemVM) item).getCode());
            } else if (item instanceof SectionItemVM) {
                section = (SectionItemVM) item;
            }
        }
        assertEquals("fixed", section.title);
        assertEquals("safe short", section.description);
        assertEquals(java.util.Arrays.asList("P1", "P2"), codes);
        // a new user gets the three built-in banners
        BannerItemVM banner = (BannerItemVM) shelf.adapter.getItem(0);
        assertEquals(3, banner.banners.size());
        assertTrue(banner.banners.get(0).imageRes != 0);
    }

    /** A product whose whole allocation is in one part (100%) draws its pie as a full circle. */
    @Test
    public void aProductAllInOnePartDrawsAFullPie() throws Exception {
        server.store.put(FinanceEndpoints.CLASSIFIES, new JsonParser().parse("[{\"classifyId\":3,"
                + "\"classifyName\":\"mixed\",\"tags\":[],\"products\":["
                + "{\"code\":\"P1\",\"title\":\"all in\",\"type\":2,\"text3\":\"100\"}]}]")
                .getAsJsonArray());

        ShelfActivity activity = Robolectric.buildActivity(ShelfActivity.class).setup().get();
        final ShelfFragment shelf = (ShelfFragment) activity.getSupportFragmentManager().getFragments().get(0);
        TestHost.waitFor(() -> shelf.recyclerView.findViewById(R.id.pieChart) != null);

        ProportionPieChart pie = (ProportionPieChart) shelf.recyclerView.findViewById(R.id.pieChart);
        assertEquals(100, pie.getProportionValue());
        pie.draw(new Canvas(Bitmap.createBitmap(pie.getWidth(), pie.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    /** A second gallery row (the first recycled away) shows the server's banners too. */
    @Test
    public void aSecondGalleryRowShowsTheBanners() throws Exception {
        server.store.put(FinanceEndpoints.BANNERS, Collections.singletonMap("0", new JsonParser()
                .parse("[{\"advertId\":5,\"advertLinkUrl\":\"https://8.lanrovan.com/g\"}]").getAsJsonArray()));

        ShelfActivity activity = Robolectric.buildActivity(ShelfActivity.class).setup().get();
        final ShelfFragment shelf = (ShelfFragment) activity.getSupportFragmentManager().getFragments().get(0);
        TestHost.waitFor(() -> shelf.recyclerView.findViewById(R.id.gallery) != null);
        int position = 0;
        while (!(shelf.adapter.getItem(position) instanceof GalleryItemVM)) {
            position++;
        }

        RecyclerView.ViewHolder second = shelf.adapter.createViewHolder(shelf.recyclerView, 10004);
        shelf.adapter.bindViewHolder(second, position);
        ViewPager pager = (ViewPager) second.itemView.findViewById(R.id.gallery);
        assertNotNull(pager.getAdapter());
        assertEquals(1, pager.getAdapter().getCount());
    }
}

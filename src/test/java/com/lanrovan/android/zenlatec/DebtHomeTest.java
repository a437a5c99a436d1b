package com.lanrovan.android.zenlatec;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.daimajia.swipe.SwipeLayout;
import com.lanrovan.android.zenlatec.app.activity.DAMMainDebtActivity;
import com.lanrovan.android.zenlatec.app.adapter.CardHomeAdapter;
import com.lanrovan.android.zenlatec.app.vo.CardHome;
import com.zenlatec.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import standin.BillimportEndpoints;
import standin.StandInServer;
import standin.TestHost;
import standin.ZenlatecEndpoints;

import static org.junit.Assert.assertEquals;

/** The debt home lists the cards and loans the server holds. */
@RunWith(RobolectricTestRunner.class)
public class DebtHomeTest {
    private StandInServer server;

    @Before
    public void setUp() {
        TestHost.init();
        server = StandInServer.start();
        // The test device has no native library folder; Fresco's loader wants one.
        RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir =
                RuntimeEnvironment.getApplication().getCacheDir().getPath();
        // What the module's launcher sets up for the home's views (the whole launcher runs in AppStartTest).
        Fresco.initialize(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static List<String> shownAccounts(ListView list) {
        android.widget.ListAdapter adapter = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            CardHome.CardInfoHomeBean card = (CardHome.CardInfoHomeBean) adapter.getItem(i);
            if (card != null) {
                shown.add(card.getId() + ":" + (card.getProductName() == null ? card.getBankAlias() : card.getProductName()));
            }
        }
        return shown;
    }

    @Test
    public void theHomeListsTheCardsAndLoansFromTheServer() throws Exception {
        server.store.put(ZenlatecEndpoints.CARDS, new JSONArray()
                .put(new JSONObject().put("id", 11).put("cardNo", "4105").put("bankId", 3).put("bankAlias", "CMB")
                        .put("importType", 0).put("unpaidAmount", "1200.00")));
        ZenlatecEndpoints.loans(server).put(21L, new JSONObject().put("id", 21).put("productName", "car loan")
                .put("importType", 3).put("unpaidAmount", "300.00"));

        DAMMainDebtActivity activity = Robolectric.buildActivity(DAMMainDebtActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.listview);
        TestHost.waitFor(() -> shownAccounts(list).size() == 2);
        assertEquals("[11:CMB, 21:car loan]", shownAccounts(list).toString());
    }

    @Test
    public void theHomeListsTheManualCardsBillImportKeeps() throws Exception {
        @SuppressWarnings("unchecked")
        java.util.Map<Long, JSONObject> manualCards = (java.util.Map<Long, JSONObject>) server.store.get(BillimportEndpoints.CARDS);
        manualCards.put(31L, new JSONObject().put("id", 31).put("fullCardNo", "6222020200112233445")
                .put("bankId", 3).put("bankName", "Bank C").put("cardHolder", "Tester"));

        DAMMainDebtActivity activity = Robolectric.buildActivity(DAMMainDebtActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.listview);
        TestHost.waitFor(() -> shownAccounts(list).size() == 1);
        assertEquals("[31:Bank C]", shownAccounts(list).toString());
    }

    @Test
    public void aCardRowRedrawnSeveralTimesReportsOneSwipeOnce() throws Exception {
        server.store.put(ZenlatecEndpoints.CARDS, new JSONArray()
                .put(new JSONObject().put("id", 11).put("cardNo", "4105").put("bankId", 3).put("bankAlias", "CMB")
                        .put("importType", 0).put("unpaidAmount", "1200.00")));
        ActivityController<DAMMainDebtActivity> home = Robolectric.buildActivity(DAMMainDebtActivity.class).setup();
        try {
            ListView list = (ListView) home.get().findViewById(R.id.listview);
            TestHost.waitFor(() -> shownAccounts(list).size() == 1 && list.findViewById(R.id.swipe_card_layout) != null);
            CardHomeAdapter adapter = (CardHomeAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
            // The row is drawn again, as each refresh of the home does, on the same recycled view.
            for (int i = 0; i < 3; i++) {
                adapter.notifyDataSetChanged();
                list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
                list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
            }
            AtomicInteger starts = new AtomicInteger();
            AtomicInteger ends = new AtomicInteger();
            adapter.setSwipeListener(new CardHomeAdapter.OnSwipeListener() {
                @Override
                public void onSwipeOpened() {
                    ends.incrementAndGet();
                }

                @Override
                public void onSwipeClosed() {
                    starts.incrementAndGet();
                }
            });
            SwipeLayout row = (SwipeLayout) list.findViewById(R.id.swipe_card_layout);
            row.open(true, true);
            row.close(true, true);
            assertEquals(1, starts.get());
            assertEquals(1, ends.get());
        } finally {
            home.pause().stop().destroy();
        }
    }

    @Test
    public void aRecreatedHomeHoldsOneCardScreen() {
        ActivityController<DAMMainDebtActivity> home = Robolectric.buildActivity(DAMMainDebtActivity.class).setup();
        home.recreate();
        int screens = 0;
        for (Fragment fragment : home.get().getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == R.id.fragment_layout) screens++;
        }
        assertEquals(1, screens);
    }

    @Test
    public void aUserWithNothingOnTheServerGetsTheNoCardScreen() throws Exception {
        DAMMainDebtActivity activity = Robolectric.buildActivity(DAMMainDebtActivity.class).setup().get();
        android.view.View noCard = activity.findViewById(R.id.nocard_view);
        TestHost.waitFor(() -> noCard.getVisibility() == android.view.View.VISIBLE);
        assertEquals(0, shownAccounts((ListView) activity.findViewById(R.id.listview)).size());
    }
}

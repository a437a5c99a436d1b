package com.lanrovan.android.zenlatec;

import android.content.Intent;
import android.widget.ListView;

import com.lanrovan.android.zenlatec.app.activity.DAMRepayCardListActivity;
import com.lanrovan.android.zenlatec.app.presenter.DAMRepayCardListPresenter;
import com.lanrovan.android.zenlatec.app.view.DAMRepayCardListView;
import com.lanrovan.android.zenlatec.app.vo.CreditCard;
import com.lanrovan.android.zenlatec.ui.adapter.PayCardAdapter;
import com.lanrovan.android.zenlatec.utils.DAMACache;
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

import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;
import standin.TestHost;
import standin.ZenlatecEndpoints;

import static org.junit.Assert.assertEquals;

/** The repayment card list: the user's credit cards from the server, split into unpaid and paid. */
@RunWith(RobolectricTestRunner.class)
public class DAMRepayCardListTest {
    private StandInServer server;
    private final List<String> events = new ArrayList<>();
    private final DAMRepayCardListView view = new DAMRepayCardListView() {
        @Override public void showLoading() { }
        @Override public void hideLoading() { events.add("loaded"); }
        @Override public void showError(String msg) { events.add("error:" + msg); }
        @Override public void showCards(ArrayList<CreditCard> notPayCard, ArrayList<CreditCard> hasPayCard) {
            events.add(numbers(notPayCard) + "|" + numbers(hasPayCard));
        }
    };

    @Before
    public void setUp() {
        TestHost.init();
        server = StandInServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static String numbers(ArrayList<CreditCard> cards) {
        StringBuilder text = new StringBuilder();
        for (CreditCard card : cards) {
            text.append(card.getCardNo()).append(' ');
        }
        return text.toString().trim();
    }

    private static JSONObject card(long id, String number, int statusId) throws Exception {
        return new JSONObject().put("id", id).put("cardNo", number).put("bankId", 3)
                .put("cardRepayModel", new JSONObject().put("statusId", statusId).put("payOffStatus", 2));
    }

    @Test
    public void cardsAreLoadedAndSplitByTheirRepayState() throws Exception {
        server.store.put(ZenlatecEndpoints.CARDS, new JSONArray()
                .put(card(1, "4105", 2)).put(card(2, "7721", 6)).put(card(3, "0649", 7)));
        new DAMRepayCardListPresenter(view).loadCardList();
        TestHost.waitFor(() -> events.size() >= 2);
        assertEquals("4105|7721 0649", events.get(0));
        assertEquals("loaded", events.get(1));
    }

    @Test
    public void aUserWithNoCardsGetsTheFailedRequestsMessage() throws Exception {
        // The server answers an empty list, which the request turns into its no-data error.
        new DAMRepayCardListPresenter(view).loadCardList();
        TestHost.waitFor(() -> !events.isEmpty());
        assertEquals("error:无数据", events.get(0));
    }

    @Test
    public void theScreenShowsUnpaidAndPaidCardsInTheirOwnLists() throws Exception {
        server.store.put(ZenlatecEndpoints.CARDS, new JSONArray().put(card(1, "4105", 2)).put(card(2, "7721", 6)));
        DAMACache.getCache(RuntimeEnvironment.getApplication()).putString("BANK_CARD_COUNT", "2");
        DAMRepayCardListActivity activity = Robolectric.buildActivity(DAMRepayCardListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DAMRepayCardListActivity.class)).setup().get();
        ListView unpaid = (ListView) activity.findViewById(R.id.not_repay_listview);
        ListView paid = (ListView) activity.findViewById(R.id.has_repay_listview);
        TestHost.waitFor(() -> paid.getAdapter().getCount() == 1);
        assertEquals(1, unpaid.getAdapter().getCount());
        assertEquals("7721", ((PayCardAdapter) paid.getAdapter()).getCard(0).getCardNo());
    }
}

/*
 * For a user with no cards: when logged in, it fetches the card home, clears the cached bill list
 * refresh flags, saves the card home JSON and card counts, and tells the view whether any card
 * exists. Empty results and request errors both set "need_loaded" to false. It can also schedule a
 * one-time import prompt for a logged-in user, shown after a two-second delay and remembered in
 * the model's cache.
 */
package com.lanrovan.android.zenlatec.app.presenter;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.lanrovan.android.zenlatec.app.base.widget.NoCardView;
import com.lanrovan.android.zenlatec.app.model.NoCardModel;
import com.lanrovan.android.zenlatec.app.vo.CacheDetailBillList;
import com.lanrovan.android.zenlatec.app.vo.CardHome;
import com.lanrovan.android.zenlatec.app.vo.CardHome.CardInfoHomeBean;
import com.lanrovan.android.zenlatec.utils.file.DAMFileUtils;
import com.lanrovan.android.zenlatec.utils.file.DAMJsonSerializationUtils;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.extension.util.StrongUtils;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class NoCardPresenter {
    NoCardModel model;
    Timer timer;
    private NoCardView view;

    public NoCardPresenter(NoCardView view) {
        this.view = view;
        this.model = new NoCardModel();
    }


    /**
     * Fetches only when the user is logged in; otherwise nothing is requested and the view is not
     * called.
     */
    public void loadCardsIfNeeded() {
        if (model.isLogged()) {
            model.fetchCardHome(new Response.Listener<CardHome>() {
                @Override
                public void onResponse(CardHome cardHome) {
                    // The cached bill list refresh flags are cleared first, before the counts are
                    // saved and the view is told.
                    clearBillListRefresh();
                    List<CardInfoHomeBean> cardList = cardHome.getCardList();
                    int allCardSize = 0;
                    if (!StrongUtils.isEmpty(cardList)) {
                        allCardSize = cardList.size();
                    } else {
                        allCardSize = 0;
                        model.getCache().putBoolean("need_loaded", false);
                    }
                    String content = new Gson().toJson(cardHome);
                    DAMFileUtils.writeJsonAsync(content, "card_home_json");
                    // ALL_CARD_NUM is stored here as a string.
                    model.getCache().putString("ALL_CARD_NUM", String.valueOf(allCardSize));
                    int bankCardSize = 0;
                    if (!StrongUtils.isEmpty(cardList)) {
                        for (CardInfoHomeBean card : cardList) {
                            // Only import types 0 and 1 count as bank cards.
                            bankCardSize += card.getImportType() == 0 || card.getImportType() == 1 ? 1 : 0;
                        }
                    }
                    model.getCache().putString("BANK_CARD_COUNT", String.valueOf(bankCardSize));
                    // The view is told true only when at least one card came back.
                    view.handleHasCard(allCardSize > 0);
                }
            }, new WacErrorListener() {
                @Override
                public void onErrorResponse(WacError wacError) {
                    model.getCache().putBoolean("need_loaded", false);
                }
            });
        }
    }

    private void clearBillListRefresh() {

        CacheDetailBillList billList;
        // Any RuntimeException while reading or parsing falls back to a new, empty bill list. The
        // refresh flags are then cleared and written back asynchronously under "cache_bill_list".
        try {
            String json = DAMJsonSerializationUtils.readJson(SDKManager.getInstance().getContext(), "cache_bill_list");
            billList = new Gson().fromJson(json, CacheDetailBillList.class);
        } catch (RuntimeException e) {
            //Nothing to read
            billList = new CacheDetailBillList();
        }

        billList.getIsRefresh().clear();
        String content = new Gson().toJson(billList);
        DAMFileUtils.writeJsonAsync(content, "cache_bill_list");
    }

    public boolean scheduleImportPrompt() {
        // Login is checked through the SDK's user manager, not through the model. The method
        // returns true only when a prompt was scheduled.
        boolean logined = SDKManager.getInstance().getUserManager().isLogged();
        if (logined && !model.getCache().getBoolean("HAS_SHOW_IMPORT_FOR_NOCARD_LOGINED", false)) {
            //第一次进入显示
            //delay 2000ms 显示导入提示
            if (timer != null) {
                // Cancelling any earlier timer leaves at most one prompt pending.
                timer.cancel();
            }
            timer = new Timer();
            // The task cancels the timer it ran on, even if the field was replaced later. Its body
            // runs on that Timer's own thread, and the flag it sets stops any later scheduling.
            final Timer currentTimer = timer;
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    currentTimer.cancel();
                    model.getCache().putBoolean("HAS_SHOW_IMPORT_FOR_NOCARD_LOGINED", true);
                    view.notifyCardEmpty();
                }
            }, 2000);
            return true;
        }
        return false;
    }
}

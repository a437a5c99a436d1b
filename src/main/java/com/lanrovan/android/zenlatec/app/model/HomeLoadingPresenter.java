/*
 * Decides what the loading screen shows, using cached values, login state and, when needed, one
 * card-home request. load copies the cached card count and need-loaded flag into HomeLoadingModel,
 * then picks a view outcome. The request callback stores the response as "card_home_json" and
 * saves card counts for later launches. Any failure or empty result clears "need_loaded", so later
 * launches with no cards stop requesting.
 */
package com.lanrovan.android.zenlatec.app.model;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.lanrovan.android.zenlatec.app.base.widget.HomeLoadingView;
import com.lanrovan.android.zenlatec.app.vo.CacheDetailBillList;
import com.lanrovan.android.zenlatec.app.vo.CardHome;
import com.lanrovan.android.zenlatec.utils.DAMACache;
import com.lanrovan.android.zenlatec.utils.DAMNetUtils;
import com.lanrovan.android.zenlatec.utils.file.DAMFileUtils;
import com.lanrovan.android.zenlatec.utils.file.DAMJsonSerializationUtils;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.extension.util.StrongUtils;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import java.util.List;

public class HomeLoadingPresenter {
    HomeLoadingModel model;
    HomeLoadingView view;
    DAMACache cache;

    public HomeLoadingPresenter(HomeLoadingView view, DAMACache cache) {
        this.cache = cache;
        this.view = view;
        model = new HomeLoadingModel();
    }

    /**
     * The need_loaded flag defaults to true, so a first launch with no cached cards goes straight
     * to the network request.
     */
    public void load() {
        model.setCardNum(cache.getInt("ALL_CARD_NUM"));
        model.setNeedLoaded(cache.getBoolean("need_loaded", Boolean.valueOf(true)).booleanValue());
        if (model.isLogged()) {
            // When the timestamp has expired, it runs the token-failure callback on a background
            // thread, clears the bill-list refresh map and stamps the time again, so this block
            // runs once per expiry period.
            if (model.isRefreshExpired()) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        SDKManager.getInstance().getTokenListener().tokenFailed(5005, "");
                    }
                }).start();
                resetBillListCache();
                model.updateRefreshTime();
            }
            // A positive card count skips the network and shows the main interface at once; only a
            // count of zero or less reaches the request or animation branches.
            if (model.getCardNum() <= 0) {
                if (model.isNeedLoaded()) {
                    //直接请求
                    if (DAMNetUtils.isNetworkAvailable()) {
                        view.startAnimation();
                        requestCardHome();
                    } else {
                        // The offline case sends the same type 2 as the logged-out branch.
                        view.notifyLoadingType(2);
                    }
                } else {
                    //默认加载信用卡的动画
                    view.notifyLoadingType(1);
                }
            } else {
                //直接正常加载主界面
                view.notifyLoadingInterface();

            }
        } else {
            //会员未登录
            view.notifyLoadingType(2);
        }
    }


    private void requestCardHome() {
        model.fetchCardHome(new Response.Listener<CardHome>() {
            @Override
            public void onResponse(CardHome response) {
                handleCardHome(response);
            }

            // Writes the whole response to "card_home_json" and stores counts as strings. Cards
            // with importType 0 or 1 count toward BANK_CARD_COUNT. Example: three cards with
            // import types 0, 1 and 2 give ALL_CARD_NUM "3" and BANK_CARD_COUNT "2".
            public void handleCardHome(CardHome response) {
                resetBillListCache();
                int cardNum;
                List<CardHome.CardInfoHomeBean> showCreditCards = response.getCardList();
                // An empty or missing card list sets need_loaded to false, so the next load with
                // no cards shows type 1 instead of requesting again.
                if (StrongUtils.isEmpty(showCreditCards)) {
                    cardNum = 0;
                    cache.putBoolean("need_loaded", Boolean.valueOf(false));
                } else {
                    cardNum = showCreditCards.size();
                }
                DAMFileUtils.writeJsonAsync(new Gson().toJson(response), "card_home_json");
                cache.putString("ALL_CARD_NUM", "" + cardNum);
                int bankCardCount = 0;
                if (!StrongUtils.isEmpty(showCreditCards)) {
                    for (CardHome.CardInfoHomeBean cardInfoHomeBean : showCreditCards) {
                        if (cardInfoHomeBean.getImportType() == 0 || cardInfoHomeBean.getImportType() == 1) {
                            bankCardCount++;
                        }
                    }
                }
                cache.putString("BANK_CARD_COUNT", "" + bankCardCount);
                // The animation is stopped on both outcomes; only the empty case sends type 4.
                if (cardNum <= 0) {
                    view.notifyLoadingType(4);
                    view.stopAnimation();
                    cache.putBoolean("need_loaded", Boolean.valueOf(false));
                } else {
                    view.notifyLoadingInterface();
                    view.stopAnimation();
                }
            }
        }, new WacErrorListener() {
            @Override
            public void onErrorResponse(WacError wacError) {
                // Every error clears need_loaded; an error message equal to the literal string
                // leads to type 4, the same result as an empty card list, and anything else leads
                // to type 3.
                cache.putBoolean("need_loaded", Boolean.valueOf(false));
                if ("无数据".equals(wacError.getErrMsg())) {
                    view.notifyLoadingType(4);
                    view.stopAnimation();
                } else {
                    view.notifyLoadingType(3);
                    view.stopAnimation();
                }
            }
        });
    }


    /**
     * Checks both a parse failure and a null result from Gson before clearing, so a missing file
     * still produces an empty map, which is then written back asynchronously.
     */
    private void resetBillListCache() {
        CacheDetailBillList cacheDetailBillList;
        try {
            cacheDetailBillList = new Gson().fromJson(
                    DAMJsonSerializationUtils.readJson(SDKManager.getInstance().getContext(), "cache_bill_list"),
                    CacheDetailBillList.class);
        } catch (RuntimeException e) {
            cacheDetailBillList = new CacheDetailBillList();
        }
        if (cacheDetailBillList == null) {
            cacheDetailBillList = new CacheDetailBillList();
        }
        cacheDetailBillList.getIsRefresh().clear();
        DAMFileUtils.writeJsonAsync(new Gson().toJson(cacheDetailBillList), "cache_bill_list");
    }
}

/*
 * Runs the card home page: it reads the cached card home from the model, decides whether to show
 * only that cache or also request fresh data, and passes each network result or error to the
 * matching view method. All shared state sits in the model: the in-memory card home and tag
 * string, refresh flags, and a key-value store that also holds per-account refresh flags and card
 * counts. Request callbacks only forward data to the view. The only state they touch is the
 * per-account flags written after a pull refresh. refreshHome hands the bill list cache and
 * refresh flag to the model before handleCardHome calls the model's shouldRefresh.
 */
package com.lanrovan.android.zenlatec.app.presenter;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.lanrovan.android.zenlatec.app.model.HasCardModel;
import com.lanrovan.android.zenlatec.app.view.HasCardView;
import com.lanrovan.android.zenlatec.app.vo.BannerTop;
import com.lanrovan.android.zenlatec.app.vo.CardHome;
import com.lanrovan.android.zenlatec.app.vo.CardHome.CardInfoHomeBean;
import com.lanrovan.android.zenlatec.app.vo.CreditInstallmentList;
import com.lanrovan.android.zenlatec.app.vo.DAMTagStr;
import com.lanrovan.android.zenlatec.app.vo.HomeAd;
import com.lanrovan.android.zenlatec.app.vo.ListHomeAd;
import com.lanrovan.android.zenlatec.app.vo.RepayResponse;
import com.lanrovan.android.zenlatec.app.vo.TopMixRibbon;
import com.lanrovan.android.zenlatec.app.vo.TopRibbon;
import com.lanrovan.android.zenlatec.utils.DAMCardStatusUtil;
import com.lanrovan.android.zenlatec.utils.DAMCardStatusUtil.REPAY_TYPE;
import com.lanrovan.android.zenlatec.utils.DAMStrUtils;
import com.lanrovan.android.zenlatec.utils.file.DAMFileUtils;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.extension.util.StrongUtils;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import java.util.ArrayList;

/**
 * Presenter of a page having cards
 */

public class HasCardPresenter {
    private HasCardModel model;
    private HasCardView view;
    private ArrayList<Integer> pendingIds = new ArrayList<>();

    public HasCardPresenter(HasCardView view) {
        this.view = view;
        model = new HasCardModel();
    }

    /**
     * Only forwards to the model. The one-argument overload below calls this with isRefresh false,
     * after it has started the card request.
     */
    public void switchAccount(long accountId, boolean isRefresh) {
        model.setAccountRefresh(accountId, isRefresh);
    }

    /**
     * 拉取Home页相关数据
     */
    public void refreshHome(boolean needRefresh) {
        // The bill list cache and needRefresh go to the model first, because handleCardHome right
        // after asks the model whether a refresh is due.
        model.loadBillListCache();
        model.setNeedRefresh(needRefresh);
        handleCardHome();
        loadHomeSections();
    }

    /**
     * @return if ret==true, there is no need to load the cards
     */
    public boolean handleCardHome() {
        boolean ret = false;
        // Force refresh is cleared on each call, before the cache is read.
        model.setForceRefresh(false);
        CardHome cardHome = model.loadCardHomeCache();
        ArrayList<CardInfoHomeBean> cardList = cardHome == null ? null : cardHome.getCardList();
        // A missing cache, or one with no cards, counts as invalid. A quiet fetch starts with no
        // loading indicator, and the method returns false.
        if (cardHome == null || StrongUtils.isEmpty(cardList)) {
            // cannot read cache, so cache is invalid
            loadCards();
        } else {
            // A stale cache is still shown at once, with its cards marked white, and a fresh fetch
            // follows. The method returns false in this case too.
            if (model.shouldRefresh()) {
                view.clearRefreshIndex(false);
                if (model.isAddCardRefreshExpired()) {
                    // The token handler is called on its own thread, so the home ad request below
                    // starts without waiting for it.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            SDKManager.getInstance().getTokenHandler().tokenFailed(5005, "");
                        }
                    }).start();
                    loadHomeAd();
                }
                model.resetBillListRefresh();
                // Null entries are skipped. clearNewCardMarks later removes these marks.
                for (int i = 0; i < cardList.size(); i++) {
                    CardInfoHomeBean cardInfo = cardList.get(i);
                    if (cardInfo != null) {
                        cardInfo.setIsWhite(true);
                    }
                }
                view.showCardHome(cardHome);
                loadCards();
            } else {
                // A fresh cache is shown as is and no request is made, which is the only case that
                // returns true.
                view.showCardHome(cardHome);
                ret = true;
            }
        }
        return ret;
    }

    /**
     * refreshIfAdd is always true here, so every account in a successful response gets its refresh
     * flag. For example, cacheRefresh true gives loadCardHome(false, true): no loading indicator,
     * but the accounts are still marked.
     */
    public void pullRefresh(boolean cacheRefresh) {
        if (!cacheRefresh) {
            view.showLoading();
        }
        loadCardHome(!cacheRefresh, true);
        loadHomeSections();
    }

    public void loadHomeSections() {
        loadTopRibbon();
        loadTopMixRibbon();
        loadBanner();
        loadCreditInstallments();
    }

    /**
     * A quiet fetch: no loading indicator and no account flags.
     */
    public void loadCards() {
        loadCardHome(false, false);
    }

    public void loadCardHome(boolean showLoading, final boolean refreshIfAdd) {
        if (showLoading) {
            view.showLoading();
        }
        requestCardHome(refreshIfAdd);
    }

    /**
     * For id 42 the flag key is "account_id_needrefresh42", the same format markAccountsForRefresh
     * writes. The request starts before the flag is saved and before the model is told about the
     * account.
     */
    public void switchAccount(long id) {
        view.showLoading();
        requestCardHome(false);
        model.saveBoolean("account_id_needrefresh" + id, true);
        switchAccount(id, false);
    }

    private void requestCardHome(final boolean refreshIfAdd) {
        // setLoading runs on every request, even when showLoading was not called.
        view.setLoading();
        model.fetchCardHome(new Response.Listener<CardHome>() {
            @Override
            public void onResponse(CardHome cardHome) {
                // The view always gets the new card home first. The account flags are written
                // after that, and only when refreshIfAdd is set.
                view.onCardHomeRefreshed(cardHome);
                if (refreshIfAdd) {
                    markAccountsForRefresh(cardHome);
                }
            }
        }, new WacErrorListener() {
            @Override
            public void onErrorResponse(WacError wacError) {
                view.onCardHomeError(wacError);
            }
        });
    }

    /**
     * The four section loaders run independently: each sends its own request and reports success
     * or error to its own view methods, and none waits for another.
     */
    private void loadTopRibbon() {
        model.fetchTopRibbon(new Response.Listener<TopRibbon>() {
            @Override
            public void onResponse(TopRibbon topRibbon) {
                view.showTopRibbon(topRibbon);
            }
        }, new WacErrorListener() {
            @Override
            public void onErrorResponse(WacError wacError) {
                view.onTopRibbonError(wacError);
            }
        });
    }

    private void loadTopMixRibbon() {
        model.fetchTopMixRibbon(new Response.Listener<TopMixRibbon>() {
            @Override
            public void onResponse(TopMixRibbon topMixRibbon) {
                view.showMixRibbon(topMixRibbon);
            }
        }, new WacErrorListener() {
            @Override
            public void onErrorResponse(WacError wacError) {
                view.onMixRibbonError(wacError);
            }
        });
    }

    private void loadBanner() {
        model.fetchBannerTop(new Response.Listener<BannerTop>() {
            @Override
            public void onResponse(BannerTop bannerTop) {
                view.showBanner(bannerTop);
            }
        }, new WacErrorListener() {
            @Override
            public void onErrorResponse(WacError wacError) {
                view.onBannerError(wacError);
            }
        });
    }

    private void loadCreditInstallments() {
        model.fetchCreditInstallmentList(new Response.Listener<CreditInstallmentList>() {
            @Override
            public void onResponse(CreditInstallmentList creditInstallmentList) {
                view.showInstallments(creditInstallmentList);
            }
        }, new WacErrorListener() {
            @Override
            public void onErrorResponse(WacError wacError) {
                view.onInstallmentError(wacError);
            }
        });
    }

    public void repay(final long accountId, REPAY_TYPE repayType, final int importType) {
        view.showLoading();
        // Only SET_PAID gives true; every other repay type sends false.
        boolean setPaid = isSetPaid(repayType);
        model.requestRepay(accountId, setPaid, importType, new Response.Listener<RepayResponse>() {
            @Override
            public void onResponse(RepayResponse response) {
                // accountId and importType are passed back unchanged, so the view can tell which
                // card the result belongs to.
                view.onRepayResult(response, accountId, importType);
            }
        }, new WacErrorListener() {
            @Override
            public void onErrorResponse(WacError wacError) {
                // Errors go to onSetPaidError whatever the repay type.
                view.onSetPaidError(wacError);
            }
        });
    }

    public boolean isSetPaid(REPAY_TYPE repayType) {
        return repayType == REPAY_TYPE.SET_PAID;
    }

    public void clearNewCardMarks() {
        // Works on the card home kept in the model through saveCardHome, not on the file cache.
        CardHome cardHome = model.getCardHome();
        ArrayList<CardInfoHomeBean> cardList = null;
        if (cardHome != null) {
            cardList = cardHome.getCardList();
        }
        if (!StrongUtils.isEmpty(cardList)) {
            // Only the first card's flag is checked, as a sign for the whole list. If it is not
            // white, nothing is changed or redrawn.
            if (cardList.get(0).isWhite()) {
                for (CardInfoHomeBean cardInfo : cardList) {
                    cardInfo.setIsWhite(false);
                }
                view.showCardHome(cardHome);
            }
        }
    }

    public boolean isImportTypeTwo(int importType) {
        return importType == 2;
    }

    /**
     * save CardHome object for later use
     *
     * @param cardHome cached card home
     */
    public void saveCardHome(CardHome cardHome) {
        model.setCardHome(cardHome);
    }

    public void clearCache() {
        model.resetBillListRefresh();
    }

    public void cacheCardHome(CardHome cardHome) {
        // The JSON is written asynchronously under "card_home_json", so it may not be on disk yet
        // when this method returns.
        Gson gson = new Gson();
        String content = gson.toJson(cardHome);
        DAMFileUtils.writeJsonAsync(content, "card_home_json");
        // A null card home or an empty list stores 0.
        int allCardSize = cardHome == null || StrongUtils.isEmpty(cardHome.getCardList()) ? 0 : cardHome.getCardList().size();
        model.saveInt("ALL_CARD_NUM", allCardSize);
        // BANK_CARD_COUNT is saved as a string and left as it was when cardHome is null. Cards
        // with import type 0 or 1 are counted. For example, types [0, 1, 2, 4] give ALL_CARD_NUM 4
        // and BANK_CARD_COUNT "2".
        if (cardHome != null) {
            int bankCardSize = 0;
            ArrayList<CardInfoHomeBean> cardList = cardHome.getCardList();
            if (!StrongUtils.isEmpty(cardList)) {
                for (CardInfoHomeBean card : cardList) {
                    if (card.getImportType() == 0 || card.getImportType() == 1) {
                        bankCardSize++;
                    }
                }
            }
            model.saveString("BANK_CARD_COUNT", String.valueOf(bankCardSize));
        }
    }

    /**
     * save DAMTagStr object for later use
     *
     * @param tagStr content
     */
    public void saveTagStr(DAMTagStr tagStr) {
        model.setTagStr(tagStr);
    }

    public DAMTagStr getTagStr() {
        return model.getTagStr();
    }

    public CardInfoHomeBean getCardInfo(long accountId) {
        return model.findCardById(accountId);
    }

    public boolean hasKnownBillDay(CardInfoHomeBean cardInfo) {
        // A null card gives false. A non-null card gives true when it has no unknown list, or when
        // that list's isBillDay is false.
        return cardInfo != null && (cardInfo.getUnKnowList() == null || !cardInfo.getUnKnowList().isBillDay());
    }

    public boolean hasLoanDetailUrl(CardInfoHomeBean cardBean) {
        // A null card gives false, as it does in hasRepayUrl.
        return cardBean != null && !DAMStrUtils.isEmpty(cardBean.getLoanDetailUrl());
    }

    public boolean hasRepayUrl(CardInfoHomeBean cardBean) {
        return cardBean != null && !DAMStrUtils.isEmpty(cardBean.getRepayUrl());
    }

    public boolean isImportTypeFour(CardInfoHomeBean cardInfo) {
        return cardInfo != null && DAMCardStatusUtil.isImportTypeFour(cardInfo.getImportType());
    }

    public boolean isThirdPartyImport(CardInfoHomeBean cardInfo) {
        return DAMCardStatusUtil.isThirdPartyImport(cardInfo.getImportType());
    }

    public void loadHomeAd() {
        // Nothing is requested unless the model's isHomeAdShown check passes, and request errors
        // are ignored.
        if (model.isHomeAdShown()) {
            model.fetchHomeAd(new Response.Listener<ListHomeAd>() {
                @Override
                public void onResponse(ListHomeAd listHomeAd) {
                    // only the first ad is shown
                    for (HomeAd bannerList : listHomeAd.getBannerList()) {
                        view.showHomeAd(bannerList);
                        break;
                    }
                }
            }, new WacErrorListener() {
                @Override
                public void onErrorResponse(WacError wacError) {
                }
            });
        }
    }

    /**
     * mark card list refresh for every card in @param cardHome
     *
     * @param cardHome cardHome
     */
    private void markAccountsForRefresh(CardHome cardHome) {
        // A null card home, an empty list or a null entry writes nothing. The key format matches
        // the one switchAccount uses.
        if (cardHome != null && !StrongUtils.isEmpty(cardHome.getCardList())) {
            for (CardInfoHomeBean cardInfoHomeBean : cardHome.getCardList()) {
                if (cardInfoHomeBean != null) {
                    model.saveBoolean("account_id_needrefresh" + cardInfoHomeBean.getId(), true);
                }
            }
        }
    }
}

/*
 * Loads and shows a card home screen, first from a cached CardHome and then from the network. It
 * also loads four separate extras (top ribbon, mixed ribbon, banner top and credit installments)
 * and, when enabled, a home ad. HasCardModel holds the cache, the refresh flags and key-value
 * storage, and each request reports to its own success or error method on HasCardView. Cards shown
 * from the cache before a refresh are marked white, and clearWhite unmarks them. Per-account
 * refresh flags are stored under keys built from "account_id_needrefresh" plus the account id.
 */
package com.lanrovan.android.zenlatec.app.presenter;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.lanrovan.android.zenlatec.app.model.HasCardModel;
import com.lanrovan.android.zenlatec.app.view.HasCardView;
import com.lanrovan.android.zenlatec.app.vo.BannerTop;
import com.lanrovan.android.zenlatec.app.vo.CardHome;
import com.lanrovan.android.zenlatec.app.vo.CreditInstallmentList;
import com.lanrovan.android.zenlatec.app.vo.DAMTagStr;
import com.lanrovan.android.zenlatec.app.vo.HomeAd;
import com.lanrovan.android.zenlatec.app.vo.ListHomeAd;
import com.lanrovan.android.zenlatec.app.vo.RepayResponse;
import com.lanrovan.android.zenlatec.app.vo.TopMixRibbon;
import com.lanrovan.android.zenlatec.app.vo.TopRibbon;
import com.lanrovan.android.zenlatec.utils.DAMCardStatusUtil;
import com.lanrovan.android.zenlatec.utils.DAMStrUtils;
import com.lanrovan.android.zenlatec.utils.file.DAMFileUtils;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.extension.util.StrongUtils;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import java.util.ArrayList;
import java.util.Iterator;

public class ForKuaidaiHasCardPresenter {

    private HasCardView view;

    private HasCardModel model;

    private ArrayList<Integer> selectedCardIds = new ArrayList<>();

    public ForKuaidaiHasCardPresenter(HasCardView view) {
        this.view = view;
        this.model = new HasCardModel();
    }

    public void setAccountRefresh(long id,boolean needRefresh) {
        model.setAccountRefresh(id,needRefresh);
    }

    public void loadCardHome(boolean push_index) {
        // The bill list cache and the refresh flag are set before applyCardHome runs, because it
        // consults model.shouldRefresh. The extras load whatever the cache result.
        model.loadBillListCache();
        model.setNeedRefresh(push_index);

        applyCardHome();

        loadExtras();
    }

    /**
     * 展示缓存
     */
    public boolean applyCardHome() {
        // Returns true only when cached cards are shown and no network fetch is started. A missing
        // or empty cache goes straight to loadCards without showing anything.
        model.setForceRefresh(false);
        CardHome cardHome = model.loadCardHomeCache();

        if (cardHome == null || StrongUtils.isEmpty(cardHome.getCardList())) {
            loadCards();
            return false;
        }

        ArrayList<CardHome.CardInfoHomeBean> cardInfoList = cardHome.getCardList();

        // When a refresh is due, the cache is still shown, but each card is marked white first and
        // a fetch follows.
        if(model.shouldRefresh()) {
            view.clearRefreshIndex(false);
            if(model.isAddCardRefreshExpired()) {
                // The token callback runs on a new background thread with code 5005 and an empty
                // message. It and the home ad load happen only when the add-card refresh has
                // expired.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        SDKManager.getInstance().getTokenCallback().tokenFailed(5005,"");
                    }
                }).start();
                loadHomeAd();
            }

            model.resetBillListRefresh();
            for (int i = 0; i < cardInfoList.size(); i++) {
                CardHome.CardInfoHomeBean card = cardInfoList.get(i);
                if (card != null) {
                    card.setIsWhite(true);
                }
            }
            view.showCardHome(cardHome);
            loadCards();
            return false;
        } else {
            view.showCardHome(cardHome);
            return true;
        }
    }

    public void onRefresh(boolean isPullDown) {

        // Only a non-pull-down refresh shows loading here. Passing true for needRefreshAccount
        // makes the response flag every returned account for refresh.
        if (!isPullDown) {
            view.showLoading();
        }
        loadCards(!isPullDown, true);
        loadExtras();
    }

    /**
     * The four requests are sent one after another with no ordering between their callbacks, and a
     * failure of one does not stop the others.
     */
    public void loadExtras() {
        // load top ribbon
        loadTopRibbon();
        // load topMixRibbon
        loadTopMixRibbon();

        // load banner top
        loadBannerTop();

        // load credit installments
        loadCreditInstallments();
    }

    public void loadCards() {
        loadCards(false, false);
    }

    public void loadCards(boolean isNeedShowLoading, boolean needRefreshAccount) {
        if (isNeedShowLoading) {
            view.showLoading();
        }
        fetchCards(needRefreshAccount);
    }

    public void refreshAccount(long accountId) {
        // Fetches without flagging all accounts, then stores true under this account's needrefresh
        // key and passes false for it to setAccountRefresh.
        view.showLoading();
        fetchCards(false);
        model.saveBoolean("account_id_needrefresh" + accountId, true);
        setAccountRefresh(accountId, false);
    }

    private void fetchCards(boolean needRefreshAccount) {
        // view.setLoading runs on every fetch, while showLoading is left to callers.
        // needRefreshAccount is read inside the listener, so it must stay effectively final.
        view.setLoading();
        model.fetchCardHome(new Response.Listener(){
                    @Override
                    public void onResponse(Object o){
                        handleCardHome((CardHome)o);
                    }
                    public void handleCardHome(CardHome response) {
                        view.onCardHomeRefreshed(response);
                        // Account flags are written only after a successful response, from the
                        // cards that response contains.
                        if(needRefreshAccount) {
                            refreshAccountIds(response);
                        }
                    }
                }

        , new WacErrorListener() {
            @Override
            public void onErrorResponse(WacError cedeError) {
                view.onCardHomeError(cedeError);
            }
        });
    }

    private void loadTopRibbon() {
        model.fetchTopRibbon(new Response.Listener(){
                    @Override
                    public void onResponse(Object o){
                        handleTopRibbon((TopRibbon)o);
                    }
                    public void handleTopRibbon(TopRibbon response) {
                        view.showTopRibbon(response);
                    }
                }
        , new WacErrorListener() {
            @Override
            public void onErrorResponse(WacError cedeError) {
                view.onTopRibbonError(cedeError);
            }
        });
    }

    private void loadTopMixRibbon() {
        model.fetchTopMixRibbon(new Response.Listener(){
                    @Override
                    public void onResponse(Object o){
                        handleTopMixRibbon((TopMixRibbon)o);
                    }
                    public void handleTopMixRibbon(TopMixRibbon response) {
                        view.showMixRibbon(response);
                    }
                }

        , new WacErrorListener() {
            @Override
            public void onErrorResponse(WacError cedeError) {
                view.onMixRibbonError(cedeError);
            }
        });
    }

    private void loadBannerTop() {
        model.fetchBannerTop(new Response.Listener(){
                    @Override
                    public void onResponse(Object o){
                        handleBannerTop((BannerTop)o);
                    }
                    public void handleBannerTop(BannerTop response) {
                        view.showBanner(response);
                    }
                }

        , new WacErrorListener() {
            @Override
            public void onErrorResponse(WacError cedeError) {
                view.onBannerError(cedeError);
            }
        });
    }

    private void loadCreditInstallments() {
        model.fetchCreditInstallmentList(new Response.Listener(){
                    @Override
                    public void onResponse(Object o){
                        handleCreditInstallments((CreditInstallmentList)o);
                    }
                    public void handleCreditInstallments(CreditInstallmentList response) {
                        view.showInstallments(response);
                    }
                }

        , new WacErrorListener() {
            @Override
            public void onErrorResponse(WacError cedeError) {
                view.onInstallmentError(cedeError);
            }
        });
    }

    public void repay(final long cardId, DAMCardStatusUtil.REPAY_TYPE type, final int importType) {
        view.showLoading();
        // cardId and importType are final so the listener can pass them back with the result. The
        // repay type is sent as a boolean that is true only for SET_PAID.
        model.requestRepay(cardId, isSetPaid(type), importType, new Response.Listener(){
                    @Override
                    public void onResponse(Object o){
                        handleRepay((RepayResponse)o);
                    }
                    public void handleRepay(RepayResponse jsonObject) {
                        view.onRepayResult(jsonObject,cardId, importType);
                    }
                }
        , new WacErrorListener() {
            @Override
            public void onErrorResponse(WacError cedeError) {
                // Errors for every repay type are reported through onSetPaidError.
                view.onSetPaidError(cedeError);
            }
        });
    }

    public boolean isSetPaid(DAMCardStatusUtil.REPAY_TYPE type) {
        return DAMCardStatusUtil.REPAY_TYPE.SET_PAID == type;
    }

    /**
     * 清除是否可点击的状态
     */
    public void clearWhite() {
        // Only the first card's flag is checked. If it is white, all cards are cleared and the
        // home is redrawn; if it is not, nothing changes, even when later cards are white.
        ArrayList<CardHome.CardInfoHomeBean> cardInfoList = null;
        CardHome cardHome = model.getCardHome();
        if (cardHome != null) {
            cardInfoList = cardHome.getCardList();
        }

        if (StrongUtils.isEmpty(cardInfoList)) {
            return;
        }
        if (cardInfoList.get(0).isWhite()) {
            Iterator<CardHome.CardInfoHomeBean> it = cardInfoList.iterator();
            while (it.hasNext()) {
                CardHome.CardInfoHomeBean card = it.next();
                card.setIsWhite(false);
            }
            view.showCardHome(cardHome);
        }
    }

    public boolean isImportTypeTwo(int importType) {
        return importType == 2;
    }

    public void setCardHome(CardHome cardHome) {
        model.setCardHome(cardHome);
    }

    public void resetBillListRefresh() {
        model.resetBillListRefresh();
    }

    /**
     * 保存主页数据到文件
     */
    public void saveCardHomeCache(CardHome cardHome) {
        Gson gson = new Gson();
        // The JSON is written asynchronously, so the file may lag behind the counts saved next. A
        // null cardHome is serialized as well and saves a card count of 0.
        DAMFileUtils.writeJsonAsync(gson.toJson(cardHome), "card_home_json");
        model.saveInt("ALL_CARD_NUM", cardHome != null && !StrongUtils.isEmpty(cardHome.getCardList()) ? cardHome.getCardList().size() : 0);

        // A null home leaves the previously saved BANK_CARD_COUNT untouched.
        if (cardHome != null) {
            int realBankCount = 0;
            ArrayList<CardHome.CardInfoHomeBean> cardList = cardHome.getCardList();
            if (!StrongUtils.isEmpty(cardList)) {
                for (CardHome.CardInfoHomeBean card : cardList) {
                    // Import types 0 and 1 count as bank cards. For example, cards with types 0,
                    // 1, 2 and 4 save ALL_CARD_NUM 4 and BANK_CARD_COUNT "2", which is stored as a
                    // string.
                    if (card.getImportType() == 0 || card.getImportType() == 1) {
                        realBankCount++;
                    }
                }
            }

            model.saveString("BANK_CARD_COUNT", "" + realBankCount);
        }
    }

    public void setTagStr(DAMTagStr data) {
        model.setTagStr(data);
    }

    public DAMTagStr getTagStr() {
        return model.getTagStr();
    }

    public CardHome.CardInfoHomeBean findCardById(long aid) {
        return  model.findCardById(aid);
    }

    public boolean isBillDaySet(CardHome.CardInfoHomeBean card) {
        // A null card is never reported as set, but a card with no unknown-list object is.
        return card != null && (card.getUnKnowList() == null || !card.getUnKnowList().isBillDay());
    }

    public boolean hasLoanDetailUrl(CardHome.CardInfoHomeBean card) {
        return card != null && !DAMStrUtils.isEmpty(card.getLoanDetailUrl());
    }

    public boolean hasRepayUrl(CardHome.CardInfoHomeBean card) {
        return card != null && !DAMStrUtils.isEmpty(card.getRepayUrl());
    }

    public boolean isImportTypeFour(CardHome.CardInfoHomeBean card) {
        return card != null && DAMCardStatusUtil.isImportTypeFour(card.getImportType());
    }

    public boolean isThirdPartyImport(CardHome.CardInfoHomeBean card) {
        return DAMCardStatusUtil.isThirdPartyImport(card.getImportType());
    }

    public void loadHomeAd() {
        // The ad is fetched only when the model reports the home ad as shown, and fetch errors are
        // ignored.
        if(model.isHomeAdShown()) {
            model.fetchHomeAd( new Response.Listener(){
                        @Override
                        public void onResponse(Object o){
                            handleListHomeAd((ListHomeAd)o);
                        }
                        public void handleListHomeAd(ListHomeAd listHomeAd) {
                            // The break means only the first banner is shown; an empty list shows
                            // nothing.
                            for(HomeAd homeAd : listHomeAd.getBannerList()) {
                                view.showHomeAd(homeAd);
                                break;
                            }
                        }
                    }
                    , new WacErrorListener() {
                        @Override
                        public void onErrorResponse(WacError cedeError) {
                        }
                    });
        }
    }

    private void refreshAccountIds(CardHome cardHome) {
        // Sets the needrefresh flag for every non-null card, using the same key format as
        // refreshAccount; null entries are skipped.
        if(cardHome != null && !StrongUtils.isEmpty(cardHome.getCardList())) {
            for(CardHome.CardInfoHomeBean info : cardHome.getCardList()) {
                if(info != null) {
                    model.saveBoolean("account_id_needrefresh" + info.getId(),true);
                }
            }

        }
    }


}

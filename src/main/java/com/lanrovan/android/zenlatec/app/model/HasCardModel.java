/*
 * Backs the home screen when cards exist: fetch methods pass caller-supplied listeners straight to
 * DAMRemoteClient, while the model keeps the current CardHome and tag in memory for lookups such
 * as findCardById. A per-account refresh map is stored as JSON under "cache_bill_list";
 * loadBillListCache fills it, and setAccountRefresh and resetBillListRefresh change it and write
 * it back. Key-value settings go to a DAMACache built from the SDK context when the model is
 * created. The refresh decision combines the needRefresh flag with a stored timestamp.
 */
package com.lanrovan.android.zenlatec.app.model;

import android.content.Context;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.lanrovan.android.zenlatec.app.vo.BannerTop;
import com.lanrovan.android.zenlatec.app.vo.CacheDetailBillList;
import com.lanrovan.android.zenlatec.app.vo.CardHome;
import com.lanrovan.android.zenlatec.app.vo.CreditInstallmentList;
import com.lanrovan.android.zenlatec.app.vo.DAMTagStr;
import com.lanrovan.android.zenlatec.app.vo.ListHomeAd;
import com.lanrovan.android.zenlatec.app.vo.RepayResponse;
import com.lanrovan.android.zenlatec.app.vo.TopMixRibbon;
import com.lanrovan.android.zenlatec.app.vo.TopRibbon;
import com.lanrovan.android.zenlatec.remote.DAMRemoteClient;
import com.lanrovan.android.zenlatec.utils.DAMACache;
import com.lanrovan.android.zenlatec.utils.DateFormatUtils;
import com.lanrovan.android.zenlatec.utils.file.DAMFileUtils;
import com.lanrovan.android.zenlatec.utils.file.DAMJsonSerializationUtils;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

public class HasCardModel {
    private boolean needRefresh;
    private CardHome cardHome;
    /**
     * Both context and cache are read from SDKManager when the object is built, so the SDK context
     * must already be set before this model is created.
     */
    private Context context = SDKManager.getInstance().getContext();
    private DAMACache cache = DAMACache.getCache(context);
    private boolean forceRefresh;
    private CacheDetailBillList cardBillList;
    private DAMTagStr tagStr;

    /**
     * Gson returns null for a missing or empty file, so cardBillList can still be null afterwards;
     * that is why the other bill-list methods check it.
     */
    public void loadBillListCache() {
        CacheDetailBillList cacheDetailBillList;
        try {
            cacheDetailBillList = new Gson().fromJson(
                    DAMJsonSerializationUtils.readJson(SDKManager.getInstance().getContext(), "cache_bill_list"),
                    CacheDetailBillList.class);
        } catch (RuntimeException e) {
            // A parse failure falls back to an empty list rather than leaving the old value in
            // place.
            cacheDetailBillList = new CacheDetailBillList();
        }
        this.cardBillList = cacheDetailBillList;
    }

    /**
     * Creates an empty list if none was loaded, so this works even before loadBillListCache; the
     * write is asynchronous.
     */
    public void resetBillListRefresh() {
        if (cardBillList == null) {
            cardBillList = new CacheDetailBillList();
        }
        cardBillList.getIsRefresh().clear();
        DAMFileUtils.writeJsonAsync(new Gson().toJson(cardBillList), "cache_bill_list");
    }

    /**
     * Does nothing, and writes nothing, until a bill list has been loaded or reset, so call
     * loadBillListCache or resetBillListRefresh first.
     */
    public void setAccountRefresh(long key, boolean isRefresh) {
        if (cardBillList != null) {
            cardBillList.getIsRefresh().put(key, isRefresh);
            DAMFileUtils.writeJsonAsync(new Gson().toJson(cardBillList), "cache_bill_list");
        }
    }

    public void setForceRefresh(boolean forceRefresh) {
        this.forceRefresh = forceRefresh;
    }

    public void setNeedRefresh(boolean refresh) {
        needRefresh = refresh;
    }

    public void fetchCardHome(Response.Listener<CardHome> listener, WacErrorListener errorListener) {
        DAMRemoteClient.getCardHome(listener, errorListener);
    }

    public void fetchBannerTop(Response.Listener<BannerTop> listener, WacErrorListener errorListener) {
        DAMRemoteClient.getTopBanner(listener, errorListener);
    }

    public void fetchTopRibbon(Response.Listener<TopRibbon> listener, WacErrorListener errorListener) {
        DAMRemoteClient.getTopRibbon(listener, errorListener);
    }

    public void fetchTopMixRibbon(Response.Listener<TopMixRibbon> listener, WacErrorListener errorListener) {
        DAMRemoteClient.getTopMixRibbon(listener, errorListener);
    }

    public void fetchCreditInstallmentList(Response.Listener<CreditInstallmentList> listener, WacErrorListener e) {
        // The fixed "0" is passed as the third argument on every call.
        DAMRemoteClient.getCreditInstallmentList(listener, e, "0");
    }

    public void requestRepay(long id, boolean isRepayed, int importType, Response.Listener<RepayResponse> listener,
            WacErrorListener errorListener) {
        DAMRemoteClient.toggleManualRepay(id, isRepayed, importType, listener, errorListener);
    }

    /**
     * True if the flag was set by setNeedRefresh or the "add_card_refresh_time" timestamp check
     * reports it expired; either one alone is enough.
     */
    public boolean shouldRefresh() {
        return needRefresh || isAddCardRefreshExpired();
    }

    public boolean isAddCardRefreshExpired() {
        return DateFormatUtils.isTimeStampExpired(context, "add_card_refresh_time");
    }

    /**
     * Returns null on any read or parse failure instead of throwing, and only returns the value;
     * call setCardHome to make it the current card home.
     */
    public CardHome loadCardHomeCache() {
        CardHome cardHome = null;
        try {
            cardHome = new Gson().fromJson(DAMJsonSerializationUtils.readJson(this.context, "card_home_json"),
                    CardHome.class);
        } catch (Exception ignored) {
        }
        return cardHome;
    }

    public void setCardHome(CardHome cardHome) {
        this.cardHome = cardHome;
    }

    public CardHome getCardHome() {
        return cardHome;
    }

    public void setTagStr(DAMTagStr tagStr) {
        this.tagStr = tagStr;
    }

    public DAMTagStr getTagStr() {
        return tagStr;
    }

    /**
     * Scans the in-memory card list and returns the first entry whose id matches, skipping null
     * entries; it returns null when no card home is set or no id matches.
     */
    public CardHome.CardInfoHomeBean findCardById(long itemId) {
        if (getCardHome() != null) {
            for (CardHome.CardInfoHomeBean cardInfoHomeBean : getCardHome().getCardList()) {
                if (cardInfoHomeBean != null && itemId == cardInfoHomeBean.getId()) {
                    return cardInfoHomeBean;
                }
            }
        }
        return null;
    }

    public void saveString(String key, String value) {
        cache.putString(key, value);
    }

    public void saveInt(String key, int value) {
        cache.putInt(key, value);
    }

    public void saveBoolean(String key, boolean bol) {
        cache.putBoolean(key, Boolean.valueOf(bol));
    }

    public void fetchHomeAd(Response.Listener<ListHomeAd> listener, WacErrorListener errorListener) {
        DAMRemoteClient.getHomeAds(listener, errorListener);
    }

    /**
     * Returns the expiry check on the "home_ad_has_show" timestamp as it stands.
     */
    public boolean isHomeAdShown() {
        return DateFormatUtils.isTimeStampExpired(context, "home_ad_has_show");
    }

}

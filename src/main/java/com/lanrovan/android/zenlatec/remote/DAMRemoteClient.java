/*
 * Wraps each server call for cards, bills, loans and home-page banners in a static method that
 * builds a URL from DAMRemoteConfig, wraps the parameters in a typed request and adds it to the
 * shared Volley default queue, so results reach the caller's listener later. Credit-card and loan
 * detail reads use a two-level cache: a per-account boolean in DAMACache says whether to refetch,
 * and the last server reply is kept as a JSON file. The modify calls set that boolean to true once
 * a reply arrives, and the detail fetches write the file and clear it. Installment lists and loan
 * groups are cached in memory in DAMLoanDataInstance instead.
 */
package com.lanrovan.android.zenlatec.remote;

import android.content.Context;
import android.net.Uri;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanrovan.android.a_ccmrequestsdk.NewObjectRequest;
import com.lanrovan.android.a_ccmrequestsdk.data.CCMJsonObject;
import com.lanrovan.android.zenlatec.app.vo.BannerTop;
import com.lanrovan.android.zenlatec.app.vo.CardHome;
import com.lanrovan.android.zenlatec.app.vo.CreditCard;
import com.lanrovan.android.zenlatec.app.vo.CreditInstallmentList;
import com.lanrovan.android.zenlatec.app.vo.EventData;
import com.lanrovan.android.zenlatec.app.vo.JsonBoolean;
import com.lanrovan.android.zenlatec.app.vo.JsonInteger;
import com.lanrovan.android.zenlatec.app.vo.JsonString;
import com.lanrovan.android.zenlatec.app.vo.ListCashFlowDetailNew;
import com.lanrovan.android.zenlatec.app.vo.ListHomeAd;
import com.lanrovan.android.zenlatec.app.vo.ListMonthBill;
import com.lanrovan.android.zenlatec.app.vo.Loan;
import com.lanrovan.android.zenlatec.app.vo.LoanDetail;
import com.lanrovan.android.zenlatec.app.vo.LoanGroup;
import com.lanrovan.android.zenlatec.app.vo.ModifyData;
import com.lanrovan.android.zenlatec.app.vo.MonthBill;
import com.lanrovan.android.zenlatec.app.vo.RepayResponse;
import com.lanrovan.android.zenlatec.app.vo.TopMixRibbon;
import com.lanrovan.android.zenlatec.app.vo.TopRibbon;
import com.lanrovan.android.zenlatec.app.vo.listdata.ListCreditCard;
import com.lanrovan.android.zenlatec.app.vo.listdata.ListLoanGroup;
import com.lanrovan.android.zenlatec.app.vo.listdata.ListReturnDetail;
import com.lanrovan.android.zenlatec.config.DAMRemoteConfig;
import com.lanrovan.android.zenlatec.entity.AccountIdData;
import com.lanrovan.android.zenlatec.entity.NewRequestJSONObject;
import com.lanrovan.android.zenlatec.entity.list.ListCardCash;
import com.lanrovan.android.zenlatec.entity.list.ListNewBankInfoBean;
import com.lanrovan.android.zenlatec.utils.DAMACache;
import com.lanrovan.android.zenlatec.utils.DAMLoanDataInstance;
import com.lanrovan.android.zenlatec.utils.DAMRequestCodeAndKey;
import com.lanrovan.android.zenlatec.utils.DAMStrUtils;
import com.lanrovan.android.zenlatec.utils.DAMStrongUtils;
import com.lanrovan.android.zenlatec.utils.file.DAMFileUtils;
import com.lanrovan.android.zenlatec.utils.file.DAMJsonSerializationUtils;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.extension.util.StrongUtils;
import com.lanrovan.lib.wacvolley.VolleyTools;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no fields: all shared state lives in DAMACache, the JSON files and DAMLoanDataInstance.
 * Each method either queues a request or answers from a cache, so a caller's listener may run
 * synchronously, before the method returns (cache hit), or later from the queue (network).
 */
public class DAMRemoteClient
{

    /**
     * GET with an empty parameter map; the parsed ListNewBankInfoBean goes straight to the
     * caller's listener with no caching or filtering.
     */
    public static void getBankList(Response.Listener<ListNewBankInfoBean> listener, WacErrorListener errorListener)
    {
        HashMap<String, String> params = new HashMap<String, String>();
        String requestUrl = DAMRemoteConfig.getCreditBaseUrl() + "/cd/bank/list";
        DamObjectRequest<ListNewBankInfoBean> request = new DamObjectRequest<>(Request.Method.GET, requestUrl, params, ListNewBankInfoBean.class, listener, errorListener);
        VolleyTools.getDefaultRequestQueue().add(request);
    }

    /**
     * cardType becomes the last path segment, so 2 gives the credit base plus /cd/card/myCards/2.
     */
    public static void getMyCards(int cardType, Response.Listener<ListCardCash> listener, WacErrorListener errorListener)
    {
        HashMap<String, String> params = new HashMap<String, String>();
        String requestUrl = DAMRemoteConfig.getCreditBaseUrl() + "/cd/card/myCards/" + cardType;
        DamObjectRequest<ListCardCash> request = new DamObjectRequest<>(Request.Method.GET, requestUrl, params, ListCardCash.class, listener, errorListener);
        VolleyTools.getDefaultRequestQueue().add(request);
    }

    /**
     * Returns the count wrapped in JsonInteger, with no post-processing.
     */
    public static void getCardCount(Response.Listener<JsonInteger> listener, WacErrorListener errorListener)
    {
        HashMap<String, String> params = new HashMap<String, String>();
        String requestUrl = DAMRemoteConfig.getCreditBaseUrl() + "/cd/card/count";
        DamObjectRequest<JsonInteger> request = new DamObjectRequest<>(Request.Method.GET, requestUrl, params, JsonInteger.class, listener, errorListener);
        VolleyTools.getDefaultRequestQueue().add(request);
    }

    /**
     * This call uses NewObjectRequest with a POST body rather than DamObjectRequest, and also
     * passes a separate host chosen from the host config's debug flag alongside the credit-base
     * URL.
     */
    public static void getHiddenCreditCardCount(Response.Listener<NewRequestJSONObject> listener, WacErrorListener errorListener)
    {
        CCMJsonObject params = new CCMJsonObject();
        try
        {
            // If reading the user id or putting it fails, the exception is only printed and the
            // request still goes out without userId.
            params.put("userId", SDKManager.getInstance().getHostConfig().getUserID());
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        // The empty start value is always replaced by one of the two hosts below.
        String url = "";
        if (SDKManager.getInstance().getHostConfig().isDebugMode())
            url = "http://debug-service.example/service";
        else
            url = "https://service.example/service";
        // This method appends queryMyHideCreditCardCount directly to the credit base and adds no
        // slash of its own.
        String requestUrl = DAMRemoteConfig.getCreditBaseUrl() + "queryMyHideCreditCardCount";
        NewObjectRequest<NewRequestJSONObject> request = new NewObjectRequest<>(Request.Method.POST, url, requestUrl, params, NewRequestJSONObject.class, listener, errorListener);
        VolleyTools.getDefaultRequestQueue().add(request);
    }

    /**
     * POSTs isRepaid and importType for the card in the path. The caller's listener hears the
     * reply first; only after it returns, and only for a successful reply with importType 4, is a
     * refresh flag stored.
     */
    public static void toggleManualRepay(final long cardId, boolean isRepaid, final int importType, final Response.Listener<RepayResponse> listener, WacErrorListener errorListener)
    {
        JSONObject params = new JSONObject();
        try
        {
            // A JSONException here is printed and swallowed, so the body simply lacks the failed
            // field instead of the call aborting.
            params.put("isRepaid", isRepaid);
            params.put("importType", importType);
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
        String requestUrl = DAMRemoteConfig.getCreditBaseUrl() + "/cd/manualRepay/toggle/" + cardId;
        // The caller's listener is wrapped so that the cache step below runs after it.
        DamObjectRequest<RepayResponse> request = new DamObjectRequest<>(Request.Method.POST, requestUrl, params, RepayResponse.class, new Response.Listener<RepayResponse>()
        {
            @Override
            public void onResponse(RepayResponse response)
            {
                if (listener != null)
                {
                    listener.onResponse(response);
                }
                // The flag uses the LOAN_ID_NEEDREFRESH prefix, distinct from the
                // account_id_needrefresh keys that getCreditCard and getLoan read; for example,
                // cardId 42 stores LOAN_ID_NEEDREFRESH42 = true.
                if (response.isSuccess() && importType == 4)
                {
                    String key = "LOAN_ID_NEEDREFRESH" + cardId;
                    if (!DAMStrUtils.isEmpty(key))
                    {
                        DAMACache.getCache(SDKManager.getInstance().getContext()).putBoolean(key, true);
                    }
                }
            }
        }, errorListener);
        VolleyTools.getDefaultRequestQueue().add(request);
    }


    /**
     * accountId is appended to the path as given; the reply is parsed as JsonString and passed on
     * unchanged.
     */
    public static void getWeChatPaymentUrl(Response.Listener<JsonString> listener, WacErrorListener errorListener, String accountId)
    {
        HashMap<String, String> params = new HashMap<String, String>();
        String requestUrl = DAMRemoteConfig.getCreditBaseUrl() + "/cd/payment/weChatPaymentUrl/" + accountId;
        DamObjectRequest<JsonString> request = new DamObjectRequest(Request.Method.GET, requestUrl, params, JsonString.class, listener, errorListener);
        VolleyTools.getDefaultRequestQueue().add(request);
    }


    /**
     * bankId becomes the last path segment. Unlike getLoanRepayEntrance, which also yields a
     * CreditInstallmentList, nothing is cached here.
     */
    public static void getCreditInstallmentList(Response.Listener<CreditInstallmentList> listener, WacErrorListener errorListener, String bankId)
    {
        HashMap<String, String> params = new HashMap<String, String>();
        String requestUrl = DAMRemoteConfig.getCreditBaseUrl() + "/cd/banner/creditInstallment/" + bankId;
        DamObjectRequest<CreditInstallmentList> request = new DamObjectRequest<>(Request.Method.GET, requestUrl, params, CreditInstallmentList.class, listener, errorListener);
        VolleyTools.getDefaultRequestQueue().add(request);
    }

    /**
     * Parsed as ListCreditCard and handed to the listener unchanged.
     */
    public static void getPaymentCardList(Response.Listener<ListCreditCard> listener, WacErrorListener errorListener)
    {
        HashMap<String, String> params = new HashMap<String, String>();
        String requestUrl = DAMRemoteConfig.getCreditBaseUrl() + "/cd/payment/list";
        DamObjectRequest<ListCreditCard> request = new DamObjectRequest<>(Request.Method.GET, requestUrl, params, ListCreditCard.class, listener, errorListener);
        VolleyTools.getDefaultRequestQueue().add(request);
    }


    /**
     * POSTs modifyData as JSON, then marks the account stale so that the next getCreditCard or
     * getLoan for it without forRefresh goes to the server.
     */
    public static void modifyCard(ModifyData modifyData, Response.Listener<JsonBoolean> listener, WacErrorListener errorListener)
    {
        // Captured as a final local so the callback can build the flag key later; modifyData must
        // not be null, because both this line and toJsonObject dereference it.
        final long accountId = modifyData.getAccountId();
        final Response.Listener<JsonBoolean> listenerFinal = listener;
        JSONObject params = modifyData.toJsonObject();
        String requestUrl = DAMRemoteConfig.getCreditBaseUrl() + "/cd/card/modify";
        DamObjectRequest<JsonBoolean> request = new DamObjectRequest<>(Request.Method.POST, requestUrl, params, JsonBoolean.class, new Response.Listener<JsonBoolean>()
        {
            @Override
            public void onResponse(JsonBoolean response)
            {
                if (listenerFinal != null)
                {
                    listenerFinal.onResponse(response);
                }
                // The stale flag is set for any delivered reply, whatever its content, and only
                // after the caller's listener has returned. Example: accountId 42 sets
                // account_id_needrefresh42 to true.
                DAMACache.getCache(SDKManager.getInstance().getContext()).putBoolean("account_id_needrefresh" + accountId, true);
            }
        }, errorListener);
        VolleyTools.getDefaultRequestQueue().add(request);
    }

    /**
     * accountID sits in the middle of the path, so 42 gives /cd/manualRepay/42/list; a null Long
     * would be written as the text null.
     */
    public static void getReturnDetails(Long accountID, Response.Listener<ListReturnDetail> listener, WacErrorListener errorListener)
    {
        Response.Listener<ListReturnDetail> listenerFinal = listener;
        HashMap<String, String> params = new HashMap<String, String>();
        String requestUrl = DAMRemoteConfig.getCreditBaseUrl() + "/cd/manualRepay/" + accountID + "/list";
        DamObjectRequest<ListReturnDetail> request = new DamObjectRequest<>(Request.Method.GET, requestUrl, params, ListReturnDetail.class, listenerFinal, errorListener);
        VolleyTools.getDefaultRequestQueue().add(request);
    }

    /**
     * POST with an empty parameter map. No cache flag is touched, so cached card details stay as
     * they are until another call marks the account stale.
     */
    public static void deleteManualRepay(Long id, Response.Listener<JsonBoolean> listener, WacErrorListener errorListener)
    {
        Response.Listener<JsonBoolean> listenerFinal = listener;
        HashMap<String, String> params = new HashMap<String, String>();
        String requestUrl = DAMRemoteConfig.getCreditBaseUrl() + "/cd/manualRepay/delete/" + id;
        DamObjectRequest<JsonBoolean> request = new DamObjectRequest<>(Request.Method.POST, requestUrl, params, JsonBoolean.class, listenerFinal, errorListener);
        VolleyTools.getDefaultRequestQueue().add(request);
    }

    /**
     * With forRefresh true it always fetches. Otherwise it reads account_id_needrefresh plus
     * accountID from DAMACache with a default of true, so an account that has never been fetched
     * goes to the server; a stored false means the JSON file is tried first.
     */
    public static void getCreditCard(boolean isManual, Long accountID, Response.Listener<CreditCard> listener, WacErrorListener errorListener, boolean forRefresh)
    {
        // Both keys derive from the same id: accountID 42 gives account_id_needrefresh42 and
        // account_detail42. The flag key is the same one getLoan reads.
        final String acacheAccountKey = "account_id_needrefresh" + accountID;
        final String threadCacheKey = "account_detail" + accountID;
        Context context = SDKManager.getInstance().getContext();
        boolean needRefresh = true;
        if (forRefresh)
        {
            needRefresh = true;
        } else
        {
            needRefresh = DAMACache.getCache(context).getBoolean(acacheAccountKey, true);
        }
        if (needRefresh)
        {
            // The file key does not include isManual, so a card cached from the /cd/mb/ path is
            // returned even when the /cd/card/ path is requested, and the other way round.
            fetchCreditCardFromServer(isManual, acacheAccountKey, threadCacheKey, accountID, listener, errorListener);
        } else
        {
            try
            {
                // On a cache hit the listener is called here, synchronously, before getCreditCard
                // returns.
                String json = DAMJsonSerializationUtils.readJson(context, threadCacheKey);
                CreditCard creditCard = new Gson().fromJson(json, new TypeToken<CreditCard>()
                {
                }.getType());
                // A missing or unparseable file gives null or throws; both cases fall through to
                // fetchCreditCardFromServer.
                if (creditCard != null)
                {
                    if (listener != null)
                    {
                        listener.onResponse(creditCard);
                    }
                } else
                {
                    fetchCreditCardFromServer(isManual, acacheAccountKey, threadCacheKey, accountID, listener, errorListener);
                }
            } catch (Exception e)
            {
                fetchCreditCardFromServer(isManual, acacheAccountKey, threadCacheKey, accountID, listener, errorListener);
            }
        }
    }

    /**
     * Chooses /cd/mb/ when isManual and /cd/card/ otherwise, then appends accountId: with isManual
     * false and id 42 the URL is the base plus /cd/card/42. On success it saves the reply and
     * clears the stale flag before informing the caller.
     */
    public static void fetchCreditCardFromServer(boolean isManual, final String acacheKey, final String threadCacheKey, final Long accountId, Response.Listener<CreditCard> listener, WacErrorListener errorListener)
    {
        String requestUrl = DAMRemoteConfig.getCreditBaseUrl();
        final Context context = SDKManager.getInstance().getContext();

        final Response.Listener<CreditCard> listenerFinal = listener;
        HashMap<String, String> params = new HashMap<String, String>();
        if (isManual)
        {
            requestUrl = requestUrl + "/cd/mb/";
        } else
        {
            requestUrl = requestUrl + "/cd/card/";
        }

        // accountId is appended after the chosen path segment; a null Long becomes the text null.
        DamObjectRequest<CreditCard> request = new DamObjectRequest<>(Request.Method.GET, requestUrl + accountId, params, CreditCard.class, new Response.Listener<CreditCard>()
        {
            @Override
            public void onResponse(final CreditCard response)
            {
                try
                {
                    // The reply is re-serialized with Gson and handed to writeJsonAsync under
                    // threadCacheKey. The flag is cleared without waiting for the write; if
                    // getCreditCard then finds the file missing or partial, its null and exception
                    // paths fetch again.
                    String json = new Gson().toJson(response);
                    DAMFileUtils.writeJsonAsync(json, threadCacheKey);
                    // Any exception while caching is printed and swallowed, which leaves the flag
                    // as it was, and the listener below still gets the reply.
                    DAMACache.getCache(context).putBoolean(acacheKey, false);
                } catch (Exception e)
                {
                    e.printStackTrace();
                }
                if (listenerFinal != null)
                {
                    listenerFinal.onResponse(response);
                }
            }
        }, new WacErrorListener()
        {
            // Errors are forwarded unchanged, and no cache state changes on failure, so an account
            // that was stale stays stale.
            @Override
            public void onErrorResponse(WacError wacError)
            {
                if (errorListener != null)
                {
                    errorListener.onErrorResponse(wacError);
                }
            }
        });
        VolleyTools.getDefaultRequestQueue().add(request);
    }

    /**
     * Same decision logic as getCreditCard, but for Loan data, with file key account_detail_loan
     * plus the id and the same account_id_needrefresh flag. Because the flag is shared, fetching a
     * CreditCard for account 42 also clears the flag that getLoan(42) reads; getLoan then trusts
     * account_detail_loan42 and fetches only if that file is missing or unparseable.
     */
    public static void getLoan(Long accountID, Response.Listener<Loan> listener, WacErrorListener errorListener, boolean forRefresh)
    {
        final String acacheAccountKey = "account_id_needrefresh" + accountID;
        final String accountThreadKey = "account_detail_loan" + accountID;
        final Context context = SDKManager.getInstance().getContext();
        final Response.Listener<Loan> listenerFinal = listener;
        boolean needRefresh = true;
        if (forRefresh)
        {
            needRefresh = true;
        } else
        {
            needRefresh = DAMACache.getCache(context).getBoolean(acacheAccountKey, true);
        }
        if (needRefresh)
        {
            fetchLoanFromServer(acacheAccountKey, accountThreadKey, accountID, listener, errorListener);
        } else
        {
            try
            {
                // A cache hit again calls the listener synchronously, before getLoan returns.
                String json = DAMJsonSerializationUtils.readJson(context, accountThreadKey);
                Loan loan = new Gson().fromJson(json, new TypeToken<Loan>()
                {
                }.getType());
                if (loan != null)
                {
                    if (listenerFinal != null)
                    {
                        listenerFinal.onResponse(loan);
                    }
                } else
                {
                    fetchLoanFromServer(acacheAccountKey, accountThreadKey, accountID, listener, errorListener);
                }
            } catch (Exception e)
            {
                fetchLoanFromServer(acacheAccountKey, accountThreadKey, accountID, listener, errorListener);
            }
        }
    }

    /**
     * Serializes the bean with fastjson, where the other calls here use Gson or org.json, and
     * POSTs the resulting string.
     */
    public static void addManualLoan(
            LoanDetail bean,
            Response.Listener<AccountIdData> listener,
            WacErrorListener errorListener,
            int importType)
    {
        if (bean != null)
        {
            // Stamps importType onto the caller's own bean before serialization; a null bean skips
            // this step.
            bean.setImportType(importType);
        }
        String params = com.alibaba.fastjson.JSONObject.toJSONString(bean);
        String requestUrl = DAMRemoteConfig.getCreditBaseUrl() + "/cd/loan/manual/add";
        // No refresh flag is set here; the AccountIdData reply goes straight to the listener.
        DamObjectRequest<AccountIdData> request = new DamObjectRequest<AccountIdData>(Request.Method.POST, requestUrl, params, AccountIdData.class, listener, errorListener);
        VolleyTools.getDefaultRequestQueue().add(request);
    }

    /**
     * 修改手动导入贷款
     * 本地增加本地账户是否需要刷新的字段
     */
    public static void modifyManualLoan(LoanDetail bean, final Response.Listener<AccountIdData> listener, WacErrorListener errorListener)
    {
        // A reply counts as success only when it carries a non-null accountId: then the caller
        // hears first and that account is marked stale. Anything else becomes an error with the
        // message 修改失败 (modification failed), so the success listener never receives an empty
        // AccountIdData.
        final WacErrorListener errorListenerFinal = errorListener;
        String params = com.alibaba.fastjson.JSONObject.toJSONString(bean);
        String requestUrl = DAMRemoteConfig.getCreditBaseUrl() + "/cd/loan/manual/modify";
        DamObjectRequest<AccountIdData> request = new DamObjectRequest<>(Request.Method.POST, requestUrl, params, AccountIdData.class, new Response.Listener<AccountIdData>()
        {
            @Override
            public void onResponse(AccountIdData response)
            {
                if (response != null && response.getAccountId() != null)
                {
                    if (listener != null)
                    {
                        listener.onResponse(response);
                    }
                    // The flag key uses the accountId from the reply, not from the bean: a reply
                    // id of 42 sets account_id_needrefresh42.
                    DAMACache.getCache(SDKManager.getInstance().getContext()).putBoolean("account_id_needrefresh" + response.getAccountId(), true);
                } else
                {
                    if (errorListenerFinal != null)
                    {
                        errorListenerFinal.onErrorResponse(new VolleyError("修改失败"));
                    }
                }
            }
        }, errorListener);
        VolleyTools.getDefaultRequestQueue().add(request);
    }

    /**
     * importType goes in the POST body and accountId in the path. The cache flags and JSON files
     * for that account are left untouched.
     */
    public static void deleteCardAccount(long accountId, Response.Listener<JsonBoolean> response, WacErrorListener error, int importType)
    {
        JSONObject jsonObject = new JSONObject();
        try
        {
            jsonObject.put("importType", importType);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        DamObjectRequest<JsonBoolean> request = new DamObjectRequest(Request.Method.POST, DAMRemoteConfig.getCreditBaseUrl() + "/cd/card/account/delete/" + accountId, jsonObject, JsonBoolean.class, response, error);
        VolleyTools.getDefaultRequestQueue().add(request);
    }


    /**
     * Unlike the card fetch, accountId travels in the POST body together with importType rather
     * than in the path. Success mirrors fetchCreditCardFromServer: write JSON under
     * accountThreadKey, clear acacheKey, then call the listener.
     */
    private static void fetchLoanFromServer(final String acacheKey, final String accountThreadKey, final Long accountId, final Response.Listener<Loan> listener, WacErrorListener errorListener)
    {
        JSONObject params = new JSONObject();
        try
        {
            // importType is always DAMRequestCodeAndKey.loanImportType here, never a value the
            // caller passes in.
            params.put("importType", DAMRequestCodeAndKey.loanImportType);
            params.put("accountId", accountId);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        final Context context = SDKManager.getInstance().getContext();
        DamObjectRequest<Loan> request = new DamObjectRequest<Loan>(Request.Method.POST, DAMRemoteConfig.getCreditBaseUrl() + "/cd/loan/detail", params, Loan.class, new Response.Listener<Loan>()
        {
            @Override
            public void onResponse(Loan response)
            {
                try
                {
                    String json = new Gson().toJson(response);
                    // Caching failures are printed and swallowed; the listener below still runs.
                    DAMFileUtils.writeJsonAsync(json, accountThreadKey);
                    DAMACache.getCache(context).putBoolean(acacheKey, false);
                } catch (Exception e)
                {
                    e.printStackTrace();
                }
                if (listener != null)
                {
                    listener.onResponse(response);
                }
            }
        }, errorListener);
        VolleyTools.getDefaultRequestQueue().add(request);
    }


    /**
     * Serves the repay-entrance list for a product code from DAMLoanDataInstance's in-memory store
     * and falls back to the server. There is no stale flag: forRefresh is the only way to force a
     * fetch while a non-empty entry is stored.
     */
    public static void getLoanRepayEntrance(final Response.Listener<CreditInstallmentList> listener, final WacErrorListener errorListener, String financialProductCode, boolean forRefresh)
    {
        if (forRefresh)
        {
            fetchLoanRepayEntrance(listener, errorListener, financialProductCode);
        } else
        {
            try
            {
                DAMLoanDataInstance mInstance = DAMLoanDataInstance.getInstance();
                CreditInstallmentList list = mInstance.getInstallmentList(financialProductCode);
                // An entry counts as usable only when it exists and its inner list is non-empty,
                // so an empty reply for a product is refetched on every call.
                if (list == null || DAMStrongUtils.isNullOrEmpty(list.getCreditInstallmentList()))
                {
                    fetchLoanRepayEntrance(listener, errorListener, financialProductCode);
                } else
                {
                    if (listener != null)
                    {
                        // A cache hit answers synchronously.
                        listener.onResponse(list);
                    }
                }
            } catch (Exception e)
            {
                fetchLoanRepayEntrance(listener, errorListener, financialProductCode);
            }
        }
    }

    /**
     * The product code is the last path segment, and the code is kept final so the callback can
     * store the reply under it.
     */
    private static void fetchLoanRepayEntrance(Response.Listener<CreditInstallmentList> listener, WacErrorListener errorListener, final String productCode)
    {
        final Response.Listener<CreditInstallmentList> listenerFinal = listener;
        final WacErrorListener errorListenerFinal = errorListener;
        String requestUrl = DAMRemoteConfig.getCreditBaseUrl();
        HashMap<String, String> params = new HashMap<String, String>();
        requestUrl = requestUrl + "/cd/banner/loan/repay/entrance/" + productCode;
        DamObjectRequest<CreditInstallmentList> request = new DamObjectRequest<CreditInstallmentList>(Request.Method.GET, requestUrl, params, CreditInstallmentList.class, new Response.Listener<CreditInstallmentList>()
        {
            @Override
            public void onResponse(final CreditInstallmentList response)
            {
                DAMLoanDataInstance mInstance = DAMLoanDataInstance.getInstance();
                // Stores every delivered reply under productCode, including null, before calling
                // the listener; a stored null is treated as a miss by getLoanRepayEntrance.
                mInstance.putInstallmentList(productCode, response);
                if (listenerFinal != null)
                {
                    listenerFinal.onResponse(response);
                }
            }
        }, errorListenerFinal);
        VolleyTools.getDefaultRequestQueue().add(request);
    }


    /**
     * Same memory-cache pattern as getLoanRepayEntrance, but with a single stored ListLoanGroup
     * rather than one entry per key; a null or empty list is treated as a miss.
     */
    public static void getLoanGroupList(Response.Listener<ListLoanGroup> listener, WacErrorListener errorListener, boolean forRefresh)
    {
        if (forRefresh)
        {
            fetchLoanGroupList(listener, errorListener);
        } else
        {
            try
            {
                DAMLoanDataInstance mInstance = DAMLoanDataInstance.getInstance();
                ListLoanGroup listLoanGroup = mInstance.getLoanGroup();
                if (listLoanGroup == null || DAMStrongUtils.isNullOrEmpty(listLoanGroup.getList()))
                {
                    fetchLoanGroupList(listener, errorListener);
                } else
                {
                    if (listener != null)
                    {
                        listener.onResponse(listLoanGroup);
                    }
                }
            } catch (Exception e)
            {
                fetchLoanGroupList(listener, errorListener);
            }
        }
    }

    /**
     * Fetches institution groups, keeps only those with an empty redirect URL, caches the filtered
     * result and passes the same object to the listener. Example: groups A (no redirect) and B
     * (redirect set) come back as just [A], and later cache hits also return [A].
     */
    public static void fetchLoanGroupList(Response.Listener<ListLoanGroup> listener, WacErrorListener errorListener)
    {
        HashMap<String, String> params = new HashMap<String, String>();
        String requestUrl = DAMRemoteConfig.getCreditBaseUrl();
        requestUrl = requestUrl + "/cd/institution/loan/list";
        final Response.Listener<ListLoanGroup> listenerFinal = listener;
        final WacErrorListener errorListenerFinal = errorListener;
        DamObjectRequest<ListLoanGroup> request = new DamObjectRequest<ListLoanGroup>(Request.Method.GET, requestUrl, params, ListLoanGroup.class, new Response.Listener<ListLoanGroup>()
        {
            @Override
            public void onResponse(ListLoanGroup response)
            {
                // A null reply becomes an error with the message 无数据 (no data) and is not cached.
                if (response == null)
                {
                    if (errorListenerFinal != null)
                    {
                        errorListenerFinal.onErrorResponse(new VolleyError("无数据"));
                    }
                    return;
                } else
                {
                    ArrayList<LoanGroup> loanGroups = new ArrayList<>();
                    // A null or empty list is left as is and still cached; getLoanGroupList then
                    // treats it as a miss and fetches again.
                    if (!StrongUtils.isNullOrEmpty(response.getList()))
                    {
                        // 只保留没有跳转链接的机构
                        for (LoanGroup bean : response.getList())
                        {
                            if (DAMStrUtils.isEmpty(bean.getRedirectUrl()))
                            {
                                loanGroups.add(bean);
                            }
                        }
                        // The reply is modified in place, so the cached object and the delivered
                        // object are the same instance, and changes a listener makes to it also
                        // reach the cache.
                        response.setList(loanGroups);
                    }
                    DAMLoanDataInstance mInstance = DAMLoanDataInstance.getInstance();
                    mInstance.setLoanGroup(response);
                    if (listenerFinal != null)
                    {
                        listenerFinal.onResponse(response);
                    }
                }
            }
        }, errorListenerFinal);
        VolleyTools.getDefaultRequestQueue().add(request);
    }


    /**
     * Deletes a month bill with a GET on /cd/mb/ plus the id plus /delete; cached details and
     * flags for the account are not changed.
     */
    public static void deleteMonthBill(Long accountID, Response.Listener<JsonBoolean> listener, WacErrorListener errorListener)
    {
        Response.Listener<JsonBoolean> listenerFinal = listener;
        HashMap<String, String> params = new HashMap<String, String>();
        String requestUrl = DAMRemoteConfig.getCreditBaseUrl() + "/cd/mb/" + accountID + "/delete";
        DamObjectRequest<JsonBoolean> request = new DamObjectRequest<>(Request.Method.GET, requestUrl, params, JsonBoolean.class, listenerFinal, errorListener);
        VolleyTools.getDefaultRequestQueue().add(request);
    }

    /**
     * Also a GET, with the id as the last path segment; no cache cleanup happens here.
     */
    public static void deleteCreditCard(Long accountID, Response.Listener<JsonBoolean> listener, WacErrorListener errorListener)
    {
        Response.Listener<JsonBoolean> listenerFinal = listener;
        HashMap<String, String> params = new HashMap<String, String>();
        String requestUrl = DAMRemoteConfig.getCreditBaseUrl() + "/cd/card/delete/" + accountID;
        DamObjectRequest<JsonBoolean> request = new DamObjectRequest<>(Request.Method.GET, requestUrl, params, JsonBoolean.class, listenerFinal, errorListener);
        VolleyTools.getDefaultRequestQueue().add(request);
    }


    /**
     * pageNum is sent as the string given, and billId goes in the path.
     */
    public static void getCashFlowDetails(long billId, String pageNum, Response.Listener<ListCashFlowDetailNew> listener, WacErrorListener errorListener)
    {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("pageNum", pageNum);
        String requestUrl = DAMRemoteConfig.getCreditBaseUrl() + "/cd/cashflow/list/" + billId;
        DamObjectRequest<ListCashFlowDetailNew> request = new DamObjectRequest<>(Request.Method.GET, requestUrl, params, ListCashFlowDetailNew.class, listener, errorListener);
        VolleyTools.getDefaultRequestQueue().add(request);
    }


    /**
     * pageNum plus an empty string turns Integer 2 into the string 2; a null Integer becomes the
     * text null.
     */
    public static void getMonthBills(Long accountId, Integer pageNum, Response.Listener<ListMonthBill> listener, WacErrorListener errorListener)
    {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("pageNum", pageNum + "");
        String requestUrl = DAMRemoteConfig.getCreditBaseUrl() + "/cd/bill/listMultiAutoFill/" + accountId;
        DamObjectRequest<ListMonthBill> request = new DamObjectRequest<>(Request.Method.GET, requestUrl, params, ListMonthBill.class, listener, errorListener);
        VolleyTools.getDefaultRequestQueue().add(request);
    }


    /**
     * Returns a single MonthBill rather than a list, with accountId as the last path segment.
     */
    public static void getMultiNotOutBill(Long accountId, Response.Listener<MonthBill> listener, WacErrorListener errorListener)
    {
        HashMap<String, String> params = new HashMap<String, String>();
        String requestUrl = DAMRemoteConfig.getCreditBaseUrl() + "/cd/bill/multiNotOut//" + accountId;
        DamObjectRequest<MonthBill> request = new DamObjectRequest<>(Request.Method.GET, requestUrl, params, MonthBill.class, listener, errorListener);
        VolleyTools.getDefaultRequestQueue().add(request);
    }


    /**
     * The card number goes into the query string exactly as given, while the parameter map stays
     * empty.
     */
    public static void searchBank(String cardNo, Response.Listener<JsonString> listener, WacErrorListener errorListener)
    {
        HashMap<String, String> params = new HashMap<String, String>();
        String requestUrl = DAMRemoteConfig.getCreditBaseUrl() + "/cd/bank/search?cardNo=" + cardNo;
        DamObjectRequest<JsonString> request = new DamObjectRequest<>(Request.Method.GET, requestUrl, params, JsonString.class, listener, errorListener);
        VolleyTools.getDefaultRequestQueue().add(request);
    }


    /**
     * Same flow as modifyCard, but against /cd/mb/modify. It too marks account_id_needrefresh plus
     * accountId stale after the caller's listener runs, with the context looked up once, before
     * the request is queued.
     */
    public static void modifyMonthBill(ModifyData modifyData, Response.Listener<JsonBoolean> listener, WacErrorListener errorListener)
    {
        final long accountId = modifyData.getAccountId();
        final Response.Listener<JsonBoolean> listenerFinal = listener;
        JSONObject params = modifyData.toJsonObject();
        String requestUrl = DAMRemoteConfig.getCreditBaseUrl() + "/cd/mb/modify";
        final Context context = SDKManager.getInstance().getContext();

        DamObjectRequest<JsonBoolean> request = new DamObjectRequest<>(Request.Method.POST, requestUrl, params, JsonBoolean.class, new Response.Listener<JsonBoolean>()
        {
            @Override
            public void onResponse(JsonBoolean response)
            {
                if (listenerFinal != null)
                {
                    listenerFinal.onResponse(response);
                }
                DAMACache.getCache(context).putBoolean("account_id_needrefresh" + accountId, true);
            }
        }, errorListener);
        VolleyTools.getDefaultRequestQueue().add(request);
    }

    /**
     * Loads the card home data and keeps only the cards that pass the importType and
     * repaymentStatus filter below before handing the reply on.
     */
    public static void getCardHome(Response.Listener<CardHome> listener, WacErrorListener errorListener)
    {
        final Response.Listener<CardHome> listenerFinal = listener;
        final WacErrorListener errorListenerFinal = errorListener;
        HashMap<String, String> params = new HashMap<String, String>();
        String requestUrl = DAMRemoteConfig.getCreditBaseUrl() + "/cd/card/home";
        DamObjectRequest<CardHome> request = new DamObjectRequest<>(Request.Method.GET, requestUrl, params, CardHome.class, new Response.Listener<CardHome>()
        {
            @Override
            public void onResponse(CardHome response)
            {
                // A null reply becomes an error with the message 无数据, and the success listener is
                // not called.
                if (response == null)
                {
                    if (errorListenerFinal != null)
                    {
                        errorListenerFinal.onErrorResponse(new VolleyError("无数据"));
                    }
                } else
                {
                    ArrayList<CardHome.CardInfoHomeBean> cardInfoHomeBeen = new ArrayList<>();
                    if (!StrongUtils.isNullOrEmpty(response.getCardList()))
                    {
                        for (CardHome.CardInfoHomeBean bean : response.getCardList())
                        {
                            // Keeps a card when importType is at most 4 and repaymentStatus is at
                            // most 8 but not 5. Examples: importType 3 with status 5 is dropped, 4
                            // with 8 is kept, 5 with 1 is dropped, 2 with 9 is dropped.
                            if (bean.getImportType() <= 4 && (bean.getRepaymentStatus() != 5
                                    && bean.getRepaymentStatus() <= 8))
                            {
                                cardInfoHomeBeen.add(bean);
                            }
                        }
                        // Replaces the list on the reply object itself; a null or empty list is
                        // left untouched.
                        response.setCardList(cardInfoHomeBeen);
                    }
                    if (listenerFinal != null)
                    {
                        listenerFinal.onResponse(response);
                    }
                }
            }
        }, errorListenerFinal);
        VolleyTools.getDefaultRequestQueue().add(request);
    }

    /**
     * The four banner calls from here on share one shape: GET with no parameters, no caching, and
     * the caller's listeners passed straight into the request.
     */
    public static void getTopBanner(Response.Listener<BannerTop> listener, WacErrorListener errorListener)
    {
        final Response.Listener<BannerTop> listenerFinal = listener;
        final WacErrorListener errorListenerFinal = errorListener;
        HashMap<String, String> params = new HashMap<String, String>();
        String requestUrl = DAMRemoteConfig.getCreditBaseUrl() + "/cd/banner/home/top";
        DamObjectRequest<BannerTop> request = new DamObjectRequest<>(Request.Method.GET, requestUrl, params, BannerTop.class, listenerFinal, errorListenerFinal);
        VolleyTools.getDefaultRequestQueue().add(request);
    }

    public static void getTopRibbon(Response.Listener<TopRibbon> listener, WacErrorListener errorListener)
    {
        final Response.Listener<TopRibbon> listenerFinal = listener;
        final WacErrorListener errorListenerFinal = errorListener;
        HashMap<String, String> params = new HashMap<String, String>();
        String requestUrl = DAMRemoteConfig.getCreditBaseUrl() + "/cd/banner/home/topRibbon";
        DamObjectRequest<TopRibbon> request = new DamObjectRequest<>(Request.Method.GET, requestUrl, params, TopRibbon.class, listenerFinal, errorListenerFinal);
        VolleyTools.getDefaultRequestQueue().add(request);
    }


    public static void getTopMixRibbon(Response.Listener<TopMixRibbon> listener, WacErrorListener errorListener)
    {
        final Response.Listener<TopMixRibbon> listenerFinal = listener;
        final WacErrorListener errorListenerFinal = errorListener;
        HashMap<String, String> params = new HashMap<String, String>();
        String requestUrl = DAMRemoteConfig.getCreditBaseUrl() + "/cd/banner/home/mixribbon";
        DamObjectRequest<TopMixRibbon> request = new DamObjectRequest<>(Request.Method.GET, requestUrl, params, TopMixRibbon.class, listenerFinal, errorListenerFinal);
        VolleyTools.getDefaultRequestQueue().add(request);
    }

    public static void getHomeAds(Response.Listener<ListHomeAd> listener, WacErrorListener errorListener)
    {
        final Response.Listener<ListHomeAd> listenerFinal = listener;
        final WacErrorListener errorListenerFinal = errorListener;
        HashMap<String, String> params = new HashMap<String, String>();
        String requestUrl = DAMRemoteConfig.getCreditBaseUrl() + "/cd/banner/home/advertise";
        DamObjectRequest<ListHomeAd> request = new DamObjectRequest<>(Request.Method.GET, requestUrl, params, ListHomeAd.class, listenerFinal, errorListenerFinal);
        VolleyTools.getDefaultRequestQueue().add(request);
    }

    public static void getEventData(Response.Listener<EventData> listener, WacErrorListener errorListener)
    {
        final Response.Listener<EventData> listenerFinal = listener;
        final WacErrorListener errorListenerFinal = errorListener;
        HashMap<String, String> params = new HashMap<String, String>();
        // Takes its whole URL from DAMRemoteConfig.getImportCardBannerUrl instead of the credit
        // base plus a path.
        String requestUrl = DAMRemoteConfig.getImportCardBannerUrl();
        DamObjectRequest<EventData> request = new DamObjectRequest<>(Request.Method.GET, requestUrl, params, EventData.class, listenerFinal, errorListenerFinal);
        VolleyTools.getDefaultRequestQueue().add(request);
    }


    public static void recoverCreditCard(String email, final Response.Listener<JsonBoolean> listener, WacErrorListener errorListener)
    {
        Response.Listener<JsonBoolean> listenerFinal = listener;
        HashMap<String, String> params = new HashMap<String, String>();
        String requestUrl = DAMRemoteConfig.getCreditBaseUrl() + "/cd/card/recover?mail=" + Uri.encode(email);
        DamObjectRequest<JsonBoolean> request = new DamObjectRequest<>(Request.Method.GET, requestUrl, params, JsonBoolean.class, listenerFinal, errorListener);
        VolleyTools.getDefaultRequestQueue().add(request);
    }


    /**
     * Sends the phone number as mobile in a JSON POST body; if the put fails, it is printed and
     * the request goes out with an empty body.
     */
    public static void sendLoanSmsCode(String phone, final Response.Listener<JsonBoolean> listener, WacErrorListener errorListener)
    {
        Response.Listener<JsonBoolean> listenerFinal = listener;
        JSONObject paramJson = new JSONObject();
        try
        {
            paramJson.put("mobile", phone);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        String requestUrl = DAMRemoteConfig.getCreditBaseUrl() + "/cd/loan/manual/getSmsCode";
        DamObjectRequest<JsonBoolean> request = new DamObjectRequest<>(Request.Method.POST, requestUrl, paramJson, JsonBoolean.class, listenerFinal, errorListener);
        VolleyTools.getDefaultRequestQueue().add(request);
    }

}

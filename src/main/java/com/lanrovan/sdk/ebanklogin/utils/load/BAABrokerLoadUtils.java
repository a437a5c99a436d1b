package com.lanrovan.sdk.ebanklogin.utils.load;

import com.google.gson.Gson;
import com.lanrovan.sdk.bindcommon.protocol.BACResultFilter;
import com.lanrovan.sdk.bindcommon.protocol.result.BACNbkDetailedEntryListResult;
import com.lanrovan.sdk.ebanklogin.BAASDK;
import com.lanrovan.sdk.ebanklogin.protocol.request.BAABrokerListRequest;
import com.lanrovan.sdk.ebanklogin.protocol.request.BAARemoveBrokerAccRequest;
import com.lanrovan.sdk.ebanklogin.protocol.result.BAABrokerListResult;
import com.lanrovan.sdk.ebanklogin.protocol.result.BAARemoveBrokerAccountResult;
import com.lanrovan.sdk.ebanklogin.protocol.vo.BAABroker;
import com.lanrovan.sdk.ebanklogin.utils.BAAJsonFileCacheUtil;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * The brokers a user can bind, cached on disk like the bank list, and the removal of a bound
 * broker account.
 */
public class BAABrokerLoadUtils {

    private static final String CACHE_KEY = "BAABrokerListResult";

    /**
     * The cached list when there is one and no refresh is forced; otherwise the server's list,
     * merged with the cache and saved.
     */
    public static Observable<List<BAABroker>> getBrokerList(final boolean forceRefresh) {
        return BAAJsonFileCacheUtil.loadJson(BAABrokerListResult.Data.class, CACHE_KEY)
                .onErrorReturn(new Func1<Throwable, BAABrokerListResult.Data>() {
                    @Override
                    public BAABrokerListResult.Data call(Throwable throwable) {
                        return null;
                    }
                })
                .flatMap(new Func1<BAABrokerListResult.Data, Observable<BAABrokerListResult.Data>>() {
                    @Override
                    public Observable<BAABrokerListResult.Data> call(final BAABrokerListResult.Data cache) {
                        if (!forceRefresh && cache != null && cache.brokers != null && !cache.brokers.isEmpty()) {
                            return Observable.just(cache);
                        }
                        return fetchBrokers(cache);
                    }
                })
                .map(new Func1<BAABrokerListResult.Data, List<BAABroker>>() {
                    @Override
                    public List<BAABroker> call(BAABrokerListResult.Data data) {
                        return data.brokers;
                    }
                });
    }

    private static Observable<BAABrokerListResult.Data> fetchBrokers(final BAABrokerListResult.Data cache) {
        return BAASDK.getRemote().listBrokers(new BAABrokerListRequest())
                .flatMap(new Func1<BAABrokerListResult, Observable<BAABrokerListResult>>() {
                    @Override
                    public Observable<BAABrokerListResult> call(BAABrokerListResult result) {
                        return BACResultFilter.filterData(result);
                    }
                })
                .map(new Func1<BAABrokerListResult, BAABrokerListResult.Data>() {
                    @Override
                    public BAABrokerListResult.Data call(BAABrokerListResult result) {
                        BAABrokerListResult.Data data = result.getData();
                        if (cache != null) {
                            data.mergeCache(cache.brokers);
                        }
                        BAAJsonFileCacheUtil.saveJsonAsync(new Gson().toJson(data), CACHE_KEY);
                        return data;
                    }
                });
    }

    /**
     * Removes a bound broker account, then emits the user's entries as they are after it.
     */
    public static Observable<BACNbkDetailedEntryListResult.Data> deleteAccount(String accountId) {
        BAARemoveBrokerAccRequest request = new BAARemoveBrokerAccRequest();
        request.accountId = accountId;
        return BAASDK.getRemote().removeBrokerAccount(request)
                .flatMap(new Func1<BAARemoveBrokerAccountResult, Observable<BAARemoveBrokerAccountResult>>() {
                    @Override
                    public Observable<BAARemoveBrokerAccountResult> call(BAARemoveBrokerAccountResult result) {
                        return BACResultFilter.filterSuccess(result);
                    }
                })
                .flatMap(new Func1<BAARemoveBrokerAccountResult, Observable<BACNbkDetailedEntryListResult.Data>>() {
                    @Override
                    public Observable<BACNbkDetailedEntryListResult.Data> call(BAARemoveBrokerAccountResult result) {
                        return BAALoadUtils.fetchDetailedEntries(0);
                    }
                });
    }
}

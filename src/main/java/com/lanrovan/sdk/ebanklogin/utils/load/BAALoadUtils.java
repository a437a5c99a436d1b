/*
 * Loads the bank list, a single bank, the entry list and single entries from JSON file caches,
 * falling back to the network, and wraps several remote calls as RxJava 1 Observables. Cached
 * results are read under the keys "BAABankListResult" and "BAAEntryListResult", and each
 * successful network fetch saves its result under the same key, so later loads can skip the
 * network. getBankList and getEntryList emit the cache when it passes a usability check and the
 * network is not forced; otherwise they fetch, and fall back to a usable cache if the fetch fails.
 * getBank and getEntry search those results by id and fetch again when the cache lacks the item.
 * Each inner fetch subscription is added to the outer subscriber, so unsubscribing downstream also
 * cancels the inner request.
 */
package com.lanrovan.sdk.ebanklogin.utils.load;

import com.google.gson.Gson;
import com.lanrovan.lib.common.assist.Check;
import com.lanrovan.lib.common.assist.Log;
import com.lanrovan.lib.common.utils.StrUtils;
import com.lanrovan.lib.extension.remote.SimpleThrowable;
import com.lanrovan.lib.extension.remote.protocol.msgpack.ResultHelper;
import com.lanrovan.lib.extension.util.StrongUtils;
import com.lanrovan.sdk.bindcommon.protocol.BACResultFilter;
import com.lanrovan.sdk.bindcommon.protocol.request.BACCloseAutoSyncRequest;
import com.lanrovan.sdk.bindcommon.protocol.request.BACNbkEntryDisableRequest;
import com.lanrovan.sdk.bindcommon.protocol.result.BACCloseAutoSyncResult;
import com.lanrovan.sdk.bindcommon.protocol.result.BACNbkDetailedEntryListResult;
import com.lanrovan.sdk.bindcommon.protocol.vo.BACNbkAccessInputLoginType;
import com.lanrovan.sdk.bindcommon.protocol.vo.BACNbkBank;
import com.lanrovan.sdk.bindcommon.protocol.vo.BACNbkBankAccess;
import com.lanrovan.sdk.bindcommon.protocol.vo.BACNbkDetailedEntry;
import com.lanrovan.sdk.bindcommon.protocol.vo.BACNbkEntry;
import com.lanrovan.sdk.bindcommon.utils.BACSimpleSubscriber;
import com.lanrovan.sdk.ebanklogin.BAASDK;
import com.lanrovan.sdk.ebanklogin.protocol.request.BAANbkDetailedEntryListRequest;
import com.lanrovan.sdk.ebanklogin.protocol.request.bank.BAABankListRequest;
import com.lanrovan.sdk.ebanklogin.protocol.request.bank.BAAEntryListRequest;
import com.lanrovan.sdk.ebanklogin.protocol.result.BAAGetIsAgreeAlaResult;
import com.lanrovan.sdk.ebanklogin.protocol.result.bank.BAABankListResult;
import com.lanrovan.sdk.ebanklogin.protocol.result.bank.BAAEntryListResult;
import com.lanrovan.sdk.ebanklogin.utils.BAAJsonFileCacheUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.Subscriptions;

public class BAALoadUtils {

    /**
     * Emits the bank list once and completes. With a usable cache and forceNet false, the cache is
     * emitted with no request. Otherwise a fetch runs; if it fails, the usable cache is emitted
     * instead, and with no usable cache the stream ends in a SimpleThrowable. The final map
     * returns result.nbkBanks by reference rather than as a copy.
     */
    public static Observable<List<BACNbkBank>> getBankList(final boolean forceNet) {
        return BAAJsonFileCacheUtil.loadJson(BAABankListResult.class, "BAABankListResult")
                .flatMap(new Func1<BAABankListResult, Observable<BAABankListResult>>() {
                    @Override
                    public Observable<BAABankListResult> call(final BAABankListResult cache) {
                        return Observable.create(new Observable.OnSubscribe<BAABankListResult>() {
                            @Override
                            public void call(final Subscriber<? super BAABankListResult> subscriber) {
                                // cacheForQuery serves two purposes: it decides whether the
                                // no-network shortcut applies, and it is the fallback value when
                                // the fetch fails. Clearing it to null when the cache is unusable
                                // therefore disables both.
                                BAABankListResult cacheForQuery = cache;
                                // the cache is only usable when its first bank carries access info
                                if (cache != null && (Check.isEmpty(cache.nbkBanks) || StrongUtils.isNullOrEmpty(cache.nbkBanks.get(0).bankAccess))) {
                                    cacheForQuery = null;
                                }
                                // Example: a cache whose first bank has access info, with forceNet
                                // false, is emitted directly. With forceNet true, the same cache
                                // is still passed to fetchBankList, which uses its lastUptTime and
                                // merges its banks.
                                if (cacheForQuery != null && !forceNet) {
                                    subscriber.onNext(cacheForQuery);
                                    subscriber.onCompleted();
                                } else {
                                    // Copied to a final local so the anonymous subscriber's
                                    // onError below can read it.
                                    final BAABankListResult result = cacheForQuery;
                                    final Subscription sub = fetchBankList(cacheForQuery).subscribe(new BACSimpleSubscriber<BAABankListResult>() {
                                        @Override
                                        public void onNext(BAABankListResult result) {
                                            subscriber.onNext(result);
                                            subscriber.onCompleted();
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            // A fetch error is hidden whenever a usable cache
                                            // exists; the caller receives the cached result as if
                                            // it were fresh.
                                            if (result == null) {
                                                subscriber.onError(new SimpleThrowable("获取银行列表失败！"));
                                            } else {
                                                subscriber.onNext(result);
                                                subscriber.onCompleted();
                                            }
                                        }
                                    });
                                    // Ties the inner fetch to the outer subscriber, so
                                    // unsubscribing from getBankList cancels the pending request.
                                    subscriber.add(Subscriptions.create(new Action0() {
                                        @Override
                                        public void call() {
                                            sub.unsubscribe();
                                        }
                                    }));
                                }
                            }
                        });
                    }
                })
                .map(new Func1<BAABankListResult, List<BACNbkBank>>() {
                    @Override
                    public List<BACNbkBank> call(BAABankListResult result) {
                        // A null result cannot reach this point, because every path above either
                        // emits a non-null result or fails with an error.
                        return result.nbkBanks;
                    }
                });
    }

    /**
     * 直接拉取网络网银
     */
    private static Observable<BAABankListResult> fetchBankList(final BAABankListResult cache) {
        // Sends the bank list request and passes the status through ResultHelper, which decides
        // whether the stream continues or fails. It then merges the response with the cached
        // banks, saves it as JSON and emits it on the Android main thread.
        final BAABankListRequest request = new BAABankListRequest();
        // This is a shallow copy of the cached list taken before the request, so later add or
        // remove calls on cache.nbkBanks do not change what mergeCache receives. It is null when
        // there is no cache or the cache holds no banks.
        final List<BACNbkBank> list = (cache == null || Check.isEmpty(cache.nbkBanks)) ? null : new ArrayList<BACNbkBank>(cache.nbkBanks);
        // lastUpdateTime is set only when the cache has one; otherwise the request keeps its
        // default value.
        if (cache != null && cache.lastUptTime != null) {
            request.lastUpdateTime = cache.lastUptTime;
        }
        return BAASDK.getRemote().requestBankList(request).flatMap(new Func1<BAABankListResult, Observable<BAABankListResult>>() {
            @Override
            public Observable<BAABankListResult> call(BAABankListResult result) {
                return ResultHelper.responseToObservable(result.status, result);
            }
        }).flatMap(new Func1<BAABankListResult, Observable<BAABankListResult>>() {
            @Override
            public Observable<BAABankListResult> call(final BAABankListResult result) {
                return Observable.create(new Observable.OnSubscribe<BAABankListResult>() {
                    @Override
                    public void call(Subscriber<? super BAABankListResult> subscriber) {
                        // The merge happens before the save, so the JSON written to the cache
                        // holds the merged result rather than the raw response.
                        result.mergeCache(list);
                        BAAJsonFileCacheUtil.saveJsonAsync(new Gson().toJson(result), "BAABankListResult");
                        subscriber.onNext(result);
                        subscriber.onCompleted();
                    }
                }).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread());
            }
        });
    }


    /**
     * Returns the cached result without the usability check that getBankList applies, so nbkBanks
     * may be null, empty or lack access info.
     */
    public static Observable<BAABankListResult> getCachedBankList() {
        return BAAJsonFileCacheUtil.loadJson(BAABankListResult.class, "BAABankListResult");
    }

    /**
     * Resolves one bank by id in three stages. First it looks in the cache; if that misses, it
     * fetches the bank list and searches again; finally it prunes unavailable access options. The
     * stream fails with a SimpleThrowable when the bank is not found, is unavailable, or has no
     * usable access left. Pruning changes the bank's own lists in place.
     */
    public static Observable<BACNbkBank> getBank(final long bankId) {
        return BAAJsonFileCacheUtil.loadJson(BAABankListResult.class, "BAABankListResult").map(new Func1<BAABankListResult, BACNbkBank>() {
            @Override
            public BACNbkBank call(BAABankListResult cache) {
                if (cache != null && !Check.isEmpty(cache.nbkBanks)) {
                    for (BACNbkBank bank : cache.nbkBanks) {
                        // A cached bank counts as a match only if it has a non-empty bankAccess. A
                        // cached bank with the right id but no access is treated as missing, which
                        // triggers the network fetch.
                        if (bank.bankId == bankId && !StrongUtils.isNullOrEmpty(bank.bankAccess)) {
                            return bank;
                        }
                    }
                }
                // A null emission here means "not in cache" to the next stage; RxJava 1 allows
                // null values through map.
                return null;
            }
        }).flatMap(new Func1<BACNbkBank, Observable<BACNbkBank>>() {
            @Override
            public Observable<BACNbkBank> call(final BACNbkBank bank) {
                return Observable.create(new Observable.OnSubscribe<BACNbkBank>() {
                    @Override
                    public void call(final Subscriber<? super BACNbkBank> subscriber) {
                        if (bank == null || bank.bankAccess == null) {
                            // fetchBankList(null) sends no lastUpdateTime and has no cached banks
                            // to merge. Its result is still saved under the bank list cache key.
                            final Subscription sub = fetchBankList(null).map(new Func1<BAABankListResult, BACNbkBank>() {
                                @Override
                                public BACNbkBank call(BAABankListResult result) {
                                    if (result == null || Check.isEmpty(result.nbkBanks)) {
                                        return null;
                                    } else {
                                        for (BACNbkBank bankItem : result.nbkBanks) {
                                            // The fresh search takes the first bank with a
                                            // matching id and does not check bankAccess; the last
                                            // stage handles access filtering.
                                            if (bankItem.bankId == bankId) {
                                                return bankItem;
                                            }
                                        }
                                        return null;
                                    }
                                }
                            }).subscribe(new BACSimpleSubscriber<BACNbkBank>() {
                                @Override
                                public void onNext(BACNbkBank bank) {
                                    super.onNext(bank);
                                    if (bank == null) {
                                        subscriber.onError(new SimpleThrowable("无法获取该网银信息！"));
                                    } else {
                                        subscriber.onNext(bank);
                                        subscriber.onCompleted();
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                    subscriber.onError(e);
                                }
                            });
                            subscriber.add(Subscriptions.create(new Action0() {
                                @Override
                                public void call() {
                                    sub.unsubscribe();
                                }
                            }));
                            // This return keeps the cached-bank emission below from running after
                            // the network path has been started.
                            return;
                        }
                        subscriber.onNext(bank);
                        subscriber.onCompleted();
                    }
                });
            }
        }).flatMap(new Func1<BACNbkBank, Observable<BACNbkBank>>() {
            @Override
            public Observable<BACNbkBank> call(final BACNbkBank bank) {
                return Observable.create(new Observable.OnSubscribe<BACNbkBank>() {
                    @Override
                    public void call(Subscriber<? super BACNbkBank> subscriber) {
                        // An unavailable bank fails here before its access list is examined.
                        if (!bank.isAvailable) {
                            subscriber.onError(new SimpleThrowable("该网银暂停服务！"));
                            return;
                        }
                        if (bank.bankAccess != null && bank.bankAccess.size() > 0) {
                            // drop unavailable accesses and login types, and accesses left without login types
                            for (int i = bank.bankAccess.size() - 1; i >= 0; i--) {
                                BACNbkBankAccess bankAccess = bank.bankAccess.get(i);
                                if (bankAccess == null || !bankAccess.isAvailable || bankAccess.accessInputLoginTypes == null || bankAccess.accessInputLoginTypes.size() <= 0) {
                                    bank.bankAccess.remove(i);
                                    continue;
                                }
                                // Login types are pruned from the end for the same reason as the
                                // outer loop.
                                for (int j = bankAccess.accessInputLoginTypes.size() - 1; j >= 0; j--) {
                                    BACNbkAccessInputLoginType inputLoginType = bankAccess.accessInputLoginTypes.get(j);
                                    if (inputLoginType == null || !inputLoginType.isAvailable) {
                                        bankAccess.accessInputLoginTypes.remove(j);
                                    }
                                }
                                // An access that had login types but lost all of them in the
                                // pruning above is removed as well.
                                if (bankAccess.accessInputLoginTypes == null || bankAccess.accessInputLoginTypes.size() <= 0) {
                                    bank.bankAccess.remove(i);
                                }
                            }
                            // If pruning removed every access, the bank fails with the same
                            // SimpleThrowable used when the bank itself is unavailable.
                            if (bank.bankAccess == null || bank.bankAccess.size() <= 0) {
                                subscriber.onError(new SimpleThrowable("该网银暂停服务！"));
                            } else {
                                subscriber.onNext(bank);
                                subscriber.onCompleted();
                            }
                        } else {
                            subscriber.onError(new SimpleThrowable("该网银暂停服务！"));
                        }
                    }
                });
            }
        });
    }

    /**
     * Requests the detailed entry list. BACResultFilter.filterData decides whether the response
     * continues, and the stage emits the response's data.
     */
    public static Observable<BACNbkDetailedEntryListResult.Data> fetchDetailedEntries(long lastTime) {
        BAANbkDetailedEntryListRequest request = new BAANbkDetailedEntryListRequest();
        return BAASDK.getRemote().requestDetailedEntryList(request)
                .flatMap(new Func1<BACNbkDetailedEntryListResult, Observable<BACNbkDetailedEntryListResult>>() {
                    @Override
                    public Observable<BACNbkDetailedEntryListResult> call(BACNbkDetailedEntryListResult nbkDetailedEntryListResult) {
                        return BACResultFilter.filterData(nbkDetailedEntryListResult);
                    }
                })
                .map(new Func1<BACNbkDetailedEntryListResult, BACNbkDetailedEntryListResult.Data>() {
                    @Override
                    public BACNbkDetailedEntryListResult.Data call(BACNbkDetailedEntryListResult nbkDetailedEntryListResult) {
                        return nbkDetailedEntryListResult.getData();
                    }
                });
    }

    /**
     * Finds an entry by id, trying the cache first when forceNetwork is false. Example:
     * getEntry(5, false) with no id 5 in the cache gets null from findEntry, then subscribes the
     * same subscriber to getEntry(5, true), which fetches from the network. If id 5 is still
     * missing, the stream fails with a Throwable. An error from findEntry, such as an empty list,
     * reaches the caller without this retry.
     */
    public static Observable<BACNbkEntry> getEntry(final long id, final boolean forceNetwork) {
        return findEntry(id, forceNetwork).flatMap(new Func1<BACNbkEntry, Observable<BACNbkEntry>>() {
            @Override
            public Observable<BACNbkEntry> call(final BACNbkEntry entry) {
                return Observable.create(new Observable.OnSubscribe<BACNbkEntry>() {
                    @Override
                    public void call(final Subscriber<? super BACNbkEntry> subscriber) {
                        if (entry != null) {
                            subscriber.onNext(entry);
                            subscriber.onCompleted();
                        } else {
                            if (forceNetwork) {
                                subscriber.onError(new Throwable("无法获取该登录信息！"));
                            } else {
                                // The recursion goes at most one level deep, because the retry
                                // passes forceNetwork as true and that path ends in an error
                                // instead of recursing.
                                getEntry(id, true).subscribe(subscriber);
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Searches the list from getEntryList for the id. It emits null when there is no match and
     * fails with java.lang.Error when the list is null or empty.
     */
    private static Observable<BACNbkEntry> findEntry(final long id, final boolean forceNetwork) {
        return getEntryList(forceNetwork).flatMap(new Func1<List<BACNbkEntry>, Observable<BACNbkEntry>>() {
            @Override
            public Observable<BACNbkEntry> call(final List<BACNbkEntry> list) {
                return Observable.create(new Observable.OnSubscribe<BACNbkEntry>() {
                    @Override
                    public void call(Subscriber<? super BACNbkEntry> subscriber) {
                        BACNbkEntry tempEntry = null;
                        if (StrongUtils.isNullOrEmpty(list)) {
                            subscriber.onError(new Error("无该登录信息"));
                            return;
                        } else {
                            // The loop does not break on a match, so when ids are duplicated the
                            // last matching entry wins.
                            for (BACNbkEntry entry : list) {
                                if (entry != null && id == entry.mId) {
                                    tempEntry = entry;
                                }
                            }
                        }
                        subscriber.onNext(tempEntry);
                        subscriber.onCompleted();
                    }
                });
            }
        });
    }

    /**
     * Emits the entry list once. When forceNetwork is false and the cache is usable, the cache is
     * emitted directly. Otherwise the list is fetched, and a failed fetch falls back to the cache
     * only when forceNetwork is true and the cache is usable. In every other case the error is
     * passed on.
     */
    public static Observable<List<BACNbkEntry>> getEntryList(final boolean forceNetwork) {
        return BAAJsonFileCacheUtil.loadJson(BAAEntryListResult.class, "BAAEntryListResult")
                .flatMap(new Func1<BAAEntryListResult, Observable<BAAEntryListResult>>() {
                    @Override
                    public Observable<BAAEntryListResult> call(final BAAEntryListResult cache) {
                        return Observable.create(new Observable.OnSubscribe<BAAEntryListResult>() {
                            @Override
                            public void call(final Subscriber<? super BAAEntryListResult> subscriber) {
                                BAAEntryListResult cacheForQuery = null;
                                if (cache != null) {
                                    // the cache is only usable when its first entry carries an access name
                                    if (!StrongUtils.isNullOrEmpty(cache.entries) && !StrongUtils.isNullOrEmpty(cache.entries) && !StrongUtils.isNullOrEmpty(cache.entries) && cache.entries.get(0) != null && cache.entries.get(0).entry != null && !StrUtils.isEmpty(cache.entries.get(0).entry.accessName)) {
                                        if (!forceNetwork) {
                                            subscriber.onNext(cache);
                                            subscriber.onCompleted();
                                            return;
                                        }
                                        cacheForQuery = cache;
                                    }
                                    // This log line runs only for a non-null cache that was not
                                    // emitted directly, either because it is unusable or because
                                    // the network is forced.
                                    Log.print("BAABindLoader", "cache time:" + cache.lastUptTime + "   status:" + cache.status + "   date:" + cache.entries);
                                }
                                final BAAEntryListResult result = cacheForQuery;
                                // The request is sent with no cache, so no lastUpdateTime is set,
                                // even when a usable cache is held for the fallback.
                                final Subscription sub = fetchEntryList(null).subscribe(new Subscriber<BAAEntryListResult>() {
                                    // Left empty because onNext already completes the outer
                                    // subscriber.
                                    @Override
                                    public void onCompleted() {

                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        if (result != null) {
                                            subscriber.onNext(result);
                                            subscriber.onCompleted();
                                        } else {
                                            subscriber.onError(e);
                                        }
                                    }

                                    @Override
                                    public void onNext(BAAEntryListResult result) {
                                        subscriber.onNext(result);
                                        subscriber.onCompleted();
                                    }
                                });

                                subscriber.add(Subscriptions.create(new Action0() {
                                    @Override
                                    public void call() {
                                        sub.unsubscribe();
                                    }
                                }));
                            }
                        });
                    }
                })
                .map(new Func1<BAAEntryListResult, List<BACNbkEntry>>() {
                    @Override
                    public List<BACNbkEntry> call(BAAEntryListResult result) {
                        // Builds a new list from the result. Example: entries [E1, null, E3] give
                        // [E1], because the loop stops at the first null.
                        List<BACNbkEntry> entries = new ArrayList<>();
                        if (result != null && !StrongUtils.isNullOrEmpty(result.entries)) {
                            for (BACNbkDetailedEntry detailedEntry : result.entries) {
                                if (detailedEntry == null || detailedEntry.entry == null) {
                                    break;
                                }
                                entries.add(detailedEntry.entry);
                            }
                        }
                        return entries;
                    }
                });
    }

    /**
     * Package-private so that EntryByIdLoader can call it. It sends the entry list request with
     * the cache's lastUptTime when present, hands the status, the cache and the response to
     * ResultHelper.responseToObservableWithLast, and saves and emits whatever that yields on the
     * Android main thread. Unlike fetchBankList, it does not merge with the cache before saving.
     */
    static Observable<BAAEntryListResult> fetchEntryList(final BAAEntryListResult cache) {
        BAAEntryListRequest request = new BAAEntryListRequest();
        if (cache != null && cache.lastUptTime != null) {
            request.lastUpdateTime = cache.lastUptTime;
        }

        return BAASDK.getRemote().requestEntryList(request)
                .flatMap(new Func1<BAAEntryListResult, Observable<BAAEntryListResult>>() {
                    @Override
                    public Observable<BAAEntryListResult> call(BAAEntryListResult result) {
                        return ResultHelper.responseToObservableWithLast(result.status, cache, result);
                    }
                })
                .flatMap(new Func1<BAAEntryListResult, Observable<BAAEntryListResult>>() {
                    @Override
                    public Observable<BAAEntryListResult> call(final BAAEntryListResult data) {
                        return Observable.create(new Observable.OnSubscribe<BAAEntryListResult>() {
                            @Override
                            public void call(Subscriber<? super BAAEntryListResult> subscriber) {
                                // The JSON is written to the same key that getEntryList reads, so
                                // the next non-forced load may be served from it.
                                BAAJsonFileCacheUtil.saveJsonAsync(new Gson().toJson(data), "BAAEntryListResult");
                                subscriber.onNext(data);
                                subscriber.onCompleted();
                            }
                        }).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread());
                    }
                });
    }

    /**
     * Sends a disable request for the entry id. BACResultFilter.filterSuccess decides whether the
     * response continues, and the stage emits the response's data.
     */
    public static Observable<BACNbkDetailedEntryListResult.Data> disableEntry(long id) {
        BACNbkEntryDisableRequest request = new BACNbkEntryDisableRequest();
        request.entryId = id;
        return BAASDK.getRemote().requestDisableEntry(request)
                .flatMap(new Func1<BACNbkDetailedEntryListResult, Observable<BACNbkDetailedEntryListResult>>() {
                    @Override
                    public Observable<BACNbkDetailedEntryListResult> call(BACNbkDetailedEntryListResult bacNbkEntryDisableResult) {
                        return BACResultFilter.filterSuccess(bacNbkEntryDisableResult);
                    }
                })
                .map(new Func1<BACNbkDetailedEntryListResult, BACNbkDetailedEntryListResult.Data>() {
                    @Override
                    public BACNbkDetailedEntryListResult.Data call(BACNbkDetailedEntryListResult nbkDetailedEntryListResult) {
                        return nbkDetailedEntryListResult.getData();
                    }
                });
    }

    /**
     * Once the close request passes filterSuccess, the stream emits freshly fetched detailed entry
     * data rather than anything from the close response.
     */
    public static Observable<BACNbkDetailedEntryListResult.Data> closeAutoSync(long id) {
        BACCloseAutoSyncRequest request = new BACCloseAutoSyncRequest();
        request.entryId = id;
        return BAASDK.getRemote().requestCloseAutoSync(request).flatMap(new Func1<BACCloseAutoSyncResult, Observable<BACCloseAutoSyncResult>>() {
            @Override
            public Observable<BACCloseAutoSyncResult> call(BACCloseAutoSyncResult result) {
                return BACResultFilter.filterSuccess(result);
            }
        }).flatMap(new Func1<BACCloseAutoSyncResult, Observable<BACNbkDetailedEntryListResult.Data>>() {
            @Override
            public Observable<BACNbkDetailedEntryListResult.Data> call(BACCloseAutoSyncResult result) {
                return fetchDetailedEntries(0);
            }
        });
    }

    /**
     * Forces network loads of the bank list and the entry list. The subscriptions let their
     * fetches run, which writes both results to the file cache.
     */
    public static void preloadCaches() {
        getBankList(true).subscribe(new BACSimpleSubscriber<List<BACNbkBank>>());
        getEntryList(true).subscribe(new BACSimpleSubscriber<List<BACNbkEntry>>());
        fetchDetailedEntries(0);
    }

    //拉取是否同意过ALA
    public static Observable<BAAGetIsAgreeAlaResult> fetchAgreeAla() {
        // Passes the response through unchanged, with no status check, unlike the other remote
        // calls in this class.
        return BAASDK.getRemote().requestIsAgreeAla().flatMap(new Func1<BAAGetIsAgreeAlaResult, Observable<BAAGetIsAgreeAlaResult>>() {
            @Override
            public Observable<BAAGetIsAgreeAlaResult> call(final BAAGetIsAgreeAlaResult result) {
                return Observable.create(new Observable.OnSubscribe<BAAGetIsAgreeAlaResult>() {
                    @Override
                    public void call(Subscriber<? super BAAGetIsAgreeAlaResult> subscriber) {
                        subscriber.onNext(result);
                        subscriber.onCompleted();
                    }
                });
            }
        });
    }
}

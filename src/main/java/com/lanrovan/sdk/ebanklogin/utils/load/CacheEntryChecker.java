/*
 * Checks a cached entry list and passes it on only if its first detailed entry has a non-empty
 * access name, the same test getEntryList applies. Otherwise it logs a non-null cache and emits
 * null. Each call returns an Observable that emits exactly one value and then completes, so the
 * next stage must handle null.
 */
package com.lanrovan.sdk.ebanklogin.utils.load;

import com.lanrovan.lib.common.assist.Log;
import com.lanrovan.lib.common.utils.StrUtils;
import com.lanrovan.lib.extension.util.StrongUtils;
import com.lanrovan.sdk.ebanklogin.protocol.result.bank.BAAEntryListResult;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

final class CacheEntryChecker implements Func1<BAAEntryListResult, Observable<BAAEntryListResult>> {
    @Override
    public Observable<BAAEntryListResult> call(final BAAEntryListResult cache) {
        return Observable.create(new Observable.OnSubscribe<BAAEntryListResult>() {
            @Override
            public void call(Subscriber<? super BAAEntryListResult> subscriber) {
                if (cache != null) {
                    if (!StrongUtils.isNullOrEmpty(cache.entries) && !StrongUtils.isNullOrEmpty(cache.entries) && !StrongUtils.isNullOrEmpty(cache.entries) && cache.entries.get(0) != null && cache.entries.get(0).entry != null && !StrUtils.isEmpty(cache.entries.get(0).entry.accessName)) {
                        subscriber.onNext(cache);
                        subscriber.onCompleted();
                        return;
                    }
                    // This log runs only for a non-null cache that failed the check.
                    Log.print("BAABindLoader", "cache time:" + cache.lastUptTime + "   status:" + cache.status + "   date:" + cache.entries);
                }
                // an unusable cache is passed on as null
                subscriber.onNext(null);
                subscriber.onCompleted();
            }
        });
    }
}

/*
 * Turns a possibly-null entry into a single-value Observable. A non-null entry is emitted as is. A
 * null entry triggers a fresh entry-list fetch through BAALoadUtils.fetchEntryList, followed by a
 * search for entryId. The class fits after a stage that yields null on a miss, such as
 * CachedEntryFinder. A search that finds nothing fails the stream with a plain Throwable, and
 * fetch errors are passed on unchanged.
 */
package com.lanrovan.sdk.ebanklogin.utils.load;

import com.lanrovan.lib.extension.util.StrongUtils;
import com.lanrovan.sdk.bindcommon.protocol.vo.BACNbkDetailedEntry;
import com.lanrovan.sdk.bindcommon.protocol.vo.BACNbkEntry;
import com.lanrovan.sdk.ebanklogin.protocol.result.bank.BAAEntryListResult;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.subscriptions.Subscriptions;

final class EntryByIdLoader implements Func1<BACNbkEntry, Observable<BACNbkEntry>> {

    /**
     * The id to find when the input entry is null; it must be set before call runs, and it
     * defaults to 0.
     */
    long entryId;

    @Override
    public Observable<BACNbkEntry> call(BACNbkEntry entry) {
        return loadEntry(entry);
    }

    public Observable<BACNbkEntry> loadEntry(final BACNbkEntry entry) {

        return Observable.create(new Observable.OnSubscribe<BACNbkEntry>() {
            @Override
            public void call(final Subscriber<? super BACNbkEntry> subscriber) {
                if (entry != null) {
                    subscriber.onNext(entry);
                    subscriber.onCompleted();
                } else {
                    // not given, look it up in a freshly fetched entry list
                    final Subscription sub = BAALoadUtils.fetchEntryList(null).map(new Func1<BAAEntryListResult, BACNbkEntry>() {
                        @Override
                        public BACNbkEntry call(BAAEntryListResult result) {
                            if (result == null || StrongUtils.isNullOrEmpty(result.entries)) {
                                return null;
                            } else {
                                for (BACNbkDetailedEntry detailedEntry : result.entries) {
                                    // Scanning stops at the first detailed entry that is null or
                                    // whose entry is null, so a match after it is not found.
                                    if (detailedEntry == null || detailedEntry.entry == null) {
                                        break;
                                    }
                                    if (detailedEntry.entry.mId == entryId) {
                                        return detailedEntry.entry;
                                    }
                                }
                                return null;
                            }
                        }
                    }).subscribe(new Subscriber<BACNbkEntry>() {
                        @Override
                        public void onNext(BACNbkEntry entry) {
                            deliverEntry(entry);
                        }

                        @Override
                        public void onError(Throwable e) {
                            subscriber.onError(e);
                        }

                        // Left empty because deliverEntry already completes the outer subscriber.
                        @Override
                        public void onCompleted() {

                        }

                        // Converts a missed search (null) into an error, so the outer subscriber
                        // always ends in either an entry or a failure.
                        public void deliverEntry(BACNbkEntry bacNbkEntry) {
                            if (bacNbkEntry == null) {
                                subscriber.onError(new Throwable("无法获取该登录信息！"));
                            } else {
                                subscriber.onNext(bacNbkEntry);
                                subscriber.onCompleted();
                            }
                        }
                    });
                    // Unsubscribing from the outer stream cancels the pending fetch.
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
}

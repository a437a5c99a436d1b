/*
 * Keeps one process-wide daren list, fetched page by page and stored in shared preferences along
 * with the day it was fetched and whether that fetch succeeded. refresh requests pages 1, 2, and
 * so on in sequence, appending each non-empty page, until an empty page or an error reaches
 * onRequestFinished. That method writes the cache and answers every subscriber getDarenList queued
 * meanwhile. A login or logout restarts the fetch, and responses to requests made under the
 * previous user id are dropped.
 */
package com.lanrovan.android.bbs.sdk.tipstab;

import android.util.Log;

import com.google.gson.Gson;
import com.lanrovan.android.bbs.sdk.remote.BBSRemoteClient;
import com.lanrovan.android.bbs.sdk.remote.BBSSimpleSubscriber;
import com.lanrovan.android.bbs.sdk.remote.vo.BBSTipsTabDarenData;
import com.lanrovan.android.bbs.sdk.utils.BBSLoginStateUtils;
import com.lanrovan.android.bbs.sdk.utils.BBSSharedPreferencesUtils;
import com.lanrovan.android.bbs.sdk.utils.BBSUnitUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class DaRenListRepository {
    private static final String TAG = DaRenListRepository.class.getSimpleName();
    private static final String CACHE_DATA_KEY =
            DaRenListRepository.class.getSimpleName() + "DAREN_KEY_CACHE_DATA";
    private static final String CACHE_TIME_KEY =
            DaRenListRepository.class.getSimpleName() + "DAREN_KEY_CACHE_TIME";
    private static final String CACHE_STATUS_KEY =
            DaRenListRepository.class.getSimpleName() + "DAREN_KEY_CACHE_STATUS";
    // Created after the cache keys so the constructor can read the cache.
    private static final DaRenListRepository INSTANCE = new DaRenListRepository();

    private Gson gson = new Gson();
    /**
     * Subscribers waiting for the running fetch; each is answered once and the list is emptied in
     * onRequestFinished.
     */
    private List<Subscriber<? super List<BBSTipsTabDarenData.DataBean>>> subscribers;
    private boolean refreshing;
    private boolean lastRequestSuccess;
    private BBSTipsTabDarenData darenData;
    /**
     * Days since the epoch when the data was fetched; any value other than today's marks it stale.
     */
    private long cacheTime;
    private int page;

    private DaRenListRepository() {
        Log.d(TAG, "Calling constructor");
        subscribers = new ArrayList<>();
        darenData = loadDarenDataFromCache();
        cacheTime = loadCacheTime();
        lastRequestSuccess = loadRequestStatus();
        Log.d(
            TAG,
            "Load from cache is complete, mDarenData = " + darenData + ", mDays = " + cacheTime +
            ", mIsLastRequestSuccess = " + lastRequestSuccess
        );

        BBSLoginStateUtils.addListener(new BBSLoginStateUtils.LoginStatusChangeListener() {
            @Override
            public void onLogin() {
                onLoginStatusChanged();
            }

            @Override
            public void onLogout() {
                onLoginStatusChanged();
            }
        });

        // A cache from day 19000 read on day 19001 is fetched again, as is an empty one.
        if (cacheTime != getRequiredDays() || BBSTipsTabDarenData.isEmpty(darenData)) {
            Log.d(TAG, "Data is not required, calling refreshData");
            refresh();
        }
    }

    public static DaRenListRepository getInstance() {
        return INSTANCE;
    }

    public void refresh() {
        if (refreshing) {
            Log.d(TAG, "Is in refreshing, return");
        } else {
            Log.d(TAG, "Start refreshing");
            // Reset before page 1 is requested: the list starts over, the fetch counts as failed
            // until it ends, and the day is stamped as today.
            darenData = null;
            refreshing = true;
            lastRequestSuccess = false;
            page = 1;
            cacheTime = getRequiredDays();
            requestNextPage();
        }
    }

    public void saveDarenData() {
        saveToCache(darenData);
    }

    private void onLoginStatusChanged() {
        Log.d(TAG, "Login status is changed");
        // Clearing the flag lets refresh start over while a fetch for the previous user runs; that
        // chain stops when it sees the user id changed.
        refreshing = false;
        refresh();
    }

    private void onRequestFinished(final Throwable e) {
        Log.d(TAG, "Request finished");
        if (e != null) {
            Log.d(TAG, e.toString());
        }

        // Day, data and status are written even on failure; the false status makes the next
        // getDarenList call refresh, and pages already accumulated are kept if non-empty.
        lastRequestSuccess = e == null;
        refreshing = false;
        saveCacheTime(cacheTime);
        saveToCache(darenData);
        saveRequestStatus(lastRequestSuccess);

        for (final Subscriber<? super List<BBSTipsTabDarenData.DataBean>> subscriber : subscribers) {
            if (lastRequestSuccess) {
                // Success always delivers a list: an empty one when nothing loaded, otherwise the
                // accumulated list itself.
                subscriber.onNext(BBSTipsTabDarenData.isEmpty(darenData)
                        ? new ArrayList<BBSTipsTabDarenData.DataBean>() : darenData.data);
                subscriber.onCompleted();
            } else {
                subscriber.onError(e == null ? new Exception("unknown error") : e);
            }
        }

        subscribers.clear();
    }

    // Requests pages one after another until an empty page arrives.
    private void requestNextPage() {
        final BBSSimpleSubscriber<BBSTipsTabDarenData> subscriber =
                new BBSSimpleSubscriber<BBSTipsTabDarenData>() {
                    // Captured per page request; a response arriving after the user id changed
                    // leaves the shared state untouched.
                    final long loginStatusAtRequest = BBSLoginStateUtils.getUserId();

                    @Override
                    public void onNext(final BBSTipsTabDarenData data) {
                        if (BBSLoginStateUtils.getUserId() != loginStatusAtRequest) {
                            Log.d(TAG, "Login status is changed, give up this operation");
                        } else {
                            if (
                                BBSTipsTabDarenData.isEmpty(data) ||
                                data.data.size() == 0
                            ) {
                                Log.d(TAG, "The data obtained is empty, request is completed");
                                // An empty page ends the fetch as a success; it becomes the data
                                // only on page 1, so later empty pages never replace loaded ones.
                                if (page == 1 && !BBSTipsTabDarenData.isEmpty(data)) {
                                    darenData = data;
                                }
                                onRequestFinished(null);
                            } else {
                                Log.d(TAG, "Request succeed, data size is " + data.data.size());

                                // Pages of 20, 20 and 5 items followed by an empty page yield 45
                                // items after four requests.
                                if (BBSTipsTabDarenData.isEmpty(darenData)) {
                                    darenData = data;
                                } else {
                                    darenData.data.addAll(data.data);
                                }

                                page++;
                                requestNextPage();
                            }
                        }
                    }

                    @Override
                    public void onError(final Throwable e) {
                        Log.d(TAG, "Request error, e = " + e);
                        if (BBSLoginStateUtils.getUserId() != loginStatusAtRequest) {
                            Log.d(TAG, "Login status is changed, give up this operation");
                        } else {
                            onRequestFinished(e == null ? new Exception("unknown error") : e);
                        }
                    }
                };

        BBSRemoteClient.fetchDarenList(page).subscribe(subscriber);
    }

    public Observable<List<BBSTipsTabDarenData.DataBean>> getDarenList() {
        Observable<List<BBSTipsTabDarenData.DataBean>> result;
        // Otherwise a fetch is started, or the running one reused since refresh ignores calls
        // during a fetch.
        if (
            lastRequestSuccess &&
            cacheTime == getRequiredDays() &&
            !BBSTipsTabDarenData.isEmpty(darenData) &&
            darenData.data.size() > 0
        ) {
            Log.d(TAG, "calling getDarenList, Normal status, return Observable.just()");
            result = Observable.just(darenData.data);
        } else {
            refresh();
            // The subscriber is queued when it subscribes, not when getDarenList is called.
            result = Observable.create(o -> addSubscriber((Subscriber) o));
        }

        return result;
    }

    private void addSubscriber(final Subscriber subscriber) {
        Log.d(TAG, "calling onSubscribe, Abnormal status, add to list");
        subscribers.add(subscriber);
    }

    private BBSTipsTabDarenData loadDarenDataFromCache() {
        final String spName = BBSSharedPreferencesUtils.getPrivateKey();
        final String dataString =
                BBSSharedPreferencesUtils.getStringIn(spName, CACHE_DATA_KEY, null);
        // With nothing stored the default null reaches Gson, which returns null, so darenData
        // starts null.
        return gson.fromJson(dataString, BBSTipsTabDarenData.class);
    }

    private void saveToCache(final BBSTipsTabDarenData data) {
        if (!BBSTipsTabDarenData.isEmpty(data)) {
            final String spName = BBSSharedPreferencesUtils.getPrivateKey();
            BBSSharedPreferencesUtils.putStringIn(spName, CACHE_DATA_KEY, gson.toJson(data));
        }
    }

    private long loadCacheTime() {
        final String spName = BBSSharedPreferencesUtils.getPrivateKey();
        return BBSSharedPreferencesUtils.getLongIn(spName, CACHE_TIME_KEY, 0L);
    }

    private void saveCacheTime(final long times) {
        final String spName = BBSSharedPreferencesUtils.getPrivateKey();
        BBSSharedPreferencesUtils.putLongIn(spName, CACHE_TIME_KEY, times);
    }

    private boolean loadRequestStatus() {
        final String spName = BBSSharedPreferencesUtils.getPrivateKey();
        return BBSSharedPreferencesUtils.getBooleanIn(spName, CACHE_STATUS_KEY, false);
    }

    private void saveRequestStatus(final boolean status) {
        final String spName = BBSSharedPreferencesUtils.getPrivateKey();
        BBSSharedPreferencesUtils.putBooleanIn(spName, CACHE_STATUS_KEY, status);
    }

    private long getRequiredDays() {
        return (long) BBSUnitUtils.getDaysSinceEpoch();
    }
}

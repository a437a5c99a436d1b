/*
 * Requests the blacklist URL from the configured host's showBlackListURL endpoint. The result is
 * an Observable of BlackUrlEntity that runs on the IO scheduler and delivers on the Android main
 * thread.
 */
package com.lanrovan.android.creditblacklist.remote;

import com.lanrovan.android.a_ccmrequestsdk.RxRemoteUtils;
import com.lanrovan.android.creditblacklist.entity.BlackUrlEntity;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CBLRemoteClient {

  public static Observable<BlackUrlEntity> fetchBlackUrls() {
    String host = CBLRemoteConfig.getHost();

    JSONObject params = new JSONObject();
    try {
      // The request body is a single fixed placeholder pair.
      params.put("blackurl", "blackurl");
    } catch (JSONException e) {
      e.printStackTrace();
    }
    // Nothing runs until subscription; subscribeOn then moves the network call off the main
    // thread.
    return RxRemoteUtils.requestObservable(0,
        host + "/bodyguard/showBlackListURL", params, BlackUrlEntity.class)
        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
  }

}

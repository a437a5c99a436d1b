/*
 * Loads banner info for a multicast loader by emitting a file-cached operation config first, then
 * a remote one. If a cached result is present, it is emitted and its lastUpdateTime is sent with
 * the remote request; a missing or unreadable cache sends 0. A remote success is saved back to the
 * file cache, emitted, and completes the stream. A remote failure emits null and completes. Each
 * emitted config is mapped to its banner list, with null kept as null.
 */
package com.lanrovan.sdk.ebanklogin.loader;

import com.google.gson.Gson;
import com.lanrovan.lib.extension.loader.BaseMultiCastLoader;
import com.lanrovan.lib.extension.remote.protocol.msgpack.ResultHelper;
import com.lanrovan.sdk.bindcommon.protocol.request.BACOperationConfigRequest;
import com.lanrovan.sdk.bindcommon.protocol.result.BACOperationConfigResult;
import com.lanrovan.sdk.bindcommon.protocol.vo.BACBannerInfo;
import com.lanrovan.sdk.ebanklogin.utils.BAAJsonFileCacheUtil;
import com.lanrovan.sdk.ebanklogin.BAASDK;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.subscriptions.Subscriptions;

public class BAABannerInfoLoader extends BaseMultiCastLoader<List<BACBannerInfo>> {

	@Override
	protected Observable<List<BACBannerInfo>> createObservable() {

		return Observable
				.<BACOperationConfigResult>create(new Observable.OnSubscribe<BACOperationConfigResult>() {
					@Override
					public void call(final Subscriber<? super BACOperationConfigResult> subscriber) {

						// Both this cache subscription and the later network subscription are tied
						// to the outer subscriber, so unsubscribing downstream cancels whichever
						// one is still running.
						final Subscription cacheSub = BAAJsonFileCacheUtil.loadJson(BACOperationConfigResult.class, "BAAOperationConfigResult")
								.subscribe(new Subscriber<BACOperationConfigResult>() {
									@Override
									public void onCompleted() {
									}

									@Override
									public void onError(Throwable e) {
										//获取缓存出错，作为首次加载
										fetchRemote(0);
									}

									@Override
									public void onNext(BACOperationConfigResult result) {
										handleCache(result);
									}

									public void handleCache(BACOperationConfigResult result) {

										if (result != null) {
											// The cached value is emitted before the network call,
											// so subscribers can see two results: the cached one,
											// then the fresh one.
											subscriber.onNext(result);
											//cache exist, fetch new data
											fetchRemote(result.lastUpdateTime);
										} else {
											fetchRemote(0);
										}
									}

									private void fetchRemote(long lastUpdateTime) {
										BACOperationConfigRequest request = new BACOperationConfigRequest();
										request.lastUptTime = lastUpdateTime;

										final Subscription netSub = BAASDK.getRemote().fetchOperationConfig(request)
												.flatMap(new Func1<BACOperationConfigResult, Observable<BACOperationConfigResult>>() {
													@Override
													public Observable<BACOperationConfigResult> call(BACOperationConfigResult result) {
														// ResultHelper builds the observable from the status
														// and the result. An error it signals goes to
														// onError below, which emits null.
														return ResultHelper.responseToObservable(result.status, result);
													}
												})
												.subscribe(new Subscriber<BACOperationConfigResult>() {
													@Override
													public void onCompleted() {

													}

													@Override
													public void onError(Throwable e) {
														//获取网络数据出错
														subscriber.onNext(null);
														subscriber.onCompleted();
													}

													@Override
													public void onNext(BACOperationConfigResult result) {
														handleRemote(result);
													}

													public void handleRemote(BACOperationConfigResult result) {
														//cache result
														BAAJsonFileCacheUtil.saveJsonAsync(new Gson().toJson(result), "BAAOperationConfigResult");
														subscriber.onNext(result);
														subscriber.onCompleted();
													}
												});

										subscriber.add(Subscriptions.create(new Action0() {
											@Override
											public void call() {
												netSub.unsubscribe();
											}
										}));
									}
								});

						subscriber.add(Subscriptions.create(new Action0() {
							@Override
							public void call() {
								cacheSub.unsubscribe();
							}
						}));

					}
				})
				.map(new Func1<BACOperationConfigResult, List<BACBannerInfo>>() {
					@Override
					public List<BACBannerInfo> call(BACOperationConfigResult result) {
						return result == null ? null : result.bannerInfos;
					}
				});
	}
}

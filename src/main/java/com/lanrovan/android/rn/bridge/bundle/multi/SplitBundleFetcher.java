/*
 * Downloads, verifies and extracts the bundles that differ from the active set, and reports each
 * success through a DownloadCallback. fetch first filters the list through
 * ActiveBundleMetaManager, then runs one download, verify and extract chain per bundle through
 * flatMap. It folds the results into one Boolean that is true only if every bundle succeeded.
 */
package com.lanrovan.android.rn.bridge.bundle.multi;

import com.lanrovan.android.rn.bridge.bundle.DownloadCallback;
import com.lanrovan.android.rn.bridge.bundle.DownloadOption;
import com.lanrovan.android.rn.bridge.util.FileUtils;
import com.lanrovan.android.rn.bridge.util.RNDownLoader;
import com.lanrovan.android.rn.bridge.vo.WaxBundle;
import com.lanrovan.lib.common.assist.Log;

import java.io.File;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class SplitBundleFetcher {

	private static final String TAG = "bundleUpgrade";

	private final SplitBundleManager mSplitBundleManager;
	private RNDownLoader mRNDownLoader;
	private DownloadState mDownloadState;

	public SplitBundleFetcher(SplitBundleManager splitBundleManager) {
		mRNDownLoader = new RNDownLoader();
		mSplitBundleManager = splitBundleManager;
	}

	public Observable<Boolean> fetch(
			List<WaxBundle> metaList,
			final DownloadOption option,
			final DownloadCallback callback
	) {

		// Not a copy: filterNewBundle removes entries from the caller's list itself.
		final List<WaxBundle> newBundleList = metaList;
		ActiveBundleMetaManager.get().filterNewBundle(newBundleList);



		// A fresh counter for each fetch call; totalCount counts only the bundles left after
		// filtering.
		mDownloadState = new DownloadState();
		mDownloadState.totalCount = newBundleList.size();
		mDownloadState.successCount = 0;

		return Observable.from(newBundleList)
				.flatMap(new Func1<WaxBundle, Observable<Boolean>>() {

					@Override
					public Observable<Boolean> call(final WaxBundle meta) {
						return downloadAndExtractBundle(meta, option)
								.onErrorReturn(new Func1<Throwable, Boolean>() {
									@Override
									public Boolean call(Throwable throwable) {
										return false;
									}
								})
								.doOnNext(new Action1<Boolean>() {
									@Override
									public void call(Boolean success) {
										if (success) {
											// Results can arrive on different threads, since
											// extraction runs on the io scheduler, so the count
											// and the progress call are serialized on the state
											// object.
											synchronized (mDownloadState) {
												mDownloadState.successCount++;
												callback.onProgress(mDownloadState.totalCount, mDownloadState.successCount, meta);
											}
										}
									}
								});
					}
				})
				.toList()
				.map(new Func1<List<Boolean>, Boolean>() {
					@Override
					public Boolean call(List<Boolean> booleans) {
						// For example, [true, false, true] gives false and stops at the second
						// entry; an empty list, when every bundle was filtered out, gives true.
						boolean allSuccess = true;
						for (Boolean success : booleans) {
							allSuccess &= success;
							if (!allSuccess) {
								break;
							}
						}
						return allSuccess;
					}
				});
	}

	private Observable<Boolean> downloadAndExtractBundle(final WaxBundle meta, DownloadOption option) {
		if (SplitBundlePath.isBundleReady(meta)) {
			Log.debug(TAG, meta.wax.name + "已经存在");
			return Observable.just(true);
		} else {
			final String bundleZipAbsPath = SplitBundlePath.getDownloadBundleAbsPath(meta);
			Observable<Boolean> download;

			// A zip left from an earlier attempt skips the download but still goes through the
			// shasum check below, so a bad leftover is deleted and fetched again next time.
			if (SplitBundlePath.isBundleZipExist(meta)) {
				download = Observable.just(true);
			} else {
				File downloadBundleRootDir = new File(SplitBundlePath.getDownloadBundleRootDir(meta));
				downloadBundleRootDir.mkdirs();
				download = mRNDownLoader.download(meta.url, bundleZipAbsPath, option);
			}

			return download.flatMap(new Func1<Boolean, Observable<Boolean>>() {
						@Override
						public Observable<Boolean> call(Boolean success) {

							boolean realSuccess = true;
							if (!success) {
								realSuccess = false;
							}
							// the checksum is only computed when the download succeeded
							if (realSuccess) {
								String checksum = FileUtils.generateFileChecksum(bundleZipAbsPath);
								// On a shasum mismatch the result is false and the zip is deleted
								// instead of extracted.
								if (!checksum.equals(meta.shasum)) {
									realSuccess = false;
									new File(bundleZipAbsPath).delete();
								}
							}
							if (!realSuccess) {
								return Observable.just(false);
							} else {
								Observable<Boolean> extract = Observable.create(new Observable.OnSubscribe<Boolean>() {
									@Override
									public void call(Subscriber<? super Boolean> subscriber) {
										// The extraction result is passed on as it is, so a false
										// from onNewBundleFile makes this bundle count as failed.
										boolean success = mSplitBundleManager.onNewBundleFile(bundleZipAbsPath, meta);
										subscriber.onNext(success);
										subscriber.onCompleted();
									}
								}).subscribeOn(Schedulers.io());
								return extract;
							}
						}
					})
					.doOnSubscribe(new Action0() {
						@Override
						public void call() {
							Log.debug(TAG, meta.wax.name + "开始下载");
						}
					})
					.doOnError(new Action1<Throwable>() {
						@Override
						public void call(Throwable throwable) {
							Log.debug(TAG, meta.wax.name + "下载bundle失败", throwable);
						}
					});
		}
	}

	class DownloadState {
		int totalCount;
		int successCount;
	}

}

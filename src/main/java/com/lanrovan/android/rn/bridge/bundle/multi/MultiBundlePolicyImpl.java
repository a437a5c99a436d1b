/*
 * Supplies the split-bundle strategy. One shared SplitBundleCallback serves as every bundle
 * callback, and the SplitBundleManager is created lazily on the first request. runApplication
 * starts the app only after its bundle has loaded.
 */
package com.lanrovan.android.rn.bridge.bundle.multi;

import com.lanrovan.android.rn.bridge.ReactBundleLoader;
import com.lanrovan.android.rn.bridge.SimpleSubscriber;
import com.lanrovan.android.rn.bridge.bundle.ReactBundlePolicy;
import com.lanrovan.android.rn.bridge.vo.BundleLoadDescription;

import rx.Subscription;
import rx.functions.Action1;

public class MultiBundlePolicyImpl implements ReactBundlePolicy {


	private SplitBundleCallback mSingleTaskBundleCallback = new SplitBundleCallback();
	private SplitBundleManager mBundleManager;

	@Override
	public Action1<String> createBundleCallback() {
		return mSingleTaskBundleCallback;
	}

	@Override
	public SplitBundleManager getBundleManager() {
		synchronized (this){
			if(mBundleManager == null){
				mBundleManager = new SplitBundleManager();
			}
		}
		return mBundleManager;
	}

	@Override
	public Subscription runApplication(String appKey, final Action1 realAction) {
		// The bundle is loaded by app key alone, with an empty second argument; realAction
		// receives the app key for each emitted load result.
		final BundleLoadDescription bundleLoadDescription = BundleLoadDescription.create(appKey, "");
		return ReactBundleLoader
				.loadBundle(bundleLoadDescription)
				.subscribe(new SimpleSubscriber<BundleLoadDescription>(){
					@Override
					public void onNext(BundleLoadDescription bundleLoadIntent) {
						realAction.call(appKey);
					}
				});
	}

}

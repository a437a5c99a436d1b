/*
 * Bridges JavaScript module-loader callbacks to native bundle loading under the module name
 * "ReactLoaderModule". When a loaded module asks for it, onModuleLoaded loads the described bundle
 * script into the running catalyst instance, records the bundle with BundleInfoManager, then
 * resolves the promise with whether that worked. A successful result is followed by posting the
 * BundleLoadDescription on RxBus, so native subscribers learn the bundle is ready. onModuleFailed
 * only logs the module name.
 */
package com.lanrovan.android.rn.bridge.module;

import android.support.annotation.Keep;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.lanrovan.android.rn.bridge.bundle.multi.BundleInfoManager;
import com.lanrovan.android.rn.bridge.compat.CatalystInstanceCompat;
import com.lanrovan.android.rn.bridge.rx.RxBus;
import com.lanrovan.android.rn.bridge.util.FileUtils;
import com.lanrovan.android.rn.bridge.util.PerfLog;
import com.lanrovan.android.rn.bridge.vo.BundleLoadDescription;
import com.lanrovan.lib.common.assist.Log;

@Keep
public class ReactLoaderModule extends ReactContextBaseJavaModule {

	private static final String TAG = "ReactLoaderModule";

	public ReactLoaderModule(ReactApplicationContext reactContext) {
		super(reactContext);
	}

	@Override
	public String getName() {
		return TAG;
	}

	/**
	 * 模块加载完毕时执行此函数,在此函数中对模块进行onload
	 *
	 * @param moduleLoaderOnLoaded
	 */
	@ReactMethod
	public void onModuleLoaded(ReadableMap moduleLoaderOnLoaded,final Promise promise) {
		if (Log.enabled) {
			Log.verbose(TAG, "onModuleLoaded " + moduleLoaderOnLoaded);
		}

		boolean needLoadBundle= moduleLoaderOnLoaded.getBoolean("needLoadBundle");

		// Built before the branch because the same description is also posted on RxBus when no
		// bundle has to be loaded.
		final BundleLoadDescription bundleLoadDescription = BundleLoadDescription.from(moduleLoaderOnLoaded);
		if(needLoadBundle){
			try {
				String filePath = bundleLoadDescription.bundlePath;

				PerfLog.d("RNPerformance", "开始加载bundle"+bundleLoadDescription.name);
				// Paths FileUtils recognises as asset paths load from the APK assets; anything
				// else is treated as a file-system path.
				if (FileUtils.isAssetsPath(filePath)) {
					CatalystInstanceCompat.loadScriptFromAssets(filePath);
				}else {
					CatalystInstanceCompat.loadScriptFromFile(filePath);
				}

				// Reached only if the script load did not throw, so BundleInfoManager records only
				// bundles whose load call returned normally.
				BundleInfoManager.getInstance().onBundleLoad(bundleLoadDescription.name);

			} catch (Exception e) {
				Log.error(TAG, "", e);
				// Returning here skips the RxBus post, so subscribers never hear about a bundle
				// whose load threw.
				promise.resolve(false);
				return;
			}
		}

		// True both when no load was requested and when the load succeeded; the RxBus event is
		// posted after the promise is resolved.
		promise.resolve(true);

		//当rn业务bundle加载完毕以后，发一个事件
		RxBus.getInstance().post(bundleLoadDescription);
	}

	@ReactMethod
	public void onModuleFailed(ReadableMap moduleLoaderOnFailed) {
		Log.verbose(TAG, "onModuleFailed " + moduleLoaderOnFailed);
		String name = moduleLoaderOnFailed.getString("name");
		moduleLoaderOnFailed.getString("page");
		Log.d(TAG, "failed to loadBundle Module " + name);
	}
}

/*
 * Loads JS bundles into the running React Native instance and makes sure every registered preload
 * bundle is loaded before the requested one. Each load is a cold Observable. With multi-bundle
 * support off it simply emits the description. Otherwise it starts the React context when needed,
 * emits rnbridge_load_module to JS and waits on RxBus for the reply with the same uuid.
 * onNewReactInstance clears the loaded preload names, so a fresh instance loads them again.
 */
package com.lanrovan.android.rn.bridge;

import android.support.annotation.VisibleForTesting;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.lanrovan.android.rn.bridge.rx.RxBus;
import com.lanrovan.android.rn.bridge.vo.BundleLoadDescription;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

public class ReactBundleLoader {
    /**
     * Names added by addPreloadBundle; they stay for the life of the process.
     */
    private static Set<String> sPreloadBundleList = Collections.synchronizedSet(new HashSet<String>());
    /**
     * Preload names confirmed loaded in the current React instance; requested modules are never
     * added here.
     */
    private static Set<String> sLoadedBundleList = Collections.synchronizedSet(new HashSet<String>());

    static class LoadStatus {
        /**
         * Key presence is the loading flag; the values are always null.
         */
        private static Map<String, ?> mLoadFlagMap = new HashMap<>();

        public synchronized static void setLoading(String name, boolean flag) {
            if (flag) {
                mLoadFlagMap.put(name, null);
            } else {
                mLoadFlagMap.remove(name);
            }
        }

        public synchronized static boolean isLoading(String name) {
            if (mLoadFlagMap.containsKey(name)) {
                return true;
            } else {
                return false;
            }
        }
    }

    public static void addPreloadBundle(String bundleName) {
        sPreloadBundleList.add(bundleName);
    }

    public static void onNewReactInstance() {
        sLoadedBundleList.clear();
    }

    private static boolean isLoaded(String name) {
        return sLoadedBundleList.contains(name);
    }

    private static boolean isAllPreloadBundleLoaded() {
        for (String preloadBundle : sPreloadBundleList) {
            if (!isLoaded(preloadBundle)) {
                return false;
            }
        }
        return true;
    }

    public static synchronized Observable<BundleLoadDescription> forceReload(final BundleLoadDescription module) {
        // Marks the caller's own description, then follows the normal loadBundle path.
        module.setForceReload(true);
        return loadBundle(module);
    }

    public static synchronized Observable<BundleLoadDescription> loadBundle(final BundleLoadDescription module) {
        if (isAllPreloadBundleLoaded()) {
            return loadBundleInternal(module);
        } else {
            // Example: with preloads {a, b} and a already loaded, the filter leaves b. b is loaded
            // and recorded, toList waits for every preload to finish, and then the requested
            // module loads. flatMap subscribes to all remaining preloads at once, and an error
            // from any of them ends the chain before the module loads.
            return Observable.from(sPreloadBundleList)
                    .filter(new Func1<String, Boolean>() {
                        @Override
                        public Boolean call(String s) {
                            return !isLoaded(s);
                        }
                    })
                    .flatMap(new Func1<String, Observable<BundleLoadDescription>>() {
                        @Override
                        public Observable<BundleLoadDescription> call(final String curModule) {
                            return loadBundleInternal(BundleLoadDescription.create(curModule))
                                    .doOnNext(new Action1<BundleLoadDescription>() {
                                        @Override
                                        public void call(BundleLoadDescription bundleLoadDescription) {
                                            // Records the name from the emitted description, which
                                            // in multi-bundle mode is the reply from JS.
                                            sLoadedBundleList.add(bundleLoadDescription.name);
                                        }
                                    });
                        }
                    })
                    .toList()
                    .flatMap(new Func1<List<BundleLoadDescription>, Observable<BundleLoadDescription>>() {
                        @Override
                        public Observable<BundleLoadDescription> call(List<BundleLoadDescription> bundleLoadDescriptions) {
                            return loadBundleInternal(module);
                        }
                    });
        }
    }

    @VisibleForTesting
    public static synchronized Observable<BundleLoadDescription> loadBundleInternal(final BundleLoadDescription module) {
        if (!ReactBridgeSDK.getReactConfiguration().isSupportMultiBundle()) {
            // Without multi-bundle support nothing is sent to JS, and the description is emitted
            // as is.
            return Observable.just(module);
        }

        return Observable.create(new Observable.OnSubscribe<BundleLoadDescription>() {
            @Override
            public void call(final Subscriber<? super BundleLoadDescription> subscriber) {
                // With no React context yet, start building one and retry once it is initialized;
                // the retry then takes the other branch.
                if (ReactBridgeSDK.getReactInstanceManager().getCurrentReactContext() == null) {
                    // 启动React环境，准备好后继续执行JS模块加载逻辑
                    ReactBridgeSDK.loadBundle();
                    ReactBridgeSDK.getReactInstanceManager().addReactInstanceEventListener(new ReactInstanceManager.ReactInstanceEventListener() {
                        @Override
                        public void onReactContextInitialized(ReactContext context) {
                            // Removed first so that the listener fires only once.
                            ReactBridgeSDK.getReactInstanceManager().removeReactInstanceEventListener(this);

                            loadBundleInternal(module).subscribe(new SimpleSubscriber<BundleLoadDescription>() {
                                @Override
                                public void onError(Throwable throwable) {
                                    subscriber.onError(throwable);
                                }

                                @Override
                                public void onNext(BundleLoadDescription module) {
                                    subscriber.onNext(module);
                                    subscriber.onCompleted();
                                }
                            });
                        }
                    });
                } else {
                    // The RxBus subscription is in place before the event reaches JS, so the reply
                    // cannot arrive before anyone listens. The uuid filter keeps concurrent loads
                    // from taking each other's replies.
                    Subscription subscription = RxBus.getInstance().toObserverable(BundleLoadDescription.class)
                            .filter(new Func1<BundleLoadDescription, Boolean>() {
                                @Override
                                public Boolean call(BundleLoadDescription o) {
                                    return module.uuid.equals(o.uuid);
                                }
                            })
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new SimpleSubscriber<BundleLoadDescription>() {
                                @Override
                                public void onNext(BundleLoadDescription result) {
                                    // Clears the flag under the name from the reply, not the name
                                    // from the request.
                                    LoadStatus.setLoading(result.name, false);
                                    subscriber.onNext(result);
                                    subscriber.onCompleted();
                                }

                                @Override
                                public void onError(Throwable e) {
                                    LoadStatus.setLoading(module.name, false);
                                    subscriber.onError(e);
                                }
                            });

                    // Ties the bus subscription to the outer subscriber, so unsubscribing from the
                    // returned Observable drops it too.
                    subscriber.add(subscription);

                    WritableNativeMap obj = module.toNativeMap();

                    // Marked as loading just before the event goes to JS; both onNext and onError
                    // clear the flag.
                    LoadStatus.setLoading(module.name, true);

                    // Sends the module's native map to JS through the device event emitter; the
                    // result comes back only through RxBus.
                    ReactBridgeSDK.getReactInstanceManager().getCurrentReactContext()
                            .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                            .emit("rnbridge_load_module", obj);
                }
            }
        });
    }
}

/*
 * Stand-in for React Native (com.facebook.react), a host that cannot run here: no JavaScript
 * runtime or bundles. It holds the members the app's code calls, so native modules, packages and
 * screens run without JS.
 */
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import java.lang.ref.WeakReference;
import java.lang.reflect.Proxy;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The context native modules run in: the current activity and its lifecycle. JS modules answer
 * every call without effect, as there is no JS, but for the one JS listener the app's native side
 * waits on: the base bundle's module loader (see getJSModule).
 */
public class ReactContext extends ContextWrapper {
    private final CopyOnWriteArraySet<LifecycleEventListener> lifecycleListeners = new CopyOnWriteArraySet<>();
    private final CopyOnWriteArraySet<ActivityEventListener> activityListeners = new CopyOnWriteArraySet<>();
    private WeakReference<Activity> mCurrentActivity;
    private CatalystInstance catalystInstance = new CatalystInstance() {
    };

    public ReactContext(Context base) {
        super(base);
    }

    public CatalystInstance getCatalystInstance() {
        return catalystInstance;
    }

    public void initializeWithInstance(CatalystInstance catalystInstance) {
        this.catalystInstance = catalystInstance;
    }

    /**
     * A JS module whose calls reach no JS. The event "rnbridge_load_module" (load a module's
     * bundle) is answered as the base bundle's module loader answers it: the native module
     * "ReactLoaderModule" is told the module loaded (onModuleLoaded), with no script to load since
     * no JS engine runs here.
     */
    @SuppressWarnings("unchecked")
    public <T extends JavaScriptModule> T getJSModule(Class<T> jsInterface) {
        return (T) Proxy.newProxyInstance(jsInterface.getClassLoader(), new Class[]{jsInterface},
                (proxy, method, args) -> {
                    if ("emit".equals(method.getName()) && "rnbridge_load_module".equals(args[0])) {
                        WritableMap module = (WritableMap) args[1];
                        module.putBoolean("needLoadBundle", false);
                        callNativeModule("ReactLoaderModule", "onModuleLoaded", module, new Promise() {
                            @Override public void resolve(Object value) { }
                            @Override public void reject(String code, String message) { }
                            @Override public void reject(String code, Throwable e) { }
                            @Override public void reject(Throwable e) { }
                            @Override public void reject(String message) { }
                        });
                    }
                    return null;
                });
    }

    /** Calls a native module's method by name, as JS calls it through the bridge. */
    private void callNativeModule(String moduleName, String methodName, Object... args) throws Exception {
        for (NativeModule module : catalystInstance.getNativeModules()) {
            if (moduleName.equals(module.getName())) {
                for (java.lang.reflect.Method method : module.getClass().getMethods()) {
                    if (method.getName().equals(methodName)) {
                        method.invoke(module, args);
                    }
                }
            }
        }
    }

    public void addLifecycleEventListener(LifecycleEventListener listener) {
        lifecycleListeners.add(listener);
    }

    public void removeLifecycleEventListener(LifecycleEventListener listener) {
        lifecycleListeners.remove(listener);
    }

    public void addActivityEventListener(ActivityEventListener listener) {
        activityListeners.add(listener);
    }

    public void removeActivityEventListener(ActivityEventListener listener) {
        activityListeners.remove(listener);
    }

    public boolean hasCurrentActivity() {
        return mCurrentActivity != null && mCurrentActivity.get() != null;
    }

    public Activity getCurrentActivity() {
        return mCurrentActivity == null ? null : mCurrentActivity.get();
    }

    public void onHostResume(Activity activity) {
        mCurrentActivity = new WeakReference<>(activity);
        for (LifecycleEventListener listener : lifecycleListeners) {
            listener.onHostResume();
        }
    }

    public void onHostPause() {
        for (LifecycleEventListener listener : lifecycleListeners) {
            listener.onHostPause();
        }
    }

    public void onHostDestroy() {
        for (LifecycleEventListener listener : lifecycleListeners) {
            listener.onHostDestroy();
        }
        mCurrentActivity = null;
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, android.content.Intent data) {
        for (ActivityEventListener listener : activityListeners) {
            listener.onActivityResult(activity, requestCode, resultCode, data);
        }
    }
}

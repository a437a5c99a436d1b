/*
 * Stand-in for React Native (com.facebook.react), a host that cannot run here: no JavaScript
 * runtime or bundles. It holds the members the app's code calls, so native modules, packages and
 * screens run without JS.
 */
package com.facebook.react;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactMarker;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Makes the React context: the packages' native modules, created when the context is. The
 * context follows the hosting activity's lifecycle. It loads no JS.
 */
public class ReactInstanceManager {
    private final Application mApplication;
    private final List<ReactPackage> mPackages;
    private final List<ReactInstanceEventListener> mListeners = new CopyOnWriteArrayList<>();
    private final List<NativeModule> mNativeModules = new ArrayList<>();
    private volatile ReactContext mCurrentReactContext;
    private volatile boolean mHasStartedCreatingInitialContext;
    private Activity mCurrentActivity;
    private LifecycleState mLifecycleState = LifecycleState.BEFORE_CREATE;

    public interface ReactInstanceEventListener {
        void onReactContextInitialized(ReactContext context);
    }

    public ReactInstanceManager(Application application, List<ReactPackage> packages) {
        mApplication = application;
        mPackages = packages;
    }

    public void addReactInstanceEventListener(ReactInstanceEventListener listener) {
        mListeners.add(listener);
    }

    public void removeReactInstanceEventListener(ReactInstanceEventListener listener) {
        mListeners.remove(listener);
    }

    public boolean hasStartedCreatingInitialContext() {
        return mHasStartedCreatingInitialContext;
    }

    /**
     * Creates the context and its native modules, then tells the listeners: on the main thread's
     * next turn, as React Native sets a context up after building it in the background.
     */
    public void createReactContextInBackground() {
        mHasStartedCreatingInitialContext = true;
        new Handler(Looper.getMainLooper()).post(this::setupReactContext);
    }

    private void setupReactContext() {
        ReactMarker.logMarker("CREATE_REACT_CONTEXT_START");
        ReactApplicationContext context = new ReactApplicationContext(mApplication);
        mNativeModules.clear();
        for (ReactPackage reactPackage : mPackages) {
            mNativeModules.addAll(reactPackage.createNativeModules(context));
        }
        final List<NativeModule> modules = new ArrayList<>(mNativeModules);
        context.initializeWithInstance(new CatalystInstance() {
            @Override
            public Collection<NativeModule> getNativeModules() {
                return modules;
            }
        });
        mCurrentReactContext = context;
        if (mCurrentActivity != null && mLifecycleState == LifecycleState.RESUMED) {
            context.onHostResume(mCurrentActivity);
        }
        ReactMarker.logMarker("CREATE_REACT_CONTEXT_END");
        for (ReactInstanceEventListener listener : mListeners) {
            listener.onReactContextInitialized(context);
        }
    }

    public ReactContext getCurrentReactContext() {
        return mCurrentReactContext;
    }

    /** The native modules of the current context. */
    public List<NativeModule> getNativeModules() {
        return mNativeModules;
    }

    public LifecycleState getLifecycleState() {
        return mLifecycleState;
    }

    public void onHostResume(Activity activity, DefaultHardwareBackBtnHandler defaultBackButtonImpl) {
        mCurrentActivity = activity;
        mLifecycleState = LifecycleState.RESUMED;
        if (mCurrentReactContext != null) {
            mCurrentReactContext.onHostResume(activity);
        }
    }

    public void onHostPause(Activity activity) {
        mLifecycleState = LifecycleState.BEFORE_RESUME;
        if (mCurrentReactContext != null) {
            mCurrentReactContext.onHostPause();
        }
    }

    public void onHostDestroy(Activity activity) {
        if (activity == mCurrentActivity) {
            mCurrentActivity = null;
            mLifecycleState = LifecycleState.BEFORE_CREATE;
            if (mCurrentReactContext != null) {
                mCurrentReactContext.onHostDestroy();
            }
        }
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (mCurrentReactContext != null) {
            mCurrentReactContext.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    public void onBackPressed() {
        if (mCurrentActivity instanceof DefaultHardwareBackBtnHandler) {
            ((DefaultHardwareBackBtnHandler) mCurrentActivity).invokeDefaultOnBackPressed();
        }
    }

    /** The developer menu needs the JS packager; there is none here. */
    public void showDevOptionsDialog() {
    }

    public void destroy() {
        if (mCurrentReactContext != null) {
            mCurrentReactContext.onHostDestroy();
        }
        mCurrentReactContext = null;
        mHasStartedCreatingInitialContext = false;
    }
}

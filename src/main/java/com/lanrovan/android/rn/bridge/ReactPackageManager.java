/*
 * Collects the React packages handed to React Native, either whole packages or single NativeModule
 * and ViewManager classes pooled into one internal package. A static list holds every registered
 * package, and the internal package is added to it when the class loads, so class-based
 * registrations reach React through that one entry. Each register call first asserts that
 * ReactBridgeSDK has not initialised, so all registration must happen before init. When React asks
 * the internal package for modules or view managers, it builds them by reflection and skips any
 * class it cannot construct.
 */
package com.lanrovan.android.rn.bridge;

import android.util.Log;

import com.facebook.infer.annotation.Assertions;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 包管理类
 */
public class ReactPackageManager {
    /**
     * Shared list returned as-is by getPackages; its order is registration order, and duplicate
     * packages are not filtered out.
     */
    private static List<ReactPackage> sReactPackages = new ArrayList<>();
    /**
     * Added by the static block before any other register call can run, so it is the first entry
     * of sReactPackages.
     */
    private static InternalMainReactPackage sInternalMainReactPackage = new InternalMainReactPackage();

    static {
        // This goes through the same init check, so it runs at class-load time.
        register(sInternalMainReactPackage);
    }

    /**
     * 注册package
     */
    public static void register(ReactPackage pkg) {
        // The check comes before the add, so a late registration fails without changing the list.
        checkReactBridgeInit();
        sReactPackages.add(pkg);
    }

    /**
     * 简化的注册NativeModule的方法
     *
     * @param pkgModuleClass NativeModule的类
     */
    public static void register(Class<? extends NativeModule> pkgModuleClass) {
        checkReactBridgeInit();
        // Only the class is stored; an instance is built later, each time React calls
        // createNativeModules.
        sInternalMainReactPackage.addModule(pkgModuleClass);
    }

    /**
     * 简化的注册ViewManager方法
     *
     * @param pkgManagerClass ViewManager的类
     */
    public static void registerViewManager(Class<? extends ViewManager> pkgManagerClass) {
        checkReactBridgeInit();
        // Only the class is stored; instances are built when React calls createViewManagers.
        sInternalMainReactPackage.addViewManager(pkgManagerClass);
    }

    private static void checkReactBridgeInit() {
        // assertCondition throws when hasInit() is true, because WacReactNativeHost copies this
        // package list when its instance manager is built.
        Assertions.assertCondition(!ReactBridgeSDK.hasInit(), "don't register native module after RNBridge init");
    }

    public static List<ReactPackage> getPackages() {
        // Returns the live list, not a copy; WacReactNativeHost copies its entries into its own
        // list.
        return sReactPackages;
    }

    static class InternalMainReactPackage implements ReactPackage {
        /**
         * Kept in registration order; a class added twice yields two instances.
         */
        private List<Class<? extends NativeModule>> mNativeModuleClasses = new ArrayList<Class<? extends NativeModule>>();
        private List<Class<? extends ViewManager>> mViewManagerClasses = new ArrayList<Class<? extends ViewManager>>();

        public void addModule(Class<? extends NativeModule> moduleClass) {
            mNativeModuleClasses.add(moduleClass);
        }

        public void addViewManager(Class<? extends ViewManager> viewManagerClass) {
            mViewManagerClasses.add(viewManagerClass);
        }

        @Override
        public List<NativeModule> createNativeModules(final ReactApplicationContext reactContext) {
            List<NativeModule> nativeModules = new ArrayList<NativeModule>();
            // Fresh instances on every call; classes that fail to construct are dropped, so the
            // result can be shorter than mNativeModuleClasses.
            for (Class<? extends NativeModule> nativeModuleClass : mNativeModuleClasses) {
                NativeModule nt = instanceNativeModules(nativeModuleClass, reactContext);
                if (nt != null) {
                    nativeModules.add(nt);
                }
            }
            return nativeModules;
        }

        @Override
        public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
            List<ViewManager> viewManagers = new ArrayList<ViewManager>();
            for (Class<? extends ViewManager> viewManagerClass : mViewManagerClasses) {
                // Needs a public no-argument constructor; otherwise the class is logged and left
                // out.
                ViewManager viewManager = instanceViewManager(viewManagerClass);
                if (viewManager != null) {
                    viewManagers.add(viewManager);
                }
            }
            return viewManagers;
        }

        public List<Class<? extends JavaScriptModule>> createJSModules() {
            // No JavaScript modules are declared; the returned list is immutable.
            return Collections.emptyList();
        }

        /**
         * 通过带有ReactApplicationContext参数的构造函数反射创建NativeModule，失败时返回null
         */
        private NativeModule instanceNativeModules(Class<? extends NativeModule> clazz,
                                                   ReactApplicationContext reactContext) {
            NativeModule nativeModule = null;
            try {
                // getConstructor finds only a public constructor taking exactly
                // ReactApplicationContext; any other signature throws, is logged, and yields null.
                Constructor<? extends NativeModule> con = clazz.getConstructor(ReactApplicationContext.class);
                nativeModule = con.newInstance(reactContext);
            } catch (Exception e) {
                Log.e("ReactPackageManager", "new instance failed:" + clazz, e);
            }
            return nativeModule;
        }

        private ViewManager instanceViewManager(Class<? extends ViewManager> clazz) {
            ViewManager viewManager = null;
            try {
                Constructor<? extends ViewManager> con = clazz.getConstructor();
                viewManager = con.newInstance();
            } catch (Exception e) {
                Log.e("ReactPackageManager", "new instance failed:" + clazz, e);
            }
            return viewManager;
        }
    }
}

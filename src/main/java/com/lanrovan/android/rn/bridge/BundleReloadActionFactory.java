/*
 * Turns a BundleReloadPolicy into an action that decides when a given Runnable runs: on the next
 * app start, on the next return to foreground, or at once. The deferred actions add a one-shot
 * listener to AppLifecycleMonitor. That listener runs the Runnable on the matching event, then
 * removes itself, and ignores the other events.
 */
package com.lanrovan.android.rn.bridge;

import com.lanrovan.android.rn.bridge.monitor.AppLifecycleMonitor;

import rx.functions.Action1;

public class BundleReloadActionFactory {
    public static Action1<Runnable> create(BundleReloadPolicy policy) {
        if (policy == BundleReloadPolicy.APP_START) {
            return new AppStartAction();
        } else if (policy == BundleReloadPolicy.FOREGROUND) {
            return new ForegroundAction();
        } else if (policy == BundleReloadPolicy.IMMEDIATELY) {
            return new ImmediatelyAction();
        }
        // A null policy, or any value not matched above, falls back to app-start behaviour.
        return new AppStartAction();
    }

    /**
     * 用户打开App后加载Bundle
     */
    static class AppStartAction implements Action1<Runnable> {
        @Override
        public void call(final Runnable runnable) {
            AppLifecycleMonitor.getInstance().addListener(new AppLifecycleMonitor.IAppLifecycleListener() {
                @Override
                public void onStart() {
                    runnable.run();
                    // Removing itself after running makes the listener one-shot; without this, the
                    // Runnable would run again on every later start.
                    AppLifecycleMonitor.getInstance().removeListener(this);
                }

                @Override
                public void onForeground() {

                }

                @Override
                public void onBackground() {

                }

                @Override
                public void onExit() {

                }
            });
        }
    }

    /**
     * Bundle下载APP切换起来刷新Bundle
     */
    static class ForegroundAction implements Action1<Runnable> {
        @Override
        public void call(final Runnable runnable) {
            AppLifecycleMonitor.getInstance().addListener(new AppLifecycleMonitor.IAppLifecycleListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onForeground() {
                    runnable.run();
                    // The same one-shot removal as AppStartAction, here on the foreground event.
                    AppLifecycleMonitor.getInstance().removeListener(this);
                }

                @Override
                public void onBackground() {

                }

                @Override
                public void onExit() {

                }
            });
        }
    }

    /**
     * Bundle下载完后立即执行
     */
    static class ImmediatelyAction implements Action1<Runnable> {
        @Override
        public void call(Runnable runnable) {
            // Runs synchronously on the calling thread, before call returns.
            runnable.run();
        }
    }
}

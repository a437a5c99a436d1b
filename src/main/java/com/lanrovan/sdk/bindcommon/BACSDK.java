/*
 * Static entry point for the bind module. init stores the host's context and host info hooks, and
 * the class also holds a shared message-pack remote client, an activity transition preset with the
 * module's slide animations, and an activity stack. onStart and onStop both call onHostReady,
 * whose body is empty. Listeners from getActivityListener and getCallback remove the given
 * activity from the shared stack.
 */
package com.lanrovan.sdk.bindcommon;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.lanrovan.lib.common.sdk.ActivityTransition;
import com.lanrovan.lib.common.sdk.HostInfoExtractor;
import com.lanrovan.lib.common.sdk.HostInfoUpdater;
import com.lanrovan.sdk.bindcommon.config.BACLink;
import com.lanrovan.sdk.bindcommon.protocol.BACMsgPackRemoteClient;

public class BACSDK {
    /**
     * Created at class load; getActivityTransition always returns this same wrapper.
     */
    private static final ActivityTransitionWarp activityTransition = new ActivityTransitionWarp();
    private static final BACMsgPackRemoteClient msgPackRemoteClient = new BACMsgPackRemoteClient();
    private static Context appContext;
    private static HostInfoExtractor hostInfoExtractor;
    private static HostInfoUpdater hostInfoUpdater;
    private static boolean initialized = false;

    public static HostInfoExtractor getHostInfoExtractor() {
        return hostInfoExtractor;
    }

    public static BACMsgPackRemoteClient getMsgPackRemoteClient() {
        return msgPackRemoteClient;
    }

    public static ActivityTransition getActivityTransition() {
        return activityTransition;
    }

    /**
     * Only stores the arguments; a second call replaces them. getHostInfoExtractor returns null
     * until this has run.
     */
    public static void init(final Application appContext, final HostInfoExtractor hostInfoExtractor, final HostInfoUpdater hostInfoUpdater) {
        BACSDK.appContext = appContext;
        BACSDK.hostInfoExtractor = hostInfoExtractor;
        BACSDK.hostInfoUpdater = hostInfoUpdater;
    }

    /**
     * Logs any required link that is not registered and throws nothing, so it is only useful after
     * the host has registered its links.
     */
    public static void checkLinks() {
        BACLink.checkMustSupportLinks();
    }

    public static void onStart() {
        onHostReady();
    }

    public static void onStop() {
        onHostReady();
    }

    public static void onHostReady() {
    }

    /**
     * Forwards every override to a private ActivityTransition configured with this module's
     * animations, and falls back to super only when that delegate is null.
     */
    private static class ActivityTransitionWarp extends ActivityTransition {
        private ActivityTransition delegate = null;

        public ActivityTransitionWarp() {
            // The delegate is built and configured here, before any override can be called, so the
            // null checks below find it set.
            this.delegate = new ActivityTransition();

            delegate
                    .setCloseAnim(R.anim.bac_ban, R.anim.bac_slide_out_down)
                    .setOpenAnim(R.anim.bac_slide_in_up, R.anim.bac_ban)
            ;
        }

        @Override
        public ActivityTransition setCloseAnim(final int onCreateAnim, final int onDestroyAnim) {
            return delegate != null ? delegate.setCloseAnim(onCreateAnim, onDestroyAnim) : super.setCloseAnim(onCreateAnim, onDestroyAnim);
        }

        @Override
        public ActivityTransition setOpenAnim(final int onRestoreAnim, final int onPauseAnim) {
            return delegate != null ? delegate.setOpenAnim(onRestoreAnim, onPauseAnim) : super.setOpenAnim(onRestoreAnim, onPauseAnim);
        }

        @Override
        public void onOpen(Activity activity) {
            if (delegate != null)
                delegate.onOpen(activity);
            else
                super.onOpen(activity);
        }


        @Override
        public void onClose(Activity activity) {
            if (delegate != null)
                delegate.onClose(activity);
            else
                super.onClose(activity);
        }
    }


    /**
     * Stack extends Vector, whose methods are synchronized. remove deletes the first matching
     * entry and changes nothing when the activity is absent.
     */
    private static final java.util.Stack<Activity> activityStack = new java.util.Stack<>();

    public static java.util.Stack<Activity> getActivityStack() {
        return activityStack;
    }

    /** Hears that the user left a page with back; the page leaves the activity stack. */
    public interface ActivityListener {
        void onBackPressed(Activity activity);
    }

    /** Hears that the user left the login page before it finished; the page leaves the activity stack. */
    public interface Callback {
        void onLoginCancel(Activity activity);
    }

    public static ActivityListener getActivityListener() {
        // Each call returns a new listener, but all of them act on the same static stack.
        return new ActivityListener() {
            @Override
            public void onBackPressed(Activity activity) {
                activityStack.remove(activity);
            }
        };
    }

    public static Callback getCallback() {
        // Each call returns a new callback that removes the activity from the same static stack.
        return new Callback() {
            @Override
            public void onLoginCancel(Activity activity) {
                activityStack.remove(activity);
            }
        };
    }
}

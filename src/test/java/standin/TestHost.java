package standin;

import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.lanrovan.android.financelib.http.DataObservables;
import com.lanrovan.android.billimport.listener.OnThrottleClickListener;
import com.lanrovan.android.providentfundandroidapp.messageCenter.MessageCenterSDKModule;
import com.lanrovan.android.providentfundandroidapp.util.TabBarStyleUtil;
import com.lanrovan.android.sdkmanuallogin.listener.SmlOnThrottleClickListener;
import com.lanrovan.lib.common.sdk.HostInfoExtractor;
import com.lanrovan.lib.common.sdk.HostInfoUpdater;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.wacvolley.VolleyTools;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import static org.robolectric.Shadows.shadowOf;

/** The host app as tests give it to the SDKs: a signed-in user, and a way to wait for answers. */
public class TestHost implements HostInfoExtractor, HostInfoUpdater {
    public int lastCode;

    public static TestHost init() {
        TestHost host = new TestHost();
        Application app = RuntimeEnvironment.getApplication();
        SDKManager.getInstance().init(app, host, host);
        // as the app's start does: the message centre's module, run on the message centre's first use
        com.lanrovan.android.SDKManager.sdk.SDKManager.getInstance().register("MessageCenterSDK", new MessageCenterSDKModule(), false);
        cancelRequests();
        clearClickThrottles();
        return host;
    }

    /** Each test's first tap counts, whenever an earlier test tapped a throttled view (one window for all). */
    private static void clearClickThrottles() {
        try {
            for (Class<?> throttle : new Class<?>[]{OnThrottleClickListener.class, SmlOnThrottleClickListener.class}) {
                Field field = throttle.getDeclaredField("lastClickTime");
                field.setAccessible(true);
                field.setLong(null, 0);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Each test starts with no answer to an earlier test's request still to come, nor one kept in a
     * cache, nor the main screen's guard against overlapping unread checks left set by a check
     * cancelled here (a cancelled check never ends).
     */
    private static void cancelRequests() {
        RequestQueue.RequestFilter all = request -> true;
        for (RequestQueue queue : new RequestQueue[]{VolleyTools.getDefaultRequestQueue(),
                VolleyTools.getSecondaryRequestQueue(), VolleyTools.getHeavyTrafficQueue()}) {
            queue.cancelAll(all);
            queue.getCache().clear();
        }
        try {
            Field field = DataObservables.class.getDeclaredField("memoryCache");
            field.setAccessible(true);
            ((Map<?, ?>) field.get(null)).clear();
            Field checking = TabBarStyleUtil.class.getDeclaredField("fetchingNews");
            checking.setAccessible(true);
            checking.setBoolean(TabBarStyleUtil.getInstance(), false);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Whether view, or a view inside it, shows a text containing text. */
    public static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A finger's tap at view's centre on the screen: a down and an up dispatched to its window, so it reaches
     * whatever view shows there, as a touch does (a view of no size is not reached).
     */
    public static void touch(View view) {
        touch(view, 0.5f);
    }

    /** The same tap, down the view by that share of its height (a half is its centre). */
    public static void touch(View view, float down) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() * down;
        long time = SystemClock.uptimeMillis();
        View window = view.getRootView();
        window.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until done says so (at most thirty seconds: some loaders poll every five). */
    public static void waitFor(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (!done.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /**
     * Says, once asked, whether a request of the default queue whose url contains part has been
     * answered (its listeners have run): for waiting on an answer that shows nothing.
     */
    public static Callable<Boolean> answered(String part) {
        AtomicBoolean done = new AtomicBoolean();
        VolleyTools.getDefaultRequestQueue().addRequestEventListener((request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_FINISHED && request.getUrl().contains(part)) {
                done.set(true);
            }
        });
        return done::get;
    }

    @Override public long getUserId() { return 7; }
    @Override public String getUserName() { return "tester"; }
    @Override public String getAuthToken() { return "token-7"; }
    @Override public String getHostVersion() { return "1.0"; }
    @Override public boolean isDebugMode() { return true; }
    @Override public boolean isLoggedIn() { return true; }
    @Override public String getChannel() { return "test"; }
    @Override public String getBaseUrl() { return null; }
    @Override public String getRefreshToken() { return "refresh-7"; }
    @Override public boolean isWaxDimEnabled() { return false; }
    @Override public String getPushId() { return ""; }
    @Override public String getSdcardId() { return ""; }
    @Override public String getBossId() { return ""; }
    @Override public String getUserUUID() { return "uuid-7"; }
    @Override public void onError(Throwable throwable) { }
    @Override public void onResult(int code, String toast) { lastCode = code; }
}

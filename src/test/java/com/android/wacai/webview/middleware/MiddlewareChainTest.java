package com.android.wacai.webview.middleware;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.wacai.webview.LifeCycleDispatcher;
import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.webview.WacWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MiddlewareChainTest {

    private final List<String> calls = new ArrayList<>();

    private WacWebViewContext newContext() {
        return new WacWebViewContext(new WacWebView(RuntimeEnvironment.getApplication()));
    }

    // The test's middlewares go first, ahead of those the app and earlier tests registered, and
    // act only on this test's URLs and context.

    @Test
    public void urlLoadStopsAtTheFirstInterceptingMiddleware() {
        String blocked = "https://blocked.example/page-" + System.nanoTime();
        String open = "https://open.example/page-" + System.nanoTime();
        MiddlewareManager.getInstance().addMiddlewareFirst((IOnWebViewUrlLoad) (context, url, stop) -> {
            calls.add("second " + url);
            if (url.equals(open)) {
                stop.stop();
            }
            return false;
        });
        MiddlewareManager.getInstance().addMiddlewareFirst(new SimpleUrlLoadMiddleware() {
            @Override
            public boolean interceptUrl(WacWebViewContext context, String url) {
                calls.add("first " + url);
                return url.equals(blocked);
            }
        });
        WacWebViewContext context = newContext();

        assertTrue(LifeCycleDispatcher.dispatchUrlLoad(context, blocked));
        assertFalse(LifeCycleDispatcher.dispatchUrlLoad(context, open));
        assertEquals(3, calls.size());
        assertEquals("first " + blocked, calls.get(0));
        assertEquals("second " + open, calls.get(2));
    }

    @Test
    public void asyncChainRunsEachHookInOrderUntilStop() {
        WacWebViewContext context = newContext();
        MiddlewareManager.getInstance().addMiddlewareFirst((IOnWebViewCreate) (ctx, stop, next) -> {
            if (ctx == context) {
                calls.add("create 3");
            } else {
                next.next();
            }
        });
        MiddlewareManager.getInstance().addMiddlewareFirst((IOnWebViewCreate) (ctx, stop, next) -> {
            if (ctx != context) {
                next.next();
                return;
            }
            calls.add("create 2");
            stop.stop();
        });
        MiddlewareManager.getInstance().addMiddlewareFirst((IOnWebViewCreate) (ctx, stop, next) -> {
            if (ctx == context) {
                calls.add("create 1");
            }
            next.next();
        });
        List<Object> results = new ArrayList<>();

        LifeCycleDispatcher.dispatchWebViewCreate(context).subscribe(results::add);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, calls.size());
        assertEquals("create 2", calls.get(1));
        assertEquals(1, results.size());
    }
}

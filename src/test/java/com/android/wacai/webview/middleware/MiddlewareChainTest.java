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

    @Test
    public void urlLoadStopsAtTheFirstInterceptingMiddleware() {
        String blocked = "https://blocked.example/page-" + System.nanoTime();
        MiddlewareManager.getInstance().addMiddleware(new SimpleUrlLoadMiddleware() {
            @Override
            public boolean interceptUrl(WacWebViewContext context, String url) {
                calls.add("first " + url);
                return url.equals(blocked);
            }
        });
        MiddlewareManager.getInstance().addMiddleware((IOnWebViewUrlLoad) (context, url, stop) -> {
            calls.add("second " + url);
            return false;
        });
        WacWebViewContext context = newContext();

        assertTrue(LifeCycleDispatcher.dispatchUrlLoad(context, blocked));
        assertFalse(LifeCycleDispatcher.dispatchUrlLoad(context, "https://open.example/"));
        assertEquals(3, calls.size());
        assertEquals("first " + blocked, calls.get(0));
        assertEquals("second https://open.example/", calls.get(2));
    }

    @Test
    public void asyncChainRunsEachHookInOrderUntilStop() {
        WacWebViewContext context = newContext();
        MiddlewareManager.getInstance().addMiddleware((IOnWebViewCreate) (ctx, stop, next) -> {
            calls.add("create 1");
            next.next();
        });
        MiddlewareManager.getInstance().addMiddleware((IOnWebViewCreate) (ctx, stop, next) -> {
            calls.add("create 2");
            stop.stop();
        });
        MiddlewareManager.getInstance().addMiddleware((IOnWebViewCreate) (ctx, stop, next) -> calls.add("create 3"));
        List<Object> results = new ArrayList<>();

        LifeCycleDispatcher.dispatchWebViewCreate(context).subscribe(results::add);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, calls.size());
        assertEquals("create 2", calls.get(1));
        assertEquals(1, results.size());
    }
}

/*
 * Keeps a clock corrected by the server. A Volley GET fetches the server's millisecond time, which
 * is stored together with the local time at that moment, and getCurrentTime advances the stored
 * value by the local time elapsed since. The single shared instance holds this state for all
 * callers, and a caller can also ask for a fresh value directly through a callback.
 */
package com.lanrovan.android.zenlatec.utils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.lanrovan.android.zenlatec.config.DAMRemoteConfig;
import com.lanrovan.lib.wacvolley.VolleyTools;

public class TimeStamp {

    private static TimeStamp instance = new TimeStamp();

    private static String serverTimeUrl = "http://time.example/hibrid/now.jsp";

    private long serverTime;
    /**
     * Local clock reading taken when serverTime was stored; both stay 0 until the first successful
     * parse.
     */
    private long localTimeWhenSynced;

    private TimeStamp() {

    }

    public static TimeStamp getInstance() {
        return instance;
    }

    public synchronized void requestServerTime(final TimeStampCallback callback) {
        StringRequest request = new StringRequest(
                Request.Method.GET,
                DAMRemoteConfig.getHybridNowUrl(),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        onServerTimeResponse(response);
                    }

                    public void onServerTimeResponse(String response){
                        if(!DAMStrUtils.isEmpty(response)) {
                            try {
                                // The trimmed body must be a plain number. On a parse failure the
                                // callback gets local time and the stored pair is left unchanged,
                                // while an empty body calls no callback at all.
                                serverTime = Long.parseLong(response.trim());
                                localTimeWhenSynced = System.currentTimeMillis();
                                notifyCallback(callback, serverTime);
                            } catch (Throwable th) {
                                notifyCallback(callback, System.currentTimeMillis());
                            }
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        notifyCallback(callback, System.currentTimeMillis());
                    }
                }
        );

        VolleyTools.getRequestQueue().add(request);

    }

    private void notifyCallback(TimeStampCallback callback, long time) {
        if (callback != null) {
            callback.onTimeReceived(time);
        }
    }

    public Long getCurrentTime() {
        long result;
        // For example, server time 1,000,000 synced at local 900,000 and read at local 950,000
        // gives 1,050,000. Before any sync, each call queues another request and returns local
        // time.
        if (serverTime > 0 && localTimeWhenSynced > 0) {
            result = serverTime + System.currentTimeMillis() - localTimeWhenSynced;
        } else {
            requestServerTime(null);
            result = System.currentTimeMillis();
        }
        return result;
    }

    public interface TimeStampCallback {
        void onTimeReceived(long time);
    }
}

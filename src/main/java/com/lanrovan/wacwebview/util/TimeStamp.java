package com.lanrovan.wacwebview.util;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.lanrovan.lib.wacvolley.VolleyTools;

/**
 * 服务器时间（与 zenlatec 的 TimeStamp 同一接口：返回体为毫秒数）；请求失败或返回体无法解析时给本机时间
 */
public class TimeStamp {

    private static final TimeStamp instance = new TimeStamp();

    private static final String serverTimeUrl = "http://time.example/hibrid/now.jsp";

    public static TimeStamp getInstance() {
        return instance;
    }

    public void getServerTime(final Response.Listener<Long> listener) {
        StringRequest request = new StringRequest(Request.Method.GET, serverTimeUrl,
                response -> {
                    long time;
                    try {
                        time = Long.parseLong(response.trim());
                    } catch (Exception e) {
                        time = System.currentTimeMillis();
                    }
                    listener.onResponse(time);
                },
                error -> listener.onResponse(System.currentTimeMillis()));
        VolleyTools.getRequestQueue().add(request);
    }
}

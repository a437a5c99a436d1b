package com.lanrovan.android.thunder.request;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.lanrovan.lib.wacvolley.VolleyTools;
import com.lanrovan.lib.wacvolley.builder.DownloadRequestBuilder;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import java.io.File;

/**
 * Queues downloads. addRequest answers 0 when the request is queued, 1 when it names no url or
 * target.
 */
public class ThunderRequestManager {

    private static final ThunderRequestManager INSTANCE = new ThunderRequestManager();

    public static ThunderRequestManager getInstance() {
        return INSTANCE;
    }

    public int addRequest(final ThunderDownloadRequest request) {
        if (request.getUrl() == null || request.getTargetPath() == null) {
            return 1;
        }
        File parent = new File(request.getTargetPath()).getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        Request download = new DownloadRequestBuilder()
                .setTarget(request.getTargetPath())
                .setResponseListener((Response.Listener<String>) path -> {
                    if (request.getCallback() != null) {
                        request.getCallback().onSuccess(request);
                    }
                })
                .setErrorListener(new WacErrorListener() {
                    @Override
                    public void onErrorResponse(WacError wacError) {
                        if (request.getCallback() != null) {
                            request.getCallback().onFailed(request, wacError);
                        }
                    }
                })
                .setMethod(Request.Method.GET)
                .setUrl(request.getUrl())
                .setRetryPolicy(new DefaultRetryPolicy(30000, request.getRetryTimes(),
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT))
                .build();
        VolleyTools.getHeavyTrafficQueue().add(download);
        return 0;
    }
}

/*
 * Runs the image import. uploadImage sends the image, stores a non-empty response body as the
 * model's tid and starts polling. A Timer then calls queryStatus every second until the status
 * reports success, a query fails, or the poll limit is passed. The timer field and pollCount are
 * shared by the polling task and the query callbacks; whichever of them ends the import cancels
 * the timer and resets the count.
 */
package com.lanrovan.android.sdkhuabeiimport.presenter;

import com.android.volley.Response;
import com.lanrovan.android.sdkhuabeiimport.data.ShbBilltatus;
import com.lanrovan.android.sdkhuabeiimport.data.ShbJsonString;
import com.lanrovan.android.sdkhuabeiimport.model.ShbImportModel;
import com.lanrovan.android.sdkhuabeiimport.view.ShbImportView;
import com.lanrovan.lib.common.utils.StrUtils;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import java.util.Timer;
import java.util.TimerTask;

public class ShbImportPresenter {
    private ShbImportView view;
    private ShbImportModel model;
    private int pollCount;
    /**
     * The task tests pollCount > 60 before each query, so queries run for counts 0 through 60, 61
     * in all. The next tick, about 61 seconds after the start, ends the import.
     */
    private final int maxPollCount = 60;
    /**
     * Null until startPolling first runs; the callbacks in queryStatus call cancel on it directly.
     */
    protected Timer timer;

    public ShbImportPresenter(ShbImportView view, ShbImportModel model) {
        this.view = view;
        this.model = model;
    }

    public void uploadImage(String image) {
        view.showLoading();
        model.uploadImage(image, new Response.Listener<ShbJsonString>() {
            @Override
            public void onResponse(ShbJsonString response) {
                // With an empty body there is no tid to poll, so the import ends as a failed query does.
                if (!StrUtils.isEmpty(response.getJson())) {
                    model.setTid(response.getJson());
                    startPolling();
                } else {
                    view.onImportFinished();
                }
            }
        }, new WacErrorListener() {
            @Override
            public void onErrorResponse(WacError error) {
                view.showError(error.getErrMsg());
                view.hideLoading();
            }
        });
    }

    public void stopPolling(){
        if(timer != null){
            timer.cancel();
        }
    }

    public void queryStatus() {
        model.queryBillStatus(model.getTid(), new Response.Listener<ShbBilltatus>() {
            @Override
            public void onResponse(ShbBilltatus response) {
                // A status that is not success changes nothing, so polling continues until
                // success, an error or the limit.
                if (response.isSuccess()) {
                    pollCount = 0;
                    timer.cancel();
                    view.showBillStatus(response);
                }
            }
        }, new WacErrorListener() {
            @Override
            public void onErrorResponse(WacError error) {
                pollCount = 0;
                timer.cancel();
                view.onImportFinished();
            }
        });
    }

    /**
     * Cancelling an earlier timer first stops that loop from being scheduled again. The new task
     * runs on the Timer's own thread, once right away (delay 0) and then every 1000 ms.
     */
    public void startPolling() {
        if (timer != null) {
            timer.cancel();
        }
        pollCount = 0;
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (pollCount > maxPollCount) {
                    cancel();
                    pollCount = 0;
                    timer.cancel();
                    view.onImportFinished();
                    return;
                }
                queryStatus();
                pollCount++;
            }
        }, 0, 1000);
    }
}

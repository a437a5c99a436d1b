/*
 * Started service that refreshes two cached email lists in the background. When the SDK has a
 * login token, onStartCommand issues the bound-email and support-email requests together. Each
 * callback, on success or error, sets its own flag and stops the service only if the other flag is
 * already set, so the service ends after both replies. Without a token it stops at once. Results
 * are saved as JSON through ErDataSaveUtils, under the keys that ErEmailRefreshUtils reads back.
 */
package com.lanrovan.android.sdkemaillogin.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.lanrovan.android.sdkemaillogin.data.ErEmail;
import com.lanrovan.android.sdkemaillogin.data.ErSupportEmail;
import com.lanrovan.android.sdkemaillogin.data.ListData.ErListEmail;
import com.lanrovan.android.sdkemaillogin.data.ListData.ErListSupportEmail;
import com.lanrovan.android.sdkemaillogin.remote.ErRemoteClient;
import com.lanrovan.android.sdkemaillogin.utils.ErDataSaveUtils;
import com.lanrovan.android.sdkemaillogin.warehouse.ErStatusManager;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.common.utils.StrUtils;
import com.lanrovan.lib.extension.util.StrongUtils;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import java.util.ArrayList;

public class ErBoundEmailService extends Service {
    /**
     * Each flag is set once its request finishes either way, and stopping waits until both are
     * true.
     */
    public boolean boundEmailsLoaded = false;
    public boolean supportEmailsLoaded = false;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (!StrUtils.isEmpty(SDKManager.getInstance().getExtractor().getToken())) {
            fetchBoundEmails();
            fetchSupportEmails();
        } else {
            stopSelf();
        }
        // START_NOT_STICKY: if the process is killed, the system does not recreate the service
        // until it is started again.
        return START_NOT_STICKY;
    }

    private void fetchSupportEmails() {
        ErRemoteClient.getInstance().getSupportEmailList(new Response.Listener<ErListSupportEmail>() {
                    @Override
                    public void onResponse(ErListSupportEmail response) {
                        ArrayList<ErSupportEmail> mErEmails = response.getSupportEmails();
                        // Saved with no empty check, so an empty reply overwrites the cached
                        // support list.
                        ErDataSaveUtils.save("web_email_list_1", new Gson().toJson(mErEmails));
                        supportEmailsLoaded = true;
                        if (boundEmailsLoaded) {
                            stopSelf();
                        }
                    }
                },
                new WacErrorListener() {
                    @Override
                    public void onErrorResponse(WacError error) {
                        // A failed request still counts as finished, so an error never keeps the
                        // service running.
                        supportEmailsLoaded = true;
                        if (boundEmailsLoaded) {
                            stopSelf();
                        }
                    }
                });
    }


    private void fetchBoundEmails() {
        ErRemoteClient.getInstance().getBindedMailList(new Response.Listener<ErListEmail>() {
            @Override
            public void onResponse(ErListEmail response) {
                ArrayList<ErEmail> mErEmails = response.getEmails();
                // An empty or null list leaves the earlier cache in place, yet the sync mark below
                // is still set.
                if (!StrongUtils.isNullOrEmpty(mErEmails)) {
                    ErDataSaveUtils.save("bound_email_json", new Gson().toJson(mErEmails));
                }
                ErStatusManager.getInstance().markSyncedEmails();
                boundEmailsLoaded = true;
                if (supportEmailsLoaded) {
                    stopSelf();
                }
            }
        }, new WacErrorListener() {
            @Override
            public void onErrorResponse(WacError error) {
                boundEmailsLoaded = true;
                if (supportEmailsLoaded) {
                    stopSelf();
                }
            }
        });
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service cannot be bound and is used only through startService.
        return null;
    }
}

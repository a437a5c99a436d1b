/*
 * Downloads a new APK in a started service, shows progress in a notification and launches the
 * installer when the download finishes. onStartCommand checks the intent extras, marks the version
 * manager as checking and deletes old APKs. It then starts the download through RemoteClient with
 * an inner handler. That handler drives the notification while progress comes in and, on its
 * single result, either installs the file or shows an error. In both cases the service stops
 * itself, and onDestroy clears the checking flag.
 */
package com.lanrovan.android.checknewversion.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.lanrovan.android.checknewversion.CheckVersionManager;
import com.lanrovan.android.checknewversion.R;
import com.lanrovan.android.checknewversion.remote.RemoteClient;
import com.lanrovan.android.checknewversion.remote.handle.DownloadFileResponseHandler;
import com.lanrovan.android.checknewversion.remote.handle.RequestHandler;
import com.lanrovan.android.checknewversion.util.ApkInstallUtil;
import com.lanrovan.lib.common.utils.StrUtils;

import java.io.File;

public class DownloadApkService extends Service {

    /**
     * Holds the current download; used to cancel it when a new start command arrives.
     */
    private RequestHandler requestHandler;
    private NotificationCompat.Builder notificationBuilder;
    private NotificationManager notificationManager;


    @Override
    public IBinder onBind(Intent i) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Stops at once when the intent lacks either extra, so a bad start never leaves the
        // service running.
        if (!processIntent(intent)) {
            stopSelf();
        }
        return START_NOT_STICKY;    //service挂了以后可能会被销毁,之后也不重启
    }

    private boolean processIntent(Intent intent) {
        boolean result;
        // Both "downloadUrl" and "downloadVersion" must be non-empty; the version becomes part of
        // the saved file's name.
        if (intent != null && !StrUtils.isEmpty(intent.getStringExtra("downloadUrl"))
                && !StrUtils.isEmpty(intent.getStringExtra("downloadVersion"))) {
            // Reset to false in onDestroy.
            CheckVersionManager.getInstance().setChecking(true);
            String url = intent.getStringExtra("downloadUrl");
            String version = intent.getStringExtra("downloadVersion");
            // Deletes every APK with this package's name prefix before the new file is prepared.
            ApkInstallUtil.clearOldApks(this);
            startDownload(url, version);
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    private void startDownload(String url, String version) {
        // A second start command cancels the running download before starting another one with a
        // new handler.
        if (requestHandler != null) {
            requestHandler.cancel(true);
        }
        initNotification();
        // Deletes any existing file of the same name, so the download always starts from an empty
        // target.
        File saveFile = ApkInstallUtil.prepareApkFile(this, version);
        requestHandler = RemoteClient.startDownload(url, new ApbDownloadHandler(saveFile));
    }

    private void updateNotification() {
        Notification notification;
        // Notification.Builder.build() only exists from API 16, so older releases use
        // getNotification().
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN)
            notification = notificationBuilder.build();
        else
            notification = notificationBuilder.getNotification();

        // An empty Intent, so tapping the notification opens nothing in particular.
        notification.contentIntent = PendingIntent.getActivity(this, 0, new Intent(), 0);
        // The same id 10001 is used here and in cancel, so every update replaces one notification.
        notificationManager.notify(10001, notification);
    }

    void initNotification() {
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationBuilder = new NotificationCompat.Builder(this)
                .setContentTitle(getString(R.string.download_apk_ing))
                .setSmallIcon(CheckVersionManager.getInstance().getIconRes());
        // Starts as a 0-of-100 determinate bar; onProgress replaces the range with the real byte
        // count.
        notificationBuilder.setProgress(100, 0, false);
        updateNotification();
    }

    private void installApk(final File file) {
        // new Handler() binds to the calling thread's Looper. Posting lets the install and
        // stopSelf run after the current callback has returned.
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                ApkInstallUtil.installApk(DownloadApkService.this, file);
                finishService();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the flag set in processIntent, whether the download succeeded, failed or was
        // never started.
        CheckVersionManager.getInstance().setChecking(false);
    }

    void finishService() {
        stopSelf();
    }

    /**
     * Maps download callbacks onto the service's notification and its install or stop steps.
     */
    private class ApbDownloadHandler extends DownloadFileResponseHandler {
        public ApbDownloadHandler(File file) {
            super(file);
        }

        @Override
        public void onProgress(long current, long count) {
            // Throttles updates to exact multiples of 1000 plus the final call: for example,
            // current 2000 redraws, 2001 is skipped, and current == count always redraws.
            if (current == count || current % 1000 == 0) {
                // Byte counts are cast to int for the progress bar's max and value.
                notificationBuilder.setProgress((int) count, (int) current, false);
                updateNotification();
            }
        }

        @Override
        public void onResult(boolean canceled, boolean success, String errMsg, File file) {
            if (!canceled) {
                // On failure the base class sets file to null, so success is tested first to avoid
                // calling isFile on null.
                if (success && file.isFile()) {
                    // Removes the progress notification before handing off to the installer.
                    notificationManager.cancel(10001);
                    installApk(file);
                } else {
                    // The error notification stays visible after the service stops.
                    notificationBuilder.setContentText(getString(R.string.download_apk_error));
                    updateNotification();
                    finishService();
                }
            }
        }
    }
}

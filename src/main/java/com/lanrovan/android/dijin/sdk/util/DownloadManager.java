/*
 * Downloads a file over HTTP to a local path on a background thread, showing progress in both a
 * dialog and a status-bar notification, and also holds static helpers for version checks, APK
 * install and asset copying. downloadURLFile shows the notification and dialog, stores the URL,
 * save path, activity and listener in fields, then starts a thread that runs downLoadFile and
 * hands its result to the listener. downLoadFile reads the response in 10 KB chunks and calls
 * updateDownloadProgress on each pass. On failure it shows the error notification and deletes the
 * partial file. The byte counters and isDownloading are instance fields shared by the calling
 * thread and the worker, and are reset in downLoadFile's finally block.
 */
package com.lanrovan.android.dijin.sdk.util;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.view.View;

import com.lanrovan.android.dijin.sdk.DiJinSDKManager;
import com.lanrovan.android.dijin.sdk.R;
import com.lanrovan.android.dijin.sdk.server.update.UpdateNotifyReceiver;
import com.lanrovan.android.dijin.sdk.server.window.BusinessWindowManager;
import com.lanrovan.android.dijin.sdk.ui.view.DownLoadDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;

import org.apache.http.Header;
import org.apache.http.HttpException;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;

/**
 * 提供下载管理器 留意主方法在新线程中直接调用
 */

public class DownloadManager {
    public static final String TAG = DownloadManager.class.getSimpleName();
    /**
     * One id is used for every notify and cancel call, so each update replaces the same status-bar
     * entry instead of adding a new one.
     */
    private static final int NOTIFICATION_ID = 3232;
    /**
     * Total bytes taken from Content-Length and used as the divisor of the progress percentage;
     * reset to 0 when each download ends.
     */
    long mnFileSize = 0;
    long mnDownloadedSize = 0;
    /**
     * Counts bytes toward the next STEP_SIZE block and is lowered by STEP_SIZE whenever it reaches
     * it.
     */
    long mnCurrentSaved = 0;
    String mstrURL = "";
    /**
     * Set true only when the end of the stream is reached, and false when the download fails.
     */
    boolean mbResult = false;
    OnDownloadMgrListener mOnDownloadMgrListener = null;
    String mstrSavePath = "";
    static final int BUFFER_SIZE = 10 * 1024; // 10 KB
    static final int STEP_SIZE = 100 * 1024; // 100K
    /**
     * Created in showDownloadDialog; updateDownloadProgress and the failure path check it for null
     * before using it.
     */
    DownLoadDialog downLoadDialog;
    /**
     * Set true when downloadURLFile starts; cleared both in downLoadFile's finally block and in
     * the worker thread's finally block.
     */
    private boolean isDownloading;
    private NotificationManager mManager;
    private NotificationCompat.Builder mBuilder;
    /**
     * Set in downloadURLFile and used for runOnUiThread and for the failure PendingIntent, so
     * those paths need downloadURLFile to have run first.
     */
    private Activity mContext;

    public boolean isDownloading() {
        return isDownloading;
    }

    /**
     * 下载的回调接口
     */
    public interface OnDownloadMgrListener {
        /**
         * 下载完成后 会回调此方法
         * @param file 下载结果文件
         */
        void onFinish(File file);
    }

    /**
     * 下载状态显示弹出框
     *
     * @param context
     */
    public void showDownloadDialog(Context context, boolean mustUpdate) {
        downLoadDialog = new DownLoadDialog(context);
        // The cancel button logs an event, closes the dialog and asks BusinessWindowManager to
        // reset its showing-dialog state.
        downLoadDialog.setProgress(0.0f).setMustUpdate(mustUpdate).setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PointStatistic.logEvent("CLIENT_TELL_LATER", null);
                downLoadDialog.dismiss();
                BusinessWindowManager.getInstance().resetShowingDialog();
            }
        }).show();
    }

    /**
     * 下载状态栏显示通知
     */
    public void showNotification(Context context) {
        mManager = (NotificationManager) context.getSystemService
                (Context.NOTIFICATION_SERVICE);
        mBuilder = new NotificationCompat.Builder(context);
        mBuilder.setSmallIcon(R.mipmap.ic_launcher)
                .setProgress(100, 0, false)
                .setContentTitle("等待下载")
                .setTicker("开始下载");
        // Posts the waiting state at 0%; updateDownloadProgress reuses mBuilder and mManager, so
        // this must run before any progress update.
        mManager.notify(NOTIFICATION_ID, mBuilder.build());
    }

    /**
     * 显示错误通知
     */
    public void showErrorNotification(Context context) {
        mManager = (NotificationManager) context.getSystemService
                (Context.NOTIFICATION_SERVICE);
        // Reuses the builder from showNotification when there is one, so the progress bar it
        // already shows is kept.
        if (mBuilder == null) {
            mBuilder = new NotificationCompat.Builder(context);
            mBuilder.setSmallIcon(R.mipmap.ic_launcher)
                    .setProgress(100, 0, false);
        }
        // Tapping the failure notification broadcasts "update_notify_click" to
        // UpdateNotifyReceiver with the notification id as an extra; FLAG_ONE_SHOT lets the
        // PendingIntent fire only once.
        Intent click = new Intent(mContext, UpdateNotifyReceiver.class);
        click.setAction("update_notify_click");
        click.putExtra("update_notification_id", NOTIFICATION_ID);
        PendingIntent
                pendingIntent =
                PendingIntent.getBroadcast(mContext, 0, click,
                        PendingIntent.FLAG_ONE_SHOT);
        mBuilder.setContentTitle("下载失败")
                .setContentIntent(pendingIntent);
        mManager.notify(NOTIFICATION_ID, mBuilder.build());
    }

    /**
     * Values below 100 post the new value to the dialog on the UI thread and refresh the
     * notification. A value of 100 or more dismisses the dialog directly on the calling thread and
     * cancels the notification.
     */
    public void updateDownloadProgress(final int progress) {
        LogUtil.d("updateDownloadProgress:" + progress);
        if (downLoadDialog != null) {
            if (progress == 100) {
                if (downLoadDialog != null) {
                    downLoadDialog.dismiss();
                }
            } else {
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        downLoadDialog.setProgress(progress);
                    }
                });
            }
        }
        // The percentage title is set first; at 100 or more it is overwritten with the finished
        // title just before the notification is cancelled.
        mBuilder.setProgress(100, progress, false).setContentTitle
                ("文件下载中" + progress + "%");
        if (progress >= 100) {
            mBuilder.setProgress(100, 100, false).setContentTitle
                    ("下载完成");
            mManager.cancel(NOTIFICATION_ID);
        } else {
            mManager.notify(NOTIFICATION_ID, mBuilder.build());
        }
    }

    /**
     * 下载文件
     *
     * @param strURL               下载地址
     * @param strSavePath          保存的本地地址
     * @param pOnDownloadMgrListener 回调接口
     */
    public void downloadURLFile(Activity context, final String strURL, final String strSavePath, OnDownloadMgrListener
            pOnDownloadMgrListener, boolean mustUpdate) {
        isDownloading = true;
        showNotification(context);
        showDownloadDialog(context, mustUpdate);
        this.mstrURL = strURL;
        this.mstrSavePath = strSavePath;
        this.mContext = context;
        this.mOnDownloadMgrListener = pOnDownloadMgrListener;
        // The listener gets null whenever downLoadFile fails or returns early, so it must handle a
        // null file; exceptions thrown by the listener are caught and printed here.
        new Thread() {
            public void run() {
                try {
                    File f = downLoadFile(mstrURL);
                    if (mOnDownloadMgrListener != null) {
                        mOnDownloadMgrListener.onFinish(f);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    isDownloading = false;
                }
            }
        }.start();
    }

    /**
     * 下载文件
     *
     * @param strURL 下载的url
     * @return
     */
    protected File downLoadFile(String strURL) {
        InputStream is = null;
        File f = null;
        FileOutputStream fos = null;
        try {
            // A null URL returns null, but the finally block still resets the counters and
            // isDownloading.
            if (strURL == null) {
                return null;
            }

            // Any old file at the save path is deleted so the download starts from an empty file;
            // if the parent directories cannot be created, the method returns null.
            f = new File(mstrSavePath);
            if (f.exists()) {
                f.delete();
            }
            if (!f.getParentFile().exists()) {
                if (!f.getParentFile().mkdirs()) {
                    return null;
                }
            }

            URI uri = new URI(strURL);
            String absPath = strURL;
            int idx = strURL.indexOf("://");
            int idx2 = strURL.indexOf("/", idx + 3);
            if (idx > 0 && idx2 > 0) {
                absPath = strURL.substring(idx2);
            }
            HttpGet request = new HttpGet(absPath);
            // The wrapper gets the full URL, a request that carries only the path, 60000, and the
            // default port for the URL's scheme.
            HttpResponse response = NetWrapper.setupNewHttpConnetion(URI.create(strURL), request, 60000, NetWrapper
                    .getDefaultPortByScheme(uri.getScheme()));
            int nCode = response.getStatusLine().getStatusCode();
            // Any status other than 200, including other 2xx codes, is thrown as an HttpException
            // and handled in the catch block.
            if (nCode != 200) {
                throw new HttpException("getResponseCode=" + nCode);
            }
            is = response.getEntity().getContent();
            Header length = response.getFirstHeader("Content-Length");
            // If Content-Length is missing, 99999 is used as the size; a value that is not a
            // number throws NumberFormatException into the catch block.
            mnFileSize = length != null ? Long.parseLong(length.getValue()) : 99999;

            // 获取到文件的大小
            // 创建文件对象
            fos = new FileOutputStream(f);
            // 获取到apk文件的输入流,开始下载文件
            byte[] buff = new byte[BUFFER_SIZE];
            int nLen = 0;
            while (true) {
                nLen = is.read(buff);
                // Progress uses the bytes written before this chunk and is capped at 99, so 100 is
                // sent only at end of stream. For example, 51200 of 204800 bytes gives
                // ceil(25.0)=25, and 1 byte gives ceil(0.0005)=1. With Content-Length 0, 0/0 is
                // NaN and the cast yields 0.
                int progress = (int) Math.min(99, Math.ceil(
                        (double) mnDownloadedSize / mnFileSize * 100));
                updateDownloadProgress(progress);
                // read returns -1 at end of stream; reporting 100 dismisses the dialog and cancels
                // the notification before the file is returned.
                if (nLen <= 0) {
                    updateDownloadProgress(100);
                    mbResult = true;
                    return f;
                }

                mnDownloadedSize += nLen;
                mnCurrentSaved += nLen;
                fos.write(buff, 0, nLen);
                // For example, after ten 10 KB chunks the counter reaches 102400 and drops back to
                // 0.
                if (mnCurrentSaved >= STEP_SIZE) {
                    mnCurrentSaved -= STEP_SIZE;
                }
            }
        } catch (Exception ex) {
            // Any failure shows the error notification, dismisses the dialog on the UI thread,
            // deletes the partial file and sets f to null, so the method returns null.
            showErrorNotification(mContext);
            final DownLoadDialog dialog = downLoadDialog;
            if (dialog != null) {
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                    }
                });
            }
            ex.printStackTrace();
            mbResult = false;
            if (f != null) {
                f.delete();
                f = null;
            }
        } finally {
            // Resetting the counters lets the same instance run another download; the open streams
            // are closed here, and close errors are ignored.
            mnFileSize = 0;
            mnDownloadedSize = 0;
            mnCurrentSaved = 0;
            isDownloading = false;
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception ex) {
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (Exception ex) {
                }
            }
        }

        return f;
    }

    /**
     * 是否需要升级，通过version与packageName可以判重所有类别的升级关系
     *
     * @param ctx
     * @param packageName 看后端存的数据
     * @param version     version：新版本对应version
     * @return true的时候需要升级
     */
    public static boolean isNeedUpdate(Context ctx, String packageName, int version) {
        // Returns false for a null or empty package name, and false when the installed versionCode
        // is at least version. Returns true when the package is not installed and the lookup
        // throws. For example, installed 12 with version 13 gives true, and version 12 gives
        // false.
        boolean bNeedUpdate = false;
        if (packageName != null && packageName.length() > 0) {
            bNeedUpdate = true;
            try {
                PackageInfo pi = ctx.getPackageManager().getPackageInfo(
                        packageName, 0);
                if (version <= pi.versionCode) {
                    bNeedUpdate = false;
                }
            } catch (Exception ex) {
                bNeedUpdate = true;
            }
        }
        return bNeedUpdate;
    }

    /**
     * 取得已安装应用的版本
     *
     * @param ctx
     * @param packageName
     * @return 当值为-1的时候相当于没有安装该应用，其他值为版本号
     */
    public static int getVersionCode(Context ctx, String packageName) {
        // Returns -1 for a null or empty name or when the package lookup throws.
        int nCode = -1;
        if (packageName != null && packageName.length() > 0) {
            try {
                PackageInfo pi = ctx.getPackageManager().getPackageInfo(
                        packageName, 0);
                nCode = pi.versionCode;
            } catch (Exception ex) {
            }
        }

        return nCode;
    }

    /**
     * 安装APK对应的方法public
     */
    public static void installAPKFile(File file, Activity activity) {
        // Starts from Helper.getLanrovanIntent, which already carries
        // FLAG_ACTIVITY_NO_USER_ACTION, and asks the system to view the file as an APK through a
        // file Uri.
        Intent intent = Helper.getLanrovanIntent();
        // 设置Intent标记为新任务，否则通知栏无法打开intent
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // 通过Intent设置Uri与文件的类型
        intent.setAction(Intent.ACTION_VIEW);
        // 设置要操作的Uri与Intent的类型
        intent.setDataAndType(Uri.fromFile(file),
                "application/vnd.android.package-archive");
        // 调用startActivity转到新的intent，开始安装
        activity.startActivity(intent);
    }

    /**
     * 复制asset中的文件到指定文件
     *
     * @param assetsFileName 需要移动的文件名
     * @param toFileName     移动后文件名
     * @return
     */
    public static boolean moveAssetsFileToFile(String assetsFileName,
                                               String toFileName) {
        // Copies the asset into the target path and reports success only if every read and write
        // finished; any exception leaves success false, and both streams are closed afterward.
        boolean success = false;
        InputStream in = null;
        FileOutputStream fos = null;
        try {
            in = DiJinSDKManager.getInstance().getApplication()
                    .getAssets()
                    .open(assetsFileName);
            fos = new FileOutputStream(toFileName);
            byte[] buffer = new byte[1024];
            int len = 0;
            // len starts at 0 so the first read always happens; the loop ends when read returns
            // -1, and only positive counts are written.
            while (len != -1) {
                len = in.read(buffer, 0, 1024);
                if (len > 0)
                    fos.write(buffer, 0, len);
            }
            success = true;
        } catch (Exception e) {
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e1) {
                e1.printStackTrace();
            }
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return success;
    }
}

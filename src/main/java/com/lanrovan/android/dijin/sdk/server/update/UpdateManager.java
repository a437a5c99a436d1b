/*
 * Asks the server whether a newer app build exists, decides from the reply whether to show an
 * update dialog, and downloads and installs the APK when the user confirms. checkUpdate first
 * checks that the network is up, then queues a checkVersion request. Its callback calls
 * parseUpdateJson, which turns escaped release notes into real characters and either schedules
 * showUpdateDialog on the UI thread or reports no update through handleNoUpdate. The needAlert
 * variants also save the offered version under APP_UPDATE and skip a second prompt for the same
 * version unless the update is mandatory. Listener callbacks come as onRequestFinish, then
 * isNewest if there is no update, then onParseFinish.
 */
package com.lanrovan.android.dijin.sdk.server.update;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.lanrovan.android.dijin.sdk.DiJinSDKManager;
import com.lanrovan.android.dijin.sdk.R;
import com.lanrovan.android.dijin.sdk.remote.FastRequestBuilder;
import com.lanrovan.android.dijin.sdk.remote.response.CheckVersionResponse;
import com.lanrovan.android.dijin.sdk.server.window.BusinessWindowManager;
import com.lanrovan.android.dijin.sdk.server.window.BusinessWindowType;
import com.lanrovan.android.dijin.sdk.ui.view.CustomDialog;
import com.lanrovan.android.dijin.sdk.ui.view.UpdateDialog;
import com.lanrovan.android.dijin.sdk.util.ComparableVersion;
import com.lanrovan.android.dijin.sdk.util.DeviceUtil;
import com.lanrovan.android.dijin.sdk.util.DownloadManager;
import com.lanrovan.android.dijin.sdk.util.FileHelper;
import com.lanrovan.android.dijin.sdk.util.Helper;
import com.lanrovan.android.dijin.sdk.util.LogUtil;
import com.lanrovan.android.dijin.sdk.util.NetWrapper;
import com.lanrovan.android.dijin.sdk.util.PointStatistic;
import com.lanrovan.android.dijin.sdk.util.SPUtil;
import com.lanrovan.lib.wacvolley.VolleyTools;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import java.io.File;

public class UpdateManager {
    /**
     * Shared by every update dialog; the isDownloading check on confirm stops a second tap or
     * dialog from starting another download while one runs.
     */
    public static DownloadManager downloadManager = new DownloadManager();
    private static final String TAG = "UpdateManager";
    private static final String IS_MAJOR_UPDATE = "1";
    private static final String IS_FOCUS_UPDATE = "1";

    // 从后台获取升级信息
    public static void checkUpdate(final Activity ctx,
                                   final boolean showMsg, final OnGetRequestListener listener) {

        // With no network the method returns before any request, so the listener gets no callbacks
        // at all, and the toast appears only when showMsg is set.
        if (!NetWrapper.isNetworkAvailable()) {
            if (showMsg)
                Toast.makeText(ctx, "检查更新失败了, 请检查网络状态", Toast.LENGTH_SHORT).show();
            return;
        }
        VolleyTools.a().add(FastRequestBuilder.getInstance().checkVersion(ctx, new Response.Listener<CheckVersionResponse>() {
            @Override
            public void onResponse(CheckVersionResponse response) {
                LogUtil.d("checkVersion onResponse" + response.toString());
                // A finishing activity drops the reply and skips every listener callback.
                if (ctx.isFinishing())
                    return;
                if (listener != null) {
                    // onRequestFinish comes before parsing, so the listener sees it before any
                    // isNewest that handleNoUpdate may fire.
                    listener.onRequestFinish();
                }

                try {
                    // parseUpdateJson catches its own exceptions, so onParseFinish on the next
                    // line normally follows right after it.
                    parseUpdateJson(ctx, response, listener, showMsg);
                    if (listener != null)
                        listener.onParseFinish();
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.i("获取升级信息失败");
                    if (showMsg) {
                        Toast.makeText(ctx, "更新失败了", Toast.LENGTH_SHORT).show();
                    }
                    if (listener != null)
                        listener.onParseFinish();
                }
            }
        }, new WacErrorListener() {
            @Override
            public void onErrorResponse(WacError error) {
                LogUtil.d("checkVersion onErrorResponse" + error.getMessage());
                if (ctx.isFinishing()) {
                    return;
                }
                if (showMsg) {
                    Toast.makeText(ctx, "更新失败了", Toast.LENGTH_SHORT).show();
                }
                if (listener != null) {
                    // On a request error both finish callbacks fire back to back and isNewest is
                    // never called.
                    listener.onRequestFinish();
                    listener.onParseFinish();
                }
            }
        }).build());
    }

    /**
     * Same flow as the four-argument form, except that needAlert reaches the parse step, which can
     * suppress a repeat prompt for a version already offered.
     */
    public static void checkUpdate(final Activity ctx,
                                   final boolean showMsg, final boolean needAlert, final OnGetRequestListener listener) {

        if (!NetWrapper.isNetworkAvailable()) {
            if (showMsg)
                Toast.makeText(ctx, "检查更新失败了, 请检查网络状态", Toast.LENGTH_SHORT).show();
            return;
        }
        VolleyTools.a().add(FastRequestBuilder.getInstance().checkVersion(ctx, new Response.Listener<CheckVersionResponse>() {
            @Override
            public void onResponse(CheckVersionResponse response) {
                LogUtil.d("checkVersion onResponse" + response.toString());
                if (ctx.isFinishing())
                    return;
                if (listener != null) {
                    listener.onRequestFinish();
                }

                try {
                    parseUpdateJson(ctx, response, listener, showMsg, needAlert);
                    if (listener != null)
                        listener.onParseFinish();
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.i("获取升级信息失败");
                    if (showMsg) {
                        Toast.makeText(ctx, "更新失败了", Toast.LENGTH_SHORT).show();
                    }
                    if (listener != null)
                        listener.onParseFinish();
                }
            }
        }, new WacErrorListener() {
            @Override
            public void onErrorResponse(WacError error) {
                LogUtil.d("checkVersion onErrorResponse" + error.getMessage());
                if (ctx.isFinishing()) {
                    return;
                }
                if (showMsg) {
                    Toast.makeText(ctx, "更新失败了", Toast.LENGTH_SHORT).show();
                }
                if (listener != null) {
                    listener.onRequestFinish();
                    listener.onParseFinish();
                }
            }
        }).build());
    }

    /**
     * Returns true when the reply was handled, including when the activity is already finishing.
     * Returns false when reading it threw, for example a NullPointerException from null release
     * notes.
     */
    public static boolean parseUpdateJson(final Activity ctx, CheckVersionResponse response, final OnGetRequestListener listener, final boolean showMsg) {
        if (ctx.isFinishing())
            return true;
        try {
            // The server sends escape sequences as plain text, so a backslash followed by n
            // becomes a real newline (likewise t and r) before the notes are stored back and
            // shown.
            String desc = response.getReleaseNotes().replace("\\n", "\n").replace("\\t", "\t").replace("\\r", "\r");
            response.setReleaseNotes(desc);
            LogUtil.d("checkVersion-----" + desc);
            final String url = response.getDownload();
            final String version = response.getVersionName();
            // isForceUpdate holds the reply's hasAlert flag, while isLocalUpdate holds its
            // forceUpdate flag and is what setMustUpdate and the download receive.
            final boolean isForceUpdate = response.isHasAlert();
            final boolean isLocalUpdate = response.isForceUpdate();
            final boolean hasNew = response.isHasNew();
            if (hasNew) {
                // A dialog appears if the server asks for an alert, if the update is mandatory, or
                // if the caller wants feedback. For example, hasAlert=false, forceUpdate=false and
                // showMsg=false skip the new version silently, and isNewest is not called either.
                if (isForceUpdate || isLocalUpdate || showMsg) {
                    // Dialogs must be built on the main thread, so the work is posted with
                    // runOnUiThread.
                    ctx.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showUpdateDialog(desc, url, version, ctx, isLocalUpdate);
                        }
                    });
                }
            } else {
                handleNoUpdate(ctx, listener, showMsg);
            }

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            // The failure toast appears only when showMsg is set, and it is posted to the UI
            // thread like the dialogs.
            if (showMsg) {
                ctx.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(ctx, "更新失败了", Toast.LENGTH_SHORT).show();
                    }
                });
            }
            return false;
        }
    }

    public static boolean parseUpdateJson(final Activity ctx, CheckVersionResponse response, final OnGetRequestListener listener, final boolean showMsg, final boolean needAlert) {
        if (ctx.isFinishing())
            return true;
        try {
            String desc = response.getReleaseNotes().replace("\\n", "\n").replace("\\t", "\t").replace("\\r", "\r");
            response.setReleaseNotes(desc);
            LogUtil.d("checkVersion-----" + desc);
            final String url = response.getDownload();
            final String version = response.getVersionName();
            final boolean isForceUpdate = response.isHasAlert();
            final boolean isLocalUpdate = response.isForceUpdate();
            final boolean hasNew = response.isHasNew();
            if (hasNew) {
                // Mandatory updates skip this check; only optional updates with needAlert are
                // limited to one prompt per version name.
                if (!isLocalUpdate && needAlert) {//再弹窗的情况也要控制，防止频繁弹出
                    String content = (String) SPUtil.get(ctx, "APP_UPDATE", "{}");
                    // The default "{}" means nothing is saved. A saved record whose trimmed
                    // version name matches returns before any dialog, so saved "2.3.0" against a
                    // reply of " 2.3.0 " counts as already offered.
                    if (!TextUtils.isEmpty(content) && !content.equals("{}")) {
                        CheckVersionResponse crv = JSON.parseObject(content, CheckVersionResponse.class);
                        if (crv.getVersionName().trim().equals(response.getVersionName().trim())) {
                            // This is the same false as the error path, with no toast and no
                            // listener call from here.
                            return false;
                        }
                    }
                    // Round-trips the reply through JSON to add hasRead=false. It is saved before
                    // the show decision below, so the version counts as offered even if no dialog
                    // appears.
                    JSONObject jsonObject = JSON.parseObject(JSON.toJSONString(response));
                    jsonObject.put("hasRead", false);
                    String json = jsonObject.toJSONString();
                    SPUtil.putAndApply(ctx, "APP_UPDATE", json);
                }
                if (isForceUpdate || isLocalUpdate || showMsg) {
                    ctx.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showUpdateDialog(desc, url, version, ctx, isLocalUpdate);
                        }
                    });
                }
            } else {
                handleNoUpdate(ctx, listener, showMsg);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            if (showMsg) {
                ctx.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(ctx, "更新失败了", Toast.LENGTH_SHORT).show();
                    }
                });
            }
            return false;
        }
    }

    public static void keepLocalVersion(CheckVersionResponse response) {
        String json = JSON.toJSONString(response);
    }


    /**
     * isNewest fires whatever showMsg is; the "already newest" dialog shows only when showMsg is
     * set.
     */
    private static void handleNoUpdate(final Activity ctx, OnGetRequestListener listener,
                                       boolean showMsg) {
        if (listener != null)
            listener.isNewest();
        if (showMsg) {
            ctx.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showNoUpdateDialog(ctx);
                }
            });
        }
    }

    /**
     * Logs the show event, builds the dialog with cancel and confirm actions, and records the
     * update dialog as the one showing in BusinessWindowManager. Both buttons clear that record
     * when they close the dialog.
     */
    private static void showUpdateDialog(String desc, final String url, final String version, final Activity ctx, final boolean isLocalUpdate) {
        PointStatistic.logEvent("CLIENT_SHOW_UPDATE_DIALOG", null);
        final DownloadManager.OnDownloadMgrListener listener = new DownloadManager.OnDownloadMgrListener() {

            @Override
            public void onFinish(File file) {
                // Once the download ends, the saved file goes to Helper.installAPKFile together
                // with the activity that showed the dialog.
                Helper.installAPKFile(file, ctx);
            }
        };
        final UpdateDialog dialog = new UpdateDialog(ctx);
        dialog.setContent(desc).setCancelListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PointStatistic.logEvent("CLIENT_TELL_LATER", null);
                        dialog.dismiss();
                        BusinessWindowManager.getInstance().resetShowingDialog();
                    }
                }).setConfirmListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PointStatistic.logEvent("CLIENT_UPDATE_KNOW", null);
                        // A tap while a download is already running only closes the dialog and
                        // leaves that download as it is.
                        if (!downloadManager.isDownloading()) {
                            // The target name is the current time in milliseconds, then "_fund",
                            // the version and ".apk", such as <millis>_fund2.3.0.apk under
                            // FileHelper.getWebSrc(), so each attempt gets its own file.
                            downloadManager.downloadURLFile(ctx,
                                    url,
                                    FileHelper.getWebSrc() + "/" + System.currentTimeMillis() + "_fund" + version + ".apk",
                                    listener, isLocalUpdate);
                        }
                        dialog.dismiss();
                        BusinessWindowManager.getInstance().resetShowingDialog();
                    }
                }).setMustUpdate(isLocalUpdate).show();
        // The showing record is set after show(), and the button handlers clear it when they
        // dismiss.
        BusinessWindowManager.getInstance().setShowingDialog(BusinessWindowType.UpdateDialog);
    }

    /**
     * Shows a one-button dialog with the update title and the "newest version" text followed by
     * the installed version; OK closes it and clears the showing record.
     */
    private static void showNoUpdateDialog(final Context context) {
        final CustomDialog dialog = new CustomDialog(context, R.layout.dialog_custom);
        dialog.setCustomTitle(context.getString(R.string.txtUpdate));
        dialog.setCustomContent(context.getResources().getString(R.string.promptIsNewestVersion)
                + DeviceUtil.getAppVersion(context));
        dialog.setCustomSure(context.getString(R.string.txtOk), new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                BusinessWindowManager.getInstance().resetShowingDialog();
            }


        });
        dialog.show();
        BusinessWindowManager.getInstance().setShowingDialog(BusinessWindowType.UpdateDialog);
    }

    /**
     * Compares the given version with the installed app version using ComparableVersion. It
     * returns true only when compareTo puts the given version above the installed one, and any
     * exception, such as one from a null version, gives false.
     */
    public static boolean isNewerVersion(String version) {
        try {
            final ComparableVersion remote = new ComparableVersion(version);
            final ComparableVersion self = new ComparableVersion(DeviceUtil.getAppVersion
                    (DiJinSDKManager.getInstance().getApplication()));
            return remote.compareTo(self) > 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Callbacks for checkUpdate: onRequestFinish when a reply or error arrives, isNewest when the
     * server reports no new version, and onParseFinish last. None of them fire when the network is
     * down or the activity is finishing.
     */
    public interface OnGetRequestListener {
        // 最新版本
        void isNewest();

        void onRequestFinish();

        void onParseFinish();
    }

}

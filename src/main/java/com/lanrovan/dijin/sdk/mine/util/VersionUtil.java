/*
 * Requests the upgrade config from Api.HOST plus the upgrade-configs path through
 * CheckVersionManager, parsed into VersionItem. On success it can show a dialog on the UI thread:
 * confirm starts a download of the advertised URL, and cancel only dismisses it. With isShowDialog
 * false, a success is only logged and a failure shows no toast.
 */
package com.lanrovan.dijin.sdk.mine.util;

import android.app.Activity;
import android.view.View;

import com.providentfundmine.R;
import com.lanrovan.android.checknewversion.CheckVersionManager;
import com.lanrovan.android.checknewversion.data.VersionConfig;
import com.lanrovan.android.checknewversion.dialog.VersionDialog;
import com.lanrovan.android.checknewversion.remote.handle.ResponseHandle;
import com.lanrovan.dijin.base.network.Api;
import com.lanrovan.dijin.sdk.mine.bean.VersionItem;
import com.lanrovan.lib.common.assist.Log;
import com.lanrovan.lib.common.assist.Toaster;
import com.lanrovan.lib.common.sdk.SDKManager;

public class VersionUtil {

    public static void checkVersion(final Activity activity, boolean isAutoCheck, final boolean isShowDialog) {
        String url = Api.HOST + "/dj/mine/v1/upgrade-configs";
        CheckVersionManager.getInstance().checkVersion(activity, url, "gjj", VersionItem.class, new ResponseHandle<VersionItem>() {
            @Override
            public void onSuccess(final VersionItem result) {
                Log.d("RemoteClient", String.valueOf(result));
                // The dialog is skipped for a null result, a null or finishing activity, or a
                // caller that asked for no dialog, so a quiet check never shows UI.
                if (result != null && activity != null && !activity.isFinishing() && isShowDialog) {

                    // 需要在主线程中执行
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showVersionDialog(activity, result);
                        }
                    });
                }
            }

            @Override
            public void onFailure(int statusCode, String statusInfo) {
                Log.d("RemoteClient", statusInfo);
                // Failures show the server's status text as a toast only for callers that want UI.
                // The toast uses SDKManager's context, not the activity.
                if (isShowDialog) {
                    new Toaster(SDKManager.getInstance().getContext()).showToast(statusInfo);
                }
            }
        });
    }

    //显示升级信息
    public static void showVersionDialog(final Activity activity, final VersionItem result) {
        final VersionDialog dialog = new VersionDialog(activity);
        // The version is shown with a v prefix, for example 2.0.1 becomes v2.0.1.
        dialog.setVersion("v" + result.appVersion);
        String content = result.updateContent;
        dialog.setContent(content);

        dialog.setCancelListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Dismisses only while the dialog is still showing.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        dialog.setConfirmListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The download config takes its URL and version from the server result and uses
                // this module's launcher drawable as the small icon.
                VersionConfig versionConfig = new VersionConfig();
                versionConfig.url = result.url;
                versionConfig.version = result.appVersion;
                versionConfig.smallIcon = R.drawable.ic_launcher;
                CheckVersionManager.getInstance().startDownload(activity, versionConfig);
                // The download is started before the dialog is dismissed.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });

        dialog.show();
    }
}

/*
 * Holds the permission groups and the two paths by which their outcome reaches a Promise.
 * checkPermissions reads the current grants synchronously. PermissionAction handles the Boolean
 * emitted by an RxPermissions request. On both paths success calls onGranted, and otherwise
 * BaseDialog is shown, which leads either to the settings screen or to onCancel.
 */
package com.lanrovan.android.socialsecurity.support.nativeutils.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.content.PermissionChecker;

import com.lanrovan.android.socialsecurity.support.nativeutils.component.BaseDialog;

import rx.functions.Action1;

public class PermissionUtil {

    public static final String[] cameraAndStoragePermissions = {
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};

    public static final String[] contactsPermissions = {
            Manifest.permission.READ_CONTACTS};

    /**
     * The loop stops at the first permission that is not granted. For example, if the camera is
     * granted but write storage is denied, haveAll becomes false and read storage is never
     * checked. An empty permissions array leaves haveAll true, so onGranted is called. The promise
     * must be non-null when every permission is held.
     */
    static void checkPermissions(Activity activity, String showText, Promise promise, String... permissions) {
        boolean haveAll = true;
        for (String permission : permissions) {
            int result = PermissionChecker.checkSelfPermission(activity, permission);
            if (result != PackageManager.PERMISSION_GRANTED) {
                haveAll = false;
                break;
            }
        }
        if (!haveAll) {
            BaseDialog.showDialog(activity, showText, promise);
        } else {
            promise.onGranted();
        }
    }

    /**
     * 常用权限结果回调
     */
    static class PermissionAction implements Action1 {

        private Activity activity;
        private Promise promise;
        private String title;

        public PermissionAction(Activity activity, Promise promise, String title) {
            this.activity = activity;
            this.promise = promise;
            this.title = title;
        }

        @Override
        public void call(Object o) {
            // An RxPermissions request emits one Boolean covering all the requested permissions
            // together, and the cast relies on that.
            handleResult((Boolean) o);
        }

        /**
         * A null promise makes this a no-op, so a denial then shows no dialog either.
         */
        public void handleResult(Boolean granted) {
            if (promise != null) {
                if (granted) {
                    promise.onGranted();
                } else {
                    BaseDialog.showDialog(activity, title, promise);
                }
            }
        }
    }

}

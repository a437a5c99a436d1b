/*
 * Requests camera and storage permissions for the activity when run. Below Android M it only
 * checks the current grants through PermissionUtil.checkPermissions. From M onward it asks through
 * RxPermissions, and PermissionAction sends the result to the promise or to the settings dialog.
 * The activity, title and promise fields must be set before run.
 */
package com.lanrovan.android.socialsecurity.support.nativeutils.permission;

import android.app.Activity;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.lanrovan.android.socialsecurity.support.nativeutils.utils.ActivityUtils;

final class CameraPermissionRunnable implements Runnable {

    Activity activity;
    String title;
    Promise promise;

    @Override
    public void run() {
        RxPermissions rxPermissions = new RxPermissions(activity);
        if (ActivityUtils.isBelowAndroidM()) {
            PermissionUtil.checkPermissions(activity, title, promise, PermissionUtil.cameraAndStoragePermissions);
        } else {
            rxPermissions.request(PermissionUtil.cameraAndStoragePermissions).subscribe(new PermissionUtil.PermissionAction(activity, promise, title));
        }
    }
}

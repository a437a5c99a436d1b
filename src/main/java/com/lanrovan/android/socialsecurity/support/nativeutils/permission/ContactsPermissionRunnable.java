/*
 * Requests READ_CONTACTS for the activity when run. Below Android M it only checks the current
 * grant through PermissionUtil.checkPermissions. From M onward it asks through RxPermissions, and
 * PermissionAction handles the result. Package code must set the activity, title and promise
 * fields before run.
 */
package com.lanrovan.android.socialsecurity.support.nativeutils.permission;

import android.app.Activity;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.lanrovan.android.socialsecurity.support.nativeutils.utils.ActivityUtils;

final class ContactsPermissionRunnable implements Runnable {

    Activity activity;
    String title;
    Promise promise;

    @Override
    public void run() {
        RxPermissions rxPermissions = new RxPermissions(activity);
        if (ActivityUtils.isBelowAndroidM()) {
            PermissionUtil.checkPermissions(activity, title, promise, PermissionUtil.contactsPermissions);
        } else {
            rxPermissions.request(PermissionUtil.contactsPermissions).subscribe(new PermissionUtil.PermissionAction(activity, promise, title));
        }
    }
}

package com.lanrovan.android.sdkcreditocr

import android.app.Activity
import android.content.Intent
import android.support.v4.content.PermissionChecker
import android.widget.Toast
import com.tbruyelle.rxpermissions.RxPermissions
import com.lanrovan.android.sdkcreditocr.activity.ScoTakePictureActivity
import com.lanrovan.android.sdkcreditocr.listener.ScoListener
import com.lanrovan.android.sdkcreditocr.listener.ScoObserver

class CreditOcrSDK {

    companion object{
        /**
         * from [Activity] context, check (target 23 and above: request) CAMERA permission. If granted it will jump to Camera take picture screen( [ScoTakePictureActivity] ).
         *
         * after the recognized card number is confirmed, a callback [ScoListener.onResult] will be called with it
         */
        fun startScoTakePicture(activity: Activity, scoListener: ScoListener) {
            // Apps targeting below 23 cannot ask at runtime, so the grant is only checked;
            // PermissionChecker also reports a permission the user turned off in settings.
            if (activity.applicationInfo.targetSdkVersion < 23) { // target 23 以下
                if (PermissionChecker.checkSelfPermission(activity, android.Manifest.permission.CAMERA) == PermissionChecker.PERMISSION_GRANTED) {
                    // Stored before launching because the result screen delivers the confirmed
                    // number through ScoObserver, not through this call.
                    ScoObserver.getInstance().listener = scoListener
                    val intent = Intent(activity, ScoTakePictureActivity::class.java)
                    activity.startActivity(intent)
                } else {
                    Toast.makeText(activity, "您已禁用拍照权限，请授予后重试", Toast.LENGTH_LONG).show()
                }
            } else {
                // Emits true only when CAMERA is granted; a denial shows the same toast as the
                // pre-23 branch.
                RxPermissions(activity)
                    .request(android.Manifest.permission.CAMERA)
                    .subscribe {
                        if (it) {
                            ScoObserver.getInstance().listener = scoListener
                            val intent = Intent(activity, ScoTakePictureActivity::class.java)
                            activity.startActivity(intent)
                        } else {
                            Toast.makeText(activity, "您已禁用拍照权限，请授予后重试", Toast.LENGTH_LONG).show()
                        }
                    }
            }
        }
    }
}

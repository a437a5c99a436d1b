/*
 * Base activity that ties a photo-taking library to the activity lifecycle. getTakePhoto lazily
 * builds a proxied TakePhoto bound to this activity as its result listener, and onActivityResult
 * forwards camera or gallery results to it. Permission checks go through invoke, which stores a
 * waiting request in mInvokeParam until onRequestPermissionsResult passes it back. The three
 * result callbacks only log the outcome.
 */
package com.welvarex.base;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.annotation.NonNull;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;
import com.welvarex.utils.LFLog;

import java.io.File;

public class LFBaseTakePhotoActivity extends Activity implements TakePhoto.TakeResultListener, InvokeListener {

    private final static String TAG = "LFBaseTakePhotoActivity";

    private TakePhoto mTakePhoto;
    /**
     * Holds the request that is waiting on a permission answer; it is written only by invoke and
     * read by onRequestPermissionsResult.
     */
    private InvokeParam mInvokeParam;

    protected Uri createTmpUri() {
        // The path is always tmp.jpg at the external storage root. An existing file is deleted so
        // no stale image remains, but no new file is created here.
        String tmpFilePath = Environment.getExternalStorageDirectory() + "/tmp.jpg";
        File tmpFile = new File(tmpFilePath);
        if (tmpFile.exists()) {
            tmpFile.delete();
        }
        return Uri.fromFile(tmpFile);
    }

    protected CropOptions getCropOptions(int width, int height, int aspectX, int aspectY) {
        CropOptions.Builder builder = new CropOptions.Builder();
        // For example, getCropOptions(800, 600, 4, 3) asks for a 4:3 crop with output sized 800 by
        // 600.
        builder.setAspectX(aspectX).setAspectY(aspectY).setWithOwnCrop(true);
        builder.setOutputX(width).setOutputY(height);
        return builder.create();
    }

    protected TakePhoto getTakePhoto() {
        if (mTakePhoto == null) {
            // Created only once. TakePhotoImpl gets this activity as both host and
            // TakeResultListener, and TakePhotoInvocationHandler.of(this) wraps it with this
            // activity as the InvokeListener.
            mTakePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        // Options and compression are reapplied on every call, not only when the instance is first
        // created.
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        builder.a(true);
        mTakePhoto.setTakePhotoOptions(builder.create());
        mTakePhoto.onEnableCompress(null, true);
        return mTakePhoto;
    }

    @Override
    public void takeSuccess(TResult result) {
        LFLog.i(TAG, "takeSuccess");
    }

    @Override
    public void takeFail(TResult result, String msg) {
        LFLog.i(TAG, "takeFail");
    }

    @Override
    public void takeCancel() {
        LFLog.i(TAG, "takeCancel");
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        // Only a WAIT result stores the parameter; any other type is returned without touching
        // mInvokeParam.
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            mInvokeParam = invokeParam;
        }
        return type;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the permission outcome and the stored request back to the library, with this
        // activity as the listener.
        PermissionManager.handlePermissionsResult(this, type, mInvokeParam, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // getTakePhoto runs before super, so the instance is recreated if the activity was rebuilt
        // while the camera or gallery was open.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

}

package com.lanrovan.android.loginregistersdk.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.android.volley.Response;
import com.lanrovan.android.loginregistersdk.ILrHeadPicListener;
import com.lanrovan.android.loginregistersdk.LrApplication;
import com.lanrovan.android.loginregistersdk.UserManager;
import com.lanrovan.android.loginregistersdk.activity.EditHeadPic;
import com.lanrovan.android.loginregistersdk.model.LrHeadUrlResponse;
import com.lanrovan.android.loginregistersdk.network.LrRemoteClient;
import com.lanrovan.android.loginregistersdk.network.LrTokenErrorListener;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.wacvolley.toolbox.WacError;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * The avatar: its picture file while it is edited, its upload, and the URL the server gave it.
 */
public class LrHeadPicUtils {

    private static final String PREFS = "lr_head";

    private static Context context() {
        return SDKManager.getInstance().getContext();
    }

    public static String getHeadUrl() {
        return context().getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("head_url", null);
    }

    public static File getHeadPicFile() {
        File dir = context().getExternalCacheDir();
        return new File(dir != null ? dir : context().getCacheDir(), "lr_head_pic.jpg");
    }

    public static void saveBitmap(Bitmap bitmap, File file) {
        if (bitmap == null) {
            return;
        }
        try (OutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                throw new IOException("compress failed");
            }
        } catch (IOException e) {
            e.printStackTrace();
            file.delete();
        }
    }

    public static void handleCroppedHeadPic(Activity activity) {
        upload(activity);
    }

    public static void handleDefaultAvatar(Activity activity) {
        upload(activity);
    }

    /**
     * Uploads the picture file; the avatar listener hears the result and the page closes.
     */
    private static void upload(final Activity activity) {
        final Bitmap bitmap = BitmapFactory.decodeFile(getHeadPicFile().getAbsolutePath());
        if (bitmap == null) {
            fail(activity, new IllegalStateException("no picture"));
            return;
        }
        if (activity instanceof EditHeadPic) {
            ((EditHeadPic) activity).showLoading(null);
        }
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        LrRemoteClient.uploadHeadPic(Base64.encodeToString(jpeg.toByteArray(), Base64.NO_WRAP), new Response.Listener<LrHeadUrlResponse>() {
            @Override
            public void onResponse(LrHeadUrlResponse response) {
                context().getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("head_url", response.headUrl).apply();
                ILrHeadPicListener listener = UserManager.getInstance().getHeadPicListener();
                if (listener != null) {
                    listener.onSuccess(bitmap);
                }
                close(activity);
            }
        }, new LrTokenErrorListener() {
            @Override
            public void onError(WacError error) {
                LrApplication.showToast(error.getMessage());
                fail(activity, error);
            }
        });
    }

    private static void fail(Activity activity, Throwable t) {
        ILrHeadPicListener listener = UserManager.getInstance().getHeadPicListener();
        if (listener != null) {
            listener.onFailure(t);
        }
        close(activity);
    }

    private static void close(Activity activity) {
        if (activity instanceof EditHeadPic) {
            ((EditHeadPic) activity).hideLoading();
        }
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}

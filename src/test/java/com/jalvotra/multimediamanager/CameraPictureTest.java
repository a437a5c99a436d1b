package com.jalvotra.multimediamanager;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.util.Base64;

import com.android.wacai.webview.app.WacWebViewActivity;
import com.android.wacai.webview.app.WacWebViewFragment;
import com.android.wacai.webview.jsbridge.handler.JsCallerHandlerManager;
import com.android.wacai.webview.webview.WacWebView;
import com.finance.shelf.FinanceShelfLauncher;
import com.lanrovan.lib.common.sdk.SDKManager;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Map;

import standin.TestHost;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A picture the camera stored sideways (EXIF orientation) reaches the page upright (ImageUtil through the camera bridge). */
@RunWith(RobolectricTestRunner.class)
public class CameraPictureTest {

    @Test
    public void aSidewaysPictureComesBackUpright() throws Exception {
        TestHost.init();
        // FileProvider keeps each authority's folders for the process; this test has its own folders
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // as the app's start does (MainApplicationLike)
        com.lanrovan.android.SDKManager.sdk.SDKManager.getInstance().init(RuntimeEnvironment.getApplication(), null, null);
        MultimediaRepository.init(RuntimeEnvironment.getApplication());
        SDKManager.getInstance().launchSdks(Collections.singletonList(FinanceShelfLauncher.class));
        Intent page = new Intent().putExtra(WacWebViewActivity.EXTRA_URL, "https://8.lanrovan.com/finance/h5/upload.html");
        Activity activity = Robolectric.buildActivity(WacWebViewActivity.class, page).setup().get();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(activity.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        WacWebView webView = ((WacWebViewFragment) ((WacWebViewActivity) activity).getSupportFragmentManager().findFragmentById(android.R.id.content)).getWebView();
        TestHost.waitFor(() -> JsCallerHandlerManager.getHandler("getImageByCamera") != null);
        webView.getController().getJsBridge().call("getImageByCamera", "{\"maxSize\":200}", "cb1");
        final ShadowActivity.IntentForResult[] camera = new ShadowActivity.IntentForResult[1];
        TestHost.waitFor(() -> (camera[0] = shadowOf(activity).getNextStartedActivityForResult()) != null);

        // the camera app writes a 40x30 picture that is to be turned a quarter to the right
        Uri output = camera[0].intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Context context = SDKManager.getInstance().getContext();
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        File picture = new File(dir, output.getLastPathSegment());
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ExifInterface exif = new ExifInterface(picture.getAbsolutePath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        shadowOf(activity).receiveResult(camera[0].intent, Activity.RESULT_OK, null);

        TestHost.waitFor(() -> shadowOf(webView).getLastEvaluatedJavascript() != null);
        String script = shadowOf(webView).getLastEvaluatedJavascript();
        String arguments = script.substring(script.indexOf("onResponse(") + "onResponse(".length(), script.length() - 1);
        String image = new JSONObject(new JSONArray("[" + arguments + "]").getString(1)).getJSONObject("data").getString("image");
        byte[] bytes = Base64.decode(image.substring(image.indexOf(',') + 1), Base64.DEFAULT);
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, bounds);
        assertEquals(30, bounds.outWidth);
        assertEquals(40, bounds.outHeight);
    }
}

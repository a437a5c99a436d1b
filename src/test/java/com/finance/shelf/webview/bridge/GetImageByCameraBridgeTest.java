package com.finance.shelf.webview.bridge;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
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
import org.junit.Before;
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A page's getImageByCamera call: the camera's picture comes back to the page as a data URL. */
@RunWith(RobolectricTestRunner.class)
public class GetImageByCameraBridgeTest {
    private Activity activity;
    private WacWebView webView;
    private ShadowActivity.IntentForResult cameraIntent;

    @Before
    public void setUp() throws Exception {
        TestHost.init();
        // FileProvider keeps each authority's folders for the process; each test has its own folders
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // as the app's start does (MainApplicationLike)
        com.lanrovan.android.SDKManager.sdk.SDKManager.getInstance().init(RuntimeEnvironment.getApplication(), null, null);
        SDKManager.getInstance().launchSdks(Collections.singletonList(FinanceShelfLauncher.class));
        Intent page = new Intent().putExtra(WacWebViewActivity.EXTRA_URL, "https://8.lanrovan.com/finance/h5/upload.html");
        activity = Robolectric.buildActivity(WacWebViewActivity.class, page).setup().get();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(activity.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        webView = ((WacWebViewFragment) ((WacWebViewActivity) activity).getSupportFragmentManager().findFragmentById(android.R.id.content)).getWebView();
        TestHost.waitFor(() -> JsCallerHandlerManager.getHandler("getImageByCamera") != null);

        webView.getController().getJsBridge().call("getImageByCamera", "{\"maxSize\":200}", "cb1");
        TestHost.waitFor(() -> (cameraIntent = shadowOf(activity).getNextStartedActivityForResult()) != null);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, cameraIntent.intent.getAction());
    }

    /** What the page's callback cb1 got. */
    private JSONObject reply() throws Exception {
        TestHost.waitFor(() -> shadowOf(webView).getLastEvaluatedJavascript() != null);
        String script = shadowOf(webView).getLastEvaluatedJavascript();
        String arguments = script.substring(script.indexOf("onResponse(") + "onResponse(".length(), script.length() - 1);
        JSONArray callback = new JSONArray("[" + arguments + "]");
        assertEquals("cb1", callback.getString(0));
        return new JSONObject(callback.getString(1));
    }

    @Test
    public void thePictureTheCameraTookComesBackAsADataUrl() throws Exception {
        // the camera app writes the picture where the bridge asked it to
        Uri output = cameraIntent.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Context context = SDKManager.getInstance().getContext();
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        try (FileOutputStream out = new FileOutputStream(new File(dir, output.getLastPathSegment()))) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(activity).receiveResult(cameraIntent.intent, Activity.RESULT_OK, null);

        JSONObject reply = reply();
        assertEquals("0", reply.getString("code"));
        String image = reply.getJSONObject("data").getString("image");
        assertTrue(image.startsWith("data:image/png;base64,"));
        assertTrue(Base64.decode(image.substring("data:image/png;base64,".length()), Base64.DEFAULT).length > 0);
    }
}

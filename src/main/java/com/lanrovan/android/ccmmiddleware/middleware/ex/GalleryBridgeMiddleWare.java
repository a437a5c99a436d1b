package com.lanrovan.android.ccmmiddleware.middleware.ex;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.util.Base64;

import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.bridge.JsCallHandler;
import com.android.wacai.webview.bridge.JsResponseCallback;
import com.android.wacai.webview.helper.SimpleSubscriber;
import com.android.wacai.webview.middleware.BridgeMiddleWare;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import rx_activity_result.Result;
import rx_activity_result.RxActivityResult;

/**
 * Lets a page take one picture from the gallery ("gallery"): code 0 and image (Base64), or code
 * -1 and error when the user backs out or the picture can't be read.
 */
public class GalleryBridgeMiddleWare extends BridgeMiddleWare {
    @Override
    public JsCallHandler getJsCallHandler() {
        return new JsCallHandler() {
            @Override
            public void handle(WacWebViewContext context, JSONObject params, final JsResponseCallback callback) {
                final Activity activity = context.getHost().getActivity();
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                RxActivityResult.on(activity).startIntent(intent).subscribe(new SimpleSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        Result<Activity> result = (Result<Activity>) o;
                        callback.respond(result.resultCode() == Activity.RESULT_OK && result.data() != null
                                ? readImage(activity, result.data()) : "{\"code\":-1,\"error\":\"用户取消选择图片\"}");
                    }
                });
            }
        };
    }

    private static String readImage(Activity activity, Intent data) {
        try (InputStream in = activity.getContentResolver().openInputStream(data.getData())) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return new JSONObject().put("code", 0)
                    .put("image", Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP)).toString();
        } catch (Exception e) {
            return "{\"code\":-1,\"error\":\"读取图片失败\"}";
        }
    }

    @Override
    public String getBridgeName() {
        return "gallery";
    }
}

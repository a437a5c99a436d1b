package com.lanrovan.android.sdkcreditocr;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutron.router.Params;
import com.lanrovan.android.sdkcreditocr.activity.ScoRecognitionResultActivity;
import com.lanrovan.android.sdkcreditocr.activity.ScoTakePictureActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;

import java.io.ByteArrayOutputStream;

import standin.EmailloginEndpoints;
import standin.StandInServer;
import standin.TestHost;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The card OCR from its route: the camera's picture is read at the server and the confirmed number comes back. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ScoTakePictureFlowTest.PictureCamera.class)
public class ScoTakePictureFlowTest {
    private StandInServer server;

    /** The camera device: it hands over the picture the test gives. */
    @Implements(Camera.class)
    public static class PictureCamera extends ShadowCamera {
        static byte[] picture;

        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            jpeg.onPictureTaken(picture, null);
        }
    }

    @Before
    public void setUp() {
        TestHost.init();
        server = StandInServer.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void thePictureIsReadIntoTheConfirmedCardNumber() throws Exception {
        server.store.put(EmailloginEndpoints.OCR_CARD, "6222020200112233445");
        Bitmap card = Bitmap.createBitmap(64, 40, Bitmap.Config.ARGB_8888);
        card.eraseColor(Color.GREEN);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        card.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        PictureCamera.picture = jpeg.toByteArray();

        final String[] done = new String[1];
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new ScoNeutronService().startScoTakePicture(host, new Params(), new INeutronCallBack<String>() {
            @Override
            public void onDone(String result) {
                done[0] = result;
            }

            @Override
            public void onError(Error error) {
            }
        });
        ScoTakePictureActivity camera = Robolectric.buildActivity(ScoTakePictureActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        SurfaceView preview = camera.getCameraView();
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(preview).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
            callback.surfaceChanged(holder, PixelFormat.RGBA_8888, 480, 640);
        }
        camera.findViewById(R.id.take_photo).performClick();

        final Intent[] result = new Intent[1];
        TestHost.waitFor(() -> (result[0] = shadowOf(camera).getNextStartedActivity()) != null);
        ScoRecognitionResultActivity confirm = Robolectric.buildActivity(ScoRecognitionResultActivity.class, result[0]).setup().get();
        confirm.findViewById(R.id.sco_confirm_tv).performClick();
        assertEquals("6222020200112233445", done[0]);
    }
}

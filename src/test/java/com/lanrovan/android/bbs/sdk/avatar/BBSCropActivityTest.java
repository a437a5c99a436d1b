package com.lanrovan.android.bbs.sdk.avatar;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.app.AlertDialog;

import com.facebook.react.bridge.Promise;
import com.lanrovan.android.bbs.sdk.R;
import com.lanrovan.android.bbs.sdk.config.BBSSDKLauncher;
import com.lanrovan.android.reduxpigeon.PigeonManager;
import com.lanrovan.android.reduxpigeon.PigeonPromise;
import com.lanrovan.lib.common.sdk.SDKManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.Map;

import standin.BbsEndpoints;
import standin.StandInServer;
import standin.TestHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BBSCropActivityTest {

    private File writeImage(int width, int height) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "avatar.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    private BBSCropActivity open(String path, float ratio) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BBSCropActivity.class);
        intent.putExtra(BBSCropActivity.EXTRA_BITMAP_PATH, path);
        intent.putExtra(BBSCropActivity.EXTRA_RATIO_OF_WIDTH, ratio);
        return Robolectric.buildActivity(BBSCropActivity.class, intent).setup().get();
    }

    @Test
    public void confirmingWritesTheFramedSquareOverTheImage() throws Exception {
        File image = writeImage(300, 150);
        BBSCropActivity activity = open(image.getPath(), 1f);
        BBSCropGallery gallery = (BBSCropGallery) activity.findViewById(R.id.cropGallery);
        gallery.layout(0, 0, 480, 800);

        activity.findViewById(R.id.imgOK).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(image.getPath(), bounds);
        assertEquals(150, bounds.outWidth);
        assertEquals(150, bounds.outHeight);
    }

    /** The portrait pigeon: a picture from the album, cropped, is uploaded and kept; the caller gets its URL. */
    @Test
    public void aPortraitPickedAndCroppedIsUploadedAndAnsweredWithItsUrl() throws Exception {
        TestHost.init();
        StandInServer server = StandInServer.start();
        try {
            SDKManager.getInstance().launchSdks(Collections.singletonList(BBSSDKLauncher.class));
            Activity page = Robolectric.buildActivity(Activity.class).setup().get();
            shadowOf(page).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            Object[] answer = new Object[1];
            PigeonManager.getInstance().getPigeon("BBSSelectPortrait").getListening().run(page, null, new PigeonPromise(new Promise() {
                @Override public void resolve(Object value) { answer[0] = value; }
                @Override public void reject(String code, String message) { answer[0] = message; }
                @Override public void reject(String code, Throwable e) { answer[0] = e; }
                @Override public void reject(Throwable e) { answer[0] = e; }
                @Override public void reject(String message) { answer[0] = message; }
            }));
            TestHost.waitFor(() -> ShadowDialog.getLatestDialog() != null);
            ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
            Intent pick = shadowOf(page).getNextStartedActivityForResult().intent;
            shadowOf(page).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(writeImage(300, 300))));

            Intent crop = shadowOf(page).getNextStartedActivityForResult().intent;
            BBSCropActivity cropper = Robolectric.buildActivity(BBSCropActivity.class, crop).setup().get();
            cropper.findViewById(R.id.cropGallery).layout(0, 0, 480, 800);
            cropper.findViewById(R.id.imgOK).performClick();
            shadowOf(page).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
            TestHost.waitFor(() -> answer[0] != null);

            @SuppressWarnings("unchecked")
            Map<String, byte[]> kept = (Map<String, byte[]>) server.store.get(BbsEndpoints.AVATARS);
            assertEquals(1, kept.size());
            assertEquals("{\"portrait\":\"https://bbs.forum.example/avatar/" + kept.keySet().iterator().next() + "\"}", answer[0]);
        } finally {
            server.stop();
        }
    }

    /** Backing out of the crop screen answers the portrait's caller with a cancel. */
    @Test
    public void backingOutOfTheCropRejectsTheCaller() throws Exception {
        TestHost.init();
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Object[] answer = new Object[1];
        BBSAvatarUtils.openAlbum(page, new PigeonPromise(new Promise() {
            @Override public void resolve(Object value) { answer[0] = value; }
            @Override public void reject(String code, String message) { answer[0] = message; }
            @Override public void reject(String code, Throwable e) { answer[0] = e; }
            @Override public void reject(Throwable e) { answer[0] = e; }
            @Override public void reject(String message) { answer[0] = message; }
        }));
        Intent pick = shadowOf(page).getNextStartedActivityForResult().intent;
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(writeImage(300, 300))));

        Intent crop = shadowOf(page).getNextStartedActivityForResult().intent;
        BBSCropActivity cropper = Robolectric.buildActivity(BBSCropActivity.class, crop).setup().get();
        cropper.findViewById(R.id.back).performClick();
        shadowOf(page).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());

        assertEquals("操作已取消", ((Throwable) answer[0]).getMessage());
    }

    @Test
    public void withoutACropRatioThePickerCancels() throws Exception {
        BBSCropActivity activity = open(writeImage(300, 150).getPath(), 0f);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}

package com.lanrovan.android.bbs.sdk.avatar;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.lanrovan.android.bbs.sdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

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

    @Test
    public void withoutACropRatioThePickerCancels() throws Exception {
        BBSCropActivity activity = open(writeImage(300, 150).getPath(), 0f);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}

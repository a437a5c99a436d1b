/*
 * A crop screen that loads the bitmap whose path arrives in the intent and shows it in a
 * BBSCropGallery, with the crop ratio supplied through a small adapter. Confirming drops the
 * cached bitmap, saves the cropped image back over the same path, and finishes with RESULT_OK.
 * Back only finishes, so the caller sees the activity's default canceled result. A missing bitmap,
 * or a missing or non-positive ratio, cancels immediately.
 */
package com.lanrovan.android.bbs.sdk.avatar;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jalvotra.multimediamanager.MultimediaRepository;
import com.lanrovan.android.bbs.sdk.R;
import com.lanrovan.android.bbs.sdk.base.BBSBaseActivity;

public class BBSCropActivity extends BBSBaseActivity implements View.OnClickListener {
    public static final String EXTRA_BITMAP_PATH = "extra_bitmap_path";
    public static final String EXTRA_RATIO_OF_WIDTH = "extra_ratio_of_width";

    private BBSCropGallery cropGallery;

    private String bitmapPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bbs_crop_activity);
        bitmapPath = getIntent().getStringExtra(EXTRA_BITMAP_PATH);
        // A default of 0 means an absent ratio extra fails the check below and cancels the screen.
        final float ratio = getIntent().getFloatExtra(EXTRA_RATIO_OF_WIDTH, 0);
        final Bitmap bitmap = MultimediaRepository.getInstance().getBitmap(bitmapPath, true);
        // Returning here leaves cropGallery unset, so the click handlers are never wired for a
        // failed load.
        if (bitmap == null || ratio <= 0) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        cropGallery = (BBSCropGallery) findViewById(R.id.cropGallery);
        BBSCropGallery.CropAdapter mBaseGalleryAdapter = new BBSCropGallery.CropAdapter() {
            @Override
            public Bitmap getBitmap() {
                return bitmap;
            }

            @Override
            public float getRatio() {
                return ratio;
            }
        };
        cropGallery.setAdapter(mBaseGalleryAdapter);
        findViewById(R.id.imgOK).setOnClickListener(this);
        findViewById(R.id.back).setOnClickListener(this);
        ((TextView) findViewById(R.id.back)).setText(getTitle());
        setStatusBarColor(Color.WHITE);
    }

    @Override
    public void onClick(View v) {
        final int vID = v.getId();
        if (vID == R.id.back) {
            finish();
        }
        if (vID == R.id.imgOK) {
            // The cache entry is dropped before the file at the same path is overwritten, so later
            // readers decode the cropped image rather than the stale bitmap.
            MultimediaRepository.getInstance().evict(bitmapPath);
            cropGallery.saveCroppedImage(bitmapPath);
            setResult(RESULT_OK);
            finish();
        }
    }
}

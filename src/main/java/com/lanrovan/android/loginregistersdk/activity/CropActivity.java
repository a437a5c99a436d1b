/*
 * Crops a bitmap that the caller has already placed in MultimediaRepository under a file path; the
 * intent carries that path and the crop width ratio. The path is both the cache key and the
 * destination. On confirm the cache entry is removed, the cropped image is written back to that
 * path, and RESULT_OK is returned.
 */
package com.lanrovan.android.loginregistersdk.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.jalvotra.multimediamanager.MultimediaRepository;
import com.jalvotra.point.page.PageName;
import com.lanrovan.android.loginregistersdk.R;
import com.lanrovan.android.loginregistersdk.widget.CropGallery;

/**
 * 用于裁剪图片
 * 该Activity依赖MultimediaRepository缓存的Bitmap对象(用于裁剪的目标对象)，确认裁剪后从缓存中删除
 */
@PageName(name = "LrHeadCropActivity")
public class CropActivity extends LrBaseActivity {

    private CropGallery cropGallery;
    private String bitmapPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lr_crop_activity);
        bitmapPath = getIntent().getStringExtra("extra_bitmap_path");
        final float ratio = getIntent().getFloatExtra("extra_ratio_of_width", 0f);
        final Bitmap bitmap = MultimediaRepository.getInstance().getBitmap(this.bitmapPath, true);
        // A missing cached bitmap ends the screen without setting a result, so the caller sees
        // RESULT_CANCELED. So does a ratio of 0 or less, which is also the default when the extra
        // is absent.
        if (bitmap == null || ratio <= 0f) {
            Toast.makeText(this, R.string.lr_getPhotoFailed, Toast.LENGTH_SHORT).show();
            finish();
        } else {

            cropGallery = (CropGallery) findViewById(R.id.cropGallery);
            CropGallery.CropAdapter mBaseGalleryAdapter = new CropGallery.CropAdapter() {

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
            // The confirm button is shown and wired only after a bitmap has loaded, so the confirm
            // branch in onClick runs only once cropGallery is set.
            findView(R.id.imgOK).setVisibility(View.VISIBLE);
            findView(R.id.imgOK).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        final int vID = v.getId();
        if (vID == R.id.imgOK) {
            //这里要清缓存
            MultimediaRepository.getInstance().removeBitmap(bitmapPath);
            cropGallery.saveCroppedBitmap(bitmapPath);
            setResult(RESULT_OK);
            finish();
        }
    }
}

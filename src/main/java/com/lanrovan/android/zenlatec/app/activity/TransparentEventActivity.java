/*
 * Shows a dialog built from two intent extras, a link URL and an image file, and finishes the
 * activity when the dialog is cancelled or confirmed. The activity sets no content view; the
 * dialog is its whole visible content.
 */
package com.lanrovan.android.zenlatec.app.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.lanrovan.android.zenlatec.app.base.widget.dialog.DAMBaseDialog;
import com.lanrovan.android.zenlatec.app.base.widget.dialog.DidiDialog;

public class TransparentEventActivity extends Activity {

    String url;
    Bitmap imageBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        url = getIntent().getStringExtra("url");
        // "image_path" is the path of the PNG file that CheckEventService saved the picture to.
        imageBitmap = BitmapFactory.decodeFile(getIntent().getStringExtra("image_path"));
        DidiDialog dialog = new DidiDialog(this, 0);
        dialog.setClickListener(new DAMBaseDialog.DialogClick() {
            @Override
            public void onCancel() {
                // Both buttons finish the activity, so nothing stays open behind the closed
                // dialog.
                finish();
            }

            @Override
            public void onConfirm() {
                finish();
            }
        });
        dialog.setEventImage(imageBitmap);
        dialog.bindUrl(url);
        dialog.show();
    }
}

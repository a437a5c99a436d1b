package com.lanrovan.wacwebview.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import java.io.File;

public class ActivityDispatcher {

    public static void dial(Activity activity, String telUrl) {
        if (activity != null) {
            activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(telUrl)));
        }
    }

    public static void takePhoto(Fragment fragment, File output, int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(output));
        fragment.startActivityForResult(intent, requestCode);
    }

    public static void pickImage(Fragment fragment, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        fragment.startActivityForResult(intent, requestCode);
    }
}

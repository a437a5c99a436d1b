package com.android.wacai.webview;

import android.content.Context;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import com.lanrovan.lib.common.sdk.SDKManager;

import java.io.File;

/**
 * 把缓存目录下的文件（拍照的输出）以 content Uri 交给其他应用；路径见 res/xml/planck_file_paths.xml
 */
public class PlanckFileProvider extends FileProvider {

    public static Uri getUriForFile(String path) {
        Context context = SDKManager.getInstance().getContext();
        return getUriForFile(context, context.getPackageName() + ".planck.fileprovider", new File(path));
    }
}

package com.lanrovan.android.djcube;

import android.widget.ImageView;

/**
 * Loads the cube's images; the host installs one through DJCubeSDKManager.
 */
public interface DJCubeImageLoader {

    void loadImage(ImageView imageView, String url);

    void loadImage(ImageView imageView, int res);

    void clearImage(ImageView imageView);
}

/*
 * Subclasses the Universal Image Loader ImageLoader without adding or overriding anything.
 */
package com.lanrovan.android.zenlatec.utils;

import com.nostra13.universalimageloader.core.ImageLoader;

public class DAMImageLoaderUtils  extends ImageLoader {
}

/*
 * Holds four distinct request codes for launching image and video capture or library pickers.
 */
package com.lanrovan.android.socialsecurity.support.mode;

public class Constant {
    public static final int REQUEST_LAUNCH_IMAGE_CAPTURE = 100;
    public static final int REQUEST_LAUNCH_IMAGE_LIBRARY = 200;
    public static final int REQUEST_LAUNCH_VIDEO_LIBRARY = 300;
    public static final int REQUEST_LAUNCH_VIDEO_CAPTURE = 400;
}

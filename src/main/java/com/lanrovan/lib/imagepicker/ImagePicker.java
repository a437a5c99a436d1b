package com.lanrovan.lib.imagepicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Lets the user choose pictures from the device; the result intent holds their paths under
 * {@link #EXTRA_SELECT_PIC_LIST}.
 */
public class ImagePicker {
    public static final String EXTRA_SELECT_PIC_LIST = "ExtraSelectPicList";
    static final String EXTRA_MAX_SELECT = "ExtraMaxSelect";
    private static final ImagePicker INSTANCE = new ImagePicker();
    private ImagePickerConfig config = new ImagePickerConfig();

    public static ImagePicker getInstance() {
        return INSTANCE;
    }

    public static void setConfig(ImagePickerConfig config) {
        INSTANCE.config = config == null ? new ImagePickerConfig() : config;
    }

    /** Opens the picker for at most maxSelect pictures (one when the config is single-select). */
    public static Intent createIntent(Context context, int maxSelect) {
        return new Intent(context, ImagePickerActivity.class)
                .putExtra(EXTRA_MAX_SELECT, INSTANCE.config.multiSelect ? maxSelect : 1);
    }

    public int getPlaceholderResId() {
        return config.placeholderResId;
    }

    public boolean isShowCountPoint() {
        return config.showCountPoint;
    }
}

package com.lanrovan.lib.imagepicker;

/**
 * How the picker shows: several pictures or one, the camera entry, the selection order on each
 * checked picture, and the picture shown while one loads.
 */
public class ImagePickerConfig {
    boolean multiSelect = true;
    boolean showCamera;
    boolean showCountPoint;
    int placeholderResId = R.drawable.p_pic_placeholder;

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private final ImagePickerConfig config = new ImagePickerConfig();

        public Builder setMultiSelect(boolean multiSelect) {
            config.multiSelect = multiSelect;
            return this;
        }

        public Builder setShowCamera(boolean showCamera) {
            config.showCamera = showCamera;
            return this;
        }

        public Builder setShowCountPoint(boolean showCountPoint) {
            config.showCountPoint = showCountPoint;
            return this;
        }

        public Builder setPlaceholderResId(int placeholderResId) {
            config.placeholderResId = placeholderResId;
            return this;
        }

        public ImagePickerConfig build() {
            return config;
        }
    }
}

/*
 * Stand-in for Android-PickerView 3.x's OptionsPickerView (com.bigkoo.pickerview), which no
 * registry serves: one wheel of option texts; submit hands the chosen position to the listener.
 * Only the members the app calls; the look-and-feel settings are taken and not drawn.
 */
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener listener;
    private List<T> options;
    private int selected;
    private NumberPicker wheel;

    private OptionsPickerView(Builder builder) {
        super(builder.context);
        listener = builder.listener;
        title = builder.title;
        if (builder.submitText != null) {
            submitText = builder.submitText;
        }
        selected = builder.selectOption;
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public void setPicker(List<T> options) {
        this.options = options;
        wheel = null;
        dialog = null;
    }

    @Override
    protected View createWheels() {
        wheel = new NumberPicker(context);
        String[] texts = new String[options == null || options.isEmpty() ? 1 : options.size()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = options == null || options.isEmpty() ? "" : String.valueOf(options.get(i));
        }
        wheel.setDisplayedValues(texts);
        wheel.setMinValue(0);
        wheel.setMaxValue(texts.length - 1);
        wheel.setValue(Math.max(0, Math.min(selected, texts.length - 1)));
        return wheel;
    }

    /** Turns the wheel to an option, as a user does. */
    public void setSelectOptions(int option) {
        selected = option;
        if (wheel != null) {
            wheel.setValue(option);
        }
    }

    @Override
    public void returnData() {
        if (wheel != null) {
            selected = wheel.getValue();
        }
        if (listener != null) {
            listener.onOptionsSelect(selected, 0, 0, wheel);
        }
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private String title = "";
        private String submitText;
        private int selectOption;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setTitleText(String title) { this.title = title; return this; }
        public Builder setSubmitText(String submitText) { this.submitText = submitText; return this; }
        public Builder setSelectOptions(int option) { this.selectOption = option; return this; }
        public Builder setTitleColor(int color) { return this; }
        public Builder setTitleSize(int size) { return this; }
        public Builder setSubCalSize(int size) { return this; }
        public Builder setSubmitColor(int color) { return this; }
        public Builder setCancelColor(int color) { return this; }
        public Builder setContentTextSize(int size) { return this; }
        public Builder setDividerColor(int color) { return this; }
        public Builder setTitleBgColor(int color) { return this; }
        public Builder setBgColor(int color) { return this; }
        public Builder setTextColorCenter(int color) { return this; }
        public Builder setTextColorOut(int color) { return this; }
        public Builder isCenterLabel(boolean center) { return this; }
        public Builder setLabels(String label1, String label2, String label3) { return this; }
        public Builder setBackgroundId(int color) { return this; }

        public <T> OptionsPickerView<T> build() {
            return new OptionsPickerView<>(this);
        }
    }
}

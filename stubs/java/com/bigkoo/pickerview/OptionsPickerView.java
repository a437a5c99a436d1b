/*
 * Stand-in for Android-PickerView 3.x's OptionsPickerView (com.bigkoo.pickerview), which no
 * registry serves: one wheel of option texts, or two (the second linked to the first's choice, or
 * independent of it), under an optional custom layout; submit hands the chosen positions to the
 * listener. Only the members the app calls; the look-and-feel settings are taken and not drawn.
 */
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.CustomListener;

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
        selected2 = builder.selectOption2;
        layoutRes = builder.layoutRes;
        customListener = builder.customListener;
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
        fill(wheel, options, selected);
        List<T> second = secondOptions(wheel.getValue());
        if (second == null && layoutRes == 0) {
            return wheel;
        }
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        if (layoutRes != 0) {
            View custom = LayoutInflater.from(context).inflate(layoutRes, content, false);
            content.addView(custom);
            if (customListener != null) {
                customListener.customLayout(custom);
            }
        }
        LinearLayout row = new LinearLayout(context);
        row.addView(wheel);
        if (second != null) {
            wheel2 = new NumberPicker(context);
            fill(wheel2, second, selected2);
            row.addView(wheel2);
            if (linkedOptions2 != null) {
                wheel.setOnValueChangedListener((picker, oldValue, newValue) ->
                        fill(wheel2, secondOptions(newValue), wheel2.getValue()));
            }
        }
        content.addView(row);
        return content;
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
        if (wheel2 != null) {
            selected2 = wheel2.getValue();
        }
        if (listener != null) {
            listener.onOptionsSelect(selected, selected2, 0, wheel);
        }
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private String title = "";
        private String submitText;
        private int selectOption;
        private int selectOption2;
        private int layoutRes;
        private CustomListener customListener;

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

        public Builder setSelectOptions(int option1, int option2) {
            this.selectOption = option1;
            this.selectOption2 = option2;
            return this;
        }

        /** A layout shown above the wheels, handed to the listener once inflated. */
        public Builder setLayoutRes(int layoutRes, CustomListener listener) {
            this.layoutRes = layoutRes;
            this.customListener = listener;
            return this;
        }
    }

    private List<List<T>> linkedOptions2;
    private List<T> options2;
    private int selected2;
    private NumberPicker wheel2;
    private final int layoutRes;
    private final CustomListener customListener;

    /** Two wheels: the second shows the list that belongs to the first wheel's choice. */
    public void setPicker(List<T> options1, List<List<T>> options2) {
        setPicker(options1);
        this.linkedOptions2 = options2;
        this.options2 = null;
        this.wheel2 = null;
    }

    /** Wheels that do not depend on each other; a null list has no wheel. */
    public void setNPicker(List<T> options1, List<T> options2, List<T> options3) {
        setPicker(options1);
        this.linkedOptions2 = null;
        this.options2 = options2;
        this.wheel2 = null;
    }

    private List<T> secondOptions(int option1) {
        if (linkedOptions2 != null) {
            return option1 < linkedOptions2.size() ? linkedOptions2.get(option1) : null;
        }
        return options2;
    }

    private void fill(NumberPicker picker, List<T> texts, int value) {
        String[] shown = new String[texts == null || texts.isEmpty() ? 1 : texts.size()];
        for (int i = 0; i < shown.length; i++) {
            shown[i] = texts == null || texts.isEmpty() ? "" : String.valueOf(texts.get(i));
        }
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(shown.length - 1);
        picker.setDisplayedValues(shown);
        picker.setValue(Math.max(0, Math.min(value, shown.length - 1)));
    }
}

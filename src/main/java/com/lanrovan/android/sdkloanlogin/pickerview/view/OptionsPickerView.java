package com.lanrovan.android.sdkloanlogin.pickerview.view;

import android.view.View;

import com.lanrovan.android.sdkloanlogin.contrarywind.view.WheelView;
import com.lanrovan.android.sdkloanlogin.pickerview.adapter.ArrayWheelAdapter;
import com.lanrovan.android.sdkloanlogin.pickerview.configure.PickerOptions;

import java.util.List;

/**
 * A one-wheel options picker; the submit reports the chosen index as options1.
 */
public class OptionsPickerView<T> extends BasePickerView {
    private final WheelView wheel;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        wheel = addWheel(options.label1);
    }

    public void setPickerData(List<T> items) {
        wheel.setAdapter(new ArrayWheelAdapter<>(items));
        wheel.setCurrentItem(options.selectedOption);
    }

    @Override
    protected void onSubmit(View v) {
        if (options.optionsSelectListener != null) {
            options.optionsSelectListener.onOptionsSelect(wheel.getCurrentItem(), 0, 0, v);
        }
    }
}

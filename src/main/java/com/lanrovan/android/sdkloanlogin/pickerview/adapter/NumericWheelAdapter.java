/*
 * Supplies the consecutive integers from minValue to maxValue inclusive to a wheel, computing each
 * item as minValue plus its index.
 */
package com.lanrovan.android.sdkloanlogin.pickerview.adapter;

import com.lanrovan.android.sdkloanlogin.contrarywind.adapter.WheelAdapter;

/**
 * Numeric Wheel adapter.
 * 年，月，日通用adapter
 *
 */
public class NumericWheelAdapter implements WheelAdapter {

    // 最小值
    private int minValue;
    // 最大值
    private int maxValue;

    public NumericWheelAdapter(int minValue, int maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    @Override
    public Object getItem(int index) {
        if (index >= 0 && index < getItemCount()) {
            int value = minValue + index;
            return value;
        }
        return 0;
    }

    @Override
    public int getItemCount() {
        // The range is inclusive: min 1 and max 12 give 12 items, index 11 yields 12, and an
        // out-of-range index yields 0.
        return maxValue - minValue + 1;
    }

}

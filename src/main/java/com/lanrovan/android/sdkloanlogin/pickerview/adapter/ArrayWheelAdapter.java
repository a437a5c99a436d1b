package com.lanrovan.android.sdkloanlogin.pickerview.adapter;

import com.lanrovan.android.sdkloanlogin.contrarywind.adapter.WheelAdapter;

import java.util.List;

/**
 * The simplest implementation of the WheelAdapter interface.
 * Uses a simple list of objects.
 * 选项选择器通用ArrayAdapter
 *
 */
public class ArrayWheelAdapter<T> implements WheelAdapter {
    // items
    private List<T> items;

    public ArrayWheelAdapter(List<T> items) {
        this.items = items;
    }

    @Override
    public Object getItem(int index) {
        // An out-of-range index returns an empty string rather than throwing. The list is held as
        // given, so later changes to it show in the wheel.
        if (index >= 0 && index < items.size()) {
            return items.get(index);
        }
        return "";
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

}

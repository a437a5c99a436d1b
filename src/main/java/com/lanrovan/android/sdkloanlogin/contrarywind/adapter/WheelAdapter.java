package com.lanrovan.android.sdkloanlogin.contrarywind.adapter;

/**
 * Wheel adapter.
 */

public interface WheelAdapter<T> {

    /**
     * Gets items count
     *
     * @return the count of wheel items
     */
    int getItemCount();

    /**
     * Gets a wheel item by index.
     *
     * @param index the item index
     * @return the wheel item
     */
    T getItem(int index);

}

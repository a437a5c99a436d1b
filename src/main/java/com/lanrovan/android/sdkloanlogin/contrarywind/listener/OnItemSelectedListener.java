/*
 * Single-method callback that receives an item index as an int.
 */
package com.lanrovan.android.sdkloanlogin.contrarywind.listener;

/**
 * The interface OnItemSelectedListener.
 */

public interface OnItemSelectedListener {

    void onItemSelected(int index);

}

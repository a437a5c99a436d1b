/*
 * Stand-in for Android-PickerView 3.x's CustomListener (com.bigkoo.pickerview.listener), which no
 * registry serves: hands a picker's custom layout to the caller once it is inflated.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}

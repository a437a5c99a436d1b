/*
 * Data-binding adapters for layout attributes: onClick wraps the bound listener in a throttled
 * click listener, and visibility maps a boolean to shown or gone.
 */
package com.lanrovan.android.billimport.binding;

import android.databinding.BindingAdapter;
import android.view.View;

import com.lanrovan.android.billimport.listener.OnThrottleClickListener;

public class ViewBindingAdapter {

    @BindingAdapter("onClick")
    public static void bindOnClick(View view, final View.OnClickListener onClickListener) {
        view.setOnClickListener(new OnThrottleClickListener() {
            @Override
            public void onThrottledClick(View v) {
                // A null bound listener still installs the throttled listener, so clicks are
                // consumed and do nothing.
                if (onClickListener != null) {
                    onClickListener.onClick(v);
                }
            }
        });
    }

    @BindingAdapter("visibility")
    public static void bindVisibility(View view, boolean visibility) {
        // False gives GONE rather than INVISIBLE, so the view also gives up its layout space.
        view.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }
}

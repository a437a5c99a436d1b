package com.lanrovan.android.billimport.utils;

import android.content.Context;
import android.view.View;

/**
 * Shows and hides views; a hidden view keeps its space (INVISIBLE), as the callers test for INVISIBLE to show it again.
 */
public class ViewUtils {

    public static void show(View view, Context context, boolean remove) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public static void hide(View view, Context context, boolean remove) {
        if (view != null) {
            view.setVisibility(View.INVISIBLE);
        }
    }

    public static void setVisible(View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public static void setGone(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    public static void setInvisible(View view) {
        if (view != null) {
            view.setVisibility(View.INVISIBLE);
        }
    }
}

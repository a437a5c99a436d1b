package com.lanrovan.android.zenlatec.app.base.widget;

import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;

/**
 * The toolbar of the data-bound screens (layout dam_include_toolbar): a support Toolbar that
 * holds the back button, title, right buttons and divider line of DAMToolbarHelper.
 */
public class DAMTranslateToolbar extends Toolbar {

    public DAMTranslateToolbar(Context context) {
        super(context);
    }

    public DAMTranslateToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

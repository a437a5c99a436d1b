package com.lanrovan.android.zenlatec.app.view;

import android.content.Context;
import android.view.View;

/**
 * A list row holder: it inflates its row once, then fills it from one data object.
 */
public interface IHolder {
    View createView(Context context);

    void bindData(Object object);
}

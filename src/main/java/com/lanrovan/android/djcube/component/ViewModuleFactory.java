/*
 * Turns a Style into a module view: every call returns a new InfoFlowView with that style set,
 * whatever the style holds.
 */
package com.lanrovan.android.djcube.component;

import android.content.Context;

import com.lanrovan.android.djcube.entity.Flow;
import com.lanrovan.android.djcube.entity.FlowResult;
import com.lanrovan.android.djcube.entity.Style;

public class ViewModuleFactory {

    public static ViewModuleImpl createView(Context context, Style style) {
        BaseFlowView<FlowResult, Flow> view = new InfoFlowView(context);
        view.setStyle(style);
        return view;
    }
}

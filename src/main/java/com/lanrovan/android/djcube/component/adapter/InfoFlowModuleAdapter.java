/*
 * Builds each page module from its Style through ViewModuleFactory. It always loads cached content
 * first and fetches fresh content only when the adapter was created with cache set to false.
 */
package com.lanrovan.android.djcube.component.adapter;

import android.content.Context;
import android.view.View;

import com.lanrovan.android.djcube.component.ViewModuleFactory;
import com.lanrovan.android.djcube.component.ViewModuleImpl;
import com.lanrovan.android.djcube.entity.Style;

import java.util.List;

public class InfoFlowModuleAdapter extends MultiItemBaseAdapter<Style> {

    private boolean cache;

    public InfoFlowModuleAdapter(Context context, List<Style> styles, boolean cache) {
        super(context, styles);
        this.cache = cache;
    }

    @Override
    public View getView(int position) {
        Style item = getItem(position);
        ViewModuleImpl vmi = ViewModuleFactory.createView(context, item);
        vmi.loadCache();
        // With cache true, the module shows only what loadCache provided.
        if (!cache) {
            vmi.refresh();
        }
        return vmi;
    }
}

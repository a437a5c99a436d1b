package com.lanrovan.android.djcube.component.adapter;

import android.widget.BaseAdapter;

/**
 * Grid adapter whose item ids are their positions.
 */
public abstract class BaseGridViewAdapter extends BaseAdapter {

    @Override
    public long getItemId(int position) {
        return position;
    }
}

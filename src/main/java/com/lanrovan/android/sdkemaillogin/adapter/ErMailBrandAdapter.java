package com.lanrovan.android.sdkemaillogin.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.List;

/**
 * The provider picker's rows: one provider icon each, in the order of the icon list.
 */
public class ErMailBrandAdapter extends BaseAdapter {
    private final Context context;
    private final List<Integer> iconIds;

    public ErMailBrandAdapter(Context context, List<Integer> iconIds) {
        this.context = context;
        this.iconIds = iconIds;
    }

    @Override
    public int getCount() {
        return iconIds.size();
    }

    @Override
    public Object getItem(int position) {
        return iconIds.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        imageView.setImageResource(iconIds.get(position));
        return imageView;
    }
}

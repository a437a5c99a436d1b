/*
 * Base for adapters that build a complete View for each position with no recycling. It keeps its
 * own copy of the initial items and a LayoutInflater created lazily from the context.
 */
package com.lanrovan.android.djcube.component.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class MultiItemBaseAdapter<T> {

    private List<T> items = new ArrayList<>();
    private LayoutInflater inflater;
    public Context context;

    public MultiItemBaseAdapter(Context context) {
        this.context = context;
    }

    public MultiItemBaseAdapter(Context context, List<T> items) {
        this(context);
        // Copies the passed items, so later changes to the caller's list are not seen here.
        this.items.addAll(items);
    }

    public LayoutInflater getInflater() {
        // Returns null when the context is null. Otherwise it creates the inflater on first use
        // and reuses it afterwards.
        if (context != null) {
            if (inflater == null) {
                inflater = LayoutInflater.from(context);
            }
            return inflater;
        }
        return null;
    }

    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public abstract View getView(int position);

    public T getItem(int position) {
        return items.get(position);
    }

}

/*
 * Adapter for lists that mix row layouts. items and viewTypes are parallel lists kept in step by
 * addItem and addItems, so the view type at a position is the one given when that item was added.
 * onCreateViewHolder maps that view type to a layout through layoutMap, filled from the
 * constructor map and registerLayout, and inflates it with data binding.
 */
package com.github.zalmefen.recyclerview;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.LayoutRes;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MultiTypeAdapter extends BaseViewAdapter {

    private ArrayMap<Integer, Integer> layoutMap = new ArrayMap<>();
    protected ArrayList<Integer> viewTypes;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createBindingViewHolder(parent, viewType);
    }

    public MultiTypeAdapter(Context context, Map<Integer, Integer> layoutMap) {
        super(context);
        items = new ArrayList<>();
        viewTypes = new ArrayList<>();
        if (layoutMap != null && !layoutMap.isEmpty()) {
            this.layoutMap.putAll(layoutMap);
        }
    }

    public MultiTypeAdapter(Context context) {
        this(context, null);
    }

    public BindingViewHolder createBindingViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(layoutInflater, getLayoutRes(viewType),
                parent, false);
        return new BindingViewHolder(binding);
    }

    public void registerLayout(Integer viewType, Integer layoutResId) {
        layoutMap.put(viewType, layoutResId);
    }

    @Override
    public int getItemViewType(final int position) {
        return viewTypes.get(position);
    }

    public void addItem(Object entity, int viewType) {
        items.add(entity);
        viewTypes.add(viewType);

        // The new item sits at the last index, e.g. a size of 3 after adding gives position 2.
        notifyItemInserted(items.size() - 1);
    }

    public void addItems(List list, int viewType) {
        items.addAll(list);
        for (int i = 0; i < list.size(); i++) {
            viewTypes.add(viewType);
        }

        notifyDataSetChanged();
    }

    @LayoutRes
    protected int getLayoutRes(int viewType) {
        // An unregistered view type makes get return null, and unboxing that to int throws
        // NullPointerException, so every type must be registered before its rows are created.
        return layoutMap.get(viewType);
    }

    public interface MultiViewTyper {
    }

}

/*
 * Adapter whose rows all inflate the single layout in layoutRes, ignoring the view type passed in,
 * with item binding left to the base class. Subclasses set layoutRes before any holder is created.
 */
package com.github.zalmefen.recyclerview;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

public class SingleTypeAdapter<T> extends BaseViewAdapter {

    protected int layoutRes;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        return createBindingViewHolder(parent, viewType);
    }

    public BindingViewHolder createBindingViewHolder(final ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil
                .inflate(layoutInflater, getLayoutRes(), parent, false);
        return new BindingViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @LayoutRes
    protected int getLayoutRes() {
        return layoutRes;
    }

    protected SingleTypeAdapter() {
        super(null);
    }

    /**
     * Presenter typed by item; it adds no methods to the base presenter.
     */
    public interface Presenter<T> extends BaseViewAdapter.Presenter {

    }

}

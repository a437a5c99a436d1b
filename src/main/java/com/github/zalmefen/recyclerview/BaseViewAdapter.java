/*
 * Base RecyclerView adapter for data-binding rows: each bound holder gets the item at its position
 * as the view-model variable and the current presenter as the presenter variable. Subclasses
 * create the holders and must fill items before the list is queried, since getItemCount and
 * bindItem read it directly.
 */
package com.github.zalmefen.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import java.util.List;

public abstract class BaseViewAdapter<T> extends RecyclerView.Adapter {

    protected final LayoutInflater layoutInflater;
    protected List<T> items;
    protected Presenter presenter;
    protected Decorator decorator;

    public BaseViewAdapter(Context context) {
        this.layoutInflater = (LayoutInflater) context.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((BindingViewHolder) holder, position);
    }

    public void bindItem(BindingViewHolder holder, final int position) {
        T entity = items.get(position);
        holder.getBinding().setVariable(BR.viewModelId, entity);
        holder.getBinding().setVariable(BR.presenterId, getPresenter());
        // Applies the new values at once so the row is up to date before the decorator runs.
        holder.getBinding().executePendingBindings();
        if (decorator != null) {
            decorator.decorate(holder, position, getItemViewType(position));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setPresenter(Presenter presenter) {
        this.presenter = presenter;
    }

    protected Presenter getPresenter() {
        return presenter;
    }

    public interface Presenter {

    }

    /**
     * Optional hook called after each bind with the holder, its position and its view type.
     */
    public interface Decorator {
        void decorate(BindingViewHolder viewHolder, int position, int viewType);
    }

}

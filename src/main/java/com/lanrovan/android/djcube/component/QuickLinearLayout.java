/*
 * Lays out an adapter's items as direct children, reusing existing children where their positions
 * overlap. A module child (ViewModuleImpl) at an overlapping position is restyled and refreshed in
 * place, and any other child there is replaced. Children are then added at the end or removed from
 * it to match the item count. Item clicks go to a single listener, with the item and position
 * captured when the child was built.
 */
package com.lanrovan.android.djcube.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.lanrovan.android.djcube.component.adapter.MultiItemBaseAdapter;
import com.lanrovan.android.djcube.entity.Style;
import com.lanrovan.lib.common.assist.Log;

public class QuickLinearLayout<T> extends LinearLayout {

    private MultiItemBaseAdapter<T> adapter;
    private OnItemClickListener itemClickListener;

    public QuickLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public QuickLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Takes a raw adapter type; the children are rebuilt at once.
     */
    public void setAdapter(MultiItemBaseAdapter adapter){
        this.adapter = adapter;
        refreshChildren();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    /**
     * A null adapter leaves the children untouched. Example: with 3 children and 5 items,
     * positions 0–2 are updated and then 3 and 4 are appended; with 5 children and 2 items, 0–1
     * are updated and then 2–4 are removed.
     */
    public void refreshChildren() {
        int prevCount = getChildCount();
        if (adapter != null){
            int nextCount = adapter.getItemCount();
            int minCount = Math.min(prevCount, nextCount);

            for (int i = 0; i < minCount; ++i){
                if (getChildAt(i) instanceof ViewModuleImpl){
                    Log.print("###dj-cube", "ViewModuleImpl" + i);
                    ViewModuleImpl view = (ViewModuleImpl) getChildAt(i);
                    Style style = null;
                    if (adapter.getItem(i) instanceof Style){
                        style = (Style) adapter.getItem(i);
                    }
                    // Only a Style item changes a module child; any other item leaves it as it
                    // was, including the click listener and item it was built with.
                    if (style != null){
                        view.setStyle(style);
                        view.refresh();
                    }
                }else{
                    Log.print("###dj-cube", "updateview" + i);
                    View view = createItemView(i);
                    this.removeViewAt(i);
                    this.addView(view, i);
                }
            }
            if (prevCount < nextCount){
                for (int i = prevCount; i < nextCount; ++i){
                    addView(createItemView(i));
                    Log.print("###dj-cube", "addview" + i);
                }
            }
            if (prevCount > nextCount){
                Log.print("###dj-cube", "removeview" + prevCount + "/" + nextCount);
                this.removeViews(nextCount, prevCount - nextCount);
            }
        }
    }

    private View createItemView(final int position) {
        View v = adapter.getView(position);
        final T item = adapter.getItem(position);
        v.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked at click time, so the listener may be set after the adapter.
                if (itemClickListener != null){
                    itemClickListener.onItemClick(v, item, position);
                }
            }
        });
        return v;
    }

    public interface OnItemClickListener<T> {
        void onItemClick(View view, T item, int position);
    }
}

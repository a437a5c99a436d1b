/*
 * Stand-in for com.zhy:flowlayout-lib (TagFlowLayout), which no registry serves: a FlowLayout of
 * the adapter's tags, each in a frame whose click toggles its selection.
 */
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.HashSet;
import java.util.Set;

public class TagFlowLayout extends FlowLayout {

    private TagAdapter adapter;
    private final Set<Integer> selected = new HashSet<>();

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        selected.clear();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View tag = adapter.getView(this, i, adapter.getItem(i));
            FrameLayout frame = new FrameLayout(getContext());
            frame.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            frame.addView(tag);
            addView(frame);
            if (adapter.getPreCheckedList().contains(i)) {
                selected.add(i);
                adapter.onSelected(i, tag);
            }
            frame.setOnClickListener(v -> toggle(position, tag));
        }
    }

    public TagAdapter getAdapter() {
        return adapter;
    }

    public Set<Integer> getSelectedList() {
        return new HashSet<>(selected);
    }

    private void toggle(int position, View tag) {
        if (selected.remove(position)) {
            adapter.unSelected(position, tag);
        } else {
            selected.add(position);
            adapter.onSelected(position, tag);
        }
    }
}

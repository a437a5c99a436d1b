/*
 * Base RecyclerView adapter that holds a list of view models and hands each row to a delegate
 * chosen by view type. getItemViewType asks the item for its type, onCreateViewHolder looks that
 * type up in the delegates map, and the payload-aware onBindViewHolder passes the holder, item and
 * payloads to the same delegate. A type with no delegate is logged and rendered as an empty Space,
 * so a missing registration shows a blank row instead of crashing. items and delegates are
 * protected fields, and nothing in this class adds to them.
 */
package com.finance.asset.presentation.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.ViewGroup;
import android.widget.Space;

import com.lanrovan.android.financelib.ui.AdapterDelegate;
import com.lanrovan.android.financelib.ui.MultiTypeAdapter;
import com.lanrovan.android.financelib.ui.ViewModel;
import com.lanrovan.lib.common.assist.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MultiAdapter<T extends ViewModel> extends RecyclerView.Adapter {

    private static final String TAG = MultiTypeAdapter.class.getSimpleName();

    protected List<T> items = new ArrayList<>();
    protected SparseArray<AdapterDelegate> delegates = new SparseArray<>();

    private boolean frozen = false;

    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        // The row type comes from the view model itself, so the delegates map must hold a delegate
        // under every type the items report.
        return getItem(position).getViewType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        AdapterDelegate delegate = delegates.get(viewType);
        if (delegate != null) {
            holder = delegates.get(viewType).createViewHolder(parent);
        } else {
            // The NullPointerException is only attached to the log entry to give it a stack trace;
            // it is never thrown.
            String message = String.format(Locale.getDefault(), "AdapterDelegate for viewType %d not found!", viewType);
            Log.error(TAG, message, new NullPointerException(message));
            holder = createEmptyViewHolder(parent.getContext());
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        AdapterDelegate delegate = delegates.get(holder.getItemViewType());
        // A holder made by createEmptyViewHolder has a type with no delegate, so it is skipped
        // here and stays blank.
        if (delegate != null) {
            delegate.bindViewHolder(holder, getItem(position), payloads);
        }
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    protected RecyclerView.ViewHolder createEmptyViewHolder(Context context) {
        // The anonymous subclass exists because RecyclerView.ViewHolder is abstract; the Space
        // view gives a row that takes no content.
        return new RecyclerView.ViewHolder(new Space(context)) {
        };
    }
}

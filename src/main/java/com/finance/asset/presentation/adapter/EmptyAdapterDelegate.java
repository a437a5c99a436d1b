/*
 * Shows an empty-state row whose image and text come from resource ids in EmptyVM.
 */
package com.finance.asset.presentation.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.finance.asset.presentation.viewmodel.EmptyVM;
import com.sdkfinanceasset.R;
import com.lanrovan.android.financelib.ui.AdapterDelegate;

import java.util.List;

public class EmptyAdapterDelegate implements AdapterDelegate<EmptyVM, EmptyAdapterDelegate.VH> {
    private LayoutInflater layoutInflater;

    public EmptyAdapterDelegate(Activity activity) {
        layoutInflater = activity.getLayoutInflater();
    }

    @Override
    public int getViewType() {
        return 400;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        return new EmptyAdapterDelegate.VH(layoutInflater.inflate(R.layout.sdk_finance_asset_item_empty, parent, false));
    }

    @Override
    public void bindViewHolder(VH holder, EmptyVM emptyVM, List<Object> payloads) {
        // A resource id is applied only when it is positive. An id of 0 or less leaves the view as
        // it was: the layout's default on a fresh holder, or the previous item's content on a
        // recycled one.
        if (emptyVM.imageRes > 0) {
            holder.image.setImageResource(emptyVM.imageRes);
        }
        if (emptyVM.descRes > 0) {
            holder.text.setText(emptyVM.descRes);
        }
    }

    /**
     * Both views are looked up once by id and used without null checks, so the layout must contain
     * image and text.
     */
    static class VH extends RecyclerView.ViewHolder {
        private ImageView image;
        private TextView text;

        public VH(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.image);
            text = (TextView) itemView.findViewById(R.id.text);
        }
    }
}

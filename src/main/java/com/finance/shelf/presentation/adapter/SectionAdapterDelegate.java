/*
 * Renders a section header row under view type 100, showing a title, a description and a coloured
 * split line from a SectionItemVM. The inflater is taken once from the activity and reused for
 * every holder this delegate creates.
 */
package com.finance.shelf.presentation.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.finance.shelf.presentation.viewmodel.SectionItemVM;
import com.sdkfinanceshelf.R;
import com.lanrovan.android.financelib.ui.AdapterDelegate;

import java.util.List;

public class SectionAdapterDelegate implements AdapterDelegate<SectionItemVM, SectionAdapterDelegate.VH> {

    private LayoutInflater inflater;

    public SectionAdapterDelegate(Activity activity) {
        inflater = activity.getLayoutInflater();
    }

    @Override
    public int getViewType() {
        return 100;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        // Passing the parent with attachToRoot false gives the row the RecyclerView's layout
        // params but leaves attaching the view to the RecyclerView itself.
        return new VH(inflater.inflate(R.layout.sdk_finance_shelf_item_section, parent, false));
    }

    @Override
    public void bindViewHolder(VH holder, SectionItemVM viewModel, List<Object> payloads) {
        // Every shown field is set on each bind, so a recycled holder never keeps text from an
        // earlier section.
        holder.titleName.setText(viewModel.title);
        holder.description.setText(viewModel.description);
        // flagColor is used directly as an ARGB colour int, so it must be a resolved colour,
        // not a colour resource id.
        holder.tabSplitLine.setBackgroundColor(viewModel.flagColor);
    }

    /**
     * Finds the row's child views once, when the holder is created, so binding needs no view
     * lookups.
     */
    static class VH extends RecyclerView.ViewHolder {

        private TextView titleName;
        private TextView description;
        private View tabSplitLine;
        private LinearLayout tags;

        public VH(View itemView) {
            super(itemView);
            tabSplitLine = itemView.findViewById(R.id.view_tabSplitLine);
            titleName = (TextView) itemView.findViewById(R.id.tvTitleName);
            tags = (LinearLayout) itemView.findViewById(R.id.llTags);
            description = (TextView) itemView.findViewById(R.id.tvDescription);
        }
    }

}

/*
 * Renders section title rows under view type 100. VH looks up its views once and remembers the
 * split line's original background. bindViewHolder then fills the title and tag text, and either
 * colors the split line from the item or restores that remembered background, so a recycled holder
 * never keeps a color from an earlier item.
 */
package com.finance.asset.presentation.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.finance.asset.presentation.viewmodel.SectionItemVM;
import com.sdkfinanceasset.R;
import com.lanrovan.android.financelib.ui.AdapterDelegate;

import java.util.List;

public class SectionAdapterDelegate implements AdapterDelegate<SectionItemVM, SectionAdapterDelegate.VH> {
    private LayoutInflater inflater;

    public SectionAdapterDelegate(Activity activity) {
        this.inflater = activity.getLayoutInflater();
    }

    @Override
    public int getViewType() {
        return 100;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        return new VH(inflater.inflate(R.layout.sdk_finance_asset_item_section_title, parent, false));
    }

    @Override
    public void bindViewHolder(VH holder, SectionItemVM item, List<Object> payloads) {
        holder.titleView.setText(item.title);
        // TextView shows empty text for null, so an item without tag text clears whatever a
        // recycled holder showed before.
        holder.descriptionView.setText(item.tagText);
        // A null flagColor restores the split line's background from the layout, dropping any color
        // set the last time this holder was bound. flagColor is only unboxed when it is non-null.
        if (item.flagColor != null) {
            holder.splitLine.setBackgroundColor(item.flagColor);
        } else {
            // newDrawable builds a separate drawable from the shared ConstantState for each
            // restore instead of reusing one instance across holders; if the layout had no
            // background, the line gets none.
            holder.splitLine.setBackgroundDrawable(holder.splitLineBackground != null
                    ? holder.splitLineBackground.newDrawable() : null);
        }
    }

    static class VH extends RecyclerView.ViewHolder {

        private View splitLine;
        /**
         * This is captured once in the constructor, before any bind can set a color, so it always
         * reflects the background defined in the layout.
         */
        private Drawable.ConstantState splitLineBackground;
        private TextView titleView;
        private LinearLayout tagsLayout;
        private TextView descriptionView;

        public VH(View itemView) {
            super(itemView);
            splitLine = itemView.findViewById(R.id.view_tabSplitLine);
            // The layout must contain view_tabSplitLine; if the view is absent, findViewById
            // returns null and this call throws.
            Drawable background = splitLine.getBackground();
            splitLineBackground = background != null ? background.getConstantState() : null;
            titleView = (TextView) itemView.findViewById(R.id.tvTitleName);
            tagsLayout = (LinearLayout) itemView.findViewById(R.id.llTags);
            descriptionView = (TextView) itemView.findViewById(R.id.tvDescription);
        }
    }

}

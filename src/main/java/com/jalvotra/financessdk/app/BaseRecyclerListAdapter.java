/*
 * RecyclerView counterpart of BaseListAdapter, built on ParallaxRecyclerAdapter over DisplayItem
 * rows. Each row's view type is read from its DisplayItem. createViewHolderForType turns that type
 * into a holder: it first asks the subclass through createItemViewHolder, then falls back to
 * built-in section-space, section-header, divider or empty holders. bindViewHolder hands the row's
 * item to the holder's bindData, and setDisplayItems clears and refills getDataList().
 */
package com.jalvotra.financessdk.app;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvotra.financessdk.R;
import com.jalvotra.financessdk.data.DisplayItem;
import com.jalvotra.financessdk.widget.ParallaxRecyclerAdapter;
import com.sdk.finances.http.model.PositionListAreaBean;

import java.util.List;

public abstract class BaseRecyclerListAdapter extends ParallaxRecyclerAdapter<DisplayItem> {

    public BaseRecyclerListAdapter(List<DisplayItem> dataList) {
        super(dataList);
    }

    public static View inflateLayout(int layoutId, ViewGroup parent) {
        // attachToRoot is false because parent only supplies layout parameters; the RecyclerView
        // attaches the returned view itself.
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder, ParallaxRecyclerAdapter<DisplayItem> parallaxRecyclerAdapter, int i) {
        // Holders that are not BaseViewHolder stay unbound; the position i indexes getDataList()
        // directly.
        if (viewHolder instanceof BaseViewHolder) {
            BaseViewHolder holder = (BaseViewHolder) viewHolder;
            holder.bindData(getDataList().get(i));
        }
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup viewGroup, ParallaxRecyclerAdapter parallaxRecyclerAdapter, int i) {
        return createViewHolderForType(viewGroup, parallaxRecyclerAdapter, i);
    }

    public BaseViewHolder createViewHolderForType(ViewGroup viewGroup, ParallaxRecyclerAdapter<DisplayItem> parallaxRecyclerAdapter, int i) {
        BaseViewHolder viewHolder = createItemViewHolder(viewGroup, i);
        // A null from the subclass means it does not handle this type, so the built-in holders are
        // tried.
        if (viewHolder == null) {
            switch (i) {
                case 600:
                    viewHolder = new SectionSpaceViewHolder(inflateLayout(R.layout.fin_sdk_section_space, viewGroup));
                    break;
                case 100:
                    viewHolder = new SectionHeaderViewHolder(inflateLayout(R.layout.fin_sdk_product_list_title, viewGroup));
                    break;
                case 700:
                    viewHolder = new DividerLineViewHolder(inflateLayout(R.layout.fin_sdk_list_divider, viewGroup));
                    break;
                // Every type without a case here, including 701 and 400, gets the
                // fin_sdk_assets_finance_empty layout.
                default:
                    viewHolder = new EmptyViewHolder(inflateLayout(R.layout.fin_sdk_assets_finance_empty, viewGroup));
                    break;
            }
        }
        return viewHolder;
    }

    @Override
    public int getDisplayViewType(int i) {
        return getDataList().get(i).getViewType();
    }

    protected abstract BaseViewHolder createItemViewHolder(ViewGroup viewGroup, int i);

    @Override
    public int getItemCount(ParallaxRecyclerAdapter<DisplayItem> displayItemParallaxRecyclerAdapter) {
        return getDataList().size();
    }

    public void setDisplayItems(List<DisplayItem> displayItems) {
        getDataList().clear();
        getDataList().addAll(displayItems);
        notifyDataSetChanged();
    }

    public static class SectionHeaderViewHolder extends BaseViewHolder {

        private TextView titleView;

        SectionHeaderViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tvTitleName);
        }

        @Override
        public void bindData(DisplayItem data) {
            // If the layout has no tvTitleName, findViewById returned null and binding is skipped.
            if (titleView != null) {
                titleView.setText(getTitle2(data));
            }
        }

        /**
         * A PositionListAreaBean gives its getTitle and a plain String is used as is; any other
         * data, including null, yields an empty string.
         */
        private String getTitle2(DisplayItem displayItem) {
            if (displayItem.getData() instanceof PositionListAreaBean) {
                return ((PositionListAreaBean) displayItem.getData()).getTitle();
            } else if (displayItem.getData() instanceof String) {
                return (String) displayItem.getData();
            } else {
                return "";
            }
        }
    }

    public static class EmptyViewHolder extends BaseViewHolder {

        public EmptyViewHolder(View itemView) {
            super(itemView);
        }

    }

    public static class SectionSpaceViewHolder extends BaseViewHolder {

        SectionSpaceViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class DividerLineViewHolder extends BaseViewHolder {

        DividerLineViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        protected void onBindData(View view, Object bindData) {
            // Nothing
        }

        public void bindData(DisplayItem data){
            // Nothing
        }

        /**
         * The tag under fin_sdk_view_bind_data is read at click time, not when the listener is
         * set, so it may change after binding; onBindData does nothing unless a subclass overrides
         * it.
         */
        protected void bindClickListener(final View view) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBindData(v, view.getTag(R.id.fin_sdk_view_bind_data));
                }
            });
        }
    }

}

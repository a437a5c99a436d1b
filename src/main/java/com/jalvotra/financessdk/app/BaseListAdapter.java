/*
 * Base ListView adapter over a list of DisplayItem rows, where each item's view type decides how
 * its row is built. The add, remove and set methods change the items list and then call
 * notifyDataSetChanged so the ListView redraws. getView reads the type stored on a recycled view
 * under the fin_sdk_view_type tag. For product, section-space and divider rows, it passes that
 * view on only when the stored type matches the row's type. Subclasses supply the product row's
 * title, description and line color, and can build further types through createViewForType.
 */
package com.jalvotra.financessdk.app;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jalvotra.financessdk.R;
import com.jalvotra.financessdk.data.DisplayItem;
import com.finance.asset.presentation.widget.BaseAdapterHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * listview基类adapter
 */
public abstract class BaseListAdapter extends BaseAdapter {
    /**
     * The adapter owns this list; setItems copies elements into it rather than keeping the
     * caller's list, so later changes to that list are not seen here.
     */
    protected List<DisplayItem> items = new ArrayList<DisplayItem>();

    @Override
    public Object getItem(int i) {
        return getDisplayItem(i);
    }

    /**
     * Replaces the contents in place; products must not be null, since ArrayList.addAll throws on
     * null.
     */
    public void setItems(ArrayList<DisplayItem> products) {
        this.items.clear();
        this.items.addAll(products);
        notifyDataSetChanged();
    }

    public void addItem(DisplayItem item) {
        this.items.add(item);
        notifyDataSetChanged();
    }

    /**
     * Removes only the first element equal to item; a missing item leaves the list unchanged but
     * still triggers a redraw.
     */
    public void removeItem(DisplayItem item) {
        this.items.remove(item);
        notifyDataSetChanged();
    }

    /**
     * 清除所有该类型的item
     */
    public void removeItemsByViewType(int viewType) {
        // Removal goes through the iterator because removing from items inside a for-each loop
        // would throw ConcurrentModificationException.
        Iterator<DisplayItem> iterator = items.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getViewType() == viewType) {
                iterator.remove();
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 列表中是否存在某type
     */
    public boolean hasViewType(int viewType) {
        for (DisplayItem item : items) {
            if (item.getViewType() == viewType)
                return true;
        }
        return false;
    }

    /**
     * 获取某type的index
     *
     * @return 不存在返回-1
     */
    public int indexOfViewType(int viewType) {
        // Returns the first match; for row types [600, 100, 700], indexOfViewType(700) is 2.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getViewType() == viewType) {
                return i;
            }
        }
        return -1;
    }

    public void removeLastItem() {
        // The list must not be empty: the index would be -1 and ArrayList.remove throws
        // IndexOutOfBoundsException.
        this.items.remove(this.items.size() - 1);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    public int indexOfItem(DisplayItem item) {
        return items.indexOf(item);
    }

    public DisplayItem getDisplayItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids shift when rows are inserted or removed before
        // it.
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        final DisplayItem displayData = getDisplayItem(position);
        final int displayType = displayData.getViewType();
        final View convertView = view;
        final ViewGroup parent = viewGroup;
        // 复用的view上记录的类型，没有则为-1
        int convertViewType = -1;
        // A null convertView and one without the tag both leave -1, which matches no row type and
        // forces a fresh view wherever the type check applies.
        if (convertView != null && convertView.getTag(R.id.fin_sdk_view_type) != null) {
            convertViewType = (Integer) convertView.getTag(R.id.fin_sdk_view_type);
        }

        switch (displayType) {
            case 100:
                // Example: a product row (100) given a recycled view tagged 700 passes null, so
                // the product layout is built anew instead of reusing a divider.
                View reuseView = (displayType == convertViewType) ? convertView : null;
                return createProductView(reuseView, parent, displayData);

            case 500:
                // Placeholder, empty and error rows get convertView without the type check; the
                // default empty and error builders ignore it and inflate a new view each time.
                return createPlaceholderView(convertView, parent, displayData);

            case 400:
                return createEmptyView(convertView, parent, displayData);

            case 444:
                return createErrorView(convertView, parent, displayData);
            case 600:
                return createSectionSpaceView((displayType == convertViewType) ? convertView : null, parent);
            case 700:
                // 700 and 701 share createDividerView; the flag picks the fin_sdk_list_divider or
                // fin_sdk_list_divider1 layout and the type tagged on the view.
                return createDividerView((displayType == convertViewType) ? convertView : null, parent, false);
            case 701:
                return createDividerView((displayType == convertViewType) ? convertView : null, parent, true);
            default:
                return createViewForType(displayType, convertView, parent, displayData);
        }
    }

    protected View createViewForType(int viewType, View convertView, ViewGroup parent,
                                     DisplayItem displayItem) {
        return null;
    }

    protected View createProductView(View convertView, ViewGroup parent,
                                     DisplayItem displayItem) {
        // Tags the view with 100 so getView later recognizes it as reusable for another product
        // row.
        BaseAdapterHelper baseAdapterHelper =
                BaseAdapterHelper.get(parent.getContext(), convertView, parent, R.layout.fin_sdk_product_list_title)
                        .setTag(R.id.fin_sdk_view_type, Integer.valueOf(100))
                        .setText(R.id.tvTitleName, getTitle3(displayItem))
                        .setText(R.id.tvDescription, getDescription(displayItem));

        int lineColor = getLineColor(displayItem);
        // A color of 0 skips the call and keeps whatever background the layout gives the split
        // line.
        if (lineColor != 0) {
            baseAdapterHelper.setBackgroundColor(R.id.view_tabSplitLine, lineColor);
        }

        return baseAdapterHelper.getView();
    }

    protected abstract String getTitle3(DisplayItem displayItem);

    protected abstract String getDescription(DisplayItem displayItem);

    protected abstract int getLineColor(DisplayItem displayItem);

    protected View createEmptyView(View convertView, ViewGroup parent, DisplayItem displayItem) {
        return new BaseAdapterHelper(parent.getContext(), parent, R.layout.fin_sdk_other_finance_empty).getView();
    }

    protected View createErrorView(View convertView, ViewGroup parent, DisplayItem displayItem) {

        return new BaseAdapterHelper(parent.getContext(), parent, R.layout.fin_sdk_other_finance_error).getView();
    }

    protected View createPlaceholderView(View convertView, ViewGroup parent, DisplayItem displayItem) {
        return null;
    }

    protected View createSectionSpaceView(View convertView, ViewGroup parent) {
        BaseAdapterHelper baseAdapterHelper =
                BaseAdapterHelper.get(parent.getContext(), convertView, parent, R.layout.fin_sdk_section_space)
                        .setTag(R.id.fin_sdk_view_type, Integer.valueOf(600));
        return baseAdapterHelper.getView();
    }

    protected View createDividerView(View convertView, ViewGroup parent, boolean isFullTitle) {
        int layoutId;
        int viewType;
        if (isFullTitle) {
            layoutId = R.layout.fin_sdk_list_divider1;
            viewType = 701;
        } else {
            layoutId = R.layout.fin_sdk_list_divider;
            viewType = 700;
        }
        BaseAdapterHelper baseAdapterHelper =
                BaseAdapterHelper.get(parent.getContext(), convertView, parent, layoutId)
                        .setTag(R.id.fin_sdk_view_type, Integer.valueOf(viewType));
        return baseAdapterHelper.getView();
    }

}

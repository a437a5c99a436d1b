/*
 * Wraps one inflated list-row view together with a cache of its child views, in the view-holder
 * style used by list adapters. get() reuses the helper stored in a recycled row's tag, or inflates
 * a new row that stores its helper there. Each setter finds its child through findView, which
 * searches the row at most once per id that is found. Setters return the helper so calls can be
 * chained.
 */
package com.finance.asset.presentation.widget;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public class BaseAdapterHelper {
    /**
     * 视图缓存
     */
    private final SparseArray<View> viewCache;
    /**
     * 布局的context
     */
    private final Context context;
    private View convertView;
    private int position;

    /**
     * @param layoutId   listItem的布局ID
     */
    public BaseAdapterHelper(Context context, ViewGroup parent, int layoutId, int position) {
        this.context = context;
        this.position = position;
        this.viewCache = new SparseArray<View>();
        // Inflated with the parent's layout params but not attached. The row's plain tag points
        // back to this helper, which is what get() reads on reuse.
        convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        convertView.setTag(this);
    }

    /**
     * 按ID获取convertView中的子view
     * @param viewId 查找的viewId
     * @param <T>    查找view的返回类型
     * @return T
     */
    public <T extends View> T getView(int viewId) {
        return findView(viewId);
    }

    /**
     * 设置text
     * @param viewId view的ID
     * @param value  set text值
     * @return BaseAdapterHelper
     */
    public BaseAdapterHelper setText(final int viewId, CharSequence value) {
        TextView view = findView(viewId);
        view.setText(value);
        return this;
    }

    public BaseAdapterHelper setImageResource(int viewId, int imageResId) {
        ImageView view = findView(viewId);
        view.setImageResource(imageResId);
        return this;
    }

    public BaseAdapterHelper setTextColor(int viewId, int textColor) {
        TextView view = findView(viewId);
        view.setTextColor(textColor);
        return this;
    }

    public View getConvertView() {
        return convertView;
    }

    /**
     * 先查缓存，未命中时从convertView中查找并缓存
     */
    protected <T extends View> T findView(int viewId) {
        // A missing id stores null in the cache, so later lookups for it search the row again.
        // Because the cast is unchecked, asking for the wrong view type fails with a
        // ClassCastException where the caller assigns the result.
        View view = viewCache.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            viewCache.put(viewId, view);
        }
        return (T) view;
    }

    public BaseAdapterHelper(Context context, ViewGroup parent, int layoutId) {
        // Position defaults to 0.
        this(context, parent, layoutId, 0);
    }

    /**
     * The helper of a recycled view, or a new one with the layout inflated.
     */
    public static BaseAdapterHelper get(Context context, View convertView, ViewGroup parent, int layoutId) {
        // Rows whose plain tag holds something other than a helper are not reused, and a fresh row
        // is inflated instead. On reuse, layoutId is ignored, so a row recycled from a different
        // layout comes back unchanged.
        if (convertView != null && convertView.getTag() instanceof BaseAdapterHelper) {
            return (BaseAdapterHelper) convertView.getTag();
        }
        return new BaseAdapterHelper(context, parent, layoutId);
    }

    public View getView() {
        return convertView;
    }

    /**
     * A keyed tag on the row's view (key is a resource id).
     */
    public BaseAdapterHelper setTag(int key, Object tag) {
        // Uses the keyed tag slot, so the plain tag that holds this helper stays intact.
        convertView.setTag(key, tag);
        return this;
    }

    public BaseAdapterHelper setTagWithKey(int key, Object tag) {
        return setTag(key, tag);
    }

    public BaseAdapterHelper setVisible(int viewId, boolean visible) {
        // Hidden views use GONE, so they take no space in the row.
        findView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public BaseAdapterHelper setOnClickListener(int viewId, View.OnClickListener listener) {
        findView(viewId).setOnClickListener(listener);
        return this;
    }

    public BaseAdapterHelper setBackgroundColor(int viewId, int color) {
        findView(viewId).setBackgroundColor(color);
        return this;
    }
}

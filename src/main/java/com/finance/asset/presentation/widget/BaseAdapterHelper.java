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
        // Inflated with attachToRoot false so the parent's layout params apply without adding the
        // view to the parent.
        convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // The helper is stored as the view's tag so a recycled view can hand its helper back.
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
        View view = viewCache.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            viewCache.put(viewId, view);
        }
        return (T) view;
    }
}

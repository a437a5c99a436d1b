package com.lanrovan.android.djcube.component;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.lanrovan.android.djcube.component.adapter.MultiItemBaseAdapter;

/**
 * A home block with a title, a "more" link and a list of items. Taps on the link and on the items
 * go to onMoreClick and onItemClick.
 */
public abstract class BaseFlowView<R, I> extends ViewModuleImpl<R> {

    private TextView titleView;
    private TextView moreView;
    private QuickLinearLayout<I> listLayout;
    private String moreLink;

    public BaseFlowView(Context context) {
        super(context);
    }

    public BaseFlowView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseFlowView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getResourceId() {
        return com.djcube.R.layout.view_flow_module;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void initViews() {
        titleView = (TextView) findViewById(com.djcube.R.id.TextView_Flow_Title);
        moreView = (TextView) findViewById(com.djcube.R.id.TextView_Flow_More);
        listLayout = (QuickLinearLayout<I>) findViewById(com.djcube.R.id.QuickLinearLayout_Flow);
        moreView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onMoreClick(moreLink);
            }
        });
        listLayout.setOnItemClickListener(new QuickLinearLayout.OnItemClickListener<I>() {
            @Override
            public void onItemClick(View view, I item, int position) {
                BaseFlowView.this.onItemClick(item);
            }
        });
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * The "more" link shows only when there is a link to open.
     */
    public void setClickMoreLink(String link) {
        moreLink = link;
        moreView.setVisibility(TextUtils.isEmpty(link) ? GONE : VISIBLE);
    }

    public void setAdapter(MultiItemBaseAdapter<I> adapter) {
        listLayout.setAdapter(adapter);
    }

    public boolean hasData() {
        return listLayout.getChildCount() > 0;
    }

    public abstract void onMoreClick(String url);

    public abstract void onItemClick(I item);
}

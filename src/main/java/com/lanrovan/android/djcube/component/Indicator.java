/*
 * Draws a row of small dots for a pager. setMaxCount rebuilds one dot view per item,
 * setSelectedIndex records the current item, and onLayout repaints every dot with the selected or
 * normal background. setupWithViewPager keeps the selection in step by turning each selected pager
 * position into an item index through the pager's BasePagerAdapter, so looping adapters still
 * light the right dot.
 */
package com.lanrovan.android.djcube.component;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.djcube.R;
import com.lanrovan.android.djcube.component.adapter.BasePageChangeListener;
import com.lanrovan.android.djcube.component.adapter.BasePagerAdapter;
import com.lanrovan.android.djcube.util.DimenUtils;

public class Indicator extends LinearLayout {

    private Context context;
    private int count;
    /**
     * Not reset by setMaxCount; if it is at or past the new count, no dot shows as selected until
     * the pager moves.
     */
    private int selectedIndex = 0;

    public Indicator(Context context) {
        super(context);
        init(context);
    }

    public Indicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public Indicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        this.context = context;
        // Starts with one dot, so the row is not empty before the first real count arrives.
        setMaxCount(1);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Repaints by the actual number of children, not the count field.
        int count = getChildCount();
        for(int i = 0 ; i< count ;i++) {
            View childAt = getChildAt(i);
            childAt.setBackgroundResource(selectedIndex == i ? R.drawable.shap_indicator_selected
                    : R.drawable.shap_indicator_normal);
        }
    }

    public void setupWithViewPager(final ViewPager viewPager){
        if(viewPager == null) return;
        viewPager.addOnPageChangeListener(new BasePageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // The pager's adapter must be a BasePagerAdapter and be set before a page is
                // selected; getRealPosition gives the item index used for the dots.
                BasePagerAdapter adapter = (BasePagerAdapter) viewPager.getAdapter();
                setSelectedIndex(adapter.getRealPosition(position));
            }
        });
    }

    public void setMaxCount(int count){
        // Zero or negative counts are ignored, and the existing dots stay.
        if(count <= 0) return;
        this.count = count;
        removeAllViewsInLayout();
        for(int i = 0; i < this.count; i++) {
            View view = new View(context);
            // Each dot is 6dp square with 5dp on each side, so three dots take 3 × (6 + 10) = 48dp
            // of width.
            int dimension = DimenUtils.dp2px(context, 6.0F);
            int margin = DimenUtils.dp2px(context, 5.0F);
            LayoutParams layoutParams = new LayoutParams(dimension, dimension);
            layoutParams.setMargins(margin, 0 ,margin ,0);
            view.setLayoutParams(layoutParams);
            addView(view);
        }
        // removeAllViewsInLayout does not request a layout by itself, so this call makes onLayout
        // run and color the new dots.
        requestLayout();
    }

    public void setSelectedIndex(int index){
        selectedIndex = index;
        // Backgrounds change only in onLayout, so a layout pass is requested to repaint the dots.
        requestLayout();
    }
}

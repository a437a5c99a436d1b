package com.lanrovan.android.djcube.component.adapter;

import android.support.v4.view.ViewPager;

/**
 * Page change listener with empty callbacks; subclasses override the ones they need.
 */
public class BasePageChangeListener implements ViewPager.OnPageChangeListener {

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}

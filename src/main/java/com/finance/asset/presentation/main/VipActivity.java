/*
 * Shows two router-created pages, member info and the coin shop, in a ViewPager linked to a
 * fixed-mode TabLayout whose labels come from the adapter's page titles. The pages are created on
 * first request and cached per position.
 */
package com.finance.asset.presentation.main;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.sdkfinanceasset.R;
import com.lanrovan.android.neutronbridge.NeutronBridge;

public class VipActivity extends FragmentActivity {

    private TabLayout tabLayout;
    private ViewPager viewPager;

    private VipFragmentAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sdk_finance_asset_activity_vip);

        tabLayout = (TabLayout) findViewById(R.id.tabTitle);
        viewPager = (ViewPager) findViewById(R.id.pager);

        pagerAdapter = new VipFragmentAdapter(getSupportFragmentManager());
        // With only two pages, a limit of 1 keeps both alive at once.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // setupWithViewPager already links tabs and pages; this listener also switches pages with
        // a smooth scroll when a tab is selected.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition(), true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }


    /**
     * Takes a View so it can serve as a click handler, and closes the screen through normal back
     * handling.
     */
    public void onBackClick(View view) {
        onBackPressed();
    }

    class VipFragmentAdapter extends FragmentStatePagerAdapter {

        /**
         * Its length also sets getCount to 2, so pageTitles must hold the same number of entries.
         */
        private Fragment[] fragmentCache = new Fragment[2];
        private String[] pageTitles = new String[]{
                "我的会员",
                "金币商城"
        };

        public VipFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Each position builds its fragment once through NeutronBridge and returns the same
         * instance on later requests.
         */
        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                if (fragmentCache[0] == null) {
                    fragmentCache[0] = NeutronBridge.createFragment("nt://sdk-finance-asset/member-info?lanrovanClientNav=0", null, VipActivity.this, null);
                }
            } else if (position == 1) {
                if (fragmentCache[1] == null) {
                    fragmentCache[1] = NeutronBridge.createFragment("nt://sdk-finance-asset/member-shop?lanrovanClientNav=0", null, VipActivity.this, null);
                }
            }
            return fragmentCache[position];
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return pageTitles[position];
        }

        @Override
        public int getCount() {
            return fragmentCache.length;
        }
    }
}

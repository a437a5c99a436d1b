package com.jalvotra.financessdk.app.presenter;

import com.jalvotra.financessdk.app.fragment.BannerFpListFragment;

/**
 * The presenter of a product list with banners; the fragment passes its resume and stop on to it.
 */
public class DefaultBannerFpListPresenter extends DefaultFpListPresenter {

    public DefaultBannerFpListPresenter(BannerFpListFragment fragment) {
        super(fragment);
    }
}

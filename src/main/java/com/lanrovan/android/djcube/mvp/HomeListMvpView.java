/*
 * Home list view contract: it takes fresh or cached style lists and inherits showError, and
 * HomeListFragment renders both kinds of list the same way.
 */
package com.lanrovan.android.djcube.mvp;

import com.lanrovan.android.djcube.entity.Style;

import java.util.List;

public interface HomeListMvpView extends BaseMvpView {
    void showStyles(List<Style> styles);

    void showCachedStyles(List<Style> styles);
}

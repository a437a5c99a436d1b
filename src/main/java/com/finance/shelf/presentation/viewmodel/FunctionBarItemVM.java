/*
 * Holds the function bar row: a list of function beans and a map of named boolean toggles, with a
 * fixed view type and rank 2.
 */
package com.finance.shelf.presentation.viewmodel;

import com.finance.shelf.data.entity.HomeFuncBean;
import com.lanrovan.android.financelib.ui.ViewModel;

import java.util.ArrayList;
import java.util.Map;

public class FunctionBarItemVM extends ViewModel {

    public ArrayList<HomeFuncBean> functions = new ArrayList<>();
    public Map<String, Boolean> toggles;

    @Override
    public int getViewType() {
        return 10003;
    }

    @Override
    public int getRank() {
        return 2;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof FunctionBarItemVM) {
            FunctionBarItemVM other = (FunctionBarItemVM) o;
            // The size checks plus containsAll make an order-free comparison: both lists hold
            // matching beans under HomeFuncBean.equals, and both maps hold the same keys mapped to
            // equal values.
            return this.functions.size() == other.functions.size() &&
                    this.functions.containsAll(other.functions) &&
                    this.toggles.size() == other.toggles.size() &&
                    this.toggles.keySet().containsAll(other.toggles.keySet()) &&
                    this.toggles.entrySet().containsAll(other.toggles.entrySet());
        } else {
            return false;
        }
    }
}

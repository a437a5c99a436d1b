/*
 * Compares old and new lists of shelf view models for DiffUtil, so a RecyclerView adapter updates
 * only changed rows. Items match when view type and class agree, and product items must also share
 * a code. Gallery, banner, announce, function-bar and product items compare contents with equals;
 * any other matched pair counts as unchanged.
 */
package com.finance.shelf.presentation.adapter.diff;

import android.support.v7.util.DiffUtil;
import android.text.TextUtils;

import com.finance.shelf.presentation.viewmodel.AnnounceItemVM;
import com.finance.shelf.presentation.viewmodel.BannerItemVM;
import com.finance.shelf.presentation.viewmodel.BaseItemVM;
import com.finance.shelf.presentation.viewmodel.FunctionBarItemVM;
import com.finance.shelf.presentation.viewmodel.GalleryItemVM;
import com.lanrovan.android.financelib.ui.ViewModel;

import java.util.List;

public class ShelfDiffUtil extends DiffUtil.Callback {

    private List<ViewModel> oldList;
    private List<ViewModel> newList;

    /**
     * Leaves both lists null, which the size methods report as 0, giving an empty diff.
     */
    public ShelfDiffUtil() {
    }

    public ShelfDiffUtil(List<ViewModel> oldList, List<ViewModel> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        // Mapping null to 0 keeps DiffUtil from ever indexing into a null list.
        return oldList == null ? 0 : oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList == null ? 0 : newList.size();
    }

    /**
     * 决定是否刷新条目
     */
    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        ViewModel oldItem = oldList.get(oldItemPosition);
        ViewModel newItem = newList.get(newItemPosition);
        boolean isTheSame;
        if (oldItem.getViewType() != newItem.getViewType() || oldItem.getClass() != newItem.getClass()) {
            isTheSame = false;
        } else {
            if (oldItem instanceof BaseItemVM) {
                BaseItemVM productItemVM1 = (BaseItemVM) oldItem;
                BaseItemVM productItemVM2 = (BaseItemVM) newItem;
                // TextUtils.equals counts two null codes as equal. Codes "A" and "B" give a
                // removal plus an insertion instead of an in-place update.
                return TextUtils.equals(productItemVM1.getCode(), productItemVM2.getCode());
            } else {
                isTheSame = true;//默认 true
            }
        }
        return isTheSame;
    }

    /**
     * 决定是否更新UI
     * 备注：若{@link #areItemsTheSame} 返回true，也未必不更新，即 "未必一定不更新UI"
     */
    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        ViewModel oldItem = oldList.get(oldItemPosition);
        // Only these types are compared with equals(); their contents decide whether a change
        // is dispatched.
        if (oldItem instanceof GalleryItemVM || oldItem instanceof BannerItemVM || oldItem instanceof AnnounceItemVM || oldItem instanceof FunctionBarItemVM || oldItem instanceof BaseItemVM) {
            // DiffUtil calls this only after areItemsTheSame returned true, so both items share a
            // class and checking the old item's type is enough.
            return oldList.get(oldItemPosition).equals(newList.get(newItemPosition));
        } else {
            return true;
        }
    }

}

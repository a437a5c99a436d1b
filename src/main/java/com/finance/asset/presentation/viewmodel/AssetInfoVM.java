package com.finance.asset.presentation.viewmodel;

import com.lanrovan.android.financelib.ui.ViewModel;

import java.util.List;

/**
 * The title and content pairs the assets info dialog lists.
 */
public class AssetInfoVM extends ViewModel {
    public List<InfoItem> infoItems;

    public static class InfoItem {
        public String title;
        public String content;
    }
}

/*
 * Adapter Presenter with three import callbacks: a plain import, a bank by id, a tag by string id.
 */
package com.lanrovan.android.billimport.listener.page;

import com.github.zalmefen.recyclerview.BaseViewAdapter;

public interface ImportClickListener extends BaseViewAdapter.Presenter {
    void onImportClick();

    void onBankImportClick(long bankId);

    void onImportTagClick(String strId);
}

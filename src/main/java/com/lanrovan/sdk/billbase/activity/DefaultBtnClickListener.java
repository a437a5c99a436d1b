/*
 * Click listener that opens home for the current account through the activity held by its
 * DefaultBtnClick, which must be set before any click.
 */
package com.lanrovan.sdk.billbase.activity;

import android.view.View;

class DefaultBtnClickListener implements View.OnClickListener {
    BBBaseImportActivity.DefaultBtnClick defaultBtnClick;
    @Override
    public void onClick(View view) {
        defaultBtnClick.activity.openHome(defaultBtnClick.activity.parsePresenter.getAccount());
    }
}

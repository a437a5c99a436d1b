package com.lanrovan.android.ccmmiddleware.middleware.ex.widget;

import android.app.Activity;
import android.app.AlertDialog;

import com.lanrovan.android.ccmmiddleware.data.CmwContact;

import java.util.List;

/**
 * 联系人有多个号码时选一个
 */
public class CmwContactsDialog {

    public interface ClickCallback {
        void onSelect(String selected);

        void onCancel();
    }

    private final Activity activity;
    private final List<CmwContact.PhoneData> phones;
    private ClickCallback clickCallback;

    public CmwContactsDialog(Activity activity, List<CmwContact.PhoneData> phones) {
        this.activity = activity;
        this.phones = phones;
    }

    public void setClickCallback(ClickCallback clickCallback) {
        this.clickCallback = clickCallback;
    }

    public void show() {
        String[] items = new String[phones.size()];
        for (int i = 0; i < items.length; i++) {
            items[i] = phones.get(i).data;
        }
        new AlertDialog.Builder(activity)
                .setItems(items, (dialog, which) -> {
                    if (clickCallback != null) {
                        clickCallback.onSelect(items[which]);
                    }
                })
                .setOnCancelListener(dialog -> {
                    if (clickCallback != null) {
                        clickCallback.onCancel();
                    }
                })
                .show();
    }
}

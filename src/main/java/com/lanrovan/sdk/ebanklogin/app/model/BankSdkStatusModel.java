package com.lanrovan.sdk.ebanklogin.app.model;

import com.lanrovan.lib.extension.loader.LoadManager;
import com.lanrovan.sdk.bindcommon.vo.BACNbkLoginActuator;
import com.lanrovan.sdk.ebanklogin.app.view.BankSdkStatusView;
import com.lanrovan.sdk.ebanklogin.loader.BAABindLoader;

import rx.Observable;

/**
 * The entry whose import the status page shows, and the stream of its progress from the bind
 * loader.
 */
public class BankSdkStatusModel{
    private final BankSdkStatusView view;
    private long entryId = -1;

    public BankSdkStatusModel(BankSdkStatusView view) {
        this.view = view;
    }

    public long getEntryId() {
        return entryId;
    }

    public void setEntryId(long entryId) {
        this.entryId = entryId;
    }

    public Observable<BACNbkLoginActuator> observeProgress(long entryId) {
        return LoadManager.getInstance().getLoader(BAABindLoader.class).observeEntryProgress(entryId);
    }
}

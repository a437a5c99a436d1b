package com.lanrovan.android.sdkemaillogin.autorefresh;

public class ErAutoRefreshWrap implements IAutoRefresh{
    private IAutoRefresh delegate;

    public void setDelegate(IAutoRefresh delegate){
        this.delegate = delegate;
    }

    public void onlyNext(String tip){
        IAutoRefresh temp = delegate;
        if (temp != null){
            temp.onlyNext(tip);
        }
    }
    public void onFailed(String tip){
        IAutoRefresh temp = delegate;
        if (temp != null){
            temp.onFailed(tip);
        }
    }
    public void onSuccess(String tip){
        IAutoRefresh temp = delegate;
        if (temp != null){
            temp.onSuccess(tip);
        }
    }
}

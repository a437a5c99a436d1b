/*
 * Forwards each ErEmailRefreshCallBackImp callback to a delegate that can be swapped at any time
 * through setDelegate. Every method checks the delegate for null first, so calls made before a
 * delegate is set, or after it is set to null, are silently dropped instead of throwing.
 */
package com.lanrovan.android.sdkemaillogin.wrap;

import android.app.Activity;

import com.lanrovan.android.sdkemaillogin.bridge.ErEmailRefreshCallBackImp;

public class EmailRefreshBackWrap implements ErEmailRefreshCallBackImp {
    /**
     * Null until setDelegate is called, and read fresh on every forwarded call.
     */
    private ErEmailRefreshCallBackImp delegate;

    public void setDelegate(ErEmailRefreshCallBackImp delegate) {
        this.delegate = delegate;
    }

    @Override
    public void handleUrl(Activity context, String action) {
        if (delegate != null) {
            delegate.handleUrl(context, action);
        }
    }

    @Override
    public void openFeedBack(Activity context) {
        if (delegate != null) {
            delegate.openFeedBack(context);
        }
    }

    @Override
    public void openSecurityStatement(Activity context) {
        if (delegate != null) {
            delegate.openSecurityStatement(context);
        }
    }

    @Override
    public void openEBankImport(Activity context, int bankId) {
        if (delegate != null) {
            delegate.openEBankImport(context, bankId);
        }
    }

    @Override
    public void parseCancel(String email) {
        if (delegate != null) {
            delegate.parseCancel(email);
        }
    }

    @Override
    public void parseFinished(String flag, String email, String suc) {
        if (delegate != null) {
            delegate.parseFinished(flag, email, suc);
        }
    }
}

/*
 * Forwards each login/register callback to a delegate that can be swapped or cleared at any time.
 * With no delegate, getAuthInfo returns null and the other calls do nothing.
 */
package com.lanrovan.android.loginregistersdk;

import com.soltabex.share.IAuthInfo;

public final class LrCallbackWrap implements ILoginRegisterCallback {

    private ILoginRegisterCallback delegate;

    public void setDelegate(ILoginRegisterCallback delegate) {
        this.delegate = delegate;
    }

    @Override
    public IAuthInfo getAuthInfo(LoginType loginType) {
        // Reading the field once keeps the null check and the call on the same reference, even if
        // setDelegate runs in between.
        ILoginRegisterCallback target = delegate;
        return target == null ? null : target.getAuthInfo(loginType);
    }

    @Override
    public void onComplete() {
        ILoginRegisterCallback target = delegate;
        if (target != null) {
            target.onComplete();
        }
    }

    @Override
    public void onIdChanged(String previousUserId, String newUserId) {
        ILoginRegisterCallback target = delegate;
        if (target != null) {
            target.onIdChanged(previousUserId, newUserId);
        }
    }
}

package com.lanrovan.android.loginregistersdk;

import static org.junit.Assert.assertEquals;

import com.soltabex.share.IAuthInfo;

import org.junit.Test;

/**
 * LrCallbackWrap hands each call to the callback set on it.
 */
public class LrCallbackWrapTest {

    @Test
    public void forwardsToTheDelegateSetOnIt() {
        final String[] newId = new String[1];
        LrCallbackWrap wrap = new LrCallbackWrap();
        wrap.setDelegate(new ILoginRegisterCallback() {
            @Override
            public void onIdChanged(String previousUserId, String newUserId) {
                newId[0] = newUserId;
            }

            @Override
            public IAuthInfo getAuthInfo(LoginType loginType) {
                return null;
            }

            @Override
            public void onComplete() {
            }
        });
        wrap.onIdChanged("1", "2");
        assertEquals("2", newId[0]);
    }
}

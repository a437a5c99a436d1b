package com.soltabex.share;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanrovan.dijin.base.share.MockAuthInfo;
import com.soltabex.share.activity.ChooseShareActivity;
import com.soltabex.share.pay.IRePayInfo;
import com.soltabex.share.pay.data.RePaymentAuthInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import standin.TestHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A share request through ShareController: the registered channels are offered on the choose-share
 * screen, and the chosen one receives the shared link and reports success with its channel.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareControllerTest {

    @Test
    public void chosenChannelReceivesTheShareAndReportsSuccess() {
        TestHost.init();
        Map<AuthType, IAuthInfo> auths = new HashMap<>();
        auths.put(AuthType.TYPE_QQ, new MockAuthInfo(AuthType.TYPE_QQ));
        auths.put(AuthType.TYPE_SINA_WEIBO, new MockAuthInfo(AuthType.TYPE_SINA_WEIBO));
        ShareController.init(RuntimeEnvironment.getApplication(), new IRePayInfo() {
            @Override
            public RePaymentAuthInfo getAuthInfo() {
                return null;
            }
        }, auths);
        // a QQ client that takes shared text
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName qq = new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.Share");
        pm.addActivityIfNotPresent(qq);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        try {
            filter.addDataType("text/plain");
        } catch (IntentFilter.MalformedMimeTypeException e) {
            throw new AssertionError(e);
        }
        pm.addIntentFilterForActivity(qq, filter);

        final AuthResult[] result = new AuthResult[1];
        Activity host = Robolectric.setupActivity(Activity.class);
        ArrayList<AuthType> types = new ArrayList<>();
        types.add(AuthType.TYPE_QQ);
        types.add(AuthType.TYPE_SINA_WEIBO);
        ShareController.doShareAuthType(host, new ShareData("desc", "title", "https://a.example/p", ""), types,
                new ShareListener() {
                    @Override public void onError(String errorMsg) { throw new AssertionError(errorMsg); }
                    @Override public void onSuccess(AuthResult r) { result[0] = r; }
                    @Override public void onCancel() { throw new AssertionError("cancelled"); }
                });

        Intent chooser = shadowOf(host).getNextStartedActivity();
        assertEquals(ChooseShareActivity.class.getName(), chooser.getComponent().getClassName());
        ChooseShareActivity screen = Robolectric.buildActivity(ChooseShareActivity.class, chooser).setup().get();
        ViewGroup channels = (ViewGroup) screen.findViewById(R.id.cs_share_channels);
        assertEquals(2, channels.getChildCount());
        TextView qqItem = null;
        for (int i = 0; i < channels.getChildCount(); i++) {
            TextView item = (TextView) channels.getChildAt(i);
            if ("QQ好友".equals(item.getText().toString())) {
                qqItem = item;
            }
        }
        qqItem.performClick();

        Intent sent = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.tencent.mobileqq", sent.getPackage());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains("https://a.example/p"));
        assertEquals(AuthType.TYPE_QQ, result[0].getAuthType());
        assertEquals(4, result[0].getChannel());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void oneChannelSharesDirectlyAndReportsAMissingWeixin() {
        final String[] error = new String[1];
        Activity host = Robolectric.setupActivity(Activity.class);
        ShareController.doShare(host, new ShareData("desc", "title", "https://a.example/p", ""),
                new MockAuthInfo(AuthType.TYPE_WEIXIN), new ShareListener() {
                    @Override public void onError(String errorMsg) { error[0] = errorMsg; }
                    @Override public void onSuccess(AuthResult r) { throw new AssertionError("shared"); }
                    @Override public void onCancel() { throw new AssertionError("cancelled"); }
                });

        Intent direct = shadowOf(host).getNextStartedActivity();
        ChooseShareActivity screen = Robolectric.buildActivity(ChooseShareActivity.class, direct).create().get();
        assertEquals(null, screen.findViewById(R.id.cs_share_channels));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.cs_app_not_installed), error[0]);
        assertTrue(screen.isFinishing());
    }
}

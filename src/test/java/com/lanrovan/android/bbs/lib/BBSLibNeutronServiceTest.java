package com.lanrovan.android.bbs.lib;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.lanrovan.android.bbs.R;
import com.lanrovan.android.bbs.sdk.config.BBSConfig;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutron.router.Params;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicReference;

import standin.TestHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The share route: community links get the share panel, other links are handed back. */
@RunWith(RobolectricTestRunner.class)
public class BBSLibNeutronServiceTest {

    private final AtomicReference<Error> error = new AtomicReference<>();
    private final INeutronCallBack<Object> callBack = new INeutronCallBack<Object>() {
        @Override
        public void onDone(Object o) {
        }

        @Override
        public void onError(Error e) {
            error.set(e);
        }
    };

    @Before
    public void setUp() {
        TestHost.init();
    }

    private void share(String url) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Params params = new Params();
        params.setContent("{\"url\":\"" + url + "\",\"title\":\"t\",\"channels\":[1,2]}");
        new BBSLibNeutronService().bbsCustomShare(activity, params, callBack);
    }

    @Test
    public void aCommunityLinkOpensThePanelWithItsHint() {
        share(BBSConfig.BBSHostConfig.getBBSHost() + "/m/thread/1?bbs_panelHint=hint");
        Dialog panel = ShadowDialog.getLatestDialog();
        assertNull(error.get());
        assertEquals(View.VISIBLE, panel.findViewById(R.id.share_item_1).getVisibility());
        assertEquals("hint", ((android.widget.TextView) panel.findViewById(R.id.bbs_share_dialog_title)).getText().toString());
    }

    @Test
    public void anOutsideLinkIsHandedBack() {
        share("https://other.example/a");
        assertEquals("不是社区的链接，不需要拦截", error.get().getMessage());
        assertNull(ShadowDialog.getLatestDialog());
    }
}

package com.lanrovan.android.bbs.sdk.userhometab;

import android.content.Intent;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.lanrovan.android.bbs.sdk.R;
import com.lanrovan.android.bbs.sdk.base.BBSBaseFragmentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import standin.BbsEndpoints;
import standin.StandInServer;
import standin.TestHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class BBSUserHomeTabFragmentTest {

    private StandInServer server;

    @Before
    public void setUp() {
        TestHost.init();
        // The test device has no native library folder; Fresco's loader wants one.
        RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir =
                RuntimeEnvironment.getApplication().getCacheDir().getPath();
        Fresco.initialize(RuntimeEnvironment.getApplication());
        server = StandInServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private BBSBaseFragmentActivity open() {
        Intent intent = BBSBaseFragmentActivity.createIntent(RuntimeEnvironment.getApplication(), null, BBSUserHomeTabFragment.class);
        return Robolectric.buildActivity(BBSBaseFragmentActivity.class, intent).setup().get();
    }

    @Test
    public void theSignedInMemberIsShown() throws Exception {
        Map<String, Object> member = new HashMap<>();
        member.put("nickName", "tester");
        member.put("fansCount", 12345);
        member.put("followCount", 3);
        member.put("tagCount", 2);
        @SuppressWarnings("unchecked")
        Map<String, Map<String, Object>> members = (Map<String, Map<String, Object>>) server.store.get(BbsEndpoints.MEMBERS);
        members.put("token-7", member);

        BBSBaseFragmentActivity activity = open();
        TextView name = (TextView) activity.findViewById(R.id.user_name);
        TestHost.waitFor(() -> "tester".equals(name.getText().toString()));
        assertEquals("1.2万", ((TextView) activity.findViewById(R.id.fans_count)).getText().toString());
        assertEquals("3", ((TextView) activity.findViewById(R.id.follow_count)).getText().toString());
    }

    @Test
    public void anUnknownMemberIsRefusedAndNothingIsShown() throws Exception {
        BBSBaseFragmentActivity activity = open();
        TestHost.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertNotNull(ShadowToast.getLatestToast());
        assertEquals("", ((TextView) activity.findViewById(R.id.user_name)).getText().toString());
    }
}

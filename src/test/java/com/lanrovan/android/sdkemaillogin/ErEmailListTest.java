package com.lanrovan.android.sdkemaillogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;

import com.lanrovan.android.neutron.router.Params;
import com.lanrovan.android.sdkemaillogin.activity.ErEmailListActivity;
import com.lanrovan.android.sdkemaillogin.activity.ErMailBrandActivity;
import com.lanrovan.android.sdkemaillogin.activity.model.ErEmailListModelImpl;
import com.lanrovan.android.sdkemaillogin.remote.ErRequest;
import com.lanrovan.android.sdkemaillogin.service.ErBoundEmailService;
import com.lanrovan.android.sdkemaillogin.utils.ErEmailRefreshUtils;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.wacvolley.VolleyTools;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import com.android.volley.RequestQueue;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.Map;

import standin.EmailloginEndpoints;
import standin.StandInServer;
import standin.TestHost;

/** The bound-mailbox list: synced by the launcher's service, shown by the entrance route, unbound on a long press. (aud2) */
@RunWith(RobolectricTestRunner.class)
public class ErEmailListTest {
    private static final String MAIL = "zhao@163.com";
    private StandInServer server;

    @Before
    public void setUp() {
        TestHost.init();
        server = StandInServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @SuppressWarnings("unchecked")
    @Test
    public void aBoundMailboxIsListedAndUnboundOnTheServer() throws Exception {
        Map<String, JSONObject> accounts = (Map<String, JSONObject>) server.store.get(EmailloginEndpoints.ACCOUNTS);
        accounts.put(MAIL, new JSONObject().put("id", 5).put("email", MAIL));
        SDKManager.getInstance().launchSdks(Collections.singletonList(EmailRefreshLauncher.class));
        Application app = RuntimeEnvironment.getApplication();
        Intent sync;
        while ((sync = shadowOf(app).getNextStartedService()) != null
                && !ErBoundEmailService.class.getName().equals(sync.getComponent().getClassName())) {
        }
        Robolectric.buildService(ErBoundEmailService.class, sync).create().startCommand(0, 1);
        TestHost.waitFor(() -> ErEmailRefreshUtils.getBoundEmails() != null && ErEmailRefreshUtils.getBoundEmails().size() == 1);

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new EmailRefreshNeutronService().startEmailList(host, new Params(), null);
        Intent list = shadowOf(host).getNextStartedActivity();
        ErEmailListActivity activity = Robolectric.buildActivity(ErEmailListActivity.class, list).setup().get();
        ListView mailboxes = (ListView) activity.findViewById(R.id.has_old_email_list);
        assertEquals(1, mailboxes.getAdapter().getCount());

        mailboxes.getOnItemLongClickListener().onItemLongClick(mailboxes, null, 0, 0);
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tvConfime).performClick();
        TestHost.waitFor(() -> mailboxes.getAdapter().getCount() == 0);
        assertTrue(accounts.isEmpty());
        Intent brand = shadowOf(activity).getNextStartedActivity();
        assertEquals(ErMailBrandActivity.class.getName(), brand.getComponent().getClassName());
    }

    /** The unbind request of a signed-in user carries the user's token and refresh token. */
    @Test
    public void anUnbindRequestCarriesTheUsersRefreshToken() throws Exception {
        final JSONObject[] sent = new JSONObject[1];
        RequestQueue.RequestEventListener listener = (request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED && request instanceof ErRequest) {
                try {
                    sent[0] = new JSONObject(new String(((ErRequest<?>) request).getBody(), "utf-8"));
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
            }
        };
        VolleyTools.getDefaultRequestQueue().addRequestEventListener(listener);
        try {
            new ErEmailListModelImpl().deleteEmail(RuntimeEnvironment.getApplication(), MAIL, response -> { }, new WacErrorListener() {
                @Override
                public void onErrorResponse(WacError error) {
                }
            });
        } finally {
            VolleyTools.getDefaultRequestQueue().removeRequestEventListener(listener);
        }
        assertEquals("token-7", sent[0].getString("userToken"));
        assertEquals("refresh-7", sent[0].getString("userRefreshToken"));
    }
}

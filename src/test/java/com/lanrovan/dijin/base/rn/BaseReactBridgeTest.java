package com.lanrovan.dijin.base.rn;

import android.app.Activity;
import android.content.Intent;

import com.android.wacai.webview.app.WacWebViewActivity;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableNativeMap;
import com.lanrovan.android.messagecentersdk.MessageCenterActivity;
import com.lanrovan.android.rn.bridge.ui.WacReactActivity;
import com.lanrovan.dijin.base.BaseSDKManager;
import com.lanrovan.dijin.base.R;
import com.lanrovan.dijin.base.activity.BindMobileActivity;
import com.lanrovan.dijin.base.rn.module.BaseModule;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import standin.TestHost;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The base SDK's side of React Native: a microfund:// link a page hands to UrlUtils.open reaches
 * the route it names, and BaseModule, as NativeDispatchPackage gives it to the host, answers a call, and its bind-mobile prompt leads to the login page; a web-view call without data opens the default page.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseReactBridgeTest {

    @Before
    public void setUp() {
        TestHost.init();
        BaseSDKManager.getInstance().init(RuntimeEnvironment.getApplication(), null, null);
    }

    @Test
    public void aMicrofundLinkOpensTheRouteItNames() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UrlUtils.open("microfund://MessageCenter?from=rn", activity);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MessageCenterActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void theFeedbackFlagIsSavedAndThenAnsweredWithoutOne() {
        BaseModule module = null;
        for (NativeModule m : new NativeDispatchPackage().createNativeModules(new ReactApplicationContext(RuntimeEnvironment.getApplication()))) {
            if ("BaseModule".equals(m.getName())) {
                module = (BaseModule) m;
            }
        }
        final List<Object> answers = new ArrayList<>();
        WritableNativeMap set = new WritableNativeMap();
        set.putString("data", "{\"flag\":false}");
        module.getAndSetFeedbackFlag(set, args -> answers.add(args[0]));
        module.getAndSetFeedbackFlag(new WritableNativeMap(), args -> answers.add(args[0]));
        assertEquals(false, answers.get(0));
        assertEquals(false, answers.get(1));
    }

    @Test
    public void theBindMobilePromptOpensTheLogin() {
        ReactApplicationContext context = new ReactApplicationContext(RuntimeEnvironment.getApplication());
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        context.onHostResume(page);
        new BaseModule(context).showBindMobile();
        Intent prompt = shadowOf(page).getNextStartedActivity();
        assertEquals(BindMobileActivity.class.getName(), prompt.getComponent().getClassName());

        BindMobileActivity bind = Robolectric.buildActivity(BindMobileActivity.class, prompt).setup().get();
        bind.findViewById(R.id.verification_btn).performClick();
        Intent login = shadowOf(bind).getNextStartedActivity();
        assertEquals(WacReactActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("@wac/sdk-provident-fund-login", login.getStringExtra("rn_module"));
    }

    @Test
    public void aWebViewCallWithoutDataOpensTheDefaultPage() {
        ReactApplicationContext context = new ReactApplicationContext(RuntimeEnvironment.getApplication());
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        context.onHostResume(page);
        final List<Object> answers = new ArrayList<>();
        new BaseModule(context).showWebView(new WritableNativeMap(), args -> answers.add(args[0]));
        Intent web = shadowOf(page).getNextStartedActivity();
        assertEquals(WacWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(true, answers.get(0));
    }
}

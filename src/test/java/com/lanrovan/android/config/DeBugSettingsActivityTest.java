package com.lanrovan.android.config;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.TestHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DeBugSettingsActivityTest {

    @Before
    public void setUp() {
        TestHost.init();
    }

    private void choose(DeBugSettingsActivity activity, int row) {
        ListView list = (ListView) activity.findViewById(R.id.listview);
        shadowOf(list).populateItems();
        list.getChildAt(row).performClick();
        activity.findViewById(R.id.okButton).performClick();
    }

    @Test
    public void aChosenEnvironmentIsStoredAndAppliedByRefresh() {
        Context context = RuntimeEnvironment.getApplication();
        ConfigSDK.refresh(context);
        assertEquals(Config.ROOT_ONLINE_URL, Config.HOST);

        DeBugSettingsActivity activity = Robolectric.buildActivity(DeBugSettingsActivity.class).setup().get();
        String[] urls = context.getResources().getStringArray(R.array.root_url);
        choose(activity, 2);
        ConfigSDK.refresh(context);
        assertEquals(urls[2], Config.HOST);
        assertTrue(Config.debug);

        choose(activity, 1);
        ConfigSDK.refresh(context);
        assertEquals(Config.ROOT_PRE_ONLINE_URL, Config.HOST);
        assertFalse(Config.debug);
    }
}

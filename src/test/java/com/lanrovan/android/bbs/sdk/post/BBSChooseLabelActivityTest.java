package com.lanrovan.android.bbs.sdk.post;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.lanrovan.android.bbs.sdk.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;

import standin.StandInServer;
import standin.TestHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BBSChooseLabelActivityTest {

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

    private BBSChooseLabelActivity open(ArrayList<Integer> selected) throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        Intent intent = BBSChooseLabelActivity.createIntent(caller, selected);
        ActivityController<BBSChooseLabelActivity> controller =
                Robolectric.buildActivity(BBSChooseLabelActivity.class, intent).setup();
        BBSChooseLabelActivity activity = controller.get();
        ViewGroup tags = (ViewGroup) activity.findViewById(R.id.flow_layout);
        TestHost.waitFor(() -> tags.getChildCount() > 0 || activity.isFinishing());
        return activity;
    }

    @SuppressWarnings("unchecked")
    private ArrayList<Integer> confirm(BBSChooseLabelActivity activity) {
        activity.findViewById(R.id.confirm).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        return (ArrayList<Integer>) shadowOf(activity).getResultIntent().getSerializableExtra("KEY_SELECTED");
    }

    @Test
    public void labelsFromTheServerArePickedAndReturned() throws Exception {
        BBSChooseLabelActivity activity = open(new ArrayList<>(Arrays.asList(2)));
        ViewGroup tags = (ViewGroup) activity.findViewById(R.id.flow_layout);
        assertEquals(5, tags.getChildCount());

        tags.getChildAt(3).performClick();
        tags.getChildAt(1).performClick();
        assertEquals(Arrays.asList(4), confirm(activity));
    }

    @Test
    public void aSixthLabelIsTurnedBackOff() throws Exception {
        BBSChooseLabelActivity activity = open(new ArrayList<>(Arrays.asList(1, 2, 3, 4, 99)));
        ViewGroup tags = (ViewGroup) activity.findViewById(R.id.flow_layout);
        tags.getChildAt(4).performClick();
        assertEquals(Arrays.asList(1, 2, 3, 4, 99), confirm(activity));
    }

    @Test
    public void anEmptyLabelListClosesThePicker() throws Exception {
        server.store.put("bbs_labels", new ArrayList<>());
        BBSChooseLabelActivity activity = open(new ArrayList<>());
        assertTrue(activity.isFinishing());
    }
}

package com.lanrovan.android.socialsecurity.gesturepassword;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutron.router.Params;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import standin.TestHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The gesture password routes as the router calls them: set a pattern (lockType 0), verify it
 * (lockType 2), close it (lockType 1), and the status routes.
 */
@RunWith(RobolectricTestRunner.class)
public class GesturePasswordTest {

    private final List<Object> results = new ArrayList<>();
    private final INeutronCallBack callBack = new INeutronCallBack() {
        @Override
        public void onDone(Object o) {
            results.add(o);
        }

        @Override
        public void onError(Error e) {
            results.add(e);
        }
    };

    @Before
    public void setUp() {
        TestHost.init();
        GesturePasswordSdkManager.getInstance().setVerified(false);
    }

    @Test
    public void setVerifyAndClosePattern() {
        Activity host = Robolectric.setupActivity(Activity.class);

        // Set: the same pattern twice.
        ActivityController<GesturePasswordActivity> set = open(host, 0);
        draw(set.get(), 0, 1, 2, 5);
        assertFalse(set.get().isFinishing());
        draw(set.get(), 0, 1, 2, 5);
        assertTrue(set.get().isFinishing());
        assertTrue(GesturePasswordUtil.getGestureStatus());
        assertEquals("{\"resultState\":" + GesturePasswordCallBack.UserVerifySuccess.getValue() + "}",
                results.get(results.size() - 1).toString().replace(" ", ""));
        assertTrue(status().contains("true"));

        // Verify: already verified in this session, so nothing opens.
        assertNull(new GesturePasswordSdkNeutronService().gesturePasswordActivity(host, lockType(2), callBack));
        // After the host resets the flag, a wrong pattern counts an error and a right one passes.
        new GesturePasswordSdkNeutronService().setGesturePasswordStatus(host, content("{\"isValidateGesture\":false}"), callBack);
        ActivityController<GesturePasswordActivity> verify = open(host, 2);
        draw(verify.get(), 3, 4, 5, 8);
        assertFalse(verify.get().isFinishing());
        assertEquals(1, GesturePasswordUtil.getVerifyErrorTimes());
        draw(verify.get(), 0, 1, 2, 5);
        assertTrue(verify.get().isFinishing());
        assertEquals(0, GesturePasswordUtil.getVerifyErrorTimes());
        assertTrue(GesturePasswordSdkManager.getInstance().isVerified());

        // Close: the pattern is asked for, then the lock is off.
        ActivityController<GesturePasswordActivity> close = open(host, 1);
        draw(close.get(), 0, 1, 2, 5);
        assertTrue(close.get().isFinishing());
        assertFalse(GesturePasswordUtil.getGestureStatus());
        assertTrue(status().contains("false"));
    }

    @Test
    public void tooShortPatternIsRefusedAndMismatchStartsOver() {
        Activity host = Robolectric.setupActivity(Activity.class);
        ActivityController<GesturePasswordActivity> set = open(host, 0);
        draw(set.get(), 0, 1, 2);
        draw(set.get(), 0, 1, 2, 5);
        draw(set.get(), 6, 7, 8, 5);
        assertFalse(set.get().isFinishing());
        assertFalse(GesturePasswordUtil.getGestureStatus());
    }

    private String status() {
        new GesturePasswordSdkNeutronService().getGesturePasswordStatus(null, new Params(), callBack);
        return results.get(results.size() - 1).toString();
    }

    private ActivityController<GesturePasswordActivity> open(Activity host, int lockType) {
        Intent intent = new GesturePasswordSdkNeutronService().gesturePasswordActivity(host, lockType(lockType), callBack);
        assertNotNull(intent);
        return Robolectric.buildActivity(GesturePasswordActivity.class, intent).setup();
    }

    private static Params lockType(int type) {
        return content("{\"lockType\":" + type + "}");
    }

    private static Params content(String json) {
        Params params = new Params();
        params.setContent(json);
        return params;
    }

    /**
     * One stroke through the given circles (0..8, row by row) of the activity's pattern view.
     */
    private static void draw(GesturePasswordActivity activity, int... circles) {
        GesturePasswordView view = (GesturePasswordView) activity.findViewById(R.id.GesturePasswordView);
        view.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 900, 900);
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < circles.length; i++) {
            View c = view.getChildAt(circles[i]);
            float x = (c.getLeft() + c.getRight()) / 2f;
            float y = (c.getTop() + c.getBottom()) / 2f;
            view.onTouchEvent(MotionEvent.obtain(t, t, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, 0, 0));
    }
}

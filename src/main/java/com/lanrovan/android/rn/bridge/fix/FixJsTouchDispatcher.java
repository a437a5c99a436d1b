/*
 * Replaces a ReactRootView's touch dispatcher with a subclass that retries a failing touch event.
 * inject swaps the private mJSTouchDispatcher field by reflection. Afterwards, handleTouchEvent
 * records the time of each ACTION_DOWN. If the stock handling throws, it rebuilds the event with
 * that down time and passes it on once more.
 */
package com.lanrovan.android.rn.bridge.fix;

import android.view.MotionEvent;
import android.view.ViewGroup;

import com.facebook.react.ReactRootView;
import com.facebook.react.uimanager.JSTouchDispatcher;
import com.facebook.react.uimanager.events.EventDispatcher;

import java.lang.reflect.Field;

/**
 * Touch dispatcher that retries an event which failed in the stock dispatcher,
 * using an event rebuilt with the last recorded down time.
 */

public class FixJsTouchDispatcher  extends JSTouchDispatcher  {

    /**
     * Event time of the last ACTION_DOWN; it is reset to Long.MIN_VALUE only when handling of a
     * cancel event throws.
     */
    private long mDownTime;

    public FixJsTouchDispatcher(ViewGroup viewGroup) {
        super(viewGroup);
    }

    public static void inject(ReactRootView reactRootView){
        try {
            // getDeclaredField on getClass() searches only the runtime class, so for a subclass of
            // ReactRootView the lookup throws and injection is skipped without notice.
            Field field = reactRootView.getClass().getDeclaredField("mJSTouchDispatcher");
            field.setAccessible(true);
            field.set(reactRootView , new FixJsTouchDispatcher(reactRootView));
        } catch (Exception e){
            //ignored
        }
    }

    @Override
    public void handleTouchEvent(MotionEvent event, EventDispatcher eventDispatcher) {
        // Masking strips the pointer index bits; ACTION_POINTER_DOWN stays a distinct value, so it
        // does not overwrite the recorded down time.
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        if (action == MotionEvent.ACTION_DOWN) {
            mDownTime = event.getEventTime();
        }
        try {
            super.handleTouchEvent(event, eventDispatcher);
        } catch (Exception e) {
            // The rebuilt event carries the original action, the first pointer's coordinates and
            // mDownTime as its down time; it is retried once, and a second failure is dropped.
            try {
                //generate a New Event and fix it
                MotionEvent fixEvent = MotionEvent.obtain(
                        mDownTime,
                        event.getEventTime(),
                        event.getAction(),
                        event.getX(),
                        event.getY(),
                        event.getPressure(),
                        event.getSize(),
                        event.getMetaState(),
                        event.getXPrecision(),
                        event.getYPrecision(),
                        event.getDeviceId(),
                        event.getEdgeFlags()
                );
                super.handleTouchEvent(fixEvent, eventDispatcher);
            } catch (Exception ex) {
                //discard
            }
            // cancel
            if (action == MotionEvent.ACTION_CANCEL) {
                mDownTime = Long.MIN_VALUE;
            }
        }
    }

    private void setField(Object targetObj, String fieldName, Object newValue) throws Exception {
    }
}

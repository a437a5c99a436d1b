package com.lanrovan.sdk.billbase.progress;

import com.lanrovan.sdk.billbase.BillBaseResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The import screen's progress is estimated from the parse status and the time spent. */
@RunWith(RobolectricTestRunner.class)
public class ProgressManagerTest {

    @Test
    public void progressFollowsStatusAndElapsedTime() {
        BillBaseResult result = new BillBaseResult();
        ProgressManager manager = ProgressManager.getInstance("acc", result);

        result.setStatus(886);
        result.setParseStartTime(System.currentTimeMillis() - 30 * 1000);
        int parsing = manager.getProgress();
        assertTrue(String.valueOf(parsing), parsing >= 47 && parsing < 75);

        result.setStatus(888);
        assertEquals(99, manager.getProgress());

        result.setStatus(1);
        assertEquals(0, manager.getProgress());
    }

    @Test
    public void stepsOfTheEstimate() {
        ProgressManager manager = ProgressManager.getInstance("acc", new BillBaseResult());
        assertEquals(24, manager.calculateProgress(4999));
        assertEquals(47, manager.calculateProgress(30 * 1000));
        assertEquals(93, manager.calculateProgress(100 * 1000));
        assertEquals(99, manager.calculateProgress(200 * 1000));
    }

    @Test
    public void aPauseFreezesTheProgressAndDoneDropsTheTimer() {
        BillBaseResult result = new BillBaseResult();
        ProgressManager manager = ProgressManager.getInstance("paused", result);
        result.setStartLoginQueryTime(System.currentTimeMillis() - 20 * 1000);

        result.setStatus(884);
        int paused = manager.computeProgress();
        assertEquals(paused, manager.computeProgress());

        result.setStatus(888);
        assertEquals(99, manager.computeProgress());
    }
}

package com.lanrovan.sdk.bindcommon.vo;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The outcome of a login run follows the stage its executor status reports. */
public class BACNbkLoginActuatorTest {

    private static BACExecutorStatus status(BACNbkStatus s) {
        return new BACExecutorStatus(s, new BACNormalExecutorResult("m"));
    }

    @Test
    public void stagesSetLoginAndImportOutcome() {
        BACNbkLoginActuator actuator = new BACNbkLoginActuator();

        actuator.setLastExecutorStatus(status(BACNbkStatus.LoginFailure));
        assertFalse(actuator.getLoginSuccess());

        actuator.setLastExecutorStatus(status(BACNbkStatus.ImportProgress));
        assertTrue(actuator.getLoginSuccess());

        // Waiting for a captcha answer makes both outcomes unknown again.
        actuator.setLastExecutorStatus(status(BACNbkStatus.WaitInteractions));
        assertNull(actuator.getLoginSuccess());

        actuator.setLastExecutorStatus(status(BACNbkStatus.ImportFailure));
        assertTrue(actuator.getLoginSuccess());
        assertEquals(BACNbkStatus.ImportFailure, actuator.getLastExecutorStatus().status);
    }

    @Test
    public void copyEqualsItsOriginalOnly() {
        BACNbkLoginActuator actuator = new BACNbkLoginActuator("key");
        actuator.setEntryId(7L);
        actuator.setBank(3, "Bank");
        BACNbkLoginActuator copy = actuator.copy();

        assertEquals(actuator, copy);
        assertEquals(Long.valueOf(7), copy.getEntryId());
        assertNotEquals(actuator, new BACNbkLoginActuator("key"));
        // A copy is the same run, so it sorts neither before nor after its original.
        assertEquals(0, copy.compareByCreateTime(actuator));
    }

    @Test
    public void importProgressKeepsTheLastPercentWhenTheServerGivesNone() {
        BACImportExecutorResult first = new BACImportExecutorResult("importing");
        first.updateProgress(null, 40d);
        BACImportExecutorResult next = new BACImportExecutorResult("importing");
        next.updateProgress(first, null);
        assertEquals(40d, next.getProgress(), 0);

        next.advanceProgress();
        assertEquals(41d, next.getProgress(), 0);
    }
}

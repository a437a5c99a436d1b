package com.finance.wax;

/**
 * Event names the wax module tracks; registered by its WaxDim.
 */
public final class ActionRecord {
    private ActionRecord() {
    }
}

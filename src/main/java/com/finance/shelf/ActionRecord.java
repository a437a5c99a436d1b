package com.finance.shelf;

/**
 * Event names the shelf module tracks; registered by its WaxDim.
 */
public final class ActionRecord {
    private ActionRecord() {
    }
}

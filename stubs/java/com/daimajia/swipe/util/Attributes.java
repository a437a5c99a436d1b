package com.daimajia.swipe.util;

/**
 * Stand-in for com.daimajia.swipe.util.Attributes of AndroidSwipeLayout, which no registry
 * serves: whether one row or several rows may be open at once.
 */
public class Attributes {

    public enum Mode {
        Single, Multiple
    }
}

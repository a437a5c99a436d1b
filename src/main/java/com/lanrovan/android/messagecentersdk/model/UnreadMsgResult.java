package com.lanrovan.android.messagecentersdk.model;

/**
 * Answer of /msg/checkNewMsg: whether messages came after the last request time.
 */
public class UnreadMsgResult {
    public boolean hasNew;
}

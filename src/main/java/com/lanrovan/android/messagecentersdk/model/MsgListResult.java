package com.lanrovan.android.messagecentersdk.model;

import org.msgpack.annotation.Message;

import java.util.List;

/**
 * One page of /msg/page: its messages and the time that keys the next page.
 */
@Message
public class MsgListResult {
    public List<MsgBean> msgs;
    public long lastMsgTime;
}

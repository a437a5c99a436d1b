package com.jalvotra.point.model.vo;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.Optional;

/**
 * One BI action as uploaded: its type (the point code), info, time in seconds and user id.
 */
@Message
public class UserActionLog {
    @Index(0)
    public int type;
    @Index(1)
    @Optional
    public String info;
    @Index(2)
    public long time;
    @Index(3)
    public long uid;
}

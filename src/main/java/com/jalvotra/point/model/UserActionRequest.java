package com.jalvotra.point.model;

import com.jalvotra.point.model.vo.UserActionLog;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;

import java.util.List;

@Message
public class UserActionRequest {
    @Index(0)
    public List<UserActionLog> logs;
}

package com.lanrovan.message.protocol.result;

import com.lanrovan.message.protocol.vo.ResponseStatus;

import org.msgpack.annotation.Message;

/**
 * Answer of /msg/newCount: how many messages came after the request time.
 */
@Message
public class MessageCountResult {
    public ResponseStatus status;
    public int count;
}

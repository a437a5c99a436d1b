package com.lanrovan.message.protocol.request;

import org.msgpack.annotation.Message;

/**
 * Body of /msg/list: the messages after lastReqTime are asked for.
 */
@Message
public class MessageListRequest {
    public long lastReqTime;
}

package com.lanrovan.message.protocol.request;

import org.msgpack.annotation.Message;

/**
 * Body of /msg/newCount: the messages after lastReqTime (seconds) are counted.
 */
@Message
public class MessageCountRequest {
    public long lastReqTime;
}

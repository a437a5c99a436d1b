package com.lanrovan.lib.extension.remote.protocol.msgpack;

import org.msgpack.annotation.Message;

/**
 * The status part of a MessagePack answer: 200 is success, 304 unchanged, else responseInfo tells
 * why.
 */
@Message
public class ResponseStatus {
    public int responseCode;
    public String responseInfo;
}

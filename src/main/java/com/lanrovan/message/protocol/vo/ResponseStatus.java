package com.lanrovan.message.protocol.vo;

import org.msgpack.annotation.Message;

/**
 * Status of a msgpack answer of the message server: code 200 is success, info tells why not.
 */
@Message
public class ResponseStatus {
    public int code;
    public String info;
}

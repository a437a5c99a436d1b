package com.lanrovan.message.protocol.result;

import com.lanrovan.message.protocol.vo.MsgVO;
import com.lanrovan.message.protocol.vo.ResponseStatus;

import org.msgpack.annotation.Message;

import java.util.List;

/**
 * Answer of /msg/list: the new messages and the request time to send next.
 */
@Message
public class MessageListResult {
    public ResponseStatus status;
    public long lastReqTime;
    public List<MsgVO> messages;
}

package com.lanrovan.message.protocol.vo;

import org.msgpack.annotation.Message;

/**
 * A message of /msg/list.
 */
@Message
public class MsgVO {
    public long id;
    public String title;
    public String summary;
    public long createTime;
    public long expireTime;
    public long srcId;
    public String type;
    public String attachment;
}

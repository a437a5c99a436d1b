package com.lanrovan.lib.extension.remote.protocol.msgpack;

import com.lanrovan.lib.extension.remote.protocol.ISerialization;
import com.lanrovan.lib.extension.util.MsgPackStorageUtils;

import java.io.IOException;

/**
 * MessagePack bodies, through the shared MessagePack instance.
 */
public class MsgPackSerialization implements ISerialization {
    @Override
    public String getContentType() {
        return "application/x-msgpack";
    }

    @Override
    public byte[] serialize(Object obj) {
        try {
            return MsgPackStorageUtils.getMessagePack().write(obj);
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    public <R> R deserialize(byte[] data, Class<R> classT) {
        try {
            return MsgPackStorageUtils.getMessagePack().read(data, classT);
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
    }
}

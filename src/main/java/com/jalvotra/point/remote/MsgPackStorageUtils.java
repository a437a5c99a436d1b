package com.jalvotra.point.remote;

import org.msgpack.MessagePack;

import java.io.IOException;

/**
 * MessagePack encoding of the point upload bodies and decoding of the server's answers.
 */
public class MsgPackStorageUtils {

    private static final MsgPackStorageUtils INSTANCE = new MsgPackStorageUtils();

    private final MessagePack messagePack = new MessagePack();

    public static MsgPackStorageUtils getInstance() {
        return INSTANCE;
    }

    public byte[] write(Object object) throws IOException {
        return messagePack.write(object);
    }

    public <T> T read(byte[] data, Class<T> type) throws IOException {
        return messagePack.read(data, type);
    }
}

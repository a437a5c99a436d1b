package com.jalvotra.point.model;

import com.jalvotra.point.model.vo.ResponseStatus;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.Optional;

@Message
public class UserActionResponse {
    @Index(0)
    @Optional
    public ResponseStatus status;

    @Override
    public String toString() {
        return "UserActionResponse{status=" + status + '}';
    }
}

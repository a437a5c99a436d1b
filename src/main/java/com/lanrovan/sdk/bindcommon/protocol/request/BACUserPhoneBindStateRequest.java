package com.lanrovan.sdk.bindcommon.protocol.request;

import org.msgpack.annotation.Message;

@Message
public class BACUserPhoneBindStateRequest {
}

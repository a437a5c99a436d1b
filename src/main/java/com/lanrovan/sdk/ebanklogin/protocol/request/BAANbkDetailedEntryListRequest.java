package com.lanrovan.sdk.ebanklogin.protocol.request;

import org.msgpack.annotation.Message;

@Message
public class BAANbkDetailedEntryListRequest {
}

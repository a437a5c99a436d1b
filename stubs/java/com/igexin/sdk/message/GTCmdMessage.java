package com.igexin.sdk.message;

/**
 * Stand-in for the Getui push SDK's command result message.
 */
public class GTCmdMessage extends GTPushMessage {
}

package com.igexin.sdk.message;

import java.io.Serializable;

/**
 * Stand-in for the Getui push SDK's base message type.
 */
public class GTPushMessage implements Serializable {
}

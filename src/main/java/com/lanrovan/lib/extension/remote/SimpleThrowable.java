package com.lanrovan.lib.extension.remote;

/**
 * A failure that carries only a message for the user.
 */
public class SimpleThrowable extends RuntimeException {
    public SimpleThrowable(String message) {
        super(message);
    }
}

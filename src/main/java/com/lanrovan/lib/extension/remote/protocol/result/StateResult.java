package com.lanrovan.lib.extension.remote.protocol.result;

/**
 * A server result that carries its own state (code and error).
 */
public interface StateResult {
}

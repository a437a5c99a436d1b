/*
 * Empty marker interface; RemoteClient hands back its queued requests through
 * RequestHandlerWrapper, which implements it.
 */
package com.lanrovan.android.evaluate.remote.handle;

public interface RequestHandler {
}

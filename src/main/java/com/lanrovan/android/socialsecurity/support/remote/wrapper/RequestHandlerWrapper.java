/*
 * Declares a RequestHandler implementation with no members of its own.
 */
package com.lanrovan.android.socialsecurity.support.remote.wrapper;

import com.lanrovan.android.socialsecurity.support.remote.handle.RequestHandler;

public class RequestHandlerWrapper implements RequestHandler {

}

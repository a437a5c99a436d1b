/*
 * Declares a public interface that has no methods.
 */
package com.lanrovan.android.socialsecurity.support.remote.handle;

public interface RequestHandler {

}

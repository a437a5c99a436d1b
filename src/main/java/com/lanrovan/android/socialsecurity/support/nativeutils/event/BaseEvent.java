/*
 * Declares a public class with no fields or methods of its own.
 */
package com.lanrovan.android.socialsecurity.support.nativeutils.event;

public class BaseEvent {

}

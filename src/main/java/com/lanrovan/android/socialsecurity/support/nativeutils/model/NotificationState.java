/*
 * Declares a class that extends PigeonResult and adds no members.
 */
package com.lanrovan.android.socialsecurity.support.nativeutils.model;

public class NotificationState extends PigeonResult {

}

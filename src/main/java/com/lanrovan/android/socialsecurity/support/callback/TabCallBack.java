/*
 * Declares an empty public class that holds no state or behaviour.
 */
package com.lanrovan.android.socialsecurity.support.callback;

public class TabCallBack {
}

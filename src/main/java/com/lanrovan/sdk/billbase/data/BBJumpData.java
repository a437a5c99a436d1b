/*
 * Declares an empty class with no fields or methods.
 */
package com.lanrovan.sdk.billbase.data;

public class BBJumpData {

}

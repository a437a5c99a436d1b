/*
 * Holder class for this module's constants; it declares no members.
 */
package com.lanrovan.dijin.sdk.mine.constant;

public class Constant {
}

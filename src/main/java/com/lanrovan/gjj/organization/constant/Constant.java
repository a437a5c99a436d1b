/*
 * Declares an empty Constant class with no fields or methods.
 */
package com.lanrovan.gjj.organization.constant;

public class Constant {
}

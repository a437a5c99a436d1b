/*
 * Declares Constant, an empty class with no fields or methods.
 */
package com.alvovik.gjj.city.constant;

public class Constant {

}

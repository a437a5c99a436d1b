/*
 * Empty public class with no fields or methods; the generated WaxDim class in this package
 * registers its name.
 */
package com.lanrovan.android.billimport.config;

public class GlobalConfig {

}

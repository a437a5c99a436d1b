/*
 * An empty class whose name is registered in this package's WaxDim.
 */
package com.lanrovan.android.sdkmanuallogin;

public class SmlConstant {

}

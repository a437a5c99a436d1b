/*
 * Holds a single static binding variable id constant.
 */
package com.lanrovan.android.sdkmanuallogin;

public class BR {
    public static final int bindingVariableId = 27;

    public BR() {
    }
}

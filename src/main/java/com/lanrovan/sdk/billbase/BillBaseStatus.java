/*
 * Integer status codes written under BillBaseResult's status key.
 */
package com.lanrovan.sdk.billbase;

public class BillBaseStatus {
    public BillBaseStatus() {
    }

    public static final int INIT = 881;
    public static final int INPUT_VERIFY_CODE_VERITY_ERROR = 884;
}

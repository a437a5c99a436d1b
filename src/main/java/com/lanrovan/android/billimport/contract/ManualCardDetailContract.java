/*
 * Declares only an empty nested View interface, with no methods.
 */
package com.lanrovan.android.billimport.contract;

public class ManualCardDetailContract {
    public interface View {

    }
}

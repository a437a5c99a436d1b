/*
 * Groups empty nested View, Model and Presenter interfaces, none of which declare any methods.
 */
package com.lanrovan.android.billimport.contract;

public class ManualCardSimpleContract {
    public interface View {

    }
    public interface Model {

    }

    public interface Presenter{

    }
}

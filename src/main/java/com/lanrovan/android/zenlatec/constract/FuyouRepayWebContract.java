/*
 * Declares view, presenter and model interfaces, none of which has any methods.
 */
package com.lanrovan.android.zenlatec.constract;

public class FuyouRepayWebContract {

    public interface View {

    }

    public interface Presenter {

    }

    public interface Model {

    }

}

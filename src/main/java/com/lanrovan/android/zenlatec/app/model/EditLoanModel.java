package com.lanrovan.android.zenlatec.app.model;

/**
 * Adds no state or behaviour. Everything comes from DAMEditLoanPublicModel.
 */
public class EditLoanModel extends DAMEditLoanPublicModel {

    public EditLoanModel() {
        super();
    }

}

package com.lanrovan.android.zenlatec.app.view;

public interface DAMBankCardView {
}

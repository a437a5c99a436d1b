package com.lanrovan.android.zenlatec.app.presenter;

public class CardInfoTransBlueHeaderPresenter {
}

package com.lanrovan.android.zenlatec.app.model;

public class CardInfoRedHeaderModel {
}

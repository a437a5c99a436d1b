/*
 * Wraps a bank list that the server sends as a bare JSON array of bank records.
 */
package com.lanrovan.android.zenlatec.entity;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.lanrovan.android.a_ccmrequestsdk.convertable.CCMObjectConvertable;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 银行列表实体
 */

public class BankListEntity implements CCMObjectConvertable<BankListEntity> {

    @SerializedName("list")
    public List<CreditNetBankEntity> list;


    @Override
    public BankListEntity fromJson(String s) {
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // CreditNetBankEntity objects rather than maps; the input must be an array, not an object
        // holding a list key.
        Type listType = new TypeToken<ArrayList<CreditNetBankEntity>>() {
        }.getType();
        // Parsing returns a fresh instance and leaves the receiver's own list untouched.
        BankListEntity entity = new BankListEntity();
        entity.list = new Gson().fromJson(s, listType);
        return entity;
    }
}

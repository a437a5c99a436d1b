/*
 * Parses a JSON array of ChooseBank objects into a new entity whose list field holds them.
 */
package com.lanrovan.android.billimport.entity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanrovan.android.a_ccmrequestsdk.convertable.CCMObjectConvertable;

import java.util.ArrayList;

/**
 * 卡列表实体 list
 */
public class ChooseBankListEntity implements CCMObjectConvertable<ChooseBankListEntity> {

    public ArrayList<ChooseBank> list;

    @Override
    public ChooseBankListEntity fromJson(String jsonObject) {

        Gson gson = new Gson();
        // The top-level JSON must be an array, not an object wrapping one. The anonymous TypeToken
        // keeps the generic type, so Gson builds ChooseBank elements instead of generic maps.
        ArrayList<ChooseBank> chooseBankArrayList = gson.fromJson(jsonObject,
                new TypeToken<ArrayList<ChooseBank>>() {
                }.getType());

        ChooseBankListEntity chooseBankListEntity = new ChooseBankListEntity();
        chooseBankListEntity.list = chooseBankArrayList;
        return chooseBankListEntity;
    }
}

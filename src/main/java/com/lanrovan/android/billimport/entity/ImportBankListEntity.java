/*
 * Parses a JSON array of CreditNetBank objects into a new entity that holds them in its list
 * field.
 */
package com.lanrovan.android.billimport.entity;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.lanrovan.android.a_ccmrequestsdk.convertable.CCMObjectConvertable;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 网银银行列表
 */
public class ImportBankListEntity implements CCMObjectConvertable<ImportBankListEntity> {

    /**
     * The SerializedName applies only when Gson maps this entity as an object. fromJson below
     * parses the top-level array directly.
     */
    @SerializedName(value = "list")
    public List<CreditNetBank> list;

    @Override
    public ImportBankListEntity fromJson(String jsonObject) {
        // The anonymous TypeToken captures ArrayList<CreditNetBank>, so Gson knows which element
        // type to create.
        Type type = new TypeToken<ArrayList<CreditNetBank>>() {
        }.getType();
        ImportBankListEntity importBankListEntity = new ImportBankListEntity();
        importBankListEntity.list = new Gson().fromJson(jsonObject, type);
        return importBankListEntity;
    }
}

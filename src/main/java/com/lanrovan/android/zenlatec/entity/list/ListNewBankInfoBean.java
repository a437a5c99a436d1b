/*
 * Parses a JSON array of bank info records into a list wrapper, so callers get a typed object
 * instead of a raw array.
 */
package com.lanrovan.android.zenlatec.entity.list;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanrovan.android.a_ccmrequestsdk.convertable.CCMObjectConvertable;
import com.lanrovan.android.zenlatec.entity.NewBankInfoBean;

import java.util.ArrayList;

/**
 * 统一解决 当JsonArray 为null 防止倒置的引起的 NullPointException
 */

public class ListNewBankInfoBean implements CCMObjectConvertable<ListNewBankInfoBean> {
    private ArrayList<NewBankInfoBean> list;

    public ListNewBankInfoBean() {
    }

    public ListNewBankInfoBean(ArrayList<NewBankInfoBean> list) {
        this.list = list;
    }

    public ArrayList<NewBankInfoBean> getList() {
        return list;
    }

    public void setList(ArrayList<NewBankInfoBean> list) {
        this.list = list;
    }

    @Override
    public ListNewBankInfoBean fromJson(String jsonObject) {

        // A null body gives a null result instead of a wrapper, so callers must check the returned
        // object before calling getList.
        if (jsonObject == null) {
            return null;
        }

        // Gson needs the type captured by the TypeToken; passing plain ArrayList.class would give
        // LinkedTreeMap elements that fail when cast to NewBankInfoBean.
        ArrayList<NewBankInfoBean> newBankInfoBeans = new Gson().fromJson(jsonObject,
                new TypeToken<ArrayList<NewBankInfoBean>>() {
                }.getType());
        return new ListNewBankInfoBean(newBankInfoBeans);
    }

}

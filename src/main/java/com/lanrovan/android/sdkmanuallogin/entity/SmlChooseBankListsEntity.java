/*
 * Turns a JSON array of bank entries into an SmlChooseBankListsEntity: Gson parses the text as a
 * list of SmlChooseBanks, and that list is wrapped in a fresh entity.
 */
package com.lanrovan.android.sdkmanuallogin.entity;

import android.support.annotation.Keep;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanrovan.android.a_ccmrequestsdk.convertable.CCMObjectConvertable;

import java.util.ArrayList;

@Keep
public class SmlChooseBankListsEntity implements CCMObjectConvertable<SmlChooseBankListsEntity> {
    public ArrayList<SmlChooseBanks> list;

    @Override
    public SmlChooseBankListsEntity fromJson(String json) {
        Gson gson = new Gson();
        // The anonymous TypeToken keeps the generic element type, so Gson builds SmlChooseBanks
        // objects rather than maps; the input must be a top-level array.
        ArrayList<SmlChooseBanks> SMLChooseBankArrayList = gson.fromJson(json, new TypeToken<ArrayList<SmlChooseBanks>>() {
        }.getType());
        // A new instance is returned; the receiver's own list is not touched.
        SmlChooseBankListsEntity SmlChooseBankListsEntity = new SmlChooseBankListsEntity();
        SmlChooseBankListsEntity.list = SMLChooseBankArrayList;
        return SmlChooseBankListsEntity;
    }
}

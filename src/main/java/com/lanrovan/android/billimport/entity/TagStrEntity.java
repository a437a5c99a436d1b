/*
 * Parses a JSON object into five TagStr entries, one per field, by matching JSON keys to the field
 * names.
 */
package com.lanrovan.android.billimport.entity;

import com.google.gson.Gson;
import com.lanrovan.android.a_ccmrequestsdk.convertable.CCMObjectConvertable;

public class TagStrEntity implements CCMObjectConvertable<TagStrEntity> {

    public TagStr loanLeadIn;

    public TagStr leadInUpStr;

    public TagStr manualLeadIn;

    public TagStr registerStr;

    public TagStr mailLeadIn;

    @Override
    public TagStrEntity fromJson(String jsonObject) {
        Gson gson = new Gson();
        // Gson leaves a field null when its key is absent, and it fills each TagStr's private
        // fields directly.
        return gson.fromJson(jsonObject, TagStrEntity.class);
    }
}

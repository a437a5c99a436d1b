package com.lanrovan.android.billimport.viewmodel;

import android.databinding.BaseObservable;
import android.graphics.Color;

import com.google.gson.Gson;
import com.lanrovan.android.billimport.BIConstants;
import com.lanrovan.android.billimport.entity.TagStr;
import com.lanrovan.android.billimport.entity.TagStrEntity;
import com.lanrovan.android.billimport.utils.LocalStorage;
import com.lanrovan.android.billimport.utils.StrUtils;

/**
 * The e-mail, manual and loan import rows and the marquee of the import page, from the bill tags
 * that BillImportSDKManager cached under BIConstants.TAG_BILL.
 */
public class ImportViewModel extends BaseObservable {
    public String emailName;
    public String emailDesc;
    public String emailTag;
    public int emailTagColor;
    public String manualName;
    public String manualDesc;
    public String manualTag;
    public String otherName;
    public String otherDesc;
    public String otherTag;
    public String marqueeText;
    public String marqueeUrl;

    public ImportViewModel() {
        String json = LocalStorage.getInstance().getString(BIConstants.TAG_BILL);
        TagStrEntity tags = StrUtils.isEmpty(json) ? null : new Gson().fromJson(json, TagStrEntity.class);
        if (tags == null) {
            return;
        }
        TagStr mail = tags.mailLeadIn;
        if (mail != null) {
            emailName = mail.getTitle();
            emailDesc = mail.getSecondTitle();
            emailTag = mail.getNoCardTag();
            emailTagColor = parseColor(mail.getTagCssSytle());
        }
        if (tags.manualLeadIn != null) {
            manualName = tags.manualLeadIn.getTitle();
            manualDesc = tags.manualLeadIn.getSecondTitle();
            manualTag = tags.manualLeadIn.getNoCardTag();
        }
        if (tags.loanLeadIn != null) {
            otherName = tags.loanLeadIn.getTitle();
            otherDesc = tags.loanLeadIn.getSecondTitle();
            otherTag = tags.loanLeadIn.getNoCardTag();
        }
        if (tags.leadInUpStr != null) {
            marqueeText = tags.leadInUpStr.getTitle();
            marqueeUrl = tags.leadInUpStr.getLinkUrl();
        }
    }

    private static int parseColor(String color) {
        try {
            return Color.parseColor(color);
        } catch (Exception e) {
            return Color.RED;
        }
    }

    public boolean isEmailTagVisiable() {
        return !StrUtils.isEmpty(emailTag);
    }

    public boolean isManualTagVisiable() {
        return !StrUtils.isEmpty(manualTag);
    }

    public boolean isOtherTagVisiable() {
        return !StrUtils.isEmpty(otherTag);
    }

    public boolean showMarquee() {
        return !StrUtils.isEmpty(marqueeText);
    }
}

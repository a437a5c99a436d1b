/*
 * Writes a string under a key through ErDataSaveUtils, for the parse presenter's saves.
 */
package com.lanrovan.android.sdkemaillogin.activity.model;

import com.lanrovan.android.sdkemaillogin.utils.ErDataSaveUtils;

/**
 * 邮件解析页面的保存动作model
 */
public class ErSaveModel {

    public void saveData(String key, String data) {
        ErDataSaveUtils.save(key, data);
    }

}

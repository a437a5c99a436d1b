package com.lanrovan.android.ccmmiddleware.data;

import java.util.ArrayList;
import java.util.List;

/**
 * 通讯录中的一个联系人及其号码
 */
public class CmwContact {

    public String displayName;
    private final List<PhoneData> phoneList = new ArrayList<>();

    public List<PhoneData> getPhoneList() {
        return phoneList;
    }

    public static class PhoneData {
        public String data;

        public PhoneData(String data) {
            this.data = data;
        }
    }
}

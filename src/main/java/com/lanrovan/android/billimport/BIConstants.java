/*
 * Holds the string keys under which BillImportSDKManager saves fetched bank lists, the card count
 * and banner data in LocalStorage.
 */
package com.lanrovan.android.billimport;

public class BIConstants {
    public static final String TAG_BILL = "bill_tag";
    public static final String TAG_OTHER_BILL = "other_bill";

    public static final String LOCAL_STORE_CHOOSE_BANK_LIST = "choose_bank_list";
    public static final String LOCAL_STORE_IMPORT_BANK_LIST = "import_bank_list";

    public static final String LOCAL_STORE_CARD_COUNT = "card_count";

}

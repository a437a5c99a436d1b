/*
 * Holds an imported flag that starts false plus public data and remark strings, both empty unless
 * the constructor gets data.
 */
package com.lanrovan.android.billimport.event;

public class ImportSuccessEvent {
    private boolean imported;

    public ImportSuccessEvent() {
        imported = false;
        data = "";
        remark = "";
    }

    public ImportSuccessEvent(String data) {
        this.imported = false;
        this.data = data;
        this.remark = "";
    }

    public String data;
    public String remark;
}

/*
 * Plain entity holding a row id and one text field, bill_child_gson; DaoSession registers it with
 * DBeanCardDetailChildListInfoDao.
 */
package com.lanrovan.android.zenlatec.db.dbbean;

public class DBeanCardDetailChildListInfo {

    private Long id;
    /**
     * Stored as a single string; nothing here checks or parses its contents.
     */
    private String bill_child_gson;

    public DBeanCardDetailChildListInfo() {
    }

    public DBeanCardDetailChildListInfo(Long id) {
        this.id = id;
    }

    public DBeanCardDetailChildListInfo(Long id, String bill_child_gson) {
        this.id = id;
        this.bill_child_gson = bill_child_gson;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getBill_child_gson() {
        return bill_child_gson;
    }

    public void setBill_child_gson(String bill_child_gson) {
        this.bill_child_gson = bill_child_gson;
    }

}

/*
 * Holds the result of a bill import or delete as a status code plus a data string, and serializes
 * itself to JSON through Gson. The constructors first normalise any incoming status onto this
 * class's own codes, then store data.
 */
package com.lanrovan.android.billimport.entity;

import com.google.gson.Gson;
import com.lanrovan.android.billimport.utils.StrUtils;

public class BillDoneEntity {

    /**
     * The codes run 666 to 671. initStatus relies on these values not clashing with the small
     * external codes 1, 3, 4 and 5 that it translates.
     */
    public static final int IMPORT_SUCCESS = 666;
    public static final int IMPORT_CANCEL = 667;
    public static final int IMPORT_FAILED = 668;
    public static final int IMPORT_SKIP = 669;
    public static final int IMPORT_PARSING_CANCEL = 670;
    public static final int DELETE_SUCCESS = 671;

    public String data;

    public int status;

    public BillDoneEntity(int status) {
        this(status, "");
    }

    public BillDoneEntity(int status, String data) {
        initStatus(status);
        // Data that StrUtils.isEmpty reports as empty is stored as an empty string; any other
        // value is kept as given.
        if (StrUtils.isEmpty(data)) {
            this.data = "";
        } else {
            this.data = data;
        }

    }

    /**
     * 将其他状态码映射为本类定义的状态
     */
    private void initStatus(int status) {
        this.status = status;
        // Known codes pass through unchanged. Others are translated: 1 becomes 669 (skip), 3
        // becomes 667 (cancel), 4 or 5 becomes 668 (failed), 670 stays 670, and anything else, for
        // example 0 or 2, becomes 666 (success).
        if (this.status != BillDoneEntity.IMPORT_CANCEL && this.status != BillDoneEntity.IMPORT_FAILED
                && this.status != BillDoneEntity.IMPORT_SKIP && this.status != BillDoneEntity.IMPORT_SUCCESS
                && this.status != BillDoneEntity.DELETE_SUCCESS) {
            if (status == 1) {
                this.status = BillDoneEntity.IMPORT_SKIP;
            } else if (status == 3) {
                this.status = BillDoneEntity.IMPORT_CANCEL;
            } else if (status == 4 || status == 5) {
                this.status = BillDoneEntity.IMPORT_FAILED;
            } else if (status == BillDoneEntity.IMPORT_PARSING_CANCEL) {
                this.status = BillDoneEntity.IMPORT_PARSING_CANCEL;
            } else {
                this.status = BillDoneEntity.IMPORT_SUCCESS;
            }
        }

    }

    @Override
    public String toString() {
        // Gson writes the public fields data and status, and skips the static constants.
        Gson gson = new Gson();
        return gson.toJson(this);
    }


}

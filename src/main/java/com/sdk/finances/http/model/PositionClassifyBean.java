package com.sdk.finances.http.model;

import com.lanrovan.android.financelib.http.vo.BaseBean;

/**
 * One classify of a position area: the assets header (area type 1), a position row (type 2) or an
 * award (type 4). text1 holds the total assets the header shows.
 */
public class PositionClassifyBean extends BaseBean {
    private String text1;

    public String getText1() {
        return text1;
    }
}

package com.sdk.finances.http.model;

import com.finance.shelf.data.entity.FpItemBean;

/**
 * One classify of a position area: the assets header (area type 1), a position row (type 2) or an
 * award (type 4). It carries the texts of a product item; text1 holds the total assets the header
 * shows.
 */
public class PositionClassifyBean extends FpItemBean {
    public String eventCode;
    private String icon;

    public String getIcon() {
        return icon;
    }
}

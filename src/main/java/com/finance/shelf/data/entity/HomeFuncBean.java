/*
 * Home-screen function entry with public fields. Two entries are equal when both icon source and
 * name match, and hashCode combines the same two fields, so hash sets and maps treat entries with
 * the same icon and name as one.
 */
package com.finance.shelf.data.entity;

import com.lanrovan.android.financelib.http.vo.BaseBean;

public class HomeFuncBean extends BaseBean {
    public String name;
    public String iconSrc;
    public String url;
    public String eventId;
    public String eventCode;
    public String funcId;
    public String tipIconSrc;

    @Override
    public boolean equals(Object o) {
        boolean isEqual = false;
        if (o instanceof HomeFuncBean) {
            HomeFuncBean homeFuncBean = (HomeFuncBean) o;
            // Unlike hashCode, this dereferences this object's iconSrc and name directly, so both
            // must be non-null when equals is called.
            if (iconSrc.equals(homeFuncBean.iconSrc) && name.equals(homeFuncBean.name)) {
                isEqual = true;
            }
        }
        return isEqual;
    }

    @Override
    public int hashCode() {
        // For example, a null iconSrc with name "a" gives 31 * 0 + "a".hashCode(), which is 97.
        int result = iconSrc == null ? 0 : iconSrc.hashCode();
        return 31 * result + (name == null ? 0 : name.hashCode());
    }
}

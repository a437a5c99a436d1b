package com.finance.shelf.data.entity;

import com.lanrovan.android.financelib.http.vo.BaseBean;

/**
 * 新手标记
 */
public class IsNewerBean extends BaseBean {

    /**
     * Fallback instance that reports a newcomer.
     */
    public static final IsNewerBean Default = new IsNewerBean(1);

    public int isNewer;//新手，1 表示新手，0表示老手

    private IsNewerBean(int isNewer) {
        this.isNewer = isNewer;
    }

    /**
     * Only exactly 1 counts as a newcomer; 0 or any other value returns false.
     */
    public boolean isNewer() {
        return isNewer == 1;
    }

    @Override
    public String toString() {
        return "IsNewerBean{" +
                "isNewer=" + isNewer +
                '}';
    }
}

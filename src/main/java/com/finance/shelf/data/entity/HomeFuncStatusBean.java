package com.finance.shelf.data.entity;

import com.lanrovan.android.financelib.http.vo.BaseBean;

import java.util.Map;

/**
 * Red-dot switches of the function bar, by function id.
 */
public class HomeFuncStatusBean extends BaseBean {
    public Map<String, Boolean> status;
}

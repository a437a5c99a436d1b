package com.lanrovan.android.financelib.http.vo;

import java.util.List;

/**
 * A result whose data is a list: parsed from the whole envelope.
 */
public class BaseListBean<T> extends BaseBean {
    public List<T> data;
}

package com.sdk.finances.http.model;

import com.lanrovan.android.financelib.http.vo.BaseBean;

/**
 * A style value of the bottom bar (HomeBottomStyleBean's icon and font colour) as the server sends it.
 */
public class ToggleBean extends BaseBean {
}

/*
 * Gson fills resultState from the JSON key of the same name, and callers compare it with the STATE
 * constants: 0 cancelled, 1 success, 2 failed.
 */
package com.lanrovan.android.providentfundandroidapp.bean;

import com.google.gson.annotations.SerializedName;

public class GestureResult {
    @SerializedName(value = "resultState")
    public int resultState;

    public static final int STATE_CANCLE = 0; //用户主动取消了验证
    public static final int STATE_SUCCESS = 1;//验证成功
    public static final int STATE_RE_TRY = 2; //验证失败
}

/*
 * Gson target for a JSON object that carries the selected tab index as text.
 */
package com.lanrovan.android.socialsecurity.support.mode;

import com.google.gson.annotations.SerializedName;

public class TabIndex {

    @SerializedName("tabIndex")
    public String tabIndex;
}

package com.soltabex.share;

import com.google.gson.annotations.SerializedName;
import com.lanrovan.android.SDKManager.compiler.annotation.Public;

import java.io.Serializable;

/**
 * 小程序的额外数据；JSON 名与 bbs 的 BBSShareJsonData.MiniExtraData 相同
 */
@Public
public class MiniExtraData implements Serializable {

    @SerializedName(value = "programPath")
    public String path;

    @SerializedName(value = "programUsername")
    public String username;

    @SerializedName(value = "programType")
    public Integer programType = 0;

    @SerializedName(value = "programImagePath")
    public String imagePath;
}

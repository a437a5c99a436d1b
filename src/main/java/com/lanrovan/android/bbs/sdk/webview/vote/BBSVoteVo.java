package com.lanrovan.android.bbs.sdk.webview.vote;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The vote that the vote page hands back to the post editor.
 */
public class BBSVoteVo {

    @SerializedName("title")
    public String title;

    @SerializedName("type")
    public int type;

    @SerializedName("options")
    public List<String> options = new ArrayList<>();
}

/*
 * Holds the submit result that Gson reads from the JSON key success, with a toString for logging.
 */
package com.lanrovan.android.evaluate.mode;

import com.google.gson.annotations.SerializedName;

public class Comment {
    //是否提交成功
    @SerializedName(value = "success")
    public boolean success;

    @Override
    public String toString() {
        return "Comment{" +
                "success=" + success +
                '}';
    }
}

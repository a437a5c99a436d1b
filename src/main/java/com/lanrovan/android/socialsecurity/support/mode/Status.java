/*
 * Wraps one final status string, which Gson reads and writes under the JSON key status.
 */
package com.lanrovan.android.socialsecurity.support.mode;

import com.google.gson.annotations.SerializedName;

public class Status {

    final
    @SerializedName("status")
    public String status;

    public Status(final String status) {
        this.status = status;
    }

}

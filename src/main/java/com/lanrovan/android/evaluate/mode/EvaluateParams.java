/*
 * Gson-mapped holder for a single string under the JSON key relativePath.
 */
package com.lanrovan.android.evaluate.mode;

import com.google.gson.annotations.SerializedName;

public class EvaluateParams {
    @SerializedName(value = "relativePath")
    public String relativePath;
}

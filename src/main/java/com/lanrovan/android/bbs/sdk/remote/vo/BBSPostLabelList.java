/*
 * Decodes a list of labels, each an id and a name, read through getters since the fields are
 * private.
 */
package com.lanrovan.android.bbs.sdk.remote.vo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;


public class BBSPostLabelList {



    @SerializedName("data")
    private List<DataBean> data;



    public List<DataBean> getData() {
        return data;
    }

    /**
     * Being Serializable lets a label be put into a Bundle or Intent as a serialized extra.
     */
    public static class DataBean implements Serializable {

        @SerializedName("id")
        private int id;
        @SerializedName("name")
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}

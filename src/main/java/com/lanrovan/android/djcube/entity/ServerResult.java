/*
 * A discovery-page response whose "materials" key holds the ServerTab items.
 */
package com.lanrovan.android.djcube.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 *   发现页接收对象
 */
public class ServerResult {

    @SerializedName("materials")
    public List<ServerTab> materials;

}

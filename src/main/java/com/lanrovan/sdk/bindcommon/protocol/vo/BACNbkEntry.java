/*
 * Holds the state of one imported bank entry, read from JSON through Gson names or from
 * MessagePack through index positions. Its bank is nested as a BACNbkBank that must be present,
 * and toString builds a one-line dump for logging.
 */
package com.lanrovan.sdk.bindcommon.protocol.vo;

import com.google.gson.annotations.SerializedName;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

@Message
public class BACNbkEntry {

    @Index(0)
    @SerializedName(value = "mId")
    @NotNullable
    public long mId;

    @Index(1)
    @SerializedName(value = "nbkInputType")
    @NotNullable
    public int nbkInputType;

    @Index(2)
    @SerializedName(value = "entryName")
    @NotNullable
    public String entryName;

    @Index(3)
    @SerializedName(value = "importedStatus")
    @NotNullable
    public int importedStatus;

    @Index(4)
    @SerializedName(value = "importedTime")
    @NotNullable
    public long importedTime;

    @Index(5)
    @Optional
    @SerializedName(value = "importingTid")
    public String importingTid;

    @Index(6)
    @Optional
    @SerializedName(value = "errMsg")
    public String errMsg;

    @Index(7)
    @NotNullable
    @SerializedName(value = "hasPwd")
    public boolean hasPwd;

    @Index(8)
    @NotNullable
    @SerializedName(value = "isDeleted")
    public boolean isDeleted;

    @Index(9)
    @NotNullable
    @SerializedName(value = "nbkBank")
    public BACNbkBank nbkBank;

    @Index(10)
    @Optional
    @SerializedName(value = "realNameAuthentication")
    public Boolean realNameAuthentication;

    /**
     * The JSON key is "access" rather than the field name, so Gson matches on the key and the
     * field can be renamed without changing the wire format.
     */
    @Index(11)
    @Optional
    @SerializedName(value = "access")
    public String accessName;

    /**
     * Prints every field, including the nested bank through its own toString, and quotes most of
     * the string values.
     */
    @Override
    public String toString() {
        return "BAANbkEntry{" +
                "nbkBank=" + nbkBank +
                ", entryName='" + entryName + '\'' +
                ", errMsg='" + errMsg + '\'' +
                ", hasPwd=" + hasPwd +
                ", importedStatus=" + importedStatus +
                ", importedTime=" + importedTime +
                ", importingTid='" + importingTid + '\'' +
                ", isDeleted=" + isDeleted +
                ", mId=" + mId +
                ", nbkInputType=" + nbkInputType +
                ", realNameAuthentication=" + realNameAuthentication +
                ", accessName=" + accessName +
                '}';
    }
}

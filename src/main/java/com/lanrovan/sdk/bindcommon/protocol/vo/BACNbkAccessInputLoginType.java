/*
 * Describes one way of logging into a bank: the bank id, access name and type, together with the
 * labels, hints and regexes for the account and password inputs. Gson reads it from JSON by the
 * serialized names, and msgpack reads it from MessagePack, where each @Index fixes the field's
 * position in the packed array.
 */
package com.lanrovan.sdk.bindcommon.protocol.vo;

import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

@Message
public class BACNbkAccessInputLoginType {

    @SerializedName(value = "bankId")
    @NotNullable
    @Index(0)
    public long bankId;

    @SerializedName(value = "accessName")
    @NotNullable
    @Index(1)
    public String accessName;

    @SerializedName(value = "type")
    @NotNullable
    @Index(2)
    public int type;

    @SerializedName(value = "accTitle")
    @Optional
    @Index(3)
    public String accTitle;

    @SerializedName(value = "pwdTitle")
    @Optional
    @Index(4)
    public String pwdTitle;

    @SerializedName(value = "accHint")
    @Optional
    @Index(5)
    public String accHint;


    @SerializedName(value = "pwdHint")
    @Optional
    @Index(6)
    public String pwdHint;

    @SerializedName(value = "parseRule")
    @NotNullable
    @Index(7)
    public String parseRule;

    @SerializedName(value = "isAvailable")
    @NotNullable
    @Index(8)
    public boolean isAvailable;

    @SerializedName(value = "select")
    @Nullable
    @Index(9)
    public String select;


    /**
     * The numbered hint fields continue the same index sequence, so a new field needs the next
     * unused index, 16, for packed data to keep its layout.
     */
    @SerializedName(value = "accHint1")
    @Optional
    @Nullable
    @Index(10)
    public String accHint1;

    @SerializedName(value = "accHint2")
    @Optional
    @Nullable
    @Index(11)
    public String accHint2;

    @SerializedName(value = "pwdHint1")
    @Optional
    @Nullable
    @Index(12)
    public String pwdHint1;

    @SerializedName(value = "pwdHint2")
    @Optional
    @Nullable
    @Index(13)
    public String pwdHint2;

    @SerializedName(value = "pwdRegex")
    @Optional
    @Nullable
    @Index(14)
    public String pwdRegex;

    @SerializedName(value = "accRegex")
    @Optional
    @Index(15)
    public String accRegex;
}

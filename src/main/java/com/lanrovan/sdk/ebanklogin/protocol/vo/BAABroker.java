/*
 * Carries one broker record that Gson fills by the serialized names and MessagePack by the Index
 * positions, and adds checks for whether the broker needs the stock-trade SDK and whether it is
 * the virtual broker.
 */
package com.lanrovan.sdk.ebanklogin.protocol.vo;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.lanrovan.lib.link.UrlDistributor;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;

@Message
public class BAABroker {

    @SerializedName(value = "brokerId")
    @NotNullable
    @Index(0)

    public String brokerId;


    @SerializedName(value = "name")
    @NotNullable
    @Index(1)
    public String name;


    @SerializedName(value = "orderNo")
    @NotNullable
    @Index(2)
    public int orderNo;


    /**
     * Bound to the JSON key "tradeable", as isHide is to "isHidder", so renaming these fields
     * leaves the wire names unchanged while the annotations stay.
     */
    @SerializedName(value = "tradeable")
    @NotNullable
    @Index(3)
    public boolean tradEnable;

    @SerializedName(value = "valid")
    @NotNullable
    @Index(4)
    public boolean valid;

    @SerializedName(value = "isHidder")
    @NotNullable
    @Index(5)
    public boolean isHide;

    @SerializedName(value = "needSDK")
    @Index(6)
    public String needSDK;


    /**
     * True only when UrlDistributor.canDistribute accepts the stock-trade action and needSDK
     * contains "stkt"; for example "stk,stkt" passes, "stk" alone does not, and null or empty
     * gives false.
     */
    public boolean needSDK (){
        if(UrlDistributor.canDistribute("action://stockTradeSDKSupper") && !TextUtils.isEmpty(needSDK) && needSDK.contains(SDK_STOCK_TREAD)){
            return true;
        }

        return false;
    }


    public static final String SDK_STOCK = "stk";
    public static final String SDK_STOCK_TREAD = "stkt";

    public static final String VIRTUAL_BROKER_ID = "2";

    /**
     * Compares from the constant's side, so a null brokerId gives false rather than throwing.
     */
    public boolean isVirtual() {
        return VIRTUAL_BROKER_ID.equals(brokerId);
    }

    @Override
    public String toString() {
        return "BAABroker{" +
                "brokerId='" + brokerId + '\'' +
                ", name='" + name + '\'' +
                ", orderNo=" + orderNo +
                ", tradEnable=" + tradEnable +
                ", valid=" + valid +
                ", isHide=" + isHide +
                ", needSDK='" + needSDK + '\'' +
                '}';
    }
}

/*
 * Adds a login hint string to the base login info bean and carries it through a Parcel. Both
 * writeToParcel and the Parcel constructor handle the parent's fields first, so the hint always
 * comes after them.
 */
package com.lanrovan.sdk.bindassacc.link.vo.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TDNbkBankLoginInfo extends com.lanrovan.lib.link.vo.bean.TDNbkBankLoginInfo {

    public String loginHint;

    public TDNbkBankLoginInfo() {
    }

    protected TDNbkBankLoginInfo(Parcel in) {
        super(in);
        // Read after super(in), matching the write order.
        this.loginHint = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.loginHint);
    }

    public static final Parcelable.Creator<TDNbkBankLoginInfo> CREATOR = new Parcelable.Creator<TDNbkBankLoginInfo>() {
        @Override
        public TDNbkBankLoginInfo createFromParcel(Parcel source) {
            // Builds the subclass, so parent fields and the hint are both restored.
            return new TDNbkBankLoginInfo(source);
        }

        @Override
        public TDNbkBankLoginInfo[] newArray(int size) {
            return new TDNbkBankLoginInfo[size];
        }
    };
}

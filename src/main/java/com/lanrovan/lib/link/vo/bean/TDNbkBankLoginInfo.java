package com.lanrovan.lib.link.vo.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * How a bank account logs in, as link data.
 */
public class TDNbkBankLoginInfo implements Parcelable {

    public TDNbkBankLoginInfo() {
    }

    protected TDNbkBankLoginInfo(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TDNbkBankLoginInfo> CREATOR = new Creator<TDNbkBankLoginInfo>() {
        @Override
        public TDNbkBankLoginInfo createFromParcel(Parcel source) {
            return new TDNbkBankLoginInfo(source);
        }

        @Override
        public TDNbkBankLoginInfo[] newArray(int size) {
            return new TDNbkBankLoginInfo[size];
        }
    };
}

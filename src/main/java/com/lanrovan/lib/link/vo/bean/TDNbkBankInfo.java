package com.lanrovan.lib.link.vo.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The bank a bind screen opens for.
 */
public class TDNbkBankInfo implements Parcelable {
    public long bankId;

    public TDNbkBankInfo() {
    }

    protected TDNbkBankInfo(Parcel in) {
        this.bankId = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.bankId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TDNbkBankInfo> CREATOR = new Creator<TDNbkBankInfo>() {
        @Override
        public TDNbkBankInfo createFromParcel(Parcel source) {
            return new TDNbkBankInfo(source);
        }

        @Override
        public TDNbkBankInfo[] newArray(int size) {
            return new TDNbkBankInfo[size];
        }
    };
}

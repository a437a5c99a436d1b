package com.lanrovan.lib.link.vo.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An online bank as link data.
 */
public class TDNbkBank implements Parcelable {
    public long bankId;

    public TDNbkBank() {
    }

    protected TDNbkBank(Parcel in) {
        this.bankId = in.readLong();
        this.available = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.bankId);
        dest.writeByte(this.available ? (byte) 1 : (byte) 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TDNbkBank> CREATOR = new Creator<TDNbkBank>() {
        @Override
        public TDNbkBank createFromParcel(Parcel source) {
            return new TDNbkBank(source);
        }

        @Override
        public TDNbkBank[] newArray(int size) {
            return new TDNbkBank[size];
        }
    };

    /** Whether the bank's e-bank login is open now. */
    public boolean available;
}

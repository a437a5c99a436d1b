package com.lanrovan.lib.link.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Opens the phone check before a broker bind.
 */
public class TDVerifyPhoneData implements Parcelable {
    public boolean isBind;
    public String associatedPhone;
    public String phone;

    public TDVerifyPhoneData() {
    }

    protected TDVerifyPhoneData(Parcel in) {
        this.isBind = in.readByte() != 0;
        this.associatedPhone = in.readString();
        this.phone = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.isBind ? (byte) 1 : (byte) 0);
        dest.writeString(this.associatedPhone);
        dest.writeString(this.phone);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TDVerifyPhoneData> CREATOR = new Creator<TDVerifyPhoneData>() {
        @Override
        public TDVerifyPhoneData createFromParcel(Parcel source) {
            return new TDVerifyPhoneData(source);
        }

        @Override
        public TDVerifyPhoneData[] newArray(int size) {
            return new TDVerifyPhoneData[size];
        }
    };
}

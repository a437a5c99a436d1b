package com.lanrovan.lib.link.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Opens the account manager, and which accounts it hides.
 */
public class TDAssetAccMgrData implements Parcelable {
    public boolean hideBrokerAccounts;
    public boolean hideNbkAccounts;

    public TDAssetAccMgrData() {
    }

    protected TDAssetAccMgrData(Parcel in) {
        this.hideBrokerAccounts = in.readByte() != 0;
        this.hideNbkAccounts = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.hideBrokerAccounts ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hideNbkAccounts ? (byte) 1 : (byte) 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TDAssetAccMgrData> CREATOR = new Creator<TDAssetAccMgrData>() {
        @Override
        public TDAssetAccMgrData createFromParcel(Parcel source) {
            return new TDAssetAccMgrData(source);
        }

        @Override
        public TDAssetAccMgrData[] newArray(int size) {
            return new TDAssetAccMgrData[size];
        }
    };
}

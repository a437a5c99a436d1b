package com.lanrovan.lib.link.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Opens the choice of account kinds to bind, and which of them show.
 */
public class TDChooseBindData implements Parcelable {
    public Boolean needResult;
    public String extraId;
    public Integer defaultTab;
    public boolean showMail;
    public boolean bankMode;
    public boolean brokerMode;
    public boolean showProvidentFund;
    public boolean hideBroker;
    public boolean noStockPositions;
    public int source;

    public TDChooseBindData() {
    }

    protected TDChooseBindData(Parcel in) {
        this.needResult = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.extraId = in.readString();
        this.defaultTab = (Integer) in.readValue(Integer.class.getClassLoader());
        this.showMail = in.readByte() != 0;
        this.bankMode = in.readByte() != 0;
        this.brokerMode = in.readByte() != 0;
        this.showProvidentFund = in.readByte() != 0;
        this.hideBroker = in.readByte() != 0;
        this.noStockPositions = in.readByte() != 0;
        this.source = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.needResult);
        dest.writeString(this.extraId);
        dest.writeValue(this.defaultTab);
        dest.writeByte(this.showMail ? (byte) 1 : (byte) 0);
        dest.writeByte(this.bankMode ? (byte) 1 : (byte) 0);
        dest.writeByte(this.brokerMode ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showProvidentFund ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hideBroker ? (byte) 1 : (byte) 0);
        dest.writeByte(this.noStockPositions ? (byte) 1 : (byte) 0);
        dest.writeInt(this.source);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TDChooseBindData> CREATOR = new Creator<TDChooseBindData>() {
        @Override
        public TDChooseBindData createFromParcel(Parcel source) {
            return new TDChooseBindData(source);
        }

        @Override
        public TDChooseBindData[] newArray(int size) {
            return new TDChooseBindData[size];
        }
    };
}

package com.lanrovan.lib.link.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Opens the Taobao bind screen.
 */
public class TDBindTaoBaoData implements Parcelable {
    public boolean needResult;
    public String extraId;
    public boolean autoFlow;
    public boolean isUpdate;
    public String additionalRequestKey;
    public String entryName;
    public boolean readOnlyName;

    public TDBindTaoBaoData() {
    }

    protected TDBindTaoBaoData(Parcel in) {
        this.needResult = in.readByte() != 0;
        this.extraId = in.readString();
        this.autoFlow = in.readByte() != 0;
        this.isUpdate = in.readByte() != 0;
        this.additionalRequestKey = in.readString();
        this.entryName = in.readString();
        this.readOnlyName = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.needResult ? (byte) 1 : (byte) 0);
        dest.writeString(this.extraId);
        dest.writeByte(this.autoFlow ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isUpdate ? (byte) 1 : (byte) 0);
        dest.writeString(this.additionalRequestKey);
        dest.writeString(this.entryName);
        dest.writeByte(this.readOnlyName ? (byte) 1 : (byte) 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TDBindTaoBaoData> CREATOR = new Creator<TDBindTaoBaoData>() {
        @Override
        public TDBindTaoBaoData createFromParcel(Parcel source) {
            return new TDBindTaoBaoData(source);
        }

        @Override
        public TDBindTaoBaoData[] newArray(int size) {
            return new TDBindTaoBaoData[size];
        }
    };
}

package com.lanrovan.lib.link.vo;

import android.os.Parcel;
import android.os.Parcelable;
import com.lanrovan.lib.link.vo.bean.TDNbkBank;
import com.lanrovan.lib.link.vo.bean.TDNbkBankInfo;
import com.lanrovan.lib.link.vo.bean.TDNbkEntry;


/**
 * Opens the online-bank bind screen: for a bank or a saved entry, and what it returns.
 */
public class TDBindNbkBankData implements Parcelable {
    public boolean needResult;
    public String extraId;
    public boolean autoFlow;
    public boolean isUpdate;
    public boolean lastActivity;
    public Boolean autoSwitch;
    public String additionalRequest;
    public String additionalRequestKey;
    public long bankId;
    public TDNbkBank bank;
    public TDNbkBankInfo bankInfo;
    public TDNbkEntry entry;

    public TDBindNbkBankData() {
    }

    protected TDBindNbkBankData(Parcel in) {
        this.needResult = in.readByte() != 0;
        this.extraId = in.readString();
        this.autoFlow = in.readByte() != 0;
        this.isUpdate = in.readByte() != 0;
        this.lastActivity = in.readByte() != 0;
        this.autoSwitch = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.additionalRequest = in.readString();
        this.additionalRequestKey = in.readString();
        this.bankId = in.readLong();
        this.bank = in.readParcelable(TDNbkBank.class.getClassLoader());
        this.bankInfo = in.readParcelable(TDNbkBankInfo.class.getClassLoader());
        this.entry = in.readParcelable(TDNbkEntry.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.needResult ? (byte) 1 : (byte) 0);
        dest.writeString(this.extraId);
        dest.writeByte(this.autoFlow ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isUpdate ? (byte) 1 : (byte) 0);
        dest.writeByte(this.lastActivity ? (byte) 1 : (byte) 0);
        dest.writeValue(this.autoSwitch);
        dest.writeString(this.additionalRequest);
        dest.writeString(this.additionalRequestKey);
        dest.writeLong(this.bankId);
        dest.writeParcelable(this.bank, flags);
        dest.writeParcelable(this.bankInfo, flags);
        dest.writeParcelable(this.entry, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TDBindNbkBankData> CREATOR = new Creator<TDBindNbkBankData>() {
        @Override
        public TDBindNbkBankData createFromParcel(Parcel source) {
            return new TDBindNbkBankData(source);
        }

        @Override
        public TDBindNbkBankData[] newArray(int size) {
            return new TDBindNbkBankData[size];
        }
    };
}

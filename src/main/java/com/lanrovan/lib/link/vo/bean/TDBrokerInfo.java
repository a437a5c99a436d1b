package com.lanrovan.lib.link.vo.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The broker a bind screen opens for.
 */
public class TDBrokerInfo implements Parcelable {
    public String brokerId;

    public TDBrokerInfo() {
    }

    protected TDBrokerInfo(Parcel in) {
        this.brokerId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.brokerId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TDBrokerInfo> CREATOR = new Creator<TDBrokerInfo>() {
        @Override
        public TDBrokerInfo createFromParcel(Parcel source) {
            return new TDBrokerInfo(source);
        }

        @Override
        public TDBrokerInfo[] newArray(int size) {
            return new TDBrokerInfo[size];
        }
    };
}

package com.lanrovan.lib.link.vo.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A saved bank login (entry), as link data.
 */
public class TDNbkEntry implements Parcelable {
    public long id;

    public TDNbkEntry() {
    }

    protected TDNbkEntry(Parcel in) {
        this.id = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TDNbkEntry> CREATOR = new Creator<TDNbkEntry>() {
        @Override
        public TDNbkEntry createFromParcel(Parcel source) {
            return new TDNbkEntry(source);
        }

        @Override
        public TDNbkEntry[] newArray(int size) {
            return new TDNbkEntry[size];
        }
    };
}

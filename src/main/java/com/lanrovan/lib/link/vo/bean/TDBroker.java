package com.lanrovan.lib.link.vo.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A broker as link data.
 */
public class TDBroker implements Parcelable {
    public String id;

    public TDBroker() {
    }

    protected TDBroker(Parcel in) {
        this.id = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TDBroker> CREATOR = new Creator<TDBroker>() {
        @Override
        public TDBroker createFromParcel(Parcel source) {
            return new TDBroker(source);
        }

        @Override
        public TDBroker[] newArray(int size) {
            return new TDBroker[size];
        }
    };
}

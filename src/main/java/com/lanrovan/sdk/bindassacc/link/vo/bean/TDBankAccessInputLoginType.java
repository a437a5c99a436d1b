package com.lanrovan.sdk.bindassacc.link.vo.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One way of logging in to a bank access (its login type and name), as a bank access carries it.
 */
public class TDBankAccessInputLoginType implements Parcelable {

    public int type;
    public String accessName;

    public TDBankAccessInputLoginType() {
    }

    protected TDBankAccessInputLoginType(Parcel in) {
        this.type = in.readInt();
        this.accessName = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
        dest.writeString(this.accessName);
    }

    public static final Creator<TDBankAccessInputLoginType> CREATOR = new Creator<TDBankAccessInputLoginType>() {
        @Override
        public TDBankAccessInputLoginType createFromParcel(Parcel source) {
            return new TDBankAccessInputLoginType(source);
        }

        @Override
        public TDBankAccessInputLoginType[] newArray(int size) {
            return new TDBankAccessInputLoginType[size];
        }
    };
}

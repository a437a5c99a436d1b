/*
 * Extends the base bank bean with a list of account entries and moves it through a Parcel.
 * writeToParcel writes the parent's fields and then the list, and the Parcel constructor reads
 * them back in that order, so the two must change together.
 */
package com.lanrovan.sdk.bindassacc.link.vo.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class TDNbkBank extends com.lanrovan.lib.link.vo.bean.TDNbkBank {

    public List<TDNbkBankAccess> accounts;

    public TDNbkBank() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.accounts);
    }

    protected TDNbkBank(Parcel in) {
        super(in);
        // createTypedArrayList returns null when a null list was written, so accounts can come
        // back null.
        this.accounts = in.createTypedArrayList(TDNbkBankAccess.CREATOR);
    }

    public static final Parcelable.Creator<TDNbkBank> CREATOR = new Parcelable.Creator<TDNbkBank>() {
        @Override
        public TDNbkBank createFromParcel(Parcel source) {
            return new TDNbkBank(source);
        }

        @Override
        public TDNbkBank[] newArray(int size) {
            return new TDNbkBank[size];
        }
    };
}

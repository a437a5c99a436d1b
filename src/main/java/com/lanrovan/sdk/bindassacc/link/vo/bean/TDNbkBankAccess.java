/*
 * Describes one bank access entry, with its ids, names, flags, logo and allowed login types, and
 * flattens it to a Parcel. writeToParcel and the Parcel constructor handle the fields in one fixed
 * order, so a new field must be written and read at the same position. Login types travel as a
 * typed list through TDBankAccessInputLoginType's CREATOR.
 */
package com.lanrovan.sdk.bindassacc.link.vo.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class TDNbkBankAccess implements Parcelable {

    public long accessId;
    public String bankName;
    public String accountNumber;
    public boolean enabled;
    public boolean supportsLogin;
    public String bankCode;

    public String bankLogo;

    public List<TDBankAccessInputLoginType> loginTypes;

    public TDNbkBankAccess() {
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.accessId);
        dest.writeString(this.bankName);
        dest.writeString(this.accountNumber);
        // A boolean is written as one byte, 1 or 0; reading treats any nonzero byte as true.
        dest.writeByte(this.enabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.supportsLogin ? (byte) 1 : (byte) 0);
        dest.writeString(this.bankCode);
        dest.writeString(this.bankLogo);
        dest.writeTypedList(this.loginTypes);
    }

    /**
     * Must read in exactly the order writeToParcel writes; reading one field out of order would
     * shift every field after it.
     */
    protected TDNbkBankAccess(Parcel in) {
        this.accessId = in.readLong();
        this.bankName = in.readString();
        this.accountNumber = in.readString();
        this.enabled = in.readByte() != 0;
        this.supportsLogin = in.readByte() != 0;
        this.bankCode = in.readString();
        this.bankLogo = in.readString();
        // A null list written by writeTypedList comes back as null here, not as an empty list.
        this.loginTypes = in.createTypedArrayList(TDBankAccessInputLoginType.CREATOR);
    }

    public static final Creator<TDNbkBankAccess> CREATOR = new Creator<TDNbkBankAccess>() {
        @Override
        public TDNbkBankAccess createFromParcel(Parcel source) {
            return new TDNbkBankAccess(source);
        }

        @Override
        public TDNbkBankAccess[] newArray(int size) {
            return new TDNbkBankAccess[size];
        }
    };
}

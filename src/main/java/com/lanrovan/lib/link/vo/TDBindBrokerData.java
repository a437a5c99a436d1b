package com.lanrovan.lib.link.vo;

import android.os.Parcel;
import android.os.Parcelable;
import com.lanrovan.lib.link.vo.bean.TDBroker;
import com.lanrovan.lib.link.vo.bean.TDBrokerInfo;


/**
 * Opens the broker bind screen.
 */
public class TDBindBrokerData implements Parcelable {
    public boolean needResult;
    public boolean autoFlow;
    public String brokerId;
    public TDBroker broker;
    public TDBrokerInfo brokerInfo;

    public TDBindBrokerData() {
    }

    protected TDBindBrokerData(Parcel in) {
        this.needResult = in.readByte() != 0;
        this.autoFlow = in.readByte() != 0;
        this.brokerId = in.readString();
        this.broker = in.readParcelable(TDBroker.class.getClassLoader());
        this.brokerInfo = in.readParcelable(TDBrokerInfo.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.needResult ? (byte) 1 : (byte) 0);
        dest.writeByte(this.autoFlow ? (byte) 1 : (byte) 0);
        dest.writeString(this.brokerId);
        dest.writeParcelable(this.broker, flags);
        dest.writeParcelable(this.brokerInfo, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TDBindBrokerData> CREATOR = new Creator<TDBindBrokerData>() {
        @Override
        public TDBindBrokerData createFromParcel(Parcel source) {
            return new TDBindBrokerData(source);
        }

        @Override
        public TDBindBrokerData[] newArray(int size) {
            return new TDBindBrokerData[size];
        }
    };
}

/*
 * Carries a coupon count and the latest draw time, serializable by Java and MessagePack. The time
 * is stored as received text and is only converted to epoch milliseconds when read through
 * getRecentDrawTime.
 */
package com.lanrovan.android.zenlatec.app.vo;

import java.io.Serializable;
import java.sql.Timestamp;

import org.msgpack.annotation.Message;

@Message
public class CardCouponModel implements Serializable {

    /**
     * 可用优惠券 ||优惠券型数目
     */
    private int avaliableAmount;

    /**
     * 最近领券日期||最近领券时间
     */
    private String recentDrawTime;

    /**
     * 可用优惠券 ||优惠券型数目
     */
    public int getAvaliableAmount() {
        return avaliableAmount;
    }

    public void setAvaliableAmount(int avaliableAmount) {
        this.avaliableAmount = avaliableAmount;
    }

    /**
     * 最近领券日期||最近领券时间
     */
    public long getRecentDrawTime() {
        return Date2TimeStamp(recentDrawTime);
    }

    public void setRecentDrawTime(String recentDrawTime) {
        this.recentDrawTime = recentDrawTime;
    }

    /**
     * Timestamp.valueOf accepts only the JDBC form yyyy-[m]m-[d]d hh:mm:ss[.f...] and throws for
     * null or any other text. The catch turns that into 0, so 0 means the time was either unset or
     * unparseable.
     */
    public long Date2TimeStamp(String timestampString) {
        long timeStamp = 0L;
        try {
            Timestamp ts = Timestamp.valueOf(timestampString);
            timeStamp = ts.getTime();
        } catch (Exception e) {
        }
        return timeStamp;
    }
}

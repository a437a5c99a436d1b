package com.lanrovan.dijin.base.bean;

/**
 * The mobile operators the device report tells apart, by the operator name the phone gives.
 */
public enum TelecomVendorEnum {
    UNKNOWN(0, ""), MOBILE(1, "中国移动"), UNICOM(2, "中国联通"), TELECOM(3, "中国电信");

    private final int index;
    private final String name;

    TelecomVendorEnum(int index, String name) {
        this.index = index;
        this.name = name;
    }

    /**
     * 0 when the name is none of the three operators.
     */
    public static int getIndex(String operatorName) {
        for (TelecomVendorEnum vendor : values()) {
            if (vendor != UNKNOWN && operatorName != null && operatorName.contains(vendor.name)) {
                return vendor.index;
            }
        }
        return UNKNOWN.index;
    }
}

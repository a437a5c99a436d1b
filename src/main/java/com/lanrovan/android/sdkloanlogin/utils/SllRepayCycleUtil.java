/*
 * Keeps two parallel lists, display names and cycle values in months, where the entry at each
 * index of one list matches the entry at the same index of the other. Lookups go by index or by
 * value, and out-of-range input returns -1 or an empty string.
 */
package com.lanrovan.android.sdkloanlogin.utils;

import java.util.ArrayList;

/**
 * 还款周期的名称与取值
 */
public class SllRepayCycleUtil {

    private static ArrayList<String> repayCycleNames = new ArrayList<String>() {
        {
            add("仅此一次");
            add("每月");
            add("每2个月");
            add("每3个月");
            add("每半年");
            add("每年");
        }
    };

    /**
     * 此处定义了一个名字的集合与值的集合 值的角标就是名字的角标
     * 还款周期,0:单次,1:每月,2:每2月,3:每3月,6:每半年,12:每年
     */
    private static ArrayList<Integer> repayCycleValues = new ArrayList<Integer>() {
        {
            add(0);
            add(1);
            add(2);
            add(3);
            add(6);
            add(12);
        }
    };

    /**
     * Returns the shared static list itself, so any change a caller makes alters every later
     * lookup.
     */
    public static ArrayList<String> getRepayCycleNames() {
        return repayCycleNames;
    }

    /**
     * Index 4 gives 6; an index outside 0..5 throws inside the try and yields -1.
     */
    public static int getRepayCycleValue(int currentSelectCycleIndex) {
        int realSelect = -1;
        try {
            realSelect = repayCycleValues.get(currentSelectCycleIndex);
        } catch (Exception e) {
        }
        return realSelect;
    }

    public static String getRepayCycleName(int id) {
        String realName = "";
        try {
            realName = repayCycleNames.get(id);
        } catch (Exception e) {
        }
        return realName;
    }

    /**
     * Value 12 finds index 5 and gives the yearly name; an unknown value makes indexOf return -1,
     * which getRepayCycleName turns into an empty string.
     */
    public static String getRepayCycleNameByValue(int id) {
        int index = repayCycleValues.indexOf(id);
        return getRepayCycleName(index);
    }

}

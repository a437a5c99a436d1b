package com.lanrovan.android.zenlatec.utils;

import java.util.ArrayList;

/**
 * The loan editors' choices and their texts: the repay cycle (its value is the number of months
 * between repayments, 0 for a single repayment), the repay day of the month, the reminder (days
 * before the repay day, at an hour of the day) and the stage count (at most 36).
 */
public class RepayCycleUtil {
    private static final int[] CYCLES = {0, 1, 2, 3, 6, 12};
    private static final String[] CYCLE_TEXTS = {"单次", "每月", "每2月", "每3月", "每半年", "每年"};
    private static final int MAX_STAGE = 36;

    /** The cycle at a picker position, or -1 (no cycle chosen) outside the list. */
    public static int getCycleByPosition(int position) {
        return position >= 0 && position < CYCLES.length ? CYCLES[position] : -1;
    }

    public static int getCycleValueByPosition(int position) {
        return getCycleByPosition(position);
    }

    public static String getCycleTextByPosition(int position) {
        return position >= 0 && position < CYCLE_TEXTS.length ? CYCLE_TEXTS[position] : "";
    }

    /** The text of a cycle value, e.g. 3 gives "每3月"; an unknown value gives "". */
    public static String getCycleText(int cycle) {
        for (int i = 0; i < CYCLES.length; i++) {
            if (CYCLES[i] == cycle) {
                return CYCLE_TEXTS[i];
            }
        }
        return "";
    }

    public static String getCycleTextByValue(int cycle) {
        return getCycleText(cycle);
    }

    public static ArrayList<String> getCycleTexts() {
        ArrayList<String> texts = new ArrayList<>();
        for (String text : CYCLE_TEXTS) {
            texts.add(text);
        }
        return texts;
    }

    public static ArrayList<String> getCycleList() {
        return getCycleTexts();
    }

    public static ArrayList<String> getRepayCycleOptions() {
        return getCycleTexts();
    }

    /** The repay day of the month, e.g. 17 gives "17日". */
    public static String getDayText(int day) {
        return day + "日";
    }

    public static ArrayList<String> getDayList() {
        ArrayList<String> days = new ArrayList<>();
        for (int day = 1; day <= 31; day++) {
            days.add(getDayText(day));
        }
        return days;
    }

    /** The reminder day: 0 is the repay day itself, n is n days before it; a negative index gives "". */
    public static String getRemindDayText(int remindBeforeDay) {
        if (remindBeforeDay < 0) {
            return "";
        }
        return remindBeforeDay == 0 ? "当天" : "提前" + remindBeforeDay + "天";
    }

    /** The reminder hours, "00:00" to "23:00". */
    public static ArrayList<String> getRemindTimes() {
        ArrayList<String> times = new ArrayList<>();
        for (int hour = 0; hour < 24; hour++) {
            times.add((hour < 10 ? "0" : "") + hour + ":00");
        }
        return times;
    }

    /** The position of a reminder time in getRemindTimes, or -1 when it is none of them. */
    public static int getRemindTimeIndex(String remindTime) {
        return getRemindTimes().indexOf(remindTime);
    }

    /** For each total stage count 1..36, the current stages it allows: "1期" up to the total. */
    public static ArrayList<ArrayList<String>> getStageOptions() {
        ArrayList<ArrayList<String>> options = new ArrayList<>();
        for (int total = 1; total <= MAX_STAGE; total++) {
            ArrayList<String> current = new ArrayList<>();
            for (int stage = 1; stage <= total; stage++) {
                current.add(stage + "期");
            }
            options.add(current);
        }
        return options;
    }
}

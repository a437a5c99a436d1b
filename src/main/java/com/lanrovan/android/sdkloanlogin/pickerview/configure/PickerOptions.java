package com.lanrovan.android.sdkloanlogin.pickerview.configure;

import android.content.Context;
import android.view.ViewGroup;

import com.lanrovan.android.sdkloanlogin.pickerview.listener.OnOptionsSelectListener;
import com.lanrovan.android.sdkloanlogin.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * What the builders set and the picker views read.
 */
public class PickerOptions {
    public static final int TYPE_PICKER_OPTIONS = 1;
    public static final int TYPE_PICKER_TIME = 2;

    public final int pickerType;
    public Context context;
    public OnOptionsSelectListener optionsSelectListener;
    public OnTimeSelectListener timeSelectListener;
    public ViewGroup decorView;

    /** Year, month, day, hours, minutes, seconds: which wheels the time picker shows. */
    public boolean[] type = new boolean[]{true, true, true, false, false, false};
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;
    public int selectedOption;

    public String submitText;
    public String titleText;
    public String label1, label2, label3;
    public String labelYear, labelMonth, labelDay, labelHours, labelMins, labelSeconds;
    public boolean centerLabel = true;

    public int submitColor = 0xff057dff;
    public int cancelColor = 0xff057dff;
    public int titleColor = 0xff000000;
    public int titleBgColor = 0xfff5f5f5;
    public int wheelBgColor = 0xffffffff;
    public int backgroundId = 0x7f000000;
    public int dividerColor = 0xffd5d5d5;
    public int centerTextColor = 0xff2a2a2a;
    public int outerTextColor = 0xffa8a8a8;
    public int submitCancelTextSize = 17;
    public int titleTextSize = 18;
    public int contentTextSize = 18;

    public PickerOptions(int pickerType) {
        this.pickerType = pickerType;
    }
}

/*
 * Collects time-picker settings into a PickerOptions object created with the argument 2 and hands
 * it to a TimePickerView. It follows the same pattern as OptionsPickerBuilder: the constructor
 * stores the context and the OnTimeSelectListener, and each setter writes fields and returns this
 * for chaining. It adds settings only a date picker uses: a boolean type array, a selected date, a
 * date range, a parent container and six unit labels. build() is the final call.
 */
package com.lanrovan.android.sdkloanlogin.pickerview.builder;

import android.content.Context;
import android.view.ViewGroup;

import com.lanrovan.android.sdkloanlogin.pickerview.configure.PickerOptions;
import com.lanrovan.android.sdkloanlogin.pickerview.listener.OnTimeSelectListener;
import com.lanrovan.android.sdkloanlogin.pickerview.view.TimePickerView;

import java.util.Calendar;

/**
 * 时间选择器的配置器类
 *
 */
public class TimePickerBuilder {
    // 属性对象
    private PickerOptions pickerOptions;

    /**
     * 创建时间选择器的属性对象，传入OnTimeSelectListener监听
     */
    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        pickerOptions = new PickerOptions(2);
        pickerOptions.context = context;
        pickerOptions.timeSelectListener = listener;
    }

    /**
     * 类型配置
     */
    public TimePickerBuilder setType(boolean[] type) {
        // The caller's array is stored by reference, so later changes to that array change what
        // the options hold.
        pickerOptions.type = type;
        return this;
    }

    public TimePickerBuilder setSubmitText(String textContentConfirm) {
        pickerOptions.submitText = textContentConfirm;
        return this;
    }

    public TimePickerBuilder setTitleText(String textContentTitle) {
        pickerOptions.titleText = textContentTitle;
        return this;
    }

    public TimePickerBuilder setSubmitColor(int textColorConfirm) {
        pickerOptions.submitColor = textColorConfirm;
        return this;
    }

    public TimePickerBuilder setCancelColor(int textColorCancel) {
        pickerOptions.cancelColor = textColorCancel;
        return this;
    }

    /**
     * 设置整个选择器布局的父容器
     *
     * @param decorView decorView
     * @return TimePickerBuilder
     */
    public TimePickerBuilder setDecorView(ViewGroup decorView) {
        // No default is set here. When it is never called, the field keeps its PickerOptions
        // default.
        pickerOptions.decorView = decorView;
        return this;
    }

    /**
     * 滚轮背景颜色
     *
     * @param bgColorWheel 滚轮背景颜色
     * @return TimePickerBuilder
     */
    public TimePickerBuilder setWheelBgColor(int bgColorWheel) {
        pickerOptions.wheelBgColor = bgColorWheel;
        return this;
    }

    public TimePickerBuilder setTitleBgColor(int bgColorTitle) {
        pickerOptions.titleBgColor = bgColorTitle;
        return this;
    }

    public TimePickerBuilder setTitleColor(int textColorTitle) {
        pickerOptions.titleColor = textColorTitle;
        return this;
    }

    public TimePickerBuilder setSubmitCancelTextSize(int textSizeSubmitCancel) {
        pickerOptions.submitCancelTextSize = textSizeSubmitCancel;
        return this;
    }

    public TimePickerBuilder setTitleTextSize(int textSizeTitle) {
        pickerOptions.titleTextSize = textSizeTitle;
        return this;
    }

    /**
     * 设置选中时间
     *
     * @param date date 选中时间
     * @return TimePickerBuilder
     */
    public TimePickerBuilder setDate(Calendar date) {
        // The Calendar is stored by reference, so later changes to it show up in the options.
        pickerOptions.date = date;
        return this;
    }

    /**
     * 设置时间范围
     *
     * @param startDate 开始时间
     * @param endDate   结束时间
     * @return TimePickerBuilder
     */
    public TimePickerBuilder setRangDate(Calendar startDate, Calendar endDate) {
        // Both ends are set together and stored as given, with no comparison between them here.
        pickerOptions.startDate = startDate;
        pickerOptions.endDate = endDate;
        return this;
    }

    /**
     * 设置分割线颜色
     *
     * @param dividerColor dividerColor
     * @return TimePickerBuilder
     */
    public TimePickerBuilder setDividerColor(int dividerColor) {
        pickerOptions.dividerColor = dividerColor;
        return this;
    }

    /**
     * 设置背景资源
     *
     * @param backgroundId 背景资源id
     * @return TimePickerBuilder
     */
    public TimePickerBuilder setBackgroundId(int backgroundId) {
        pickerOptions.backgroundId = backgroundId;
        return this;
    }

    public TimePickerBuilder setCenterTextColor(int textColorCenter) {
        pickerOptions.centerTextColor = textColorCenter;
        return this;
    }

    public TimePickerBuilder setOuterTextColor(int textColorOut) {
        pickerOptions.outerTextColor = textColorOut;
        return this;
    }

    /**
     * The labels map by position to year, month, day, hours, minutes and seconds, so swapping two
     * arguments swaps those labels.
     */
    public TimePickerBuilder setLabels(String label_year, String label_month, String label_day,
                                String label_hours, String label_mins, String label_seconds) {
        pickerOptions.labelYear = label_year;
        pickerOptions.labelMonth = label_month;
        pickerOptions.labelDay = label_day;
        pickerOptions.labelHours = label_hours;
        pickerOptions.labelMins = label_mins;
        pickerOptions.labelSeconds = label_seconds;
        return this;
    }

    public TimePickerBuilder setCenterLabel(boolean isCenterLabel) {
        pickerOptions.centerLabel = isCenterLabel;
        return this;
    }

    /**
     * TimePickerView初始化
     *
     * @return TimePickerView实例
     */
    public TimePickerView build() {
        // Each call creates a new TimePickerView on this builder's single PickerOptions instance.
        return new TimePickerView(pickerOptions);
    }

}

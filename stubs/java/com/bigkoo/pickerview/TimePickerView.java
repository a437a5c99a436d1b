/*
 * Stand-in for Android-PickerView 3.x's TimePickerView (com.bigkoo.pickerview), which no registry
 * serves: a date wheel within the given range; submit hands the chosen date to the listener. Only
 * the members the app calls; the look-and-feel settings are taken and not drawn.
 */
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView extends BasePickerView {
    private final OnTimeSelectListener listener;
    private final Calendar date;
    private final Calendar start;
    private final Calendar end;
    private DatePicker wheel;

    private TimePickerView(Builder builder) {
        super(builder.context);
        listener = builder.listener;
        title = builder.title;
        if (builder.submitText != null) {
            submitText = builder.submitText;
        }
        date = builder.date == null ? Calendar.getInstance() : builder.date;
        start = builder.start;
        end = builder.end;
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    @Override
    protected View createWheels() {
        wheel = new DatePicker(context);
        if (start != null) {
            wheel.setMinDate(start.getTimeInMillis() - 1000);
        }
        if (end != null) {
            wheel.setMaxDate(end.getTimeInMillis());
        }
        wheel.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        return wheel;
    }

    /** Turns the wheels to a date, as a user does. */
    public void setDate(Calendar date) {
        this.date.setTime(date.getTime());
        if (wheel != null) {
            wheel.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        }
    }

    @Override
    public void returnData() {
        if (wheel != null) {
            date.set(wheel.getYear(), wheel.getMonth(), wheel.getDayOfMonth());
        }
        if (listener != null) {
            listener.onTimeSelect(date.getTime(), wheel);
        }
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private String title = "";
        private String submitText;
        private Calendar date;
        private Calendar start;
        private Calendar end;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setTitleText(String title) { this.title = title; return this; }
        public Builder setSubmitText(String submitText) { this.submitText = submitText; return this; }
        public Builder setDate(Calendar date) { this.date = date; return this; }
        public Builder setRangDate(Calendar start, Calendar end) { this.start = start; this.end = end; return this; }
        public Builder setType(boolean[] type) { return this; }
        public Builder setTitleColor(int color) { return this; }
        public Builder setTitleSize(int size) { return this; }
        public Builder setTitleBgColor(int color) { return this; }
        public Builder setBgColor(int color) { return this; }
        public Builder setSubCalSize(int size) { return this; }
        public Builder setSubmitColor(int color) { return this; }
        public Builder setCancelColor(int color) { return this; }
        public Builder setTextColorOut(int color) { return this; }
        public Builder setTextColorCenter(int color) { return this; }
        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) { return this; }
        public Builder isCenterLabel(boolean center) { return this; }
        public Builder setDividerColor(int color) { return this; }
        public Builder setContentSize(int size) { return this; }
        public Builder setBackgroundId(int color) { return this; }
        public Builder setDecorView(ViewGroup decorView) { return this; }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}

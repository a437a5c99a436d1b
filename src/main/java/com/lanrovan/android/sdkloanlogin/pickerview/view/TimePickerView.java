package com.lanrovan.android.sdkloanlogin.pickerview.view;

import android.view.View;

import com.lanrovan.android.sdkloanlogin.contrarywind.view.WheelView;
import com.lanrovan.android.sdkloanlogin.pickerview.adapter.NumericWheelAdapter;
import com.lanrovan.android.sdkloanlogin.pickerview.configure.PickerOptions;

import java.util.Calendar;

/**
 * A date picker of year, month and day wheels within the options' start and end dates; the submit
 * reports the chosen day, kept inside that range.
 */
public class TimePickerView extends BasePickerView {
    private final WheelView yearWheel;
    private final WheelView monthWheel;
    private final WheelView dayWheel;
    private final int startYear;

    public TimePickerView(PickerOptions options) {
        super(options);
        Calendar date = options.date != null ? options.date : Calendar.getInstance();
        Calendar start = options.startDate != null ? options.startDate : date;
        Calendar end = options.endDate != null ? options.endDate : date;
        startYear = Math.min(start.get(Calendar.YEAR), date.get(Calendar.YEAR));
        int endYear = Math.max(end.get(Calendar.YEAR), date.get(Calendar.YEAR));
        yearWheel = addWheel(options.labelYear);
        yearWheel.setAdapter(new NumericWheelAdapter(startYear, endYear));
        yearWheel.setCurrentItem(date.get(Calendar.YEAR) - startYear);
        monthWheel = addWheel(options.labelMonth);
        monthWheel.setAdapter(new NumericWheelAdapter(1, 12));
        monthWheel.setCurrentItem(date.get(Calendar.MONTH));
        dayWheel = addWheel(options.labelDay);
        dayWheel.setAdapter(new NumericWheelAdapter(1, 31));
        dayWheel.setCurrentItem(date.get(Calendar.DAY_OF_MONTH) - 1);
    }

    /** The day the wheels show, the day clamped to the month's length and the whole to the range. */
    Calendar selected() {
        Calendar day = Calendar.getInstance();
        day.clear();
        day.set(Calendar.YEAR, startYear + yearWheel.getCurrentItem());
        day.set(Calendar.MONTH, monthWheel.getCurrentItem());
        day.set(Calendar.DAY_OF_MONTH, Math.min(dayWheel.getCurrentItem() + 1, day.getActualMaximum(Calendar.DAY_OF_MONTH)));
        if (options.startDate != null && day.before(options.startDate)) {
            day.setTimeInMillis(options.startDate.getTimeInMillis());
        }
        if (options.endDate != null && day.after(options.endDate)) {
            day.setTimeInMillis(options.endDate.getTimeInMillis());
        }
        return day;
    }

    @Override
    protected void onSubmit(View v) {
        if (options.timeSelectListener != null) {
            options.timeSelectListener.onTimeSelect(selected().getTime(), v);
        }
    }
}

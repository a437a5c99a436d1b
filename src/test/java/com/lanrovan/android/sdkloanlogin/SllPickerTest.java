package com.lanrovan.android.sdkloanlogin;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanrovan.android.sdkloanlogin.pickerview.builder.OptionsPickerBuilder;
import com.lanrovan.android.sdkloanlogin.pickerview.builder.TimePickerBuilder;
import com.lanrovan.android.sdkloanlogin.pickerview.view.OptionsPickerView;
import com.lanrovan.android.sdkloanlogin.pickerview.view.TimePickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SllPickerTest {
    private final List<String> picked = new ArrayList<>();

    /** Clicks the dialog's submit button, the last view of its title bar. */
    private static void submit() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup root = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup titleBar = (ViewGroup) root.getChildAt(0);
        View submit = titleBar.getChildAt(titleBar.getChildCount() - 1);
        assertEquals("完成", ((TextView) submit).getText().toString());
        submit.performClick();
    }

    private static Calendar day(int year, int month, int dayOfMonth) {
        Calendar day = Calendar.getInstance();
        day.clear();
        day.set(year, month - 1, dayOfMonth);
        return day;
    }

    @Test
    public void theFirstRepayDayPickerReportsTheShownDayKeptInsideItsRange() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        TimePickerView picker = new TimePickerBuilder(activity, (date, v) -> picked.add(format.format(date)))
                .setSubmitText("完成")
                .setDate(day(2024, 2, 29))
                .setRangDate(day(2024, 1, 10), day(2034, 1, 10))
                .build();
        picker.show();
        submit();
        assertEquals(Arrays.asList("2024-02-29"), picked);

        // A day before the range start comes back as the start.
        new TimePickerBuilder(activity, (date, v) -> picked.add(format.format(date)))
                .setSubmitText("完成")
                .setDate(day(2024, 1, 3))
                .setRangDate(day(2024, 1, 10), day(2034, 1, 10))
                .build().show();
        submit();
        assertEquals("2024-01-10", picked.get(1));
    }

    @Test
    public void theRepayCyclePickerReportsThePreselectedIndex() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        OptionsPickerView<String> picker = new OptionsPickerBuilder(activity,
                (options1, options2, options3, v) -> picked.add("cycle " + options1))
                .setSubmitText("完成")
                .setSelectedOption(2)
                .build();
        picker.setPickerData(Arrays.asList("none", "monthly", "quarterly"));
        picker.show();
        submit();
        assertEquals(Arrays.asList("cycle 2"), picked);
    }
}

/*
 * Shows a countdown item by binding it through the base view and then writing its remaining
 * milliseconds into the third text slot as zero-padded hours:minutes:seconds, with a fixed label
 * in the third tag.
 */
package com.jalvotra.financessdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.jalvotra.financessdk.R;
import com.jalvotra.financessdk.app.fragment.FinanceListFragment;

public class FpTimeView extends FpBaseView {
    public FpTimeView(ViewGroup contanerView) {
        super(contanerView);
    }

    public FpTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FpTimeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override protected int getLayoutId() {
        return R.layout.fin_sdk_fp_view_item;
    }

    /**
     * A null item is ignored. Otherwise the base binding runs first, then the countdown text and
     * label are set on slot three. Returns this for chaining.
     */
    public FpTimeView bindCountDown(FinanceListFragment.CountDownDisplayItem item) {
        if (item != null) {
            bindDisplayItem(item);
            setText3(formatCountdown(item.getCountDownTime()));
            setTag3("开抢倒计时");
        }
        return this;
    }

    /**
     * 格式化剩余时间为 时:分:秒
     *
     * @param millisUntilFinished 时间差值（毫秒）
     * @return 格式化后的字符串
     */
    public static String formatCountdown(long millisUntilFinished) {
        // Integer division truncates each unit, and hours are not wrapped at 24. Example:
        // 3,725,000 ms gives hour 1, min 62 % 60 = 2 and sec 3725 % 60 = 5, so the result is
        // "01:02:05".
        long hour = (millisUntilFinished / 1000 / 60 / 60);
        long min = ((millisUntilFinished / 1000 / 60) % 60);
        long sec = ((millisUntilFinished / 1000) % 60);

        return padTwoDigits(hour) + ":" + padTwoDigits(min) + ":" + padTwoDigits(sec);
    }

    private static String padTwoDigits(long time) {
        // Pads only single digits, so 100 hours stays "100".
        return time < 10 ? "0" + time : String.valueOf(time);
    }
}

/*
 * Binds product rows that show a countdown. It first runs the base product binding, then replaces
 * text3 with the remaining time as hours:minutes:seconds and hides tag3. Finally it records a weak
 * reference to text3 in a SparseArray supplied by the caller, keyed by the view model's hashCode,
 * so the array's owner can reach the TextView showing each item's countdown.
 */
package com.finance.shelf.presentation.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.ViewGroup;
import android.widget.TextView;

import com.finance.shelf.presentation.viewmodel.CountDownProductItemVM;
import com.sdkfinanceshelf.R;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 倒计时的产品项，
 */
public class DownCountAdapterDelegate extends BaseItemAdapterDelegate<CountDownProductItemVM, BaseItemAdapterDelegate.VH> {
    /**
     * Owned by the caller; weak references mean this map does not keep recycled TextViews alive.
     */
    private SparseArray<WeakReference<TextView>> countDownTextRefs;

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup group) {
        // Only forwards to createViewHolder.
        return createViewHolder(group);
    }

    public DownCountAdapterDelegate(Activity activity, SparseArray<WeakReference<TextView>> countDownTextRefs) {
        super(activity);
        this.countDownTextRefs = countDownTextRefs;
    }

    @Override
    public int getViewType() {
        return 0;
    }

    public VH createViewHolder(ViewGroup parent) {
        return new VH(layoutInflater.inflate(R.layout.sdk_finance_shelf_item, parent, false));
    }

    @Override
    public void bindViewHolder(VH holder, CountDownProductItemVM countDownProductItemVM, List<Object> payloads) {
        // Must run first, because the lines after it overwrite the text3 and tag3 the base binding
        // sets.
        super.bindViewHolder(holder, countDownProductItemVM, payloads);
        bindText(holder.text3, formatMillis(countDownProductItemVM.getCountDownTime()));
        // Empty text makes bindText hide tag3.
        bindText(holder.tag3, "");

        // 在view复用的情况下，存在多个CountDownProductItemVM对应同一个TextView的情况
        // 但是尽量保证每个CountDownProductItemVM只对应一个TextView
        countDownTextRefs.put(countDownProductItemVM.hashCode(), new WeakReference<TextView>(holder.text3));
    }

    /**
     * Example: 3,725,000 ms is 3725 s, which gives 1 hour, 62 % 60 = 2 minutes and 5 seconds, so
     * 01:02:05; hours are not wrapped, so 100 hours prints as 100.
     */
    public static String formatMillis(long millisUntilFinished) {
        long hours = (millisUntilFinished / 1000) / 60 / 60;
        long minutes = ((millisUntilFinished / 1000) / 60) % 60;
        long seconds = (millisUntilFinished / 1000) % 60;

        return padTwoDigits(hours) + ":" + padTwoDigits(minutes) + ":" + padTwoDigits(seconds);
    }

    private static String padTwoDigits(long value) {
        // Pads only values below 10, so 7 becomes 07 and 42 stays 42.
        return value < 10 ? "0" + value : String.valueOf(value);
    }
}

package com.lanrovan.android.zenlatec.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanrovan.lib.common.sdk.SDKManager;

/**
 * The home list's one-time guides and tips, kept in the module's preferences.
 */
public class DAMSPUtils {

    private static final String NAME = "dam_sp";
    private static final String KEY_CEHUA_FINISHED = "cehua_finished";
    private static final String KEY_TIP_HIDDEN = "tip_hidden";
    private static final String KEY_CLICK_DELAY_QA = "click_delay_qa";
    private static final String KEY_FIRST_OVERDUE = "first_overdue_shown";

    private static DAMSPUtils instance;

    private final SharedPreferences sp;

    private DAMSPUtils(Context context) {
        sp = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static synchronized DAMSPUtils getInstance() {
        if (instance == null) {
            instance = new DAMSPUtils(SDKManager.getInstance().getContext());
        }
        return instance;
    }

    public boolean isCehuaFinished() {
        return sp.getBoolean(KEY_CEHUA_FINISHED, false);
    }

    public void setCehuaFinished(boolean finished) {
        sp.edit().putBoolean(KEY_CEHUA_FINISHED, finished).apply();
    }

    public boolean isTipHidden() {
        return sp.getBoolean(KEY_TIP_HIDDEN, false);
    }

    public void setTipHidden(boolean hidden) {
        sp.edit().putBoolean(KEY_TIP_HIDDEN, hidden).apply();
    }

    public boolean isClickDelayQa() {
        return sp.getBoolean(KEY_CLICK_DELAY_QA, false);
    }

    /** True once asked: the first overdue reminder shows only the first time. */
    public boolean hasShownFirstOverdue() {
        boolean shown = sp.getBoolean(KEY_FIRST_OVERDUE, false);
        if (!shown) {
            sp.edit().putBoolean(KEY_FIRST_OVERDUE, true).apply();
        }
        return shown;
    }

    public void setClickDelayQa(boolean clicked) {
        sp.edit().putBoolean(KEY_CLICK_DELAY_QA, clicked).apply();
    }
}

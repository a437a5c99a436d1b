/*
 * Gold position detail screen on top of PositionDetailActivity, showing LiCaiJinFragment. Opening
 * records the parent's open event inside super.onCreate, then 5954 and FinancialGoldPositionEntry;
 * closing records only 5956 in place of the parent's close events.
 */
package com.jalvotra.financessdk.app.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.jalvotra.financessdk.JalvotraFundEnv;
import com.jalvotra.financessdk.app.fragment.LiCaiJinFragment;

public class LiCaiJinActivity extends PositionDetailActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JalvotraFundEnv.getActionRecord().record(5954);
        JalvotraFundEnv.getActionRecord().record("FinancialGoldPositionEntry");
    }

    @Override
    protected Fragment createFragment() {
        return new LiCaiJinFragment();
    }

    @Override
    protected void recordClose() {
        JalvotraFundEnv.getActionRecord().record(5956);
    }

}

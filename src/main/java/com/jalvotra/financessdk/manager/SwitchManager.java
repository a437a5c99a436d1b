package com.jalvotra.financessdk.manager;

import com.jalvotra.financessdk.JalvotraFundEnv;
import com.lanrovan.android.financelib.http.DataObservables;
import com.lanrovan.android.financelib.http.vo.BaseBean;

import rx.Subscriber;

/**
 * The finance pages' feature switches as the server gives them; all off until refresh() has an
 * answer.
 */
public class SwitchManager {
    private static final SwitchManager instance = new SwitchManager();

    private volatile Switches switches = new Switches();

    public static SwitchManager getInstance() {
        return instance;
    }

    /**
     * Asks the server for the switches; a failure keeps the ones known.
     */
    public void refresh() {
        DataObservables.fetchByType(JalvotraFundEnv.getMainSite() + "/finance/app/switch.do", Switches.class, 3)
                .subscribe(new Subscriber<Switches>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Switches result) {
                        switches = result;
                    }
                });
    }

    /** the reserve button of finance gold products */
    public boolean isReservationOn() {
        return switches.reservation;
    }

    /** the position detail's fund fixed-investment entry */
    public boolean isSwitchOn() {
        return switches.fundAip;
    }

    public boolean isStockIndexEnabled() {
        return switches.stockIndex;
    }

    public boolean isWelfareEnabled() {
        return switches.welfare;
    }

    public static class Switches extends BaseBean {
        boolean reservation;
        boolean fundAip;
        boolean stockIndex;
        boolean welfare;
    }
}

package com.lanrovan.lib.link.result;

import rx.Observable;

/**
 * A result that arrives later, through the observable.
 */
public class ObservableResultData implements ResultData {
    public final Observable<?> observable;

    public ObservableResultData(Observable<?> observable) {
        this.observable = observable;
    }
}

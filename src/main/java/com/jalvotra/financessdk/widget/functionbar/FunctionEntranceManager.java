package com.jalvotra.financessdk.widget.functionbar;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.sdk.finances.http.DataObservables;
import com.sdk.finances.http.model.HomeFuncListBean;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * The function entrances of the recommend tab (area 1 of the server's function list), a header of
 * its product list: one button a function, opening the function's page.
 */
public class FunctionEntranceManager {
    private static final int AREA = 1;
    private static boolean showing;

    private final ListView listView;
    private final FunctionBar barView;
    private boolean added;

    public FunctionEntranceManager(Activity activity, ListView listView) {
        this.listView = listView;
        barView = new FunctionBar(activity);
        barView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                showing = true;
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                showing = false;
            }
        });
    }

    /**
     * Whether a function bar is on screen now.
     */
    public static boolean isShowing() {
        return showing;
    }

    public void addToList() {
        if (!added && barView.getChildCount() > 0) {
            listView.addHeaderView(barView);
            added = true;
        }
    }

    public void removeFromList() {
        if (added) {
            listView.removeHeaderView(barView);
            added = false;
        }
    }

    public void load(CompositeSubscription subscription, boolean isNewer) {
        fetch(subscription, 0);
    }

    public void refresh(CompositeSubscription subscription) {
        fetch(subscription, 3);
    }

    private void fetch(CompositeSubscription subscription, int source) {
        subscription.add(DataObservables.getHomeFuncList(AREA, source)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HomeFuncListBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(HomeFuncListBean funcList) {
                        bind(funcList);
                    }
                }));
    }

    private void bind(HomeFuncListBean funcList) {
        barView.setFunctionList(funcList, false);
        if (barView.getChildCount() == 0) {
            removeFromList();
        } else {
            addToList();
        }
    }
}

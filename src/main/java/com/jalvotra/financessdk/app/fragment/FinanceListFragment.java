/*
 * Turns the category list into flat ListView rows, runs live countdowns for type-0 products and
 * loads an announcement with the list. When any countdown row exists,
 * onConvertRawDataToDisplayItems starts one shared one-second timer. The timer advances every
 * countdown row and redraws only the rows on screen, through TextViews that
 * FinanceListAdapter.createTimeView records in countDownViews. When a row's countdown reaches its
 * start time the timer completes and the list is refreshed, which rebuilds the rows and starts a
 * new timer. The timer lives in dataSubscription, so the base class stops it when the view is
 * destroyed.
 */
package com.jalvotra.financessdk.app.fragment;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvotra.financessdk.data.DisplayItem;
import com.jalvotra.financessdk.utils.SDKLog;
import com.jalvotra.financessdk.widget.FpBaseView;
import com.jalvotra.financessdk.widget.FpNormalView;
import com.jalvotra.financessdk.widget.FpPieView;
import com.jalvotra.financessdk.widget.FpTimeView;
import com.jalvotra.financessdk.widget.bulletin.AnnounceViewManager;
import com.lanrovan.android.financelib.http.vo.BaseBean;
import com.sdk.finances.http.model.AnnounceBean;
import com.sdk.finances.http.model.FpClassifyBean;
import com.finance.shelf.data.entity.FpItemBean;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class FinanceListFragment extends FpListFragment {
    private AnnounceViewManager announceViewManager;
    private Subscription countDownSubscription;

    /**
     * Maps an item's hashCode to the TextView last bound for it. The references are weak so this
     * map does not keep detached row views alive.
     */
    private SparseArray<WeakReference<TextView>> countDownViews = new SparseArray<>();

    @Override
    public ArrayList<DisplayItem> onConvertRawDataToDisplayItems(ArrayList<FpClassifyBean> types) {
        boolean hasCountDownItem = false;
        ArrayList<DisplayItem> result = new ArrayList<>();

        for (int position = 0; position < types.size(); position++) {
            FpClassifyBean classify = types.get(position);

            //首个分类前不插入SPACE, 其他分类前插入SPACE
            if (0 != position) {
                result.add(new DisplayItem(600, null));
            }

            //分类所属的标题
            result.add(new DisplayItem(100, classify));

            ArrayList<FpItemBean> products = classify.getProducts();
            int size = products.size();
            for (int i = 0; i < size; i++) {
                FpItemBean item = products.get(i);
                //产品明细
                if (item.getType() == 0) {
                    hasCountDownItem = true;
                    result.add(new CountDownDisplayItem(item.getType(), item));
                } else {
                    result.add(new DisplayItem(item.getType(), item));
                }

                if (i < size - 1) {
                    //非最后一个, 需要添加分隔线
                    result.add(new DisplayItem(700, null));
                }
            }
        }

        //如果有倒计时，启动倒计时
        if (hasCountDownItem) {
            // Started on the finished list, because the timer keeps this list and walks it on
            // every tick.
            startCountDown(result);
        }

        return result;
    }

    @Override protected void onSetupListView(ListView listView) {
        super.onSetupListView(listView);
        // Created here because the base onViewCreated calls onSetupListView before
        // onInitDisplayData, so the manager exists before the first refreshAnnouncement.
        announceViewManager = new AnnounceViewManager();
    }

    private void refreshAnnouncement() {
        announceViewManager.loadAnnounce(getActivity(), getSubscription(), AnnounceBean.SDK_RECOMMOND_PAGE, fpListView);
    }

    @Override protected void onInitDisplayData() {
        super.onInitDisplayData();

        refreshAnnouncement();
    }

    @Override protected void startRefreshDisplayData() {
        super.startRefreshDisplayData();
        refreshAnnouncement();
    }

    private void startCountDown(final ArrayList<DisplayItem> displayItems) {
        // Keeps one timer at a time: removing the old subscription from the CompositeSubscription
        // also unsubscribes it, so the timer of a previous row list stops.
        if (null != countDownSubscription) {
            dataSubscription.remove(countDownSubscription);
        }

        // interval ticks on RxJava's computation scheduler. Each tick re-walks the whole list and
        // adds 1000 ms to every countdown item, on screen or not, so hidden rows are current when
        // scrolled back.
        countDownSubscription = Observable.interval(1L, TimeUnit.SECONDS)
            .flatMap(new Func1<Long, Observable<CountDownDisplayItem>>() {
                @Override public Observable<CountDownDisplayItem> call(Long aLong) {
                    return Observable.from(displayItems)
                        .filter(new Func1<DisplayItem, Boolean>() {
                            @Override public Boolean call(DisplayItem item) {
                                return item.getType() == 0;
                            }
                        })
                        .map(new Func1<DisplayItem, CountDownDisplayItem>() {
                            @Override
                            public CountDownDisplayItem call(DisplayItem item) {
                                CountDownDisplayItem countDownItem = (CountDownDisplayItem) item;
                                countDownItem.currentTime += 1000;
                                return countDownItem;
                            }
                        });
                }
            }).takeUntil(new Func1<CountDownDisplayItem, Boolean>() {
                // takeUntil lets the matching item through and then completes. Example: startTime
                // 10000 and currentTime 8500 give 9500 on the first tick, no match; the second
                // tick gives 10500, past 10000 while 9500 was not, so the stream completes.
                @Override public Boolean call(CountDownDisplayItem item) {
                    // The countdown ends, and the list reloads, once an item's currentTime passes
                    // its startTime on this tick. Items already past it, or with no times, do not
                    // end it.
                    return item.startTime > 0 && item.currentTime > item.startTime
                        && item.currentTime - 1000 <= item.startTime;
                }
            }).observeOn(AndroidSchedulers.mainThread()).filter(new Func1<CountDownDisplayItem, Boolean>() {
                @Override public Boolean call(CountDownDisplayItem countDownDisplayItem) {
                    // Runs after observeOn, on the main thread, since it reads list positions.
                    // Rows outside the first to last visible positions are dropped here only for
                    // drawing.
                    int position = fpAdapter.indexOfItem(countDownDisplayItem);
                    return fpListView.getFirstVisiblePosition() <= position
                        && position <= fpListView.getLastVisiblePosition();
                }
            }).subscribe(new Subscriber<CountDownDisplayItem>() {
                // Reached only through takeUntil, so a countdown reaching its start time reloads
                // the whole list.
                @Override
                public void onCompleted() {
                    //倒计时完成，重新刷新产品列表
                    startRefreshDisplayData();
                }

                // An error ends the timer with no reload and no further text updates.
                @Override public void onError(Throwable e) {
                    // do noting
                }

                @Override public void onNext(CountDownDisplayItem countDownDisplayItem) {
                    updateCountDownText(countDownDisplayItem);
                }

                private void updateCountDownText(CountDownDisplayItem countDownDisplayItem) {
                    SDKLog.debug(TAG,
                        "FinanceListFragment count down onNext: now time: " + countDownDisplayItem.currentTime +
                            " start time: " + countDownDisplayItem.startTime);
                    // Uses the same hashCode key that createTimeView stored. Nothing is drawn if
                    // no view was bound for the item yet or the view was collected.
                    WeakReference<TextView> ref =
                        countDownViews.get(countDownDisplayItem.hashCode());
                    if (null != ref && null != ref.get()) {
                        ref.get().setText(FpTimeView.formatCountdown(countDownDisplayItem.getCountDownTime()));
                    }
                }
            });

        dataSubscription.add(countDownSubscription);
    }

    @Override protected void onFooterClick(View view, int pos) {
        handleFooterClick();
    }

    private void handleFooterClick() {
    }

    @Override protected FpListAdapter onCreateFpListAdapter() {
        return new FinanceListAdapter();
    }

    /**
     * A product row whose text3 holds two runs of at least 12 digits split by non-digits: the
     * first run is the start time, the second the current time. Both are handled as milliseconds,
     * since each tick adds 1000 and cacheAge adds elapsed milliseconds.
     */
    public static class CountDownDisplayItem extends DisplayItem {
        Pattern timePattern = Pattern.compile("(\\d{12,})[^\\d]+(\\d{12,})");
        long startTime;
        long currentTime;

        public CountDownDisplayItem(int type, Object oriData) {
            super(type, oriData);

            if (oriData instanceof FpItemBean) {
                String timeText = ((FpItemBean) oriData).getText3();
                // If text3 does not match, both times stay 0, so getCountDownTime gives 0 and the
                // takeUntil test, which needs startTime above 0, never ends the timer on this
                // item.
                Matcher matcher = timePattern.matcher(timeText);

                if (matcher.find()) {
                    startTime = FpListFragment.parseLong(matcher.group(1));
                    // A positive server timestamp is used in place of the second number in text3.
                    if (((FpItemBean) oriData).getServerTimestamp() > 0) {
                        currentTime = ((FpItemBean) oriData).getServerTimestamp();
                    } else {
                        currentTime = FpListFragment.parseLong(matcher.group(2));
                    }

                    // 补充缓存数据的已流逝时间
                    currentTime += cacheAge();
                }
            }
        }

        /**
         * 缓存数据的已流逝时间
         */
        private long cacheAge() {
            // Applies only when the wrapped data is a BaseBean. A timestamp of 0 or less, or one
            // in the future, adds nothing; data stamped 5000 ms ago moves currentTime forward by
            // 5000.
            if (this.getData() instanceof BaseBean) {
                long timestamp = ((BaseBean) this.getData()).getTimestamp();
                if (timestamp <= 0) {
                    return 0;
                }
                long cacheAge = System.currentTimeMillis() - timestamp;
                if (cacheAge > 0) {
                    return cacheAge;
                }
            }
            return 0L;
        }

        public long getCountDownTime() {
            // Clamped at 0, so a passed start time shows zero rather than a negative value; e.g.
            // start 10000 and current 10500 give 0.
            long count = startTime - currentTime;
            return count > 0 ? count : 0;
        }
    }

    public class FinanceListAdapter extends FpListAdapter {

        @Override
        protected View createViewForType(int viewType, View convertView, ViewGroup parent,
            DisplayItem item) {
            View view;
            // Types 0 to 3 are product rows drawn here. Every other type, such as the category
            // header, spacer and divider rows, goes to the base adapter.
            switch (viewType) {
                case 0:
                    // The cast holds because onConvertRawDataToDisplayItems wraps every type-0
                    // product in CountDownDisplayItem.
                    view = createTimeView(convertView, parent, (CountDownDisplayItem) item);
                    break;
                case 1:
                    view = createNormalView(convertView, parent, item);
                    break;
                case 2:
                    view = createPieView(convertView, parent, item);
                    break;
                case 3:
                    view = createSoldOutView(convertView, parent, item);
                    break;
                default:
                    view = super.createViewForType(viewType, convertView, parent,
                        item);
                    break;
            }

            return view;
        }

        protected View createNormalView(View convertView, ViewGroup parent, DisplayItem item) {
            if (convertView instanceof FpNormalView) {
                return ((FpNormalView) convertView).bindDisplayItem(item);
            } else {
                return new FpNormalView(parent).bindDisplayItem(item);
            }
        }

        protected View createPieView(View convertView, ViewGroup parent, DisplayItem item) {
            if (convertView instanceof FpPieView) {
                return ((FpPieView) convertView).bindPieChart(item);
            } else {
                return new FpPieView(parent).bindPieChart(item);
            }
        }

        protected View createTimeView(View convertView, ViewGroup parent,
            CountDownDisplayItem item) {
            FpBaseView view;
            if (convertView instanceof FpTimeView) {
                view = ((FpTimeView) convertView).bindCountDown(item);
            } else {
                view = new FpTimeView(parent).bindCountDown(item);
            }

            // Registered on every bind so the timer can change this row's text between adapter
            // redraws.
            countDownViews.put(item.hashCode(), new WeakReference<>(view.getTextView3()));
            return view;
        }
    }
}

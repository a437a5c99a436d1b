/*
 * Shows the user's login history as an expandable list grouped by day, with the newest day first.
 * loadCachedTracks reads a JSON cache and emits it at once. It then asks the server for records
 * from the cache's lastUpdateTime on, merges them with the cache, keeps at most 200, saves the
 * result back and emits it. The subscriber in loadLoginTracks regroups each emitted collection
 * into a SparseArray keyed by yyyyMMdd, gives it to MyAdapter and expands every group. The
 * loading, empty and list views are switched by whether the adapter holds any groups.
 */
package com.lanrovan.sdk.ebanklogin.app.activity;

import com.google.gson.Gson;
import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.jalvotra.point.page.PageName;
import com.sdkebanklogin.R;
import com.lanrovan.lib.common.assist.Check;
import com.lanrovan.lib.common.utils.StrUtils;
import com.lanrovan.lib.common.utils.ViewUtils;
import com.lanrovan.lib.extension.app.act.BaseActionBarActivity;
import com.lanrovan.lib.extension.remote.SimpleToastErrorSubscriber;
import com.lanrovan.lib.extension.remote.protocol.msgpack.ResultHelper;
import com.lanrovan.lib.extension.util.DateTime;
import com.lanrovan.lib.extension.util.StrongUtils;
import com.lanrovan.lib.link.result.ObjectResultData;
import com.lanrovan.sdk.bindcommon.BACSDK;
import com.lanrovan.sdk.bindcommon.protocol.request.BACUserLogonTraceRequest;
import com.lanrovan.sdk.bindcommon.protocol.result.BACUserLogonTraceResult;
import com.lanrovan.sdk.bindcommon.protocol.vo.BACLoginTrackCollection;
import com.lanrovan.sdk.bindcommon.protocol.vo.BACUserLogonRecord;
import com.lanrovan.sdk.ebanklogin.utils.BAAJsonFileCacheUtil;
import com.lanrovan.sdk.ebanklogin.BAASDK;
import com.lanrovan.sdk.ebanklogin.config.BAALink;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.subscriptions.Subscriptions;

/**
 * The activity owns the three views and the adapter. The inflater field must be set in initViews
 * before the list asks the adapter for row views.
 */
@PageName(name = "NbkLoginTrackActivity")
public class NbkLoginTrackActivity extends BaseActionBarActivity {

    private ExpandableListView recordListView;
    private View nullDataView;
    private View loadingView;
    /**
     * Set in initViews and used by both view holders to inflate rows, so it must be non-null
     * before the list draws.
     */
    private LayoutInflater inflater;
    private MyAdapter adapter;

    /**
     * Must run after setContentView, since all three views live in that layout.
     */
    private void bindViews() {
        recordListView = (ExpandableListView) ViewUtils.findView(this, R.id.elvRecordView);
        nullDataView = ViewUtils.findView(this, R.id.llNullData);
        loadingView = ViewUtils.findView(this, R.id.pbLoading);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Lets the SDK-wide activity listener react after the default back handling has run.
        BACSDK.getActivityListener().onBackPressed(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.baa_act_nbk_login_track);
        // bindViews comes first because initViews attaches the adapter to recordListView and
        // starts loading, and both need the bound views.
        bindViews();
        initViews();
    }

    private void initViews() {
        this.getActionBarHelper().setTitle(getString(R.string.baa_nbk_imp_record_title));
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        adapter = new MyAdapter();
        recordListView.setAdapter(adapter);
        // Returning true consumes every group click, so groups can't be collapsed; bindCollection
        // expands them all.
        recordListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                return true;
            }
        });
        loadLoginTracks();
    }

    private void loadLoginTracks() {
        // The subscriber is given the query-failed string for its error toast. onNext can fire
        // twice: once with the cached collection and once with the merged server result.
        bindObservable(loadCachedTracks()).subscribe(new SimpleToastErrorSubscriber<BACLoginTrackCollection>(getString(R.string.query_assets_acount_logintrack_failed)) {

            @Override
            public void onNext(BACLoginTrackCollection result) {
                bindCollection(result);
            }

            @Override
            public void onStart() {
                super.onStart();
                // The loading indicator shows before the first emission; the show and hide helpers
                // below replace it.
                ViewUtils.show(loadingView);
            }

            @Override
            public void onCompleted() {
                // On completion the screen settles on the list if any day group was bound, for
                // example from cache, and otherwise on the empty view.
                if (adapter.getGroupCount() > 0) {
                    showRecords();
                } else {
                    showEmpty();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                // The same check as onCompleted, so cached records already bound stay visible
                // after a failed server request.
                if (adapter.getGroupCount() > 0) {
                    showRecords();
                } else {
                    showEmpty();
                }
            }

            private void showRecords() {
                ViewUtils.hide(loadingView);
                ViewUtils.hide(nullDataView);
                ViewUtils.show(recordListView);
            }

            private void showEmpty() {
                ViewUtils.hide(loadingView);
                ViewUtils.show(nullDataView);
                ViewUtils.hide(recordListView);
            }

            // Groups records by login day, keyed as yyyyMMdd
            private SparseArray<List<BACUserLogonRecord>> groupRecords(BACLoginTrackCollection track) {
                SparseArray<List<BACUserLogonRecord>> data = new SparseArray<>();
                // A null collection or an empty track list yields an empty SparseArray, so the
                // adapter ends with zero groups.
                if (track != null && !Check.isEmpty(track.loginTracks)) {
                    for (BACUserLogonRecord record : track.loginTracks) {
                        // Null records are skipped and never reach the adapter.
                        if (record != null) {
                            // logonTime is in seconds; the L suffix keeps the product in long
                            // arithmetic when converting to milliseconds.
                            DateTime dateTime = new DateTime(record.logonTime * 1000L);
                            // Year times 10000 plus month times 100 plus day, so numeric key order
                            // matches calendar order; for example, month 3, day 7 adds 307 to year
                            // times 10000.
                            int key = dateTime.getYear() * 10000 + dateTime.getMonth() * 100 + dateTime.getDayOfMonth();
                            List<BACUserLogonRecord> child = data.get(key);
                            // The first record of a day creates that day's list; later records
                            // append, keeping the collection's order within the day.
                            if (child == null) {
                                child = new ArrayList<>();
                                data.put(key, child);
                            }
                            child.add(record);
                        }
                    }
                }
                return data;
            }

            public void bindCollection(BACLoginTrackCollection track) {
                if (track != null) {
                    // Hands the collection's lastUpdateTime to the BAALink action before the
                    // adapter is rebound.
                    BAALink.callAction(NbkLoginTrackActivity.this, "action://last_up_time", new ObjectResultData(track.lastUpdateTime));
                }
                // Each call replaces the adapter's whole data set rather than adding to it.
                adapter.setItems(groupRecords(track));
                final int count = adapter.getGroupCount();
                // Every group is expanded here because group clicks are consumed and can't open
                // them.
                for (int i = 0; i < count; i++) {
                    recordListView.expandGroup(i);
                }
                // Only the non-empty case switches views here. The empty view is left to
                // onCompleted and onError, so an empty first emission keeps the loading view up
                // while the server request is pending.
                if (count > 0) {
                    showRecords();
                }
            }
        });
    }

    /**
     * Builds a query with forward set to true, starting at the given timestamp, which is 0 when
     * there is no cache, and limited to 200 records.
     */
    private static Observable<BACUserLogonTraceResult> fetchLoginTrace(long last) {
        BACUserLogonTraceRequest request = new BACUserLogonTraceRequest();
        request.forward = true;
        request.lastUpdateTime = last;
        // The same 200 appears in mergeResult, where a fetched list of that size replaces the
        // cached one outright.
        request.count = 200;
        return BAASDK.getRemote().queryLogonTrace(request).flatMap(new Func1<BACUserLogonTraceResult, Observable<BACUserLogonTraceResult>>() {
            @Override
            public Observable<BACUserLogonTraceResult> call(BACUserLogonTraceResult result) {
                // The result's status and the result go through ResultHelper, and its observable
                // is what the subscriber receives.
                return ResultHelper.responseToObservable(result.status, result);
            }
        });
    }

    // Emits the cached tracks first, then the cache merged with newer records from the server
    private static Observable<BACLoginTrackCollection> loadCachedTracks() {
        // The cache key must match the one passed to saveJsonAsync in handleNetResult. The cache
        // value may be null, and both branches below handle that.
        return BAAJsonFileCacheUtil.loadJson(BACLoginTrackCollection.class, "BAALoginTrackCollection").flatMap(new Func1<BACLoginTrackCollection, Observable<BACLoginTrackCollection>>() {
            @Override
            public Observable<BACLoginTrackCollection> call(final BACLoginTrackCollection cache) {
                return Observable.create(new Observable.OnSubscribe<BACLoginTrackCollection>() {
                    @Override
                    public void call(final Subscriber<? super BACLoginTrackCollection> subscriber) {
                        // With no cache nothing is emitted before the server result, so the
                        // loading view stays up.
                        if (cache != null) {
                            subscriber.onNext(cache);
                        }
                        // Only records from the cached lastUpdateTime on are requested; the
                        // Subscription is kept so the outer subscriber can cancel it.
                        final Subscription sub = fetchLoginTrace(cache == null ? 0 : cache.lastUpdateTime)
                                .subscribe(new Subscriber<BACUserLogonTraceResult>() {
                                    @Override
                                    public void onCompleted() {

                                    }

                                    @Override
                                    public void onError(Throwable throwable) {
                                        subscriber.onError(throwable);
                                        subscriber.onCompleted();
                                    }

                                    @Override
                                    public void onNext(BACUserLogonTraceResult res) {
                                        handleNetResult(res);
                                    }

                                    // Builds a new collection from cached and fetched records,
                                    // sorted newest first, capped at 200, with lastUpdateTime set
                                    // to the newest logonTime.
                                    private BACLoginTrackCollection mergeResult(BACLoginTrackCollection cache, BACUserLogonTraceResult result) {
                                        BACLoginTrackCollection newData = new BACLoginTrackCollection();
                                        if (cache != null && !Check.isEmpty(cache.loginTracks)) {
                                            // The cached list object itself is reused, so fetched
                                            // records added below go into that same list.
                                            newData.loginTracks = cache.loginTracks;
                                        }
                                        if (result != null && !Check.isEmpty(result.records)) {
                                            // A fetched page of 200 or more records replaces the
                                            // cached records instead of being merged into them.
                                            if (result.records.size() >= 200) {
                                                newData.loginTracks = result.records;
                                            } else {
                                                if (newData.loginTracks == null) {
                                                    newData.loginTracks = new ArrayList<>();
                                                }
                                                // Fetched records are appended at the end; the sort
                                                // below restores newest-first order.
                                                for (BACUserLogonRecord r : result.records) {
                                                    if (r == null)
                                                        continue;
                                                    newData.loginTracks.remove(r);//有相同的就替换掉
                                                    newData.loginTracks.add(r);
                                                }
                                            }
                                        }
                                        if (newData.loginTracks != null) {
                                            Collections.sort(newData.loginTracks, new Comparator<BACUserLogonRecord>() {
                                                @Override
                                                public int compare(BACUserLogonRecord lhs, BACUserLogonRecord rhs) {
                                                    // Descending by logonTime, so index 0 holds the
                                                    // newest record.
                                                    return (int) (rhs.logonTime - lhs.logonTime);
                                                }
                                            });
                                            // Trimming starts above 200 entries. subList keeps a
                                            // view of the first 200.
                                            if (newData.loginTracks.size() > 200) {
                                                newData.loginTracks = newData.loginTracks.subList(0, 200);
                                            }

                                            if (newData.loginTracks.size() > 0) {
                                                // The newest logonTime becomes lastUpdateTime and is
                                                // passed as the starting point of the next fetch;
                                                // for example, a newest logonTime of 1000 makes the
                                                // next request's lastUpdateTime 1000.
                                                newData.lastUpdateTime = newData.loginTracks.get(0).logonTime;
                                            }
                                        }
                                        return newData;
                                    }

                                    public void handleNetResult(BACUserLogonTraceResult res) {
                                        BACLoginTrackCollection newData = mergeResult(cache, res);
                                        if (newData != null) {
                                            // Saved in the background under the same key that
                                            // loadCachedTracks reads, so the next visit starts
                                            // from this merged list.
                                            BAAJsonFileCacheUtil.saveJsonAsync(new Gson().toJson(newData), "BAALoginTrackCollection");
                                        }
                                        // Emits the merged data and then completes, so the outer
                                        // stream ends after the first server result.
                                        subscriber.onNext(newData);
                                        subscriber.onCompleted();
                                    }
                                });
                        // Unsubscribing from the outer stream also cancels the network
                        // subscription held in sub.
                        subscriber.add(Subscriptions.create(new Action0() {
                            @Override
                            public void call() {
                                sub.unsubscribe();
                            }
                        }));
                    }
                });
            }
        });
    }

    /**
     * Holds one child row's views; it is created once per new row view and stored as that view's
     * tag.
     */
    private class ChildViewHolder {

        private TextView dateView;
        private TextView nameView;
        private View dividerView;
        private Context context;

        public View createView(LayoutInflater inflater, ViewGroup parent) {
            // The parent's context is kept so bindData can format string resources.
            context = parent.getContext();
            View content = inflater.inflate(R.layout.baa_lay_item_nbk_login_track_child, null);
            dateView = (TextView) content.findViewById(R.id.tvImpDate);
            nameView = (TextView) content.findViewById(R.id.tvImpNbkName);
            dividerView = content.findViewById(R.id.vBarDivider);
            return content;
        }

        private void bindData(BACUserLogonRecord r, boolean isLast) {
            // The divider is shown only under the last record of a day, as getChildView reports
            // through isLastChild.
            if (isLast) {
                ViewUtils.show(dividerView);
            } else {
                ViewUtils.hide(dividerView);
            }
            if (r != null) {
                DateTime time = new DateTime(r.logonTime * 1000L);
                // Only the hour and minute of the login are shown, since the group header carries
                // the day.
                dateView.setText(context.getString(R.string.baa_nbk_imp_record_impdate, time.getHourOfDay(), time.getMinute()));
                // The account name goes through StrUtils.desensitize before display; bank name and
                // that name are joined, with null parts treated as empty.
                String username = StrUtils.desensitize(r.name);
                nameView.setText(context.getString(R.string.baa_nbk_imp_record_impnbkname, StrUtils.nullToEmpty(r.bankName) + StrUtils.nullToEmpty(username)));
            }
        }
    }

    private class GroupViewHolder {
        private TextView dateView;
        private Context context;

        public View createView(LayoutInflater inflater, ViewGroup parent) {
            context = parent.getContext();
            View content = inflater.inflate(R.layout.baa_lay_item_nbk_login_track_group, null);
            dateView = (TextView) content.findViewById(R.id.tvDate);

            return content;
        }

        /**
         * The key comes from groupRecords; for a key of year times 10000 plus 307, data % 100
         * gives day 7 and (data / 100) % 100 gives month 3. The year is not shown.
         */
        private void bindData(Integer data) {
            if (data != null) {
                int day = data % 100;
                int month = (data / 100) % 100;
                dateView.setText(context.getString(R.string.baa_nbk_imp_record_md, month, day));
            }
        }
    }

    /**
     * Holds the day groups built by groupRecords; groupKeys lists the SparseArray's keys in
     * descending order, so group 0 is the latest day.
     */
    private class MyAdapter extends BaseExpandableListAdapter {
        private SparseArray<List<BACUserLogonRecord>> items;
        private final List<Integer> groupKeys = new ArrayList<>();
        private Comparator<Integer> keyComparator = new Comparator<Integer>() {
            @Override
            public int compare(Integer lhs, Integer rhs) {
                // rhs minus lhs gives descending order of the yyyyMMdd keys.
                return rhs - lhs;
            }
        };


        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return getChildRecord(groupPosition, childPosition);
        }

        @Override
        public Object getGroup(int groupPosition) {
            return getGroupKey(groupPosition);
        }

        /**
         * groupKeys is rebuilt from scratch on each call; a null or empty array leaves zero
         * groups, which the subscriber then shows as the empty view.
         */
        public void setItems(SparseArray<List<BACUserLogonRecord>> items) {
            groupKeys.clear();
            this.items = items;
            if (this.items != null && this.items.size() > 0) {
                for (int i = 0; i < this.items.size(); i++) {
                    groupKeys.add(this.items.keyAt(i));
                }
                Collections.sort(groupKeys, keyComparator);
            }
            // Makes the list redraw with the new groups before bindCollection expands them.
            notifyDataSetChanged();
        }

        @Override
        public int getGroupCount() {
            return groupKeys.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            Integer key = getGroupKey(groupPosition);
            // An unknown position or unset data counts as zero children.
            if (key != null && items != null) {
                List<BACUserLogonRecord> records = items.get(key);
                return (records == null) ? 0 : records.size();
            }
            return 0;
        }

        public Integer getGroupKey(int groupPosition) {
            // The callers check the returned key for null before using it.
            return StrongUtils.getOrNull(groupKeys, groupPosition);
        }

        public BACUserLogonRecord getChildRecord(int groupPosition, int childPosition) {
            BACUserLogonRecord record = null;
            Integer key = getGroupKey(groupPosition);
            if (key != null && items != null) {
                List<BACUserLogonRecord> records = items.get(key);
                record = StrongUtils.getOrNull(records, childPosition);
            }
            return record;
        }

        @Override
        public long getGroupId(int groupPosition) {
            return 0;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return 0;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup viewGroup) {
            GroupViewHolder holder;
            // Recycled views bring their holder in the tag; new views get a fresh holder that is
            // stored on them.
            if (view == null) {
                holder = new GroupViewHolder();
                view = holder.createView(inflater, viewGroup);
                view.setTag(holder);
            } else {
                holder = (GroupViewHolder) view.getTag();
            }
            holder.bindData(getGroupKey(groupPosition));
            return view;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup viewGroup) {
            ChildViewHolder holder;
            if (view == null) {
                holder = new ChildViewHolder();
                view = holder.createView(inflater, viewGroup);
                view.setTag(holder);
            } else {
                holder = (ChildViewHolder) view.getTag();
            }
            // isLastChild is passed on to control the divider.
            holder.bindData(getChildRecord(groupPosition, childPosition), isLastChild);
            return view;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Rows only display data, so no child can be selected.
            return false;
        }
    }
}

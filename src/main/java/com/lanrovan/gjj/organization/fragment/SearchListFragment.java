/*
 * Shows a generic list of items whose row text comes from a DisplayBridge and whose taps go to an
 * OnItemClick callback. From onCreate to onDestroy it listens on the default EventBus. A
 * "SHOW_QUERY_CHANGE_LIST" event replaces the rows on the main thread. SearchAdapter copies every
 * list it is given into its own list and redraws.
 */
package com.lanrovan.gjj.organization.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.providentfundorganization.R;
import com.lanrovan.dijin.base.bean.BaseEvent;
import com.lanrovan.gjj.organization.adapter.DividerDecoration;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Title: 通用信息搜索列表
 */
public class SearchListFragment<T> extends BaseFragment {
    private RecyclerView recyclerView;
    private SearchListFragment.SearchAdapter adapter;
    /**
     * Passed to the adapter on view creation and on resume. setData ignores null, so while this is
     * null those calls leave the rows unchanged.
     */
    private List items;
    private DisplayBridge<T> displayBridge;
    private SearchListFragment.OnItemClick<T> itemClickListener;
    private boolean useDefaultList = true;

    public SearchListFragment() {
    }

    /**
     * The bridge and listener are set on fields, not saved in arguments. An instance built through
     * the empty constructor, as the system does when recreating a fragment, therefore has neither:
     * rows then read "No displayBridge" and taps do nothing.
     */
    public static  SearchListFragment newInstance(SearchListFragment.DisplayBridge displayBridge, SearchListFragment.OnItemClick itemclick) {
        SearchListFragment fragment = new SearchListFragment();
        fragment.displayBridge = displayBridge;
        fragment.itemClickListener = itemclick;
        return fragment;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and removed in onDestroy, so events also arrive while the view is
        // gone.
        EventBus.getDefault().register(this);
    }

    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search, container, false);
        adapter = new SearchAdapter();
        adapter.setData(this.items);
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_serach_city);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new DividerDecoration(getContext()));
        return view;
    }

    public void onResume() {
        super.onResume();
        // With items null this changes nothing, so rows set by a query event survive a pause and
        // resume.
        adapter.setData(this.items);
    }

    public void onPause() {
        super.onPause();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(BaseEvent event) {
        if ("SHOW_QUERY_CHANGE_LIST".equals(event.getName())) {
            this.useDefaultList = false;
            // The event object is taken as a raw list of items; a null object leaves the rows as
            // they were.
            List data = (List) event.getObject();
            // The adapter exists only after onCreateView, so an event that arrives earlier is
            // dropped.
            if (this.adapter != null) {
                this.adapter.setData(data);
            }
        }

    }

    class CityViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;

        public CityViewHolder(View itemView) {
            super(itemView);
            this.nameView = (TextView) itemView.findViewById(R.id.tv_city);
        }

        public void bind(final T organization) {
            String text = SearchListFragment.this.displayBridge != null ? SearchListFragment.this.displayBridge.getDisplayText(organization) : "No displayBridge";
            this.nameView.setText(text);
            // A new listener is attached on each bind with that row's item, so a recycled row
            // always reports its current item.
            this.nameView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (SearchListFragment.this.itemClickListener != null) {
                        SearchListFragment.this.itemClickListener.onItemClick(organization);
                    }

                }
            });
        }
    }

    class SearchAdapter extends RecyclerView.Adapter {
        private List<T> items = new ArrayList<>();

        SearchAdapter() {
        }

        public SearchListFragment<T>.CityViewHolder createCityViewHolder(ViewGroup parent, int viewType) {
            return new CityViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_city, parent, false));
        }

        public void bindCityViewHolder(SearchListFragment<T>.CityViewHolder holder, int position) {
            T city = items.get(position);
            holder.bind(city);
        }

        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return this.createCityViewHolder(parent, viewType);
        }

        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            this.bindCityViewHolder((SearchListFragment<T>.CityViewHolder) holder, position);
        }



        public int getItemCount() {
            return this.items.size();
        }

        /**
         * Copies the elements into the adapter's own list. Later changes to the caller's
         * collection do not reach the rows until setData is called again.
         */
        public void setData(Collection data) {
            if (data != null) {
                this.items.clear();
                this.items.addAll(data);
                this.notifyDataSetChanged();
            }

        }
    }

    public interface DisplayBridge<T> {
        String getDisplayText(T item);
    }

    public interface OnItemClick<T> {
        void onItemClick(T item);
    }
}

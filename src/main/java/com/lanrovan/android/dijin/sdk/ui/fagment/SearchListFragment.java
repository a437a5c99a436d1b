/*
 * Shows a list of items of type T as text rows, using a DisplayBridge for each label and an
 * OnItemClick for taps, both passed in through newInstance. Until the first
 * "SHOW_QUERY_CHANGE_LIST" event the list shows initialData, which is applied when the view is
 * created and again on every resume. After that event needLoadInitialData is false, and only the
 * lists carried by events are shown. SearchAdapter.addAll replaces its contents and ignores null,
 * so a null list never clears what is shown.
 */
package com.lanrovan.android.dijin.sdk.ui.fagment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanrovan.android.dijin.sdk.R;
import com.lanrovan.android.dijin.sdk.ui.view.adapter.DividerDecoration;
import com.lanrovan.android.dijin.sdk.util.LogUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * 城市搜索fragment
 *
 */
public class SearchListFragment<T> extends BaseFragment {
    private OnFragmentInteractionListener mListener;
    private RecyclerView rv_serach_city;

    /**
     * Raw list that may be set before or after the view exists; onCreateView and onResume read it
     * again.
     */
    private List initialData;
    /**
     * Set only by newInstance and not stored in arguments, so an instance built through the empty
     * constructor has both null; bind then shows "No displayBridge" and taps do nothing.
     */
    private DisplayBridge<T> mDisplayBridge;
    private OnItemClick<T> mOnItemClick;

    private SearchAdapter adapter;

    private boolean needLoadInitialData = true;

    public void setInitialData(List initialData) {
        this.initialData = initialData;
        // Before onCreateView the adapter is null; the stored list is then picked up when the view
        // is created.
        if(needLoadInitialData  && adapter != null) {
            adapter.addAll(initialData);
        }
    }

    public static SearchListFragment newInstance(DisplayBridge displayBridge, OnItemClick onItemClick) {
        SearchListFragment fragment = new SearchListFragment();
        fragment.mDisplayBridge = displayBridge;
        fragment.mOnItemClick = onItemClick;
        return fragment;
    }


    public SearchListFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_search, container, false);//注意第三个参数
        // A new adapter is made for each view; addAll with a null initialData leaves it empty.
        adapter = new SearchAdapter();
        adapter.addAll(initialData);

        rv_serach_city = (RecyclerView) view.findViewById(R.id.rv_serach_city);
        rv_serach_city.setLayoutManager(new LinearLayoutManager(getContext()
                ,LinearLayoutManager.VERTICAL, false));
        rv_serach_city.setAdapter(adapter);

        rv_serach_city.addItemDecoration(new DividerDecoration(getContext()));




        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The initial data is applied again on every resume until a query result arrives. If it
        // is null, the list is left unchanged.
        if(needLoadInitialData) {
            adapter.addAll(initialData);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * 刷新列表
     * @param datas
     */
    @Subscriber(tag = "SHOW_QUERY_CHANGE_LIST")
    private void refresh(List datas) {
        LogUtil.d("refresh "+datas.toString());
        // From now on onResume and setInitialData no longer apply the initial data.
        needLoadInitialData = false;
        // An event that arrives before the view exists only clears the flag; its list is not kept,
        // and onCreateView still shows initialData.
        if(adapter != null) {
            adapter.addAll(datas);
        }
    }

    class SearchAdapter extends RecyclerView.Adapter<CityViewHolder>{
        private List<T> items = new ArrayList<>();

        @Override
        public CityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new CityViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_city, parent, false));
        }

        @Override
        public void onBindViewHolder(CityViewHolder holder, int position) {
            // Items come from raw lists, so T is not checked when items are added.
            T object = items.get(position);

            holder.bind(object);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Replaces all items rather than appending; null keeps the previous items.
         */
        public void addAll(Collection collection){
            if(collection != null) {
                items.clear();
                items.addAll(collection);
                notifyDataSetChanged();
            }
        }

    }

    class CityViewHolder extends RecyclerView.ViewHolder{
        TextView tv_city;

        public CityViewHolder(View itemView) {
            super(itemView);
            tv_city=(TextView)itemView.findViewById(R.id.tv_city);


        }

        /**
         * The click listener is set again on each bind, so a recycled row reports the object it
         * currently shows.
         */
        public void bind(final  T object){
            String str = mDisplayBridge != null?mDisplayBridge.getDisplayName(object):"No displayBridge";
            tv_city.setText(str);

            tv_city.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mOnItemClick != null){
                        mOnItemClick.onItemClick(object);
                    }
                }
            });


        }
    }

    /**
     * Gives the text shown for each item.
     */
    public interface DisplayBridge<T>{
        String getDisplayName(T object);
    }

    /**
     * Called with the item whose row was tapped.
     */
    public interface OnItemClick<T>{
        void onItemClick(T object);
    }
}

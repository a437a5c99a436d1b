/*
 * Generic fragment that shows a list of items of any type, getting each row's text from a
 * DisplayBridge and reporting taps through OnItemClick. setItems, onCreateView and onResume show
 * the caller's initial list, until the first SHOW_QUERY_CHANGE_LIST event swaps in search results.
 * From then on, only later events of that name change the rows. The bridge and listener are stored
 * straight into fields by newInstance, not in the arguments Bundle.
 */
package com.alvovik.gjj.city.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravonia.R;
import com.lanrovan.dijin.base.bean.BaseEvent;
import com.alvovik.gjj.city.adapter.DividerDecoration;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 备注：搜索结果
 */

public   class SearchListFragment<T> extends BaseFragment {

    /**
     * Turns one item into the text shown in its row.
     */
    public interface DisplayBridge<T>{
        String getDisplayText(T t);
    }
    public interface OnItemClick<T>{
        void onItemClick(T t);
    }

    public SearchListFragment(){

    }


    private RecyclerView resultList;
    private SearchAdapter searchAdapter;
    private List items;
    private OnItemClick<T> itemClickListener;
    private DisplayBridge<T> displayBridge;
    /**
     * Cleared by the first SHOW_QUERY_CHANGE_LIST event; after that, setItems only stores its
     * list, and onResume leaves the search results in place.
     */
    private boolean useInitialData=true;

    public void setItems(List initialData) {
        this.items = initialData;
        // Before onCreateView the adapter is null, so the list is only stored and is applied when
        // the view is created.
        if(useInitialData){
            if(searchAdapter!=null){
                searchAdapter.setData(initialData);
            }
        }
    }



    /**
     * Either argument may be null; bind then shows placeholder text, and taps do nothing.
     */
    public static SearchListFragment newInstance(DisplayBridge bridge,OnItemClick itemClickListener){
        SearchListFragment fragment=new SearchListFragment();
        fragment.displayBridge=bridge;
        fragment.itemClickListener=itemClickListener;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search, container,false);
        searchAdapter=new SearchAdapter();
               // A null items list is ignored by setData, leaving the new adapter empty.
               searchAdapter.setData(items);
        resultList = (RecyclerView) view.findViewById(R.id.rv_serach_city);
        resultList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        resultList.setAdapter(searchAdapter);
        resultList.addItemDecoration(new DividerDecoration(getContext()));
        return view;

    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-applies the stored list on each resume while the initial mode lasts. This needs
        // searchAdapter, which only exists after onCreateView.
        if(useInitialData){
            searchAdapter.setData(items);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    class SearchAdapter extends RecyclerView.Adapter{

        private List<T> data=new ArrayList<>();

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createCityViewHolder(parent,viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Every row comes from createCityViewHolder, so the cast always holds.
            SearchListFragment.CityViewHolder cityViewHolder = (SearchListFragment.CityViewHolder) holder;
            bindCityViewHolder(cityViewHolder,position);
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        public void setData(Collection items){
            // Null input is ignored and the previous rows stay; otherwise the items are copied
            // into this adapter's own list.
            if(items!=null){
                data.clear();
                data.addAll(items);
                 notifyDataSetChanged();
            }

        }

        public CityViewHolder createCityViewHolder(ViewGroup parent,int viewType){
            return new CityViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_city, parent, false));
        }

        public void bindCityViewHolder(CityViewHolder holder,int position){
            T city =data.get(position);
            holder.bind(city);
        }



    }

    class CityViewHolder extends RecyclerView.ViewHolder {

        TextView cityText;

        public CityViewHolder(View itemView) {
            super(itemView);
            cityText = (TextView) itemView.findViewById(R.id.tv_city);
        }

        public void bind(final T object) {
            final String cityName;
            // Without a DisplayBridge, every row shows the fixed text "No displayBridge" instead
            // of item data.
            if(displayBridge!=null){
                cityName = displayBridge.getDisplayText(object);
            }else {
                cityName="No displayBridge";
            }
            cityText.setText(cityName);
            cityText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the bound item itself, not its shown text, to the listener.
                    if(itemClickListener!=null){
                           itemClickListener.onItemClick(object);
                    }
                }
            });
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(BaseEvent event){
        if("SHOW_QUERY_CHANGE_LIST".equals(event.getName())){
            // Clearing the flag is permanent, so later setItems calls and resumes no longer
            // overwrite the search results.
            useInitialData=false;
            List result =(List) event.getObject();
            // A null result list leaves the current rows unchanged, because setData ignores null.
            if(searchAdapter!=null){
                searchAdapter.setData(result);
            }

        }
    }




}

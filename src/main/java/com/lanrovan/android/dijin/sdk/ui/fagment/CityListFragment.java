/*
 * Shows every city from the database in a sticky-header list, preceded by two header rows: the
 * stored location city and a hot-city entry. A side bar lists a first key for the top and then
 * each first letter, and touching one scrolls the list so the matching row is at the top. A
 * "localCity" event rebuilds the header rows with the new name and reloads the cities. The letter
 * positions are computed once, in onCreateView.
 */
package com.lanrovan.android.dijin.sdk.ui.fagment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.solberex.dao.CityDao;
import com.solberex.entity.City;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.lanrovan.android.dijin.sdk.DiJinSDKManager;
import com.lanrovan.android.dijin.sdk.R;
import com.lanrovan.android.dijin.sdk.ui.view.QuickSideBarView;
import com.lanrovan.android.dijin.sdk.ui.view.adapter.CityListWithHeadersAdapter;
import com.lanrovan.android.dijin.sdk.ui.view.listener.OnQuickSideBarTouchListener;
import com.lanrovan.android.dijin.sdk.util.SPUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.Subscriber;

/**
 * Use the {@link CityListFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class CityListFragment extends BaseFragment implements OnQuickSideBarTouchListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    RecyclerView rv_city_list;
    QuickSideBarView quickSideBarView;

    CityListWithHeadersAdapter cityListAdapter;
    StickyRecyclerHeadersDecoration headersDecor;
    CityDao cityDao;

    /**
     * Maps each side-bar label to an adapter position; LinkedHashMap keeps insertion order, so the
     * side bar shows the labels in the order they were first met.
     */
    LinkedHashMap<String, Integer> letters = new LinkedHashMap<>();

    public static CityListFragment newInstance(String param1, String param2) {
        CityListFragment fragment = new CityListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public CityListFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        cityDao = DiJinSDKManager.getInstance().getDaoSession().getCityDao();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_city_list, null);
        rv_city_list = (RecyclerView) view.findViewById(R.id.rv_city_list);
        quickSideBarView = (QuickSideBarView)view.findViewById(R.id.quickSideBarView);
        quickSideBarView.setOnQuickSideBarTouchListener(this);

        cityListAdapter = new CityListWithHeadersAdapter(getContext());

        List<City> cities = cityDao.loadAll();
        // Position 0 is the top of the list, where the two header rows sit.
        letters.put("热", 0);
        for (int i = 0; i < cities.size(); i++) {
            City city = cities.get(i);
            String letter = city.getFirstLetter();
            if(!letters.containsKey(letter)){
                // Adds 2 for the two header rows ahead of the cities, and keeps only a letter's
                // first index. Example: cities [A, A, B] give A→2 and B→4.
                letters.put(letter,i+2);
            }
        }

        List<City> data = new ArrayList<>();
        // An empty string when no location has been stored, so the first row then has an empty
        // name.
        String cityName = (String) SPUtil.get(getContext(),"BAIDU_LOCATION","");

        City locationCity = new City();
        locationCity.setAreaName(cityName);
        // The first-letter field carries the header text of the two extra rows; neither of them
        // adds a letter to the side bar.
        locationCity.setFirstLetter("根据你的定位推荐");

        City hotCity = new City();
        hotCity.setFirstLetter("热门城市");
        data.add(locationCity);
        data.add(hotCity);
        data.addAll(cities);

        quickSideBarView.setLetters(new ArrayList<String>(letters.keySet()));
        cityListAdapter.addAll(data);
        rv_city_list.setAdapter(cityListAdapter);
        // LinearLayout.VERTICAL has the same value as LinearLayoutManager.VERTICAL, so the list
        // scrolls vertically.
        rv_city_list.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayout.VERTICAL,false));
        headersDecor = new StickyRecyclerHeadersDecoration(cityListAdapter);
        rv_city_list.addItemDecoration(headersDecor);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Subscriber(tag = "localCity")
    public void changeLocation(Map<String, Object> cityMsg){
        // A null map or one without "cityname" is ignored.
        if(cityMsg != null && cityMsg.get("cityname") != null){
            String name = cityMsg.get("cityname").toString();
            List<City> data = cityDao.loadAll();
            changeData(name, data);
        }
    }

    /**
     * Builds fresh header rows, with only the first one named, and hands them and the data to the
     * adapter; the letters map is not rebuilt, so the side-bar positions still come from
     * onCreateView.
     */
    public void changeData(String cityName,List<City> data){
        City locationCity1 = new City();
        locationCity1.setAreaName(cityName);

        City locationCity2 = new City();
        locationCity1.setFirstLetter("根据你的定位推荐");
        locationCity2.setFirstLetter("热门城市");

        cityListAdapter.addLocal(locationCity1, locationCity2);
        cityListAdapter.refreshAddAll(data);
    }

    @Override
    public void onLetterChanged(String letter, int position, float y) {

        // Labels not in the map are ignored; an offset of 0 puts the matching row at the top of
        // the list.
        if(letters.containsKey(letter)){
                int letterPosition = letters.get(letter);

            ((LinearLayoutManager)rv_city_list.getLayoutManager()).scrollToPositionWithOffset(letterPosition,0);
        }
    }

    @Override
    public void onLetterTouching(boolean touching) {

    }
}

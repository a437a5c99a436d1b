/*
 * Fragment that lists every stored city with sticky letter headers and a side letter bar for
 * jumping through the list. onCreate registers with EventBus and opens the City DAO. onCreateView
 * builds the adapter list as a location placeholder, a hot city placeholder and then all stored
 * cities. It also maps each first letter to its list position for the side bar. A "localCity"
 * event rebuilds the list with the new located city, and onDestroy unregisters from EventBus.
 */
package com.alvovik.gjj.city.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bravonia.R;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.lanrovan.dijin.base.BaseSDKManager;
import com.lanrovan.dijin.base.bean.BaseEvent;
import com.lanrovan.dijin.base.greendao.entity.City;
import com.lanrovan.dijin.base.greendao.entity.CityDao;
import com.lanrovan.dijin.base.util.SPUtil;
import com.alvovik.gjj.city.adapter.CityListWithHeadersAdapter;
import com.alvovik.gjj.city.view.OnQuickSideBarTouchListener;
import com.alvovik.gjj.city.view.QuickSideBarView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CityListFragment extends BaseFragment implements OnQuickSideBarTouchListener {


    RecyclerView recyclerView;
    QuickSideBarView sideBar;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String firstParam;
    private String secondParam;
    CityListWithHeadersAdapter adapter;
    CityDao cityDao;
    StickyRecyclerHeadersDecoration headersDecoration;
    /**
     * Maps each side bar label to the adapter position of its first row. A LinkedHashMap keeps
     * insertion order, so the bar lists "热" first and then letters in the order the DAO returns
     * cities.
     */
    LinkedHashMap<String, Integer> letterPositions = new LinkedHashMap<>();


    public CityListFragment() {
        super();
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment CityListFragment.
     */
    public static CityListFragment newInstance(String param1, String param2) {
        CityListFragment fragment = new CityListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with unregister in onDestroy, so the fragment gets events
        // for its whole lifetime, not just while visible.
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            firstParam = getArguments().getString(ARG_PARAM1);
            secondParam = getArguments().getString(ARG_PARAM2);
        }
        // Each fragment opens its own DAO session and keeps its CityDao for later reloads.
        cityDao = BaseSDKManager.getInstance().getDaoMaster().newSession().getCityDao();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_city_list, null);
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_city_list);
        sideBar = (QuickSideBarView) view.findViewById(R.id.quickSideBarView);
        sideBar.setOnQuickSideBarTouchListener(this);
        adapter = new CityListWithHeadersAdapter(getContext());

        List<City> cities = cityDao.loadAll();
        // The hot city label jumps to row 0, the top of the list.
        letterPositions.put("热", 0);
        // list positions are shifted by the two header items (location, hot cities)
        for (int i = 0; i < cities.size(); i++) {
            City city = cities.get(i);
            String first = city.getFirstLetter();
            if (!letterPositions.containsKey(first)) {
                // Only the first city with a letter is recorded. For example, cities A, A, B map A
                // to 2 and B to 4.
                letterPositions.put(first, i + 2);
            }
        }
        List<City> listedCities = new ArrayList<>();
        // The stored location name may be empty, in which case the local row shows its failure
        // text.
        String baiduLocation = (String) SPUtil.get(getContext(), "BAIDU_LOCATION", "");
        City firstCity = new City();
        firstCity.setAreaName(baiduLocation);
        // Placeholder rows keep their header labels in firstLetter, which the adapter uses for
        // header ids and titles.
        firstCity.setFirstLetter("根据你的定位推荐");
        City secondCity = new City();
        secondCity.setFirstLetter("热门城市");
        listedCities.add(firstCity);
        listedCities.add(secondCity);
        listedCities.addAll(cities);


        sideBar.setLetters(new ArrayList<String>(letterPositions.keySet()));
        // addCities refreshes the adapter, and setAdapter attaches it with the full list in place.
        adapter.addCities(listedCities);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // The decoration takes its header ids and header views from the adapter's
        // StickyRecyclerHeadersAdapter methods.
        headersDecoration = new StickyRecyclerHeadersDecoration(adapter);
        recyclerView.addItemDecoration(headersDecoration);


        return view;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeLocation(BaseEvent event) {
        // Only events named localCity whose payload map holds a non-null cityname are handled; all
        // others are ignored.
        if ("localCity".equals(event.getName())) {
            Map<String, Object> currentLocation = (Map<String, Object>) event.getObject();
            if (currentLocation != null && currentLocation.get("cityname") != null) {
                String cityname = currentLocation.get("cityname").toString();
                // Reloads every city from the DAO, so the rebuilt list matches what the database
                // now holds.
                List<City> cities = cityDao.loadAll();
                updateLocation(cityname, cities);
            }
        }
    }


    /**
     * Relies on adapter having been set by onCreateView. It rebuilds the list with the same two
     * placeholder rows followed by the cities, and the refresh comes from addMoreCities; with a
     * null city list the cleared list is never redrawn.
     */
    public void updateLocation(String locationCity, List<City> cities) {
        City firstCity = new City();
        firstCity.setAreaName(locationCity);
        City secondCity = new City();
        firstCity.setFirstLetter("根据你的定位推荐");
        secondCity.setFirstLetter("热门城市");
        adapter.setHeaderCities(firstCity, secondCity);
        adapter.addMoreCities(cities);
    }


    @Override
    public void onLetterChanged(String letter, int position, float y) {
        // Letters without a recorded position are ignored.
        if (letterPositions.containsKey(letter)) {
            // An offset of 0 puts the first row of that letter at the top of the list.
            int p = letterPositions.get(letter);
            ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(p, 0);
        }
    }

    @Override
    public void onTouchingChanged(boolean touching) {

    }


}

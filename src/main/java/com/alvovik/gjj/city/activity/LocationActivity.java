/*
 * Lets the user pick a city, either from a city list or by typing into a search box that looks up
 * the local city table. onCreate sets everything up. It shows the city list fragment, swaps in the
 * search fragment while the search box has focus, and starts location updates. It also fills the
 * search fragment with hot cities from the preferences cache and from the server. Search results
 * and the close signal travel over the default EventBus, so the activity stays registered from
 * onCreate to onDestroy.
 */
package com.alvovik.gjj.city.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.SearchView;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.alibaba.fastjson.JSON;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.bravonia.R;
import com.lanrovan.dijin.base.BaseSDKManager;
import com.lanrovan.dijin.base.bean.BaseEvent;
import com.lanrovan.dijin.base.greendao.entity.City;
import com.lanrovan.dijin.base.greendao.entity.CityDao;
import com.lanrovan.dijin.base.location.LocationManager;
import com.lanrovan.dijin.base.util.SPUtil;
import com.lanrovan.lib.wacvolley.VolleyTools;
import com.alvovik.gjj.city.fragment.CityListFragment;
import com.alvovik.gjj.city.fragment.SearchListFragment;
import com.alvovik.gjj.city.network.FastRequestBuilder;
import com.alvovik.gjj.city.network.response.HotCityListResponse;
import com.alvovik.gjj.city.transmit.LocationTransmit;

import java.lang.reflect.Field;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 更改历史城市
 */

public class LocationActivity extends BaseActivity {

    // Search
    SearchView searchView;

    // Search 旁边关闭按钮
    View closeView;

    // current fragment
    Fragment currentFragment;
    // 搜索时显示的 list fragment
    SearchListFragment searchListFragment;
    // city list fragment
    CityListFragment cityListFragment;
    /**
     * The cache read and the server request both start in onCreate and both hand lists to
     * searchListFragment. This flag is set once a successful server response is applied, and
     * GetCityTask checks it. Example: if the response lands first, a later cache result is
     * dropped; if the cache lands first, the server list then overwrites it.
     */
    boolean hotCitiesLoadedFromNet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Registration comes before anything can post to this activity. EventBus requires a
        // @Subscribe method here, which finish(BaseEvent) supplies.
        EventBus.getDefault().register(this);

        setContentView(R.layout.activity_location);

        searchView = findViewById(R.id.search);
        closeView = findViewById(R.id.tv_close);

        searchView.setFocusable(false);

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // 美化 SearchView
        styleSearchView();

        // 配置 搜索时 显示出来的 List
        searchListFragment = SearchListFragment.newInstance(new SearchListFragment.DisplayBridge<City>() {
            @Override
            public String getDisplayText(City item) {
                // Search entries show only each city's area name.
                return item.getAreaName();
            }
        }, new SearchListFragment.OnItemClick<City>() {
            // Forwards the chosen name through LocationTransmit. This handler does not close the
            // activity itself.
            @Override
            public void onItemClick(City item) {
                // 更新 sdk内部的 城市信息
                LocationTransmit.sendCityUpdate(getApplication(), item.getAreaName());
            }
        });

        // 加载缓存的热门城市信息
        loadHotCities();

        // 向服务器请求最新的城市信息
        requestHotCities();

        cityListFragment = CityListFragment.newInstance("", "");

        // 搜索栏 获取焦点 时 切换 fragment
        searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                // Gaining focus shows the search list, and losing it returns to the city list.
                if (hasFocus) {
                    switchFragment(cityListFragment, searchListFragment);
                    // 记录当前的 fragment
                    currentFragment = searchListFragment;

                } else {
                    switchFragment(searchListFragment, cityListFragment);
                    // 记录当前的 fragment
                    currentFragment = cityListFragment;
                }
            }
        });

        // 设置监听
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting only hides the keyboard. Returning true marks the submit as handled,
                // so the list filtered by onQueryTextChange stays as the result.
                if (searchView != null) {
                    InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (im != null) {
                        im.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
                    }
                }

                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // 输入字符时 回调监听 SearchView支持 字母、汉字、拼音、简写

                CityDao cityDao = BaseSDKManager.getInstance().getDaoMaster().newSession().getCityDao();
                // Opens a new DAO session on every text change and runs the query right here in
                // the callback.
                QueryBuilder<City> mQueryBuilder = cityDao.queryBuilder();

                // This is a prefix match. Typing bei becomes bei%, which matches any row whose
                // area name, pinyin or abbreviation starts with bei. Empty text becomes % and
                // matches every row.
                String likeQuery = newText + "%";
                mQueryBuilder.whereOr(CityDao.Properties.AreaName.like(likeQuery),
                        CityDao.Properties.AreaPinyin.like(likeQuery),
                        CityDao.Properties.AbbreAreaName.like(likeQuery));

                List<City> list = mQueryBuilder.list();

                // The list, possibly empty, is not handed to a fragment directly. It is posted
                // under the name SHOW_QUERY_CHANGE_LIST for whichever subscriber handles that
                // name.
                BaseEvent baseEvent = new BaseEvent("SHOW_QUERY_CHANGE_LIST", list);

                EventBus.getDefault().post(baseEvent);

                return true;
            }
        });

        // 默认显示字母List
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content, cityListFragment)
                .commit();
        // switchFragment compares against currentFragment, so it must point at the fragment just
        // placed in R.id.content before any focus change arrives.
        currentFragment = cityListFragment;


        // LocationManager is a shared singleton. It gets this activity as its context only if it
        // has none yet, but location is restarted on every onCreate.
        if (LocationManager.getInstance().getContext() == null) {
            LocationManager.getInstance().init(this);
        }
        LocationManager.getInstance().startLocation();
    }

    // 切换当前的 fragment
    public void switchFragment(Fragment formFragment, Fragment toFragment) {
        // Does nothing when toFragment is already current. The first switch to a fragment adds it
        // to R.id.content, and later switches only hide and show. Example: the first focus adds
        // searchListFragment and hides the city list; losing focus then shows the already-added
        // city list again.
        if (currentFragment != toFragment) {
            currentFragment = toFragment;
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (!toFragment.isAdded()) {
                transaction.hide(formFragment).add(R.id.content, toFragment).commit();
            } else {
                transaction.hide(formFragment).show(toFragment).commit();
            }
        }
    }

    // 美化 SearchView
    private void styleSearchView() {
        if (searchView != null) {
            try {
                // mSearchPlate is a private SearchView field, read by reflection. If it is missing
                // or the cast fails, the exception also skips the text styling below, because both
                // share this try.
                Field underlineField = searchView.getClass().getDeclaredField("mSearchPlate");
                underlineField.setAccessible(true);

                View underlineView = (View) underlineField.get(searchView);
                // Color.alpha(0) is 0, a fully transparent colour, which hides the plate's
                // background underline.
                underlineView.setBackgroundColor(Color.alpha(0));

                SearchView.SearchAutoComplete etInput = (SearchView.SearchAutoComplete) searchView.findViewById(R.id.search_src_text);
                etInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                etInput.setHintTextColor(Color.parseColor("#CACACC"));
                etInput.setTextColor(Color.parseColor("#333333"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // 加载缓存的热门城市数据
    private void loadHotCities() {
        // GetCityTask reads and parses the cached list off the main thread.
        GetCityTask getCityTask = new GetCityTask();
        getCityTask.execute();
    }

    // 向服务器请求最新的热门城市
    private void requestHotCities() {
        // get hot cities
        RequestQueue requestQueue = VolleyTools.getDefaultRequestQueue();
        requestQueue.add(FastRequestBuilder.getInstance().requestHotCityList(new Response.Listener<HotCityListResponse>() {
            @Override
            public void onResponse(HotCityListResponse response) {
                handleHotCities(response);
            }

            public void handleHotCities(HotCityListResponse hotCityListResponse) {
                // A response whose isSuccess is false changes nothing, so any cached list stays
                // shown.
                if (hotCityListResponse.isSuccess()) {
                    hotCitiesLoadedFromNet = true;
                    List<City> hotCitylist = hotCityListResponse.getData();

                    // The list is saved as JSON under HOT_CITY, the same key GetCityTask reads, so
                    // the next opening starts from it.
                    String cacheJsonString = JSON.toJSONString(hotCitylist);
                    // 保存到本地
                    SPUtil.put(getApplicationContext(), "HOT_CITY", cacheJsonString);

                    if (searchListFragment != null) {
                        searchListFragment.setItems(hotCitylist);
                    }
                }
            }
        }).build());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Matches the register in onCreate. Without it, EventBus would keep holding, and
        // delivering to, the destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread whichever thread posted. Every BaseEvent reaches this method, but
     * only the name finish_location_activity closes the activity. Putting the literal first in
     * equals means a null name is simply ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finish(BaseEvent event) {
        String activityName = event.getName();

        if ("finish_location_activity".equals(activityName)) {
            finish();
        }
    }

    /**
     * Reads the preferences off the main thread; onPostExecute hands the list to
     * searchListFragment on the main thread, unless it is empty or the server's list came first.
     */
    private class GetCityTask extends AsyncTask<Void, Void, List<City>> {
        @Override
        protected List<City> doInBackground(Void... params) {
            // 加载缓存数据
            return loadCachedCities(params);
        }

        @Override
        protected void onPostExecute(List<City> hotCitys) {
            showHotCities(hotCitys);
        }

        /**
         * 加载缓存数据
         */
        protected List<City> loadCachedCities(Void... params) {
            // Falls back to an empty string when nothing has been cached yet. showHotCities skips
            // a null parse result.
            String cachedCitiesString = (String) SPUtil.get(getApplicationContext(), "HOT_CITY", "");
            return JSON.parseArray(cachedCitiesString, City.class);
        }

        /**
         * 显示缓存的热门城市
         */
        protected void showHotCities(List<City> hotCitys) {
            if (searchListFragment != null && hotCitys != null && !hotCitiesLoadedFromNet) {
                searchListFragment.setItems(hotCitys);
            }
        }
    }
}

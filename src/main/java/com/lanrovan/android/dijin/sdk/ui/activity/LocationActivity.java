/*
 * Lets the user pick a city. A CityListFragment fills the content area until the search box gains
 * focus; then a SearchListFragment is swapped in, and losing focus swaps back. Each change of
 * query text builds a query from the text and three city name properties, and posts the result
 * list on EventBus. The search list's initial data is the hot-city list, read from a local cache
 * by GetCityTask while the same list is requested from the server. The hotCitysLoadedFromNet flag
 * keeps a late cache read from replacing network data, and a tapped search result is handed to
 * DataUtil.onEvent.
 */
package com.lanrovan.android.dijin.sdk.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.SearchView;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.solberex.dao.CityDao;
import com.solberex.entity.City;
import com.lanrovan.android.dijin.sdk.DiJinSDKManager;
import com.lanrovan.android.dijin.sdk.R;
import com.lanrovan.android.dijin.sdk.remote.FastRequestBuilder;
import com.lanrovan.android.dijin.sdk.remote.response.HotCityListResponse;
import com.lanrovan.android.dijin.sdk.ui.base.BaseActivity;
import com.lanrovan.android.dijin.sdk.ui.fagment.CityListFragment;
import com.lanrovan.android.dijin.sdk.ui.fagment.OnFragmentInteractionListener;
import com.lanrovan.android.dijin.sdk.ui.fagment.SearchListFragment;
import com.lanrovan.android.dijin.sdk.util.DataUtil;
import com.lanrovan.android.dijin.sdk.util.LogUtil;
import com.lanrovan.android.dijin.sdk.util.SPUtil;
import com.lanrovan.lib.wacvolley.VolleyTools;

import java.lang.reflect.Field;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class LocationActivity extends BaseActivity implements OnFragmentInteractionListener {

    /**
     * The fragment shown in R.id.content; switchContent compares against it to skip a swap that is
     * already in place.
     */
    Fragment mContent;

    SearchView searchView;
    View tv_close;
    CityListFragment cityListFragment;
    SearchListFragment searchListFragment;
    /**
     * Becomes true only on a successful network response and is never reset, so GetCityTask can
     * tell that its cached list is older.
     */
    boolean hotCitysLoadedFromNet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location);

        searchView = (SearchView) findViewById(R.id.search);
        tv_close = findViewById(R.id.tv_close);

        // Keeps the search box from taking focus when the screen opens; since focus is what swaps
        // in the search list, the city list stays visible until the user taps the box.
        searchView.setFocusable(false);

        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        setSearchViewStyle();
        // The search list shows each City by its area name. A tapped result is reported with
        // isSuccessful and isSupported both true, and the activity stays open.
        searchListFragment = SearchListFragment.newInstance(new SearchListFragment.DisplayBridge<City>() {
            @Override
            public String getDisplayName(City city) {
                return city.getAreaName();
            }
        }, new SearchListFragment.OnItemClick<City>() {
            @Override
            public void onItemClick(City o) {
                WritableMap params = Arguments.createMap();
                params.putString("cityname", o.getAreaName());
                params.putBoolean("isSuccessful", true);
                params.putBoolean("isSupported", true);

                DataUtil.onEvent(getApplication(), params);
            }
        });

        // The cached hot-city list and the network request both end in setInitialData. Both are
        // asynchronous; the cache is used only while no network list has come.
        getHotCitysFromSP();
        getHotCitysFromNet();

        cityListFragment = CityListFragment.newInstance("", "");

        // Focus, not typing, decides which fragment is visible: gaining focus shows the search
        // list and losing it returns to the city list, whatever the query text is.
        searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                LogUtil.d("searchView onFocusChange " + hasFocus);
                if(hasFocus){
                    switchContent(cityListFragment,searchListFragment);
                    mContent = searchListFragment;
                }else {
                    switchContent(searchListFragment,cityListFragment);
                    mContent = cityListFragment;
                }
            }
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                LogUtil.d("searchView onQueryTextSubmit:" + query);

                if(searchView != null){
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        // Submitting only hides the keyboard; returning true tells SearchView the
                        // submit is handled, so its default submit action does not run.
                        imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
                    }
                }
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                CityDao cityDao = DiJinSDKManager.getInstance().getDaoSession().getCityDao();
                QueryBuilder<City> cityBuilder = cityDao.queryBuilder();
                // A trailing % is added to the typed text, and the same pattern is given for the
                // area name, pinyin and abbreviated name properties; an empty query gives the
                // pattern "%" alone.
                String text = newText+"%";
                cityBuilder.a(CityDao.Properties.AreaName.a(text),CityDao.Properties.AreaPinyin.a(text),CityDao.Properties.AbbreAreaName.a(text));
                List<City> list = cityBuilder.b();

                LogUtil.d("searchView onQueryTextChange:" + list.size() + ":" + list.toString());

                // Subscribers for the "SHOW_QUERY_CHANGE_LIST" tag receive the whole result list,
                // even when it is empty.
                EventBus.getDefault().post(list,"SHOW_QUERY_CHANGE_LIST");


                return true;
            }
        });

        // The first fragment goes in with replace; later swaps use hide, add and show, so both
        // fragments keep their views instead of being recreated.
        getSupportFragmentManager().beginTransaction().replace(R.id.content, cityListFragment).commit();
        mContent = cityListFragment;
    }

    public void switchContent(Fragment from, Fragment to) {
        // A second call with the same target does nothing, e.g. a repeated focus gain while the
        // search list is already shown.
        if (mContent != to) {
            mContent = to;
            FragmentTransaction transaction = getSupportFragmentManager()
                    .beginTransaction();
            // A fragment is added only once; adding an already added fragment again throws, so
            // later switches use show.
            if (!to.isAdded()) { // 先判断是否被add过
                transaction.hide(from).add(R.id.content, to).commit(); // 隐藏当前的fragment，add下一个到Activity中
            } else {
                transaction.hide(from).show(to).commit(); // 隐藏当前的fragment，显示下一个
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void setSearchViewStyle(){
        if(searchView != null){
            // Reflection reads a private SearchView field; if it is absent or the read fails, the
            // exception is printed and all of the styling below is skipped, text size and hint
            // color included.
            try {
                Class<?> argClass = searchView.getClass();
                // mSearchPlate是SearchView父布局的名字
                Field ownField = argClass.getDeclaredField("mSearchPlate");
                ownField.setAccessible(true);
                View mView = (View)ownField.get(searchView);
                // 设置背景
                mView.setBackgroundColor(Color.TRANSPARENT);
                // The query text view is found by the appcompat id, which matches the support
                // SearchView used here.
                int id = android.support.v7.appcompat.R.id.search_src_text;
                TextView textView = (TextView) searchView.findViewById(id);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                textView.setHintTextColor(Color.parseColor("#CACACC"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void getHotCitysFromSP(){
        new GetCityTask().execute();
    }

    private void getHotCitysFromNet(){
        // Only a successful response is handled; on failure, whatever the cache supplied stays in
        // the search list.
        Request request = FastRequestBuilder.getInstance().getHotCity(new Response.Listener<HotCityListResponse>() {
            @Override
            public void onResponse(HotCityListResponse response) {
                if(response.isSuccess()){
                    // Set before the fragment is updated, so a GetCityTask that finishes
                    // afterwards sees it and drops its older list.
                    hotCitysLoadedFromNet = true;
                    List<City> cities = response.getData();
                    String json = JSON.toJSONString(cities);
                    LogUtil.d("热门城市缓存 put:"+json);
                    // The fresh list is written back as JSON under "hot_city", the key GetCityTask
                    // reads the next time the screen opens.
                    SPUtil.putAndApply(getApplicationContext(),"hot_city",json);

                    if(searchListFragment != null){
                        searchListFragment.setInitialData(cities);
                    }
                }
            }
        }).build();

        VolleyTools.getRequestQueue().add(request);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onFragmentInteraction(Uri uri) {

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Reads and parses the "hot_city" cache off the main thread. An empty cache, or one read after
     * the network list came, is not passed to the search list.
     */
    private class GetCityTask extends AsyncTask<Void, Integer, List<City>>{

        @Override
        protected List doInBackground(Void... params) {
            // A missing entry reads as an empty string.
            String json = (String) SPUtil.get(getApplicationContext(),"hot_city","");
            LogUtil.d("获取热门城市缓存 get:"+json);
            List<City> cities = JSON.parseArray(json,City.class);

            return cities;
        }

        @Override
        protected void onPostExecute(List<City> cityList) {
            if(searchListFragment != null && cityList != null && !hotCitysLoadedFromNet){
                searchListFragment.setInitialData(cityList);
            }
        }
    }

    @Subscriber(tag = "finish_activity")
    private void finish(String activityName) {
        if ("LocationActivity".equals(activityName)) {
            finish();
        }
    }
}

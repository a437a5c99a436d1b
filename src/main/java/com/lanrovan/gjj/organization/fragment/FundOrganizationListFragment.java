/*
 * Shows a sticky-header list of fund organizations with a letter sidebar and a location row.
 * onCreateView shows any cached location, asks the server for fresh location info, then loads
 * organizations from the local database on a background task. Once those are shown, it asks the
 * server for a newer list using the stored version number. A non-empty server list replaces every
 * database row, is read back sorted by pinyin and shown again. letterPositions links the sidebar
 * to the list: showOrganizations fills it and onLetterChanged uses it to scroll.
 */
package com.lanrovan.gjj.organization.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.providentfundorganization.R;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.lanrovan.dijin.base.BaseSDKManager;
import com.lanrovan.dijin.base.bean.LocationInfo;
import com.lanrovan.dijin.base.greendao.entity.FundOrganization;
import com.lanrovan.dijin.base.greendao.entity.FundOrganizationDao;
import com.lanrovan.dijin.base.location.LocationManager;
import com.lanrovan.dijin.base.network.FastRequestBuilder;
import com.lanrovan.dijin.base.network.MicrofundSkyline;
import com.lanrovan.dijin.base.network.response.LocationInfoResponse;
import com.lanrovan.dijin.base.util.SPUtil;
import com.lanrovan.gjj.organization.adapter.FundOrganizationListWithHeadersAdapter;
import com.lanrovan.gjj.organization.network.response.FundOrganizationListResponse;
import com.lanrovan.gjj.organization.view.OnQuickSideBarTouchListener;
import com.lanrovan.gjj.organization.view.QuickSideBarView;
import com.lanrovan.lib.wacvolley.VolleyTools;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class FundOrganizationListFragment extends BaseFragment implements OnQuickSideBarTouchListener {
    RecyclerView recyclerView;

    QuickSideBarView quickSideBarView;

    FundOrganizationListWithHeadersAdapter adapter;

    StickyRecyclerHeadersDecoration headersDecoration;

    /**
     * First list index for each initial letter, kept in the order the letters first appear.
     * Because data arrives sorted by pinyin, the sidebar letters come out in the same order.
     */
    LinkedHashMap<String, Integer> letterPositions = new LinkedHashMap<>();

    FundOrganizationDao fundOrganizationDao;

    /**
     * Set by LocationSettingsListener before the settings screen opens. onResume clears it and
     * retries location only if no city code is saved yet.
     */
    boolean returnedFromLocationSettings;

    public static FundOrganizationListFragment newInstance() {
        return new FundOrganizationListFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed before onCreateView, which starts the database query through this DAO.
        fundOrganizationDao = BaseSDKManager.getInstance().getDaoMaster().newSession().getFundOrganizationDao();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fund_organization_list, null);

        recyclerView = (RecyclerView) view.findViewById(R.id.rv_organization_list);
        quickSideBarView = (QuickSideBarView) view.findViewById(R.id.quickSideBarView);
        quickSideBarView.setOnQuickSideBarTouchListener(this);

        adapter = new FundOrganizationListWithHeadersAdapter(getContext());
        // The adapter's location retry button restarts device location through LocationManager.
        adapter.setOnLocationBtnClickListener(new FundOrganizationListWithHeadersAdapter.OnLocationBtnClick() {
            @Override
            public void onRetryLocation() {
                requestLocation();
            }
        });

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        // Built from the same adapter so the sticky headers are computed from the rows it shows.
        headersDecoration = new StickyRecyclerHeadersDecoration(adapter);
        recyclerView.addItemDecoration(headersDecoration);

        // The cached location is applied before the network request it triggers. A saved location
        // therefore shows at once, and the fresh one replaces it when it arrives.
        loadCachedLocation();
        loadOrganizations();

        return view;
    }

    /**
     * Sends the saved GPS city and province names, empty if none were saved, to the location info
     * service. The response is applied on success and only logged on error.
     */
    private void requestLocationInfo() {
        if (getContext() == null) {
            return;
        }
        String gpsCityName = (String) SPUtil.get(getActivity(), "gpscityname", "");
        String gpsProvinceName = (String) SPUtil.get(getActivity(), "gpsprovincename", "");
        VolleyTools.getDefaultRequestQueue().add(
                FastRequestBuilder.getInstance().getLocationInfo(gpsCityName, gpsProvinceName, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                onLocationInfoResponse((LocationInfoResponse) response);
            }

            public void onLocationInfoResponse(final LocationInfoResponse response) {
                if (response != null && response.getData() != null) {
                    Log.d("LocationInfo", "" + response.getData().toString());
                    // Only business codes "1" and "2" change the adapter; any other code leaves
                    // the current location row as it is.
                    if ("1".equals(response.getData().getBizCode()) || "2".equals(response.getData().getBizCode())
                            ) {
                        adapter.setLocationInfo(response.getData());
                    }

                    //存入本地作缓存
                    SPUtil.put(getActivity(), "location_org_info", JSON.toJSONString(response.getData()));
                }
            }
        },
                        new WacErrorListener() {
                            @Override
                            public void onErrorResponse(WacError wacError) {
                                Log.d("LocationInfo", "error");
                            }
                        })
                        .build()
        );
    }

    /**
     * Ends with requestLocationInfo even when the context is gone or the cache is empty or
     * unusable; that method does its own context check.
     */
    private void loadCachedLocation() {
        if (getContext() != null) {
            String locationInfoStr = (String) SPUtil.get(getActivity(), "location_org_info", "");
            if (!TextUtils.isEmpty(locationInfoStr)) {
                LocationInfo locationInfo = JSON.parseObject(locationInfoStr, LocationInfo.class);
                if (locationInfo != null && ("1".equals(locationInfo.getBizCode())
                        || "2".equals(locationInfo.getBizCode()))) {
                    adapter.setLocationInfo(locationInfo);
                }
            }
        }
        requestLocationInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        String cityName = (String) SPUtil.get(getContext(), "citycode", "");
        // The flag is cleared before requesting, so later resumes do not start location again.
        // With a saved city code the flag stays set.
        if (returnedFromLocationSettings && TextUtils.isEmpty(cityName)) {
            returnedFromLocationSettings = false;
            requestLocation();
        }
    }

    private void requestLocation() {
        LocationManager.getInstance().startLocation();
    }

    /**
     * Example: pinyins "anqing", "anshan", "beijing" give A→0 and B→2, and sidebar letters [A, B].
     * An item with a null pinyin goes under "#". Indexes are positions in data, the same list the
     * adapter is given.
     */
    private void showOrganizations(List<FundOrganization> data) {
        Log.d("setViewData", JSON.toJSONString(data));
        String letter;
        ArrayList<String> customLetters = new ArrayList<>();
        letterPositions.clear();
        for (int i = 0; i < data.size(); i++) {
            FundOrganization item = data.get(i);
            if (item == new FundOrganization()) continue;
            if (item.getDisplayNamePinyin() == null) {
                letter = "#";
            } else {
                letter = String.valueOf(item.getDisplayNamePinyin().charAt(0)).toUpperCase();
            }
            if (!letterPositions.containsKey(letter)) {
                letterPositions.put(letter, i);
                customLetters.add(letter);
            }
        }
        // The sidebar gets its letters before the adapter gets the rows those letters point into.
        quickSideBarView.setLetters(customLetters);
        adapter.setOrganizations(data);
    }

    @Override
    public void onLetterChanged(String letter, int position, float y) {
        if (letterPositions.containsKey(letter)) {
            int letterPosition = letterPositions.get(letter);
            if (adapter.hasLocation() && letterPosition != 0) {
                letterPosition++;
            }

            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            layoutManager.scrollToPositionWithOffset(letterPosition, 0);
        }
    }

    @Override
    public void onTouchingChanged(boolean touching) {

         // Fires on every touch state change, both start and end, with no event properties.
         MicrofundSkyline.buryPoint("click_searchbar_on_gjj_select_city_page",null);
    }

    private void loadOrganizations() {
        new GetFundOrganizaitionTask().execute();
    }

    private void saveOrganizations(List<FundOrganization> data) {
        new SaveFundOrganizaitionTask().execute(data);
    }

    /**
     * Sends the stored list version, 0 before any response. The version from a successful response
     * is saved even when its list is null or empty; in that case the database and screen stay as
     * they are.
     */
    private void fetchOrganizationsFromServer() {
        if (getContext() == null) {
            return;
        }
        int dijinVersion = (int) SPUtil.get(getContext(), "fund_organization_version_1", 0);
        VolleyTools.getDefaultRequestQueue().add(com.lanrovan.gjj.organization.network.FastRequestBuilder.getInstance()
                .fetchOrgList(dijinVersion, new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        onOrganizationResponse((FundOrganizationListResponse) response);
                    }

                    public void onOrganizationResponse(FundOrganizationListResponse response) {
                        // The fragment may be detached by the time the response arrives; without a
                        // context nothing can be saved.
                        if (getContext() == null) {
                            return;
                        }
                        if (response.isSuccess() && response.getData() != null) {
                            List<FundOrganization> organizationStatusVoList = response.getData().organizationStatusVoList;
                            int version = response.getData().version;
                            SPUtil.put(getContext(), "fund_organization_version_1", version);
                            if (organizationStatusVoList != null && organizationStatusVoList.size() > 0) {
                                saveOrganizations(organizationStatusVoList);
                            }
                        }
                    }
                })
                .build());
    }

    /**
     * Queries the database off the main thread, sorted ascending by pinyin. On the main thread it
     * shows the result and then requests the server list, so the server is asked even when the
     * database is empty.
     */
    private class GetFundOrganizaitionTask extends AsyncTask<Void, Void, List<FundOrganization>> {

        @Override
        protected List<FundOrganization> doInBackground(Void... params) {
            return queryOrganizations(params);
        }

        @Override
        protected void onPostExecute(List<FundOrganization> data) {
            onOrganizationsLoaded(data);
        }

        protected List<FundOrganization> queryOrganizations(Void... params) {
            return fundOrganizationDao.queryBuilder()
                    .orderAsc(FundOrganizationDao.Properties.DisplayNamePinyin)
                    .list();
        }

        protected void onOrganizationsLoaded(List<FundOrganization> data) {
            showOrganizations(data);
            fetchOrganizationsFromServer();
        }
    }

    /**
     * Writes a server list and reads it back sorted, off the main thread. An empty or missing list
     * makes it return null, which the main-thread step skips.
     */
    private class SaveFundOrganizaitionTask extends AsyncTask<List<FundOrganization>, Void, List<FundOrganization>> {

        @Override
        protected List<FundOrganization> doInBackground(List<FundOrganization>... params) {
            return saveAndQuery(params);
        }

        @Override
        protected void onPostExecute(List<FundOrganization> data) {
            onOrganizationsSaved(data);
        }

        protected List<FundOrganization> saveAndQuery(List<FundOrganization>... params) {
            List<FundOrganization> data  = null;
            if(params != null && params.length > 0 && params[0].size() > 0) {
                List<FundOrganization> organizationStatusVoList = params[0];
                Log.d("SaveFundOrganizaition0", JSON.toJSONString(organizationStatusVoList));
                // Every old row is removed first, so organizations missing from the new list
                // disappear. The delete and the transactional insert are separate calls.
                fundOrganizationDao.deleteAll();
                fundOrganizationDao.insertInTx(organizationStatusVoList);
                // Re-read sorted rather than shown as received, so the display order matches the
                // pinyin order the letter index relies on.
                data = fundOrganizationDao.queryBuilder().orderAsc(FundOrganizationDao.Properties.DisplayNamePinyin).list();
            }

            return data;
        }

        protected void onOrganizationsSaved(List<FundOrganization> data) {
            if (data != null) {
                Log.d("SaveFundOrganizaition1", JSON.toJSONString(data));
                showOrganizations(data);
            }
        }
    }
}

/*
 * Shows fund organizations in a RecyclerView with sticky headers and a letter side bar, and asks
 * for the user's location when no city code is stored. onCreateView starts a background load from
 * the local DAO, puts the shared header placeholder at index 0 and passes the list to setViewData,
 * then asks the network for data newer than the stored version. A non-empty network result
 * replaces every row in the DAO table, is queried back and is shown through the same setViewData
 * path. Side bar touches scroll to the first index recorded for each letter, and the "localCity"
 * event either refreshes the adapter or opens a dialog leading to the system location settings.
 */
package com.lanrovan.android.dijin.sdk.ui.fagment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Response;
import com.solberex.dao.FundOrganizationDao;
import com.solberex.entity.FundOrganization;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.lanrovan.android.dijin.sdk.DiJinSDKManager;
import com.lanrovan.android.dijin.sdk.R;
import com.lanrovan.android.dijin.sdk.remote.FastRequestBuilder;
import com.lanrovan.android.dijin.sdk.remote.response.FundOrganizationData;
import com.lanrovan.android.dijin.sdk.remote.response.FundOrganizationListResponse;
import com.lanrovan.android.dijin.sdk.service.LocationManager;
import com.lanrovan.android.dijin.sdk.ui.view.DJCustomDialog;
import com.lanrovan.android.dijin.sdk.ui.view.QuickSideBarView;
import com.lanrovan.android.dijin.sdk.ui.view.adapter.FundOrganizationListWithHeadersAdapter;
import com.lanrovan.android.dijin.sdk.ui.view.listener.OnQuickSideBarTouchListener;
import com.lanrovan.android.dijin.sdk.util.SPUtil;
import com.lanrovan.lib.wacvolley.VolleyTools;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.Subscriber;

/**
 * 机构列表
 */
public class FundOrganizationListFragment extends BaseFragment implements OnQuickSideBarTouchListener{
    QuickSideBarView quickSideBarView;
    RecyclerView rv_organization_list;
    /**
     * Built from the adapter in onCreateView, so the sticky headers come from the same adapter as
     * the rows.
     */
    StickyRecyclerHeadersDecoration headersDecor;
    /** key=字母，value=对应数据第一次出现的index */
    LinkedHashMap<String, Integer> slipperToIndex = new LinkedHashMap<>();

    /**
     * Created in onCreateView, so it is null until the view exists; changeLocation checks for
     * that.
     */
    FundOrganizationListWithHeadersAdapter organizationListAdapter;

    /**
     * Set in onCreate, before onCreateView starts the first task, and used by both AsyncTasks on
     * background threads.
     */
    FundOrganizationDao fundOrganizationDao;

    /**
     * A single placeholder object put at index 0 of every list passed to setViewData; it is
     * recognised there by identity (==), so it never gets a side bar letter.
     */
    FundOrganization header = new FundOrganization();

    /**
     * Sets no arguments; the fragment needs no input to build.
     */
    public static FundOrganizationListFragment newInstance() {
        FundOrganizationListFragment fragment = new FundOrganizationListFragment();


        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        fundOrganizationDao = DiJinSDKManager.getInstance().getDaoSession().getFundOrganizationDao();



    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_fund_organization_list, null);

        rv_organization_list=(RecyclerView)view.findViewById(R.id.rv_organization_list);

        quickSideBarView=(QuickSideBarView)view.findViewById(R.id.quickSideBarView);

        quickSideBarView.setOnQuickSideBarTouchListener(this);

        organizationListAdapter=new FundOrganizationListWithHeadersAdapter(getContext());
        // The adapter's location button sends the same location request that onResume sends.
        organizationListAdapter.setOnLocationBtnClick(new FundOrganizationListWithHeadersAdapter.OnLocationBtnClick() {
            @Override
            public void onLocationBtnClick() {
                startLocation();
            }
        });

        rv_organization_list.setAdapter(organizationListAdapter);

        rv_organization_list.setLayoutManager(new LinearLayoutManager(getContext()
                ,LinearLayoutManager.VERTICAL, false));

        headersDecor = new StickyRecyclerHeadersDecoration( organizationListAdapter);

        rv_organization_list.addItemDecoration(headersDecor);

        // The database load is started here, and the network request starts only from that task's
        // onPostExecute, so cached rows are always shown first.
        getOrganizationFromDB();

        return view;
    }


    @Override
    public void onResume() {
        super.onResume();


        // Missing or empty city code (the default is "") starts a location request, so this
        // repeats on every resume until a code is stored.
        String citycode = (String) SPUtil.get(getContext(), "citycode", "");
        if(TextUtils.isEmpty(citycode))
            startLocation();
    }

    /**
     * Cancel only closes the dialog; confirm opens the system location settings screen and then
     * closes it.
     */
    private void askForLoaction(){
        DJCustomDialog dialog = new DJCustomDialog(getContext());
        dialog.setCustomTitle("“闪电公积金”APP请求打开\n定位服务");

        dialog.setCustomCancel(getContext().getString(R.string.pwdCancelBtn), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        dialog.setCustomSure(getContext().getString(R.string.pwdConfirmBtn), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                getContext().startActivity(intent);
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    private void startLocation(){
        LocationManager.getInstance().location();
    }

    /**
     * 定位结果回调，定位失败时提示打开定位服务
     * @param data
     */
    @Subscriber(tag = "localCity")
    private void changeLocation(Map<String,Object> data){
        // Events without a non-null "isSuccessful" entry are ignored; the cast unboxes the value,
        // so a non-Boolean value there would throw ClassCastException.
        if(data!=null&&data.get("isSuccessful")!=null){
            boolean isSuccessful=(boolean) data.get("isSuccessful");
            if(isSuccessful){
                if(organizationListAdapter!=null){
                    // The event can come before onCreateView has made the adapter, hence the null
                    // check.
                    organizationListAdapter.notifyDataSetChanged();
                }
            }else{
                // Each failed location result opens a new dialog.
                askForLoaction();
            }
        }
    }


    /**
     * 设置数据
     * @param organizations
     */
    private void setViewData(List<FundOrganization> organizations){

        ArrayList<String> customLetters = new ArrayList<>();
        // The map and the letter list are rebuilt from nothing on each call, so letters from an
        // older list do not remain.
        slipperToIndex.clear();

        //设置quickSideBar所需数据
        String slipper;
        // i counts the header at index 0 as well, so the stored indices are adapter positions; for
        // [header, "anhui", "aomen", "beijing"] the map becomes A→1, B→3 and the letters [A, B].
        for (int i = 0; i < organizations.size(); i++) {
            FundOrganization organization = organizations.get(i);

            if(organization==header){
                continue;
            }

            /**处理拼音为null的逻辑*/
            if(organization.getPinyin()==null){
                // Rows with no pinyin are grouped under "#".
                slipper="#";
            }else {
                slipper=String.valueOf(organization.getPinyin().charAt(0)).toUpperCase();
            }

            // Only the first row for each letter is recorded; the letters keep the order in which
            // they first appear in the list.
            if(!slipperToIndex.containsKey(slipper)){
                slipperToIndex.put(slipper, i);
                customLetters.add(slipper);
            }

        }
        quickSideBarView.setLetters(customLetters);

        organizationListAdapter.refreshAddAll(organizations);
    }


    @Override
    public void onLetterChanged(String letter, int position, float y) {
        // Letters with no rows are ignored, so touching them does not scroll.
        if(slipperToIndex.containsKey(letter)){
            int p=slipperToIndex.get(letter);
            LinearLayoutManager layoutManager=(LinearLayoutManager)rv_organization_list.getLayoutManager();

            // An offset of 0 puts the first row of that letter at the top of the list.
            layoutManager.scrollToPositionWithOffset(p, 0);
        }
    }

    @Override
    public void onLetterTouching(boolean touching) {

    }

    private void getOrganizationFromDB(){
        // Reads the cached rows off the main thread; onPostExecute then shows them and starts the
        // network request.
        new GetFundOrganizaitionTask().execute();
    }

    /**
     * 保存数据
     * @param organizations
     */
    private void saveAndRefresh(List<FundOrganization> organizations){
        new SaveFundOrganizaitionTask().execute(organizations);
    }


    /**
     * 从网络获取机构数据
     */
    private void getOrganizationFromNet(){
        if(getContext()==null){
            return;
        }

        // The version saved by the last successful response, or 0 if none is stored.
        int version = (int) SPUtil.get(getContext(), "fund_organization_version", 0);
        VolleyTools.a().add(FastRequestBuilder.getInstance().getFunOrganization(version
                , new Response.Listener<FundOrganizationListResponse>() {
            @Override
            public void onResponse(FundOrganizationListResponse response) {
                // The fragment may be detached by the time the response arrives; without a
                // context, nothing is stored or shown.
                if(getContext()==null){
                    return;
                }
                if(response.isSuccess()&&(response.getData() != null ) ) {
                    List<FundOrganization> data = ((FundOrganizationData) response.getData()).organizationStatusVoList;
                    int v=((FundOrganizationData) response.getData()).version;

                    // The new version is saved even when the list is empty, before the rows are
                    // written.
                    SPUtil.putAndApply(getContext(),"fund_organization_version",v);



                    // An empty or missing list leaves the cached rows in place instead of clearing
                    // the table.
                    if(data!=null&&data.size()>0) {
                        saveAndRefresh(data);
                    }
                }
            }
        }).build());
    }


    private class GetFundOrganizaitionTask extends AsyncTask<Void,Integer,List<FundOrganization>> {
        @Override
        protected List doInBackground(Void... params) {
            List<FundOrganization> list = fundOrganizationDao.queryBuilder()
                    .a(FundOrganizationDao.Properties.Pinyin)
                    .b();
            // The header is put first so the indices used in setViewData match adapter positions;
            // this requires the list returned by the query to be mutable.
            list.add(0,header);
            return list;
        }

        @Override
        protected void onPostExecute(List<FundOrganization> organizations) {
            // Runs on the main thread, where the side bar and adapter may be updated.
            setViewData(organizations);
            //网络获取数据并且刷新
            getOrganizationFromNet();
        }
    }


    private class SaveFundOrganizaitionTask extends AsyncTask<List<FundOrganization>,Integer,List<FundOrganization>> {
        @Override
        protected List<FundOrganization> doInBackground(List<FundOrganization>... params) {
            if(params!=null&&params.length>0&&params[0].size()>0){
                List<FundOrganization> organizations=params[0];
                // Deleting before inserting replaces the whole table, so rows missing from the
                // response are dropped.
                fundOrganizationDao.deleteAll();
               fundOrganizationDao.insertInTx(organizations);

               // The rows are read back through the same query used at startup, so the displayed
               // order matches the cached load.
               List<FundOrganization> list= fundOrganizationDao.queryBuilder()
                        .a(FundOrganizationDao.Properties.Pinyin)
                        .b();
                list.add(0,header);
                return list;
            }
            // Null tells onPostExecute to leave the current list unchanged.
            return null;
        }

        @Override
        protected void onPostExecute(List<FundOrganization> organizations) {
            if(organizations!=null){
                setViewData(organizations);
            }

        }
    }


}

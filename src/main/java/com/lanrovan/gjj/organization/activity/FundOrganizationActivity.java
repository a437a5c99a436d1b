/*
 * Shows an organization picker: a SearchView above a content area holding either the full list
 * fragment or a search-results fragment. Focusing the search box swaps in the search fragment.
 * Each text change runs a prefix LIKE query over display name, pinyin and pinyin initials and
 * posts the rows as a SHOW_QUERY_CHANGE_LIST event. Picking a search result records an analytics
 * point and hands the organization to FundOrganizationTransmit. The activity stays registered with
 * EventBus from onCreate to onDestroy, so a finish_org_activity event can close it.
 */
package com.lanrovan.gjj.organization.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.SearchView;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.providentfundorganization.R;
import com.lanrovan.dijin.base.BaseSDKManager;
import com.lanrovan.dijin.base.activity.BaseActivity;
import com.lanrovan.dijin.base.bean.BaseEvent;
import com.lanrovan.dijin.base.greendao.entity.FundOrganization;
import com.lanrovan.dijin.base.greendao.entity.FundOrganizationDao;
import com.lanrovan.dijin.base.network.MicrofundSkyline;
import com.lanrovan.dijin.base.rn.RNEvent;
import com.lanrovan.gjj.organization.fragment.FundOrganizationListFragment;
import com.lanrovan.gjj.organization.fragment.SearchListFragment;
import com.lanrovan.gjj.organization.transmit.FundOrganizationTransmit;

import java.lang.reflect.Field;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 地区选择的页面
 */
public class FundOrganizationActivity extends BaseActivity{

    SearchView searchView;
    View closeView;
    FundOrganizationListFragment listFragment;
    SearchListFragment searchListFragment;
    /**
     * Tracks the fragment now showing; switchFragment compares against it, so a repeated focus
     * change does not hide or add a fragment twice.
     */
    Fragment currentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with the unregister in onDestroy; while registered, the finish subscriber can
        // close this page.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_fund_organization);
        searchView = (SearchView) findViewById(R.id.search);
        styleSearchView();
        closeView = findViewById(R.id.tv_close);
        searchView.setFocusable(false);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the same analytics point and RN go-back event as onBackPressed, then
                // finishes directly.
                MicrofundSkyline.buryPoint("click_ruturn_on_hf_choicecity_page", null);
                RNEvent rnInitEvent = new RNEvent("rn_event_organization_go_back", null);
                rnInitEvent.send();
                finish();
            }
        });

        searchListFragment = SearchListFragment.newInstance(
                new SearchListFragment.DisplayBridge<FundOrganization>() {
                    @Override
                    public String getDisplayText(FundOrganization organization) {
                        return organization.getDisplayName();
                    }
                },
                new SearchListFragment.OnItemClick<FundOrganization>() {
                    @Override
                    public void onItemClick(FundOrganization item) {
                        // A null item skips only the analytics point; the transmit call below
                        // still runs with it.
                        if (item != null) {
                            JSONObject jsonObject = new JSONObject();
                            try {
                                // Appending an empty string turns a null name into the text null
                                // instead of failing.
                                jsonObject.put("wjf_organ_name", item.getOrganizationName() + "");
                                MicrofundSkyline.buryPoint("click_result_of_search_on_gjj_select_city_page", jsonObject);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        FundOrganizationTransmit.transmitOrganization(getApplicationContext(), item);
                    }

                }
        );

        listFragment = FundOrganizationListFragment.newInstance();
        searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus swaps the list out for the search results, and losing focus swaps
                // it back. switchFragment has already set currentFragment, so the assignments
                // after it repeat that value.
                if (hasFocus) {
                    switchFragment(listFragment, searchListFragment);
                    currentFragment = searchListFragment;
                    MicrofundSkyline.buryPoint("click_searchbox_on_gjj_select_city_page", null);
                } else {
                    switchFragment(searchListFragment, listFragment);
                    currentFragment = listFragment;
                }
            }
        });
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Submitting only hides the keyboard, because results already arrive through
                // onQueryTextChange. Returning true marks the submit as handled.
                if (searchView != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context
                            .INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(
                                searchView.getWindowToken(),
                                0
                        );
                    }
                }
                return true;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Runs on every text change: it opens a new DAO session each time, and the list
                // call below queries synchronously.
                FundOrganizationDao fundOrgDao = BaseSDKManager.getInstance().getDaoMaster().newSession().getFundOrganizationDao();
                QueryBuilder<FundOrganization> builder = fundOrgDao.queryBuilder();
                // The trailing % makes each LIKE a prefix match: typing be gives be%, which
                // matches values starting with be. An empty query gives % alone, which matches
                // every row with a non-null value in any of the three columns.
                String searchKey = s + "%";
                // A row is included if any one of the three conditions holds; the third condition
                // goes in the varargs array that whereOr takes.
                builder.whereOr(
                        FundOrganizationDao.Properties.DisplayName.like(searchKey),
                        FundOrganizationDao.Properties.DisplayNamePinyin.like(searchKey),
                        new WhereCondition[]{FundOrganizationDao.Properties.DisplayNamePinyinInitial.like(searchKey)}

                );
                List<FundOrganization> list = builder.list();
                // Results leave this activity only as this named event on the default bus; no
                // fragment receives them directly from here.
                BaseEvent event = new BaseEvent("SHOW_QUERY_CHANGE_LIST", list);
                EventBus.getDefault().post(event);
                return true;
            }
        });

        // The list fragment is placed first and made current, so the first focus change adds the
        // search fragment and hides the list.
        getSupportFragmentManager().beginTransaction().replace(R.id.content, listFragment).commit();
        currentFragment = listFragment;
        MicrofundSkyline.buryPoint("hf_choicecity_page", null);
    }

    /**
     * Hides from, then either adds to (first switch) or shows it, so both fragments stay alive
     * after the first switch. A call whose target is already current does nothing.
     */
    public void switchFragment(Fragment from, Fragment to) {
        if (currentFragment != to) {
            currentFragment = to;
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (!to.isAdded()) {
                // 先隐藏当前的Fragment，add下一个到Activity中
                transaction.hide(from).add(R.id.content, to).commit();
            } else {
                // 先隐藏当前的Fragment，show下一个
                transaction.hide(from).show(to).commit();
            }
        }
    }

    @Override
    public void onResume() {
        // Records the page view with its title before the base class resumes.
        MicrofundSkyline.buryPage("hf_choicecity_page", "城市选择页面");
        super.onResume();
    }

    private void styleSearchView() {
        if (searchView != null) {
            try {
                // Reads a private SearchView field by name through reflection to clear the search
                // plate background. Any exception is caught below, and that also skips the text
                // styling in the same try block.
                Field f = searchView.getClass().getDeclaredField("mSearchPlate");
                f.setAccessible(true);
                View v = (View) f.get(searchView);
                v.setBackgroundColor(Color.TRANSPARENT);

                SearchView.SearchAutoComplete textView = (SearchView.SearchAutoComplete) searchView.findViewById(R.id.search_src_text);
                // Sets 15 sp text, a light grey hint and dark grey input text.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                textView.setHintTextColor(Color.parseColor("#CACACC"));
                textView.setTextColor(Color.parseColor("#333333"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onBackPressed() {
        // Sends the same analytics point and RN go-back event as the close view, then lets default
        // back handling finish the activity.
        MicrofundSkyline.buryPoint("click_ruturn_on_hf_choicecity_page", null);
        RNEvent rnInitEvent = new RNEvent("rn_event_organization_go_back", null);
        rnInitEvent.send();
        super.onBackPressed();
    }

    /**
     * EventBus calls this on the main thread for every BaseEvent posted while the activity is
     * registered, including the activity's own SHOW_QUERY_CHANGE_LIST events. Only the name
     * finish_org_activity closes the page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finish(BaseEvent event) {
        if ("finish_org_activity".equals(event.getName())) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops the bus from holding on to the destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}

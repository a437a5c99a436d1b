/*
 * Shows a fund organization list with a search box, and swaps in a search results fragment while
 * the box has focus. Both fragments share the content container; switchContent hides one and
 * shows, or first adds, the other. mContent records which one is visible. Each change to the
 * search text queries FundOrganization rows from the SDK's DAO session with the text as a prefix
 * pattern and posts the result list on EventBus. Picking a result passes it to
 * DataUtil.updateFundOrganization. The activity closes from the close view or from a
 * finish_activity event that names it.
 */
package com.lanrovan.android.dijin.sdk.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.SearchView;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.solberex.dao.FundOrganizationDao;
import com.solberex.entity.FundOrganization;
import com.lanrovan.android.dijin.sdk.DiJinSDKManager;
import com.lanrovan.android.dijin.sdk.R;
import com.lanrovan.android.dijin.sdk.ui.base.BaseActivity;
import com.lanrovan.android.dijin.sdk.ui.fagment.FundOrganizationListFragment;
import com.lanrovan.android.dijin.sdk.ui.fagment.OnFragmentInteractionListener;
import com.lanrovan.android.dijin.sdk.ui.fagment.SearchListFragment;
import com.lanrovan.android.dijin.sdk.util.DataUtil;
import com.lanrovan.android.dijin.sdk.util.LogUtil;

import java.lang.reflect.Field;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class FundOrganizationActivity extends BaseActivity implements OnFragmentInteractionListener {


    /**
     * The fragment currently shown in R.id.content; switchContent compares against it to skip
     * repeat transactions.
     */
    Fragment mContent;
    FundOrganizationListFragment fundOrganizationListFragment;
    SearchListFragment searchListFragment;
    SearchView searchView;
    View tv_close;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_fund_organization);

        searchView = (SearchView) findViewById(R.id.search);
        setSearchViewStyle();
        tv_close = findViewById(R.id.tv_close);
        searchView.setFocusable(false);
        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The results fragment labels each organization by its name and passes a tapped one to
        // DataUtil.updateFundOrganization; the activity stays open.
        searchListFragment = SearchListFragment.newInstance(new SearchListFragment.DisplayBridge<FundOrganization>() {
            @Override
            public String getDisplayName(FundOrganization value) {
                return value.getOrganizationName();
            }
        }, new SearchListFragment.OnItemClick<FundOrganization>() {
            @Override
            public void onItemClick(FundOrganization value) {
                DataUtil.updateFundOrganization(getApplicationContext(), value);
            }
        });
        fundOrganizationListFragment = FundOrganizationListFragment.newInstance();

        searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                LogUtil.d("searchView onFocusChange " + hasFocus);
                // Gaining focus shows the search results and losing it returns to the full list.
                if (hasFocus) {
                    switchContent(fundOrganizationListFragment, searchListFragment);
                    mContent = searchListFragment;
                } else  {
                    switchContent(searchListFragment, fundOrganizationListFragment);
                    mContent = fundOrganizationListFragment;
                }
            }
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                LogUtil.d("searchView onQueryTextSubmit:" + query);
                if (null != searchView) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (null != imm) {
                        imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
                    }
                }
                // Returning true marks the submit as handled, so SearchView takes no default
                // action of its own.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                FundOrganizationDao dao = DiJinSDKManager.getInstance().getDaoSession().getFundOrganizationDao();
                QueryBuilder<FundOrganization> qb = dao.queryBuilder();
                // Prefix match on name, pinyin or pinyin initials
                String condition = newText + "%";
                // Typing "zh" gives the pattern "zh%", and an empty box gives "%". The query runs
                // again on each text change, including when the text is cleared.
                qb.a(FundOrganizationDao.Properties.OrganizationName.a(condition), FundOrganizationDao.Properties.Pinyin.a(condition), new WhereCondition[]{FundOrganizationDao.Properties.PinyinInitial.a(condition)});
                List<FundOrganization> result = qb.b();
                LogUtil.d("searchView onQueryTextChange:" + result.size() + ":" + result.toString());
                // The results are not kept in this activity; they are only posted under this tag.
                EventBus.getDefault().post(result, "SHOW_QUERY_CHANGE_LIST");
                return true;
            }
        });

        // The list fragment goes in with replace and mContent is set to it, so losing focus before
        // any search changes nothing in switchContent.
        getSupportFragmentManager().beginTransaction().replace(R.id.content, fundOrganizationListFragment).commit();
        mContent = fundOrganizationListFragment;

    }



    /**
     * Does nothing when to is already current. Otherwise from is hidden, not removed, so its views
     * and state are kept for the next switch. A fragment is added only on its first switch; after
     * that it is only shown.
     */
    public void switchContent(Fragment from, Fragment to) {
        if (mContent != to) {
            mContent = to;
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (!to.isAdded()) {
                transaction.hide(from).add(R.id.content, to).commit();
            } else {
                transaction.hide(from).show(to).commit();
            }
        }
    }

    @Subscriber(tag = "finish_activity")
    private void finish(String name) {
        // Only an event whose string equals this class's simple name closes it, so one tag can
        // target different activities.
        if (getClass().getSimpleName().equals(name)) {
            finish();
        }
    }

    @Override
    public void onFragmentInteraction(Uri uri) {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Any failure here is caught and the default look stays. That covers a missing mSearchPlate
     * field, or a missing search_src_text view that leaves textView null.
     */
    private void setSearchViewStyle() {
        if (searchView != null) {
            try {
                // Clear the search plate background via reflection
                Field ownField = searchView.getClass().getDeclaredField("mSearchPlate");
                ownField.setAccessible(true);
                View mView = (View) ownField.get(searchView);
                mView.setBackgroundColor(Color.TRANSPARENT);

                int id = android.support.v7.appcompat.R.id.search_src_text;
                TextView textView = (TextView) searchView.findViewById(id);
                // These text steps run only if the plate lookup above succeeded, because any
                // earlier exception jumps straight to the catch.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                textView.setHintTextColor(Color.parseColor("#CACACC"));

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

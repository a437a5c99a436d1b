/*
 * Shows the home front card: a looping, auto-scrolling banner pager with a dot Indicator and a
 * search button. Until setBanners gets a non-empty list, the pager shows three bundled drawables,
 * and auto scroll follows the view's visibility. A tap tracks the event and opens the search page
 * for a logged-in user. Otherwise it opens login first, then fetches the account list and opens
 * the search page only when no account passes isGjjType. Routes are opened only when the stored
 * context is an Activity.
 */
package com.lanrovan.android.djcube.component;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.djcube.R;
import com.lanrovan.android.djcube.DJCubeSDKManager;
import com.lanrovan.android.djcube.component.adapter.BasePagerAdapter;
import com.lanrovan.android.djcube.component.adapter.NetworkBannerPagerAdapter;
import com.lanrovan.android.djcube.entity.Account;
import com.lanrovan.android.djcube.entity.AccountResult;
import com.lanrovan.android.djcube.entity.BannerItem;
import com.lanrovan.android.djcube.remote.listener.RemoteClientListener;
import com.lanrovan.android.djcube.util.NeutronUtil;
import com.lanrovan.android.djcube.util.PointUtil;
import com.lanrovan.android.djcube.util.ScreenUtil;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutron.router.Params;
import com.lanrovan.lib.wacvolley.toolbox.WacError;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页前置卡
 *
 */
public class FrontView extends LinearLayout implements View.OnClickListener {

    public static final String TAG = FrontView.class.getName();

    /**
     * Kept from the constructor and used both to build the adapter and, when it is an Activity, to
     * open routes.
     */
    private Context context;

    private AutoScrollViewPager bannerPager;
    /**
     * Created on the first setBanners call and reused afterwards, always in infinite-loop mode.
     */
    private BasePagerAdapter pagerAdapter;
    private Indicator indicator;
    private View searchButton;//公积金查询

    public FrontView(Context context) {
        super(context);
        init(context);
    }

    public FrontView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FrontView(Context context,
                     @Nullable AttributeSet attrs,
                     int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // bannerPager is null until init assigns it, so a visibility call that arrives earlier is
        // ignored.
        if(bannerPager != null) {
            // This also fires when an ancestor changes visibility, so hiding a parent stops the
            // scrolling too.
            if (visibility == View.VISIBLE) {
                bannerPager.startAutoScroll();
            } else {
                bannerPager.stopAutoScroll();
            }
        }
    }

    private void init(Context context) {
        this.context = context;

        LayoutInflater.from(context).inflate(R.layout.view_front_card, this, true);
        bannerPager = (AutoScrollViewPager) findViewById(R.id.ViewPager_Banner);
        indicator = (Indicator) findViewById(R.id.Indicator);
        searchButton = findViewById(R.id.ImageSearchButton);

        indicator.setupWithViewPager(bannerPager);
        bannerPager.setInterval(4000);
        bannerPager.setAutoScrollDurationFactor(4);
        searchButton.setOnClickListener(this);

        // Fills the pager with the default banners before any data arrives, which also creates the
        // adapter.
        setBanners(null);

        // Deferred height: on a 1080px-wide screen the pager becomes (int)(1080 × 0.48) = 518px
        // tall, the same ratio FrontAdvertView uses for its image.
        bannerPager.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams params = bannerPager.getLayoutParams();
                params.height = (int) (ScreenUtil.getScreenWidth(getContext()) * 0.48F);
                bannerPager.setLayoutParams(params);
            }
        });
    }

    public void setBanners(List<BannerItem> items) {
        if (pagerAdapter == null) {
            // This view is passed to the adapter as well, and onClick does not check which view
            // was tapped, so any click the adapter forwards runs the same search flow.
            pagerAdapter = new NetworkBannerPagerAdapter(
                    context,
                    this)
                    .setInfiniteLoop(true);
            bannerPager.setAdapter(pagerAdapter);
        }

        List<BannerItem> banners = withDefaultBanners(items);
        pagerAdapter.setItems(banners);
        // The dot count follows the list actually shown, so the defaults give three dots.
        indicator.setMaxCount(banners.size());
    }

    private List<BannerItem> withDefaultBanners(List<BannerItem> banners) {
        if (banners == null
                || banners.size() == 0) {
            /**
             * 初始默认banner图片
             */
            List<Integer> defaultBanners = Arrays.asList(R.drawable.home_banner_1, R.drawable.home_banner_2, R.drawable.home_banner_3);
            List<BannerItem> initBanners = new ArrayList<>();

            for (Integer id : defaultBanners) {
                BannerItem item = new BannerItem();
                // Only sortIndex is set on each default item, holding the drawable resource id; no
                // other field is filled in.
                item.sortIndex = id;
                initBanners.add(item);
            }
            banners = initBanners;
        }

        // A non-empty input list is returned as it is, without a copy.
        return banners;
    }

    /**
     * 获取所有账户列表
     */
    private void getAccountList() {
        DJCubeSDKManager.getInstance().getRemoteClient().requestByClass("/dj/account/all", null, AccountResult.class
                , new RemoteClientListener() {
                    @Override
                    public void onResponse(Object o) {
                        handleResponse((AccountResult) o);
                    }

                    public void handleResponse(AccountResult result) {
                        super.onResponse(result);
                        // A null result and a result without a matching account both open the
                        // search page; a user who already has one stays where they are.
                        if (result == null) {
                            if (context instanceof Activity) {
                                NeutronUtil.openNeutron((Activity) context, "nt://provident-fund-query/FundSearchPage", null);
                            }
                        } else {
                            if (!hasAccount(result.accountList)) {
                                if (context instanceof Activity) {
                                    NeutronUtil.openNeutron((Activity) context, "nt://provident-fund-query/FundSearchPage", null);
                                }
                            }
                        }
                    }

                    @Override
                    public void onErrorResponse(WacError wacError) {
                        // On error nothing is opened, so the flow that started with login ends
                        // with nothing shown.
                        super.onErrorResponse(wacError);
                    }
                });
    }

    /**
     * 获取是否绑定过公积金账户信息
     */
    private boolean hasAccount(List<Account> accountList) {
        // Null or empty lists count as having no account.
        if (accountList == null || accountList.isEmpty()) return false;

        for (Account account : accountList) {
            // Returns at the first matching account, so the order of the list does not change the
            // answer.
            if (account.isGjjType()) return true;
        }

        return false;
    }

    @Override
    public void onClick(View v) {
        PointUtil.track("searchFundBtn_homePage");
        if (NeutronUtil.isNotLoggedIn()) {
            if (context instanceof Activity) {
                Params params = new Params();
                // The login route receives {"from":"query"} as its JSON content.
                JSONObject extras = new JSONObject();
                try {
                    extras.put("from", "query");
                } catch (JSONException e) {
                }
                params.setContent(extras.toString());
                NeutronUtil.openNeutronWithParams((Activity) context, "nt://sdk-user/login",
                        params, new INeutronCallBack() {
                    @Override
                    public void onDone(Object o) {
                        // Runs only when login reports done; onError below does nothing, so a
                        // failed login leaves the user where they were.
                        getAccountList();
                    }

                    @Override
                    public void onError(Error error) {

                    }
                });
            }
        } else {
            if (context instanceof Activity) {
                NeutronUtil.openNeutron((Activity) context, "nt://provident-fund-query/FundSearchPage", null);
            }
        }
    }
}

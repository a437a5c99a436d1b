/*
 * Builds the recommendation list screen. It turns the presenter's grouped product data into a flat
 * list of typed display items, and a nested adapter maps each type number to a row view.
 * onConvertRawDataToDisplayItems puts section headers, product rows, dividers, separators and a
 * footer in order. onSetupListView adds the header views: a top divider, an optional two-button
 * header when presenter.isNewer is set, announcements and function entrances.
 * startRefreshDisplayData reconciles those headers with isNewer, which is re-read from the
 * fragment arguments on resume. The adapter guards its item list with a lock for the insert
 * methods and drives an expandable intro row through delayed Handler callbacks.
 */
package com.jalvotra.financessdk.app.fragment;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvotra.financessdk.JalvotraFundEnv;
import com.jalvotra.financessdk.FinanceWebViewSDK;
import com.jalvotra.financessdk.R;
import com.jalvotra.financessdk.app.presenter.AbListFragmentPresenter;
import com.jalvotra.financessdk.app.presenter.RecommendPresenter;
import com.jalvotra.financessdk.data.DisplayItem;
import com.jalvotra.financessdk.event.SignEvent;
import com.finance.asset.presentation.widget.BaseAdapterHelper;
import com.jalvotra.financessdk.utils.CommonUtil;
import com.lanrovan.android.financelib.tools.ImageUtil;
import com.jalvotra.financessdk.utils.SDKLog;
import com.jalvotra.financessdk.widget.FpFundServiceRow;
import com.jalvotra.financessdk.widget.FpFundVipRow;
import com.jalvotra.financessdk.widget.FpNewerView;
import com.jalvotra.financessdk.widget.RecommendFpView;
import com.jalvotra.financessdk.widget.RecommendFundCurrency;
import com.jalvotra.financessdk.widget.RecommendFundView;
import com.jalvotra.financessdk.widget.RecommendNewbieView;
import com.jalvotra.financessdk.widget.SquareImageView;
import com.jalvotra.financessdk.widget.bulletin.AnnounceViewManager;
import com.jalvotra.financessdk.widget.functionbar.FunctionEntranceManager;
import com.jalvotra.financessdk.widget.headlinemember.NoticeView;
import com.sdk.finances.http.model.FpClassifyBean;
import com.finance.shelf.data.entity.FpItemBean;
import com.sdk.finances.http.model.HeadlineMemberEntranceBean;
import com.finance.asset.data.entity.WelfareBean;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.link.UrlDistributorHelper;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

/**
 * List fragment built on BannerFpListFragment. It overrides that class's hooks (presenter
 * injection, list setup, data init, refresh, resume check, item conversion, adapter creation)
 * instead of driving the list itself.
 */
public class RecommendFragment extends BannerFpListFragment {
    @Override
    protected AbListFragmentPresenter injectPresenter() {
        // The presenter is also kept in the public field, so every later hook reads
        // presenter.isNewer from the same instance that is returned to the base class.
        presenter = new RecommendPresenter(this);

        // Without arguments, isNewer keeps the presenter's own default. With arguments, a missing
        // "is_newer" key reads as false.
        Bundle bundle = getArguments();
        if (bundle != null) {
            presenter.isNewer = bundle.getBoolean("is_newer");
        }

        return presenter;
    }

    private String token;


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        token = SDKManager.getInstance().getUserInfo().getToken();


    }

    public RecommendPresenter presenter;

    /**
     * Shared row of view type 28000, which the adapter renders with getWelfareView. Its data
     * starts as null, and onConvertRawDataToDisplayItems appends it only when data has been set
     * and the newbie group is the only group.
     */
    public DisplayItem promoItem = new DisplayItem(28000, null);
    /**
     * Built once at class initialisation from the main site. It is opened by the more button of
     * the intro row (type 27000).
     */
    public static final String aboutUsUrl = JalvotraFundEnv.getMainSite() + "/fcactive/aboutUs/app/index.html";//关于我们

    /**
     * Opened when the credit row (type 23000) is tapped.
     */
    private static final String mediaUrl = JalvotraFundEnv.getMainSite() + "/fcactive/aboutUs/app/media.html";//媒体报道

    /**
     * Target of the left button in the two-button header and in the type 30002 row.
     */
    public static final String aboutWacUrl = JalvotraFundEnv.getMainSite()
            + "/fcactive/term/aboutWac/app/index.html";//关于网贷

    /**
     * Target of the right button in the two-button header and in the type 30002 row. The query
     * parameters are fixed and go out unchanged with the page address.
     */
    private static final String securityUrl =
            JalvotraFundEnv.getMainSite()
            + "/fcactive/term/security/app/index.html?wacaiclientnav=0&lanrovanClientNav=0"
                    + "&wacaiclientNav=0&popup=1";//安全性保障

    /**
     * Opened by the poster service row (type 30004).
     */
    private static final String newbieQaUrl = JalvotraFundEnv.getMainSite()
            + "/fcactive/term/newbie-qa/app/index.html";//基金类菜鸟问题 基金介绍用的

    /**
     * Created with the fragment, so it posts to the looper of the constructing thread. Only the
     * slide row's delayed expand and collapse steps use it.
     */
    private Handler handler = new Handler();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so onEvent is delivered for the
        // fragment's whole life. Without the unregister, the bus would keep a destroyed fragment
        // alive.
        EventBus.getDefault().register(this);
        // Tag padding, margin and color are resolved once and reused for every tag view that
        // addTags creates.
        tagPadding = (int) getResources().getDimension(R.dimen.fin_sdk_size6);
        tagMargin = (int) getResources().getDimension(R.dimen.fin_sdk_size8);
        tagTextColor = getResources().getColor(R.color.fin_sdk_red_text2);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Set by onEvent and consumed by onFragmentShow, which refreshes the function entrance once
     * and clears it.
     */
    private boolean refreshOnShow;

    /**
     * greenrobot EventBus finds onEvent methods by name and calls them on the posting thread, so
     * this only sets a flag and does no view work.
     */
    public void onEvent(SignEvent event) {
        //当签到事件发生时，如果页面没有显示，则标活，等到显示的时候再刷新
        if (!FunctionEntranceManager.isShowing()) {
            refreshOnShow = true;
        }
    }

    private FunctionEntranceManager functionEntranceManager;
    private AnnounceViewManager announceViewManager;
    private int tagPadding;
    private int tagMargin;
    private int tagTextColor;

    @Override
    protected void onSetupListView(ListView listView) {
        // The base setup runs first. Headers are then added in order, and ListView shows header
        // views in the order they were added, so the divider stays at the top.
        super.onSetupListView(listView);

        //设置背景为白色
        listView.setBackgroundResource(R.color.fin_sdk_white);

        // 第一行的divider
        View v = CommonUtil.getLayoutInflater(getContext()).inflate(R.layout.fin_sdk_divider_hor, listView, false);
        listView.addHeaderView(v);

        // presenter.isNewer was already read from the arguments in injectPresenter, so the header
        // choice here matches the initial mode.
        if (presenter.isNewer) {
            headerView = CommonUtil.getLayoutInflater(getContext())
                    .inflate(R.layout.fin_sdk_product_list_2_button, listView, false);
            // headerAdded is set together with the add, so startRefreshDisplayData will not add
            // the same header a second time.
            listView.addHeaderView(headerView);

            headerView.findViewById(R.id.ll_left).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The action is recorded before the page opens. The right button does the same
                    // with 50507.
                    JalvotraFundEnv.getActionRecord().record(50506);
                    gotoDetail(aboutWacUrl);
                }
            });
            headerView.findViewById(R.id.ll_right)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            JalvotraFundEnv.getActionRecord().record(50507);
                            gotoDetail(securityUrl);
                        }
                    });

            headerAdded = true;
        }

        //header加入功能入口
        functionEntranceManager = new FunctionEntranceManager(getActivity(), fpListView);
        //header加入公告
        announceViewManager = new AnnounceViewManager();
        // After announcements load, the function entrance is removed and re-added only outside
        // newer mode. In newer mode it ends up absent even when it was added earlier.
        announceViewManager.setLoadCompleteListener(new AnnounceViewManager.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete() {
                functionEntranceManager.removeFromList();
                if (!presenter.isNewer) {
                    functionEntranceManager.addToList();
                }
            }
        });
    }

    @Override
    protected void onInitDisplayData() {
        super.onInitDisplayData();
        //加载公告
        announceViewManager.loadAnnounce(getActivity(), getSubscription(), 1, fpListView);
        //加载功能入口
        if (!presenter.isNewer) {
            // In newer mode the function entrance is never loaded on first display.
            functionEntranceManager.load(getSubscription(), presenter.isNewer);
        }
    }

    /**
     * True while headerView is in the ListView's header list. It keeps repeated refreshes from
     * adding the header twice and from removing it needlessly.
     */
    private boolean headerAdded;

    @Override
    protected void startRefreshDisplayData() {
        //新手标显示理财知识
        if (presenter.isNewer) {
            if (!headerAdded) {
                // headerView is still null when the fragment started outside newer mode. It is
                // then built here with the same listeners as in onSetupListView.
                if (headerView == null) {
                    headerView = CommonUtil.getLayoutInflater(getContext())
                            .inflate(R.layout.fin_sdk_product_list_2_button, fpListView, false);
                    headerView.findViewById(R.id.ll_left)
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    JalvotraFundEnv.getActionRecord().record(50506);
                                    gotoDetail(aboutWacUrl);
                                }
                            });
                    headerView.findViewById(R.id.ll_right)
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    JalvotraFundEnv.getActionRecord().record(50507);
                                    gotoDetail(securityUrl);
                                }
                            });
                }
                // The announcement view is detached before the header is added. The reload after
                // super.startRefreshDisplayData brings it back.
                announceViewManager.removeFromParent(fpListView);
                fpListView.addHeaderView(headerView);
                headerAdded = true;
            }
        } else {
            // Leaving newer mode removes the header and clears the flag, so switching back to
            // newer mode adds it again.
            fpListView.removeHeaderView(headerView);
            headerAdded = false;
        }
        super.startRefreshDisplayData();

        //重新加载公告
        announceViewManager.loadAnnounce(getActivity(), getSubscription(), 1, fpListView);
        //重新加载功能入口
        if (!presenter.isNewer) {
            functionEntranceManager.load(getSubscription(), presenter.isNewer);
        }else{
            // In newer mode any function entrance shown earlier is taken off the list.
            functionEntranceManager.removeFromList();
        }
    }

    private View headerView;

    @Override
    protected boolean needRefreshWhenResume() {
        // Besides answering whether to refresh, this re-reads "is_newer" into the presenter on
        // every resume, so argument changes take effect in the refresh that follows. Without
        // arguments it returns false and leaves isNewer unchanged.
        Bundle bundle = getArguments();
        boolean needRefresh = false;
        if (bundle != null) {
            presenter.isNewer = bundle.getBoolean("is_newer");
            needRefresh =  bundle.getBoolean("need_refresh");
        }

        return needRefresh;
    }

    @Override
    public void onFragmentShow() {
        super.onFragmentShow();
        // This is where a sign event that came while the function entrance was hidden finally
        // refreshes it. Clearing the flag limits it to one refresh per event burst.
        if (refreshOnShow) {
            functionEntranceManager.refresh(getSubscription());
            refreshOnShow = false;
        }
    }

    @Override
    public ArrayList<DisplayItem> onConvertRawDataToDisplayItems(
            ArrayList<FpClassifyBean> classifyBeans) {
        ArrayList<DisplayItem> items = new ArrayList<>();

        int classifyCount = classifyBeans.size();
        // Computed before the loop, because the footer choice below and getCreditView's background
        // both read it. An empty list gives false and no items at all.
        onlyNewbieClassify = 1 == classifyCount && isNewbieClassify(classifyBeans.get(0).getId());
        for (int i = 0; i < classifyCount; ++i) {
            FpClassifyBean classify = classifyBeans.get(i);
            int classifyId = classify.getId();
            // A group with no products adds nothing, not even a separator or header.
            if (classify.getProducts() == null || (classify.getProducts().size() == 0)) {
                continue;
            }
            // Group 111 returns at once with only its own product rows added to what was built so
            // far. Later groups and the footer are never added.
            if (classifyId == 111) {
                // 钱包总览， 特殊处理
                ArrayList<FpItemBean> products = classify.getProducts();
                int productCount = 0;
                if (products != null) {
                    productCount = products.size();
                }
                for (int j = 0; j < productCount; ++j) {
                    FpItemBean itemBean = products.get(j);
                    items.add(new RecommendDisplayItem(30003, itemBean, classifyId));
                    items.add(new DisplayItem(j == productCount - 1 ? 701 : 700, null));
                }

                return items;
            }

            // The separator check uses the loop index. If the first group was skipped for being
            // empty, the first group that is actually emitted still starts with a separator.
            if (i != 0) {
                // The separator depends on the item just before the last divider. It is the 24000
                // spacer only when that item is a newbie row (20000), otherwise the 600 separator.
                if (isNewbieItemAt(items, items.size() - 2)) {
                    items.add(new DisplayItem(24000, null));
                } else {
                    items.add(new DisplayItem(600, null));
                }
            }
            // The newbie group (109) gets no header. Group 2003 gets header type 30001, which
            // getRecommendFundHeaderView renders. Every other group gets type 100, and each header
            // carries the whole group bean.
            if (!isNewbieClassify(classifyId)) {
                items.add(new DisplayItem(classifyId == 2003 ? 30001 : 100, classify));
                items.add(new DisplayItem(701, null));
            }

            // When group 2003 has exactly two products, they become one 30000 row holding the
            // product list, with no per-product dividers.
            if (classifyId == 2003 && classify.getProducts().size() == 2) {
                //懒财会员俩涨跌榜
                items.add(new DisplayItem(30000, classify.getProducts()));
            } else {
                ArrayList<FpItemBean> products = classify.getProducts();
                int productCount = 0;
                if (products != null) {
                    productCount = products.size();
                }

                for (int j = 0; j < productCount; ++j) {
                    FpItemBean itemBean = products.get(j);
                    // The group id goes into the item as productType, so onItemClick can choose
                    // the action id for the group.
                    items.add(new RecommendDisplayItem(getProductViewType(classifyId), itemBean, classifyId));
                    items.add(new DisplayItem(j == productCount - 1 ? 701 : 700, null));
                }
            }

            // Load-more rows come after the group's last divider. The adapter gives 25000 the p2p
            // text and link, and 25001 the fund text and link.
            if (classifyId == 102) {
                items.add(new DisplayItem(25000, null));
            }
            if (classifyId == 2001) {
                items.add(new DisplayItem(25001, null));
            }
        }
        //最后一个分类也要添加进去
        if (items.size() > 0) {
            if (!onlyNewbieClassify) {
                items.add(new DisplayItem(23000, null));
            } else {

                if(promoItem.getData() != null) {
                    items.add(promoItem);
                }

                //只有新手标时，添加滑动视图，
                items.add(new DisplayItem(26000, null));
            }
        }

        return items;
    }

    private boolean onlyNewbieClassify = false;

    private boolean isNewbieClassify(int classifyId) {
        return 109 == classifyId;
    }

    /**
     * The bounds and null check turn indexes such as -1 or -2 from a short list into false instead
     * of an exception.
     */
    private boolean isNewbieItemAt(ArrayList<DisplayItem> items, int itemIndex) {
        if ((itemIndex >= 0) && (itemIndex < items.size()) && (items.get(itemIndex) != null)) {
            return 20000 == items.get(itemIndex).getType();
        }

        return false;
    }

    /**
     * Maps a group id to the product row type. Groups 103, 2001 and 2003 share the fund row. Any
     * id not listed, such as 102, falls back to 21000, which getRecommendFpView renders.
     */
    private int getProductViewType(int classifyId) {
        switch (classifyId) {
            case 103:
            case 2001:
            case 2003:
                return 22000;
            case 109:
                //新手标
                return 20000;
            case 2000:
                return 22001;
            case 2002:
                return 29000;
        }

        return 21000;
    }

    @Override
    protected FpListAdapter onCreateFpListAdapter() {
        return new RecommendListAdapter();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object object = parent.getAdapter().getItem(position);
        // Only product rows built as RecommendDisplayItem with FpItemBean data open a detail page.
        // Dividers, headers and footers do nothing.
        if (object instanceof RecommendDisplayItem) {
            RecommendDisplayItem item = (RecommendDisplayItem) object;
            if (item.getData() instanceof FpItemBean) {
                String code = ((FpItemBean) item.getData()).getCode();

                int productType = item.getProductType();
                int actionId = 0;
                // Example: a product with code C in group 2001 records 50516 with "2001;C". Group
                // ids not listed leave actionId at 0, so nothing is recorded but the page still
                // opens.
                switch (productType) {
                    case 111:
                        actionId = 50509;
                        break;
                    case 102:
                        actionId = 50513;
                        break;
                    case 2001:
                        actionId = 50516;
                        break;
                    case 2000:
                        actionId = 50515;
                        break;
                    case 2003:
                        actionId = 50520;
                        break;
                }
                if(actionId != 0) {
                    JalvotraFundEnv.getActionRecord().record(actionId, productType + ";" + code);
                }

                gotoDetail(((FpItemBean) item.getData()).getUrl());
            }
        }
    }

    /**
     * Display item that also keeps the id of the group it came from, exposed as productType.
     */
    public class RecommendDisplayItem extends DisplayItem {
        public RecommendDisplayItem(int viewType, Object data, int productType) {
            super(viewType, data);
            this.productType = productType;
        }

        public int getProductType() {
            return productType;
        }

        int productType;
    }

    public class RecommendListAdapter extends FpListAdapter {
        /**
         * Serialises the insert methods with setItems, so a list replacement cannot run while an
         * item is being placed by position.
         */
        private ReentrantLock listLock = new ReentrantLock();
        /**
         * Points at the icon of the slide row built most recently. The delayed callbacks read and
         * update this view.
         */
        private ImageView slideIconView;
        /**
         * slideExpanded tracks whether the list is scrolled open. slideLocked ignores taps while a
         * delayed step is pending. setItems resets both.
         */
        private boolean slideExpanded;
        private boolean slideLocked;
        /**
         * Non-null only after the intro row (27000) has been built. The slide row treats null as
         * "intro row not in the list".
         */
        private View introView;
        /**
         * A single LayoutParams object is shared by every tag view. addTags sets its left margin
         * before each use.
         */
        private LinearLayout.LayoutParams tagLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);

        @Override
        protected View createViewForType(int viewType, View convertView, ViewGroup viewGroup,
                                         DisplayItem data) {
            // Only the product, newbie, fund, service, VIP, newer and spacer rows pass convertView
            // on for reuse. The other rows inflate a fresh view each time. Unknown types fall back
            // to the plain product row.
            switch (viewType) {
                case 20000: {
                    return getRecommendNewbieView(convertView, viewGroup, data);
                }
                case 21000:
                    return getRecommendFpView(convertView, viewGroup, data);
                case 22000:
                    return getRecommendFundView(convertView, viewGroup, data);
                case 22001:
                    return getRecommendFundCurrencyView(convertView, viewGroup, data);
                case 23000:
                    return getCreditView(viewGroup);
                case 24000:
                    return getRecommendSpaceView(convertView, viewGroup);
                case 25000:
                    return getRecommendLoadMoreView(viewGroup, 25000);
                case 25001:
                    return getRecommendLoadMoreView(viewGroup, 25001);
                case 26000:
                    return getRecommendSlideView(viewGroup);
                case 27000:
                    return getRecommendIntroView(viewGroup);
                case 28000:
                    return getWelfareView(viewGroup, data);
                case 29000:
                    return getRecommendFundServiceView(convertView, viewGroup, data);
                case 30000:
                    return getRecommendFundVipRowView(convertView, viewGroup, data);
                case 30001:
                    return getRecommendFundHeaderView(viewGroup, data);
                case 30002:
                    return getTwoButtonView(viewGroup);
                case 30003:
                    return getRecommendNewerView(convertView, viewGroup, data);
                case 30004:
                    return getPosterServiceView(viewGroup);
                case 30005:
                    return getTitleView(viewGroup);
                case 30006:
                    return getMoreNewUserView(viewGroup);
                case 30007:
                    return getHeadlineView(viewGroup, data);
                case 30008:
                    return getMemberEntranceView(viewGroup, data);
            }
            return getRecommendFpView(convertView, viewGroup, data);
        }

        private View getTitleView(ViewGroup viewGroup) {

            return BaseAdapterHelper.get(viewGroup.getContext(), null, viewGroup,
                    R.layout.fin_sdk_product_list_title_new_user).getView();
        }

        private View getMoreNewUserView(ViewGroup viewGroup) {

            return BaseAdapterHelper.get(viewGroup.getContext(), null, viewGroup,
                    R.layout.fin_sdk_product_list_more_new_user)
                    .setOnClickListener(R.id.flMoreNewUser, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            JalvotraFundEnv.getActionRecord().record(50510);
                            // The row opens a list page through the app's URL router, not through
                            // gotoDetail.
                            UrlDistributorHelper.openUrl(getContext(), "wacaifinance://p2plist", null);
                        }
                    })
                    .getView();
        }

        private View getPosterServiceView(ViewGroup viewGroup) {

            return BaseAdapterHelper.get(viewGroup.getContext(), null, viewGroup,
                    R.layout.fin_sdk_product_list_poster_service)
                    .setOnClickListener(R.id.flPosterService, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            JalvotraFundEnv.getActionRecord().record(50511);
                            gotoDetail(newbieQaUrl);
                        }
                    })
                    .getView();
        }

        private View getTwoButtonView(ViewGroup viewGroup) {

            return BaseAdapterHelper.get(viewGroup.getContext(), null, viewGroup,
                    R.layout.fin_sdk_product_list_2_button)
                    .setOnClickListener(R.id.ll_left, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            gotoDetail(aboutWacUrl);
                        }
                    })
                    .setOnClickListener(R.id.ll_right, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            gotoDetail(securityUrl);
                        }
                    })
                    .getView();
        }

        /**
         * Where the item goes depends on the last row. If it is the intro row (27000), the item
         * goes before the slide row that precedes it. If it is the slide row (26000), the item
         * goes just before it. If it is the poster row (30004), a 600 separator and the item go
         * after the first row. Any other ending, fewer than two items, or an item already present
         * adds nothing, yet listeners are still notified.
         */
        public void insertItem(DisplayItem itemData) {
            listLock.lock();//需要获取锁，防止删除节点
            try {
                if (items.contains(itemData)) {
                    return;
                }

                int size = items.size();
                if (size < 2) return;

                DisplayItem endItem = items.get(size - 1);
                if (endItem.getType() == 27000) {
                    items.add(size - 2, itemData);

                } else if (endItem.getType() == 26000) {
                    items.add(size - 1, itemData);
                } else if (endItem.getType() == 30004) {
                    items.add(1, new DisplayItem(600, null));
                    items.add(2, itemData);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {

                listLock.unlock();
            }
            // Notification happens after the unlock, so observers never run while the lock is
            // held.
            notifyDataSetChanged();
        }

        /**
         * Puts the item first with a 600 separator under it. The call is skipped when a 30007 row
         * is already present.
         */
        public void addTopItem(DisplayItem itemData) {
            listLock.lock();//需要获取锁，防止删除节点
            try {
                if (hasViewType(30007)) {
                    return;
                }
                items.add(0, itemData);

                items.add(1, new DisplayItem(600, null));
            } finally {

                listLock.unlock();
            }
            notifyDataSetChanged();
        }

        /**
         * With a 25000 load-more row at an index above 0, a separator and the item go right after
         * it. Otherwise the item goes at index 2 with no separator, which assumes the list already
         * holds at least two items.
         */
        public void insertAfterLoadMore(DisplayItem item){
            listLock.lock();//需要获取锁，防止删除节点
            try {
                if (hasViewType(30008)) {
                    return;
                }
                int index = indexOfViewType(25000);
                if(index>0){
                    items.add(index+1,new DisplayItem(600, null));
                    items.add(index+2,item);
                }else{
                    items.add(2, item);
                }
            } finally {

                listLock.unlock();
            }
            notifyDataSetChanged();
        }

        /**
         * 获取福利View
         */
        protected View getWelfareView(ViewGroup viewGroup, DisplayItem data) {
            // The layout is always inflated fresh. The click action and the image load are set
            // only for a WelfareBean with a non-empty link, so any other data leaves a blank row.
            View convertView = BaseAdapterHelper.get(viewGroup.getContext(), null, viewGroup,
                    R.layout.fin_sdk_recommend_welfare_item).getView();
             if (data != null && data.getData() instanceof WelfareBean) {

                 ImageView ivWelfare = (ImageView) convertView.findViewById(R.id.ivWelfare);
                 final WelfareBean welfareBean = (WelfareBean) data.getData();
                final String href = welfareBean.getContentHref();
                if(!TextUtils.isEmpty(href)){
                    ivWelfare.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            JalvotraFundEnv.getActionRecord().record(50508, String.valueOf(welfareBean.getId()));
                            gotoDetail(href);
                        }
                    });
                    ImageUtil.loadImage(getContext(), welfareBean.getContentSrc(), ivWelfare);

                }
            }

            return convertView;
        }
        private View getHeadlineView(ViewGroup viewGroup, DisplayItem data) {

            // A null bean gives the bare layout. The row's tag holds the index of the notice
            // showing now: it starts at 0, onItemChange updates it, and the row click reads it
            // back.
            final View headline =  BaseAdapterHelper.get(viewGroup.getContext(), null, viewGroup, R.layout.fin_sdk_recommend_headline).getView();
            final HeadlineMemberEntranceBean.HeaderLineVoBean headerLineVo = (HeadlineMemberEntranceBean.HeaderLineVoBean) data.getData();
            if(headerLineVo!=null) {
                ImageView mIvHeadline;
                NoticeView mNvHeadline;
                final List<String> mHeadlineText = new ArrayList<>();
                mIvHeadline = (ImageView) headline.findViewById(R.id.iv_headline);
                mNvHeadline = (NoticeView) headline.findViewById(R.id.nv_headline);

                ImageUtil.loadImageWithDefault(getContext(), headerLineVo.getIconUrl(), mIvHeadline, R.drawable.fin_sdk_recommend_headline);
                mHeadlineText.clear();
                // Titles are added in list order, so an index reported by NoticeView points
                // straight back into getList().
                for (int i = 0; i < headerLineVo.getList().size(); i++) {
                    mHeadlineText.add(headerLineVo.getList().get(i).getTitle());
                }
                mNvHeadline.setNoticeList(mHeadlineText);

                mNvHeadline.setOnItemClickListener(new NoticeView.OnItemClickListener() {

                    @Override
                    public void onItemClick(TextView textView, int index) {
                        String url = headerLineVo.getList().get(index).getContentUrl();
                        FinanceWebViewSDK.start(getActivity(), url);

                        Map<String,String> params = new HashMap<String, String>();
                        params.put("ThreadUrl",url);
                        // The position sent along with the action is the index kept in the row's
                        // tag.
                        params.put("ThreadposId",headline.getTag().toString());
                        JalvotraFundEnv.getActionRecord().record(50402,params);
                    }
                });
                mNvHeadline.setOnItemChangeListener(new NoticeView.OnItemChangeListener() {

                    @Override
                    public void onItemChange(int currentIndex){
                        headline.setTag(currentIndex);
                    }
                });
                headline.setTag(0);
                headline.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if( headline.getTag()!=null
                                &&headerLineVo.getList()!=null && headerLineVo.getList().size()>0){
                            int index = (int)headline.getTag();
                            // The index is checked against the current list size before use.
                            if(index<headerLineVo.getList().size()){
                                String url=headerLineVo.getList().get(index).getContentUrl();
                                FinanceWebViewSDK.start(getActivity(),url);
                                Map<String,String> params = new HashMap<String, String>();
                                params.put("ThreadUrl",url);
                                params.put("ThreadposId", headline.getTag().toString());
                                JalvotraFundEnv.getActionRecord().record(50402,params);
                            }
                        }
                    }
                });
            }
            return headline;
        }

        private View getMemberEntranceView(ViewGroup viewGroup, DisplayItem data) {
            // Inflated with no parent and then cast to SquareImageView, so the layout's root view
            // must be that type.
            final View convertView = View.inflate(viewGroup.getContext(), R.layout.fin_sdk_recommend_member_entrance, null);
            HeadlineMemberEntranceBean.EntranceVoBean entranceVoBean = (HeadlineMemberEntranceBean.EntranceVoBean) data.getData();
            if (entranceVoBean != null) {
                String iconUrl=entranceVoBean.getIconUrl();
                ImageUtil.loadImageWithCallback(getContext(), iconUrl, (SquareImageView)convertView, null);
                final String linkUrl=entranceVoBean.getLinkUrl();
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        FinanceWebViewSDK.start(getContext(), linkUrl);
                        JalvotraFundEnv.getActionRecord().record(50401);
                    }
                });
            }

            return convertView;
        }
        /**
         * A new intro view is built on each call, and the reference to the latest one replaces the
         * previous one in introView.
         */
        protected View getRecommendIntroView(ViewGroup viewGroup) {
            View v =
                    BaseAdapterHelper.get(viewGroup.getContext(), null, viewGroup,
                            R.layout.fin_sdk_recommend_intro_layout)
                            .setOnClickListener(R.id.fin_sdk_more_btn, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    JalvotraFundEnv.getActionRecord().record(50063);
                                    gotoDetail(aboutUsUrl);
                                }
                            }).getView();
            //把introView的View缓存起来，需要有地方移除它
            introView = v;
            return v;
        }

        protected View getRecommendNewbieView(View convertView, ViewGroup viewGroup,
                                              DisplayItem data) {

            // A RecommendNewbieView is reused when offered. Either way, the listeners below are
            // set again on each call, so they always refer to the item being bound.
            if (convertView instanceof RecommendNewbieView) {
                convertView = ((RecommendNewbieView) convertView).bindDisplayItem(data);
            } else {
                convertView = new RecommendNewbieView(viewGroup).bindDisplayItem(data);
            }

            final DisplayItem itemData = data;
            // The row and its buy button share one listener. It records 5329 with "109;" plus the
            // product code and opens the product page, and only for FpItemBean data.
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemData.getData() instanceof FpItemBean) {
                        JalvotraFundEnv.getActionRecord().record(5329, "109;" + ((FpItemBean)itemData.getData()).getCode());
                        gotoDetail(((FpItemBean) itemData.getData()).getUrl());
                    }
                }
            };

            convertView.setOnClickListener(onClickListener);
            ((RecommendNewbieView) convertView).setOnBuyButtonClickListener(onClickListener);

            return convertView;
        }

        /**
         * The view is reused only when convertView already has the right class. Otherwise a new
         * one is built. The other bind-style getters below follow the same pattern.
         */
        protected View getRecommendFpView(View convertView, ViewGroup viewGroup, DisplayItem data) {
            if (convertView instanceof RecommendFpView) {
                return ((RecommendFpView) convertView).bindDisplayItem(data);
            } else {
                return new RecommendFpView(viewGroup).bindDisplayItem(data);
            }
        }

        protected View getRecommendFundView(View convertView, ViewGroup viewGroup, DisplayItem data) {
            if (convertView instanceof RecommendFundView) {
                return ((RecommendFundView) convertView).bindDisplayItem(data);
            } else {
                return new RecommendFundView(viewGroup).bindDisplayItem(data);
            }
        }

        protected View getRecommendFundCurrencyView(View convertView, ViewGroup viewGroup, DisplayItem data) {
            if (convertView instanceof RecommendFundCurrency) {
                return ((RecommendFundCurrency) convertView).bindDisplayItem(data);
            } else {
                return new RecommendFundCurrency(viewGroup).bindDisplayItem(data);
            }
        }

        protected View getRecommendFundServiceView(View convertView, ViewGroup viewGroup, DisplayItem data) {
            // Logs every time a service row is bound, including reused rows.
            SDKLog.debug(TAG, "getRecommendFundServiceView");
            if (convertView instanceof FpFundServiceRow) {
                return ((FpFundServiceRow) convertView).bindDisplayItem(data);
            } else {
                return new FpFundServiceRow(viewGroup).bindDisplayItem(data);
            }
        }

        protected View getRecommendNewerView(View convertView, ViewGroup viewGroup, DisplayItem data) {
            if (convertView instanceof FpNewerView) {
                return ((FpNewerView) convertView).bindDisplayItem(data);
            } else {
                return new FpNewerView(viewGroup).bindDisplayItem(data);
            }
        }

        protected View getRecommendFundHeaderView(ViewGroup viewGroup, DisplayItem data) {
            // Rendered for header type 30001. A line color of 0 keeps the layout's own divider
            // color. An empty description hides the text view. A non-empty group url makes the
            // description open that page.
            BaseAdapterHelper baseAdapterHelper = BaseAdapterHelper.get(viewGroup.getContext(), null, viewGroup,
                    R.layout.fin_sdk_fund_vip_header).setText(R.id.tvTitleName, getTitle3(data));
            int color = getLineColor(data);
            if (color != 0) {
                baseAdapterHelper.setBackgroundColor(R.id.view_tabSplitLine, color);
            }
            TextView tvDescription = (TextView) baseAdapterHelper.getView(R.id.tvDescription);
            if (TextUtils.isEmpty(getDescription(data))) {
                tvDescription.setVisibility(View.GONE);
            } else {
                tvDescription.setVisibility(View.VISIBLE);
                tvDescription.setText(getDescription(data));
                // Applies letter spacing of 0.05 em through CommonUtil.
                CommonUtil.setLetterSpacing(tvDescription, 0.05F);
                if (data.getData() instanceof FpClassifyBean) {
                    final FpClassifyBean classifyBean = (FpClassifyBean) data.getData();
                    if (!TextUtils.isEmpty(classifyBean.url)) {
                        tvDescription.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                JalvotraFundEnv.getActionRecord().record(50519);
                                gotoDetail(classifyBean.url);
                            }
                        });
                    }
                }
            }
            LinearLayout llTags = (LinearLayout) baseAdapterHelper.getView(R.id.llTags);
            addTags(llTags, data);
            return baseAdapterHelper.getView();
        }

        /**
         * Adds a new red-outlined TextView for each non-empty tag. Because
         * getRecommendFundHeaderView always inflates a fresh layout, tags from an earlier bind
         * never pile up in llTags.
         */
        private void addTags(LinearLayout llTags, DisplayItem data) {
            tagLayoutParams.leftMargin = tagMargin;
            if (data.getData() instanceof FpClassifyBean){
                FpClassifyBean classifyBean = (FpClassifyBean) data.getData();
                for (String tag : classifyBean.getTags()) {
                    if (!TextUtils.isEmpty(tag)) {
                        TextView tagView = new TextView(getContext());
                        tagView.setGravity(Gravity.CENTER);
                        tagView.setBackgroundResource(R.drawable.rec_stroke_red_bg);
                        tagView.setPadding(tagPadding, 0, tagPadding, 0);
                        tagView.setTextSize(10);
                        tagView.setTextColor(tagTextColor);
                        tagView.setMaxLines(1);
                        tagView.setEllipsize(TextUtils.TruncateAt.END);
                        tagView.setText(tag);
                        llTags.addView(tagView, tagLayoutParams);
                    }
                }
            }
        }

        @Override
        protected String getDescription(DisplayItem data) {
            // Returns the group's desc field, or null for any other data, which the header then
            // treats as empty.
            return data.getData() instanceof FpClassifyBean ? ((FpClassifyBean) data.getData()).desc : null;
        }

        protected View getRecommendFundVipRowView(View convertView, ViewGroup viewGroup, DisplayItem data) {
            if (convertView instanceof FpFundVipRow) {
                return ((FpFundVipRow) convertView).bindDisplayItem(data);
            } else {
                return new FpFundVipRow(viewGroup).bindDisplayItem(data);
            }
        }

        /**
         * The background follows onlyNewbieClassify from the last conversion. Only the newbie-only
         * list gets the click-feedback drawable.
         */
        protected View getCreditView(ViewGroup viewGroup) {
            View convertView =
                    BaseAdapterHelper.get(viewGroup.getContext(), null, viewGroup,
                            R.layout.fin_sdk_recommend_credit_view_item)
                            .setOnClickListener(R.id.llCreditArea, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    JalvotraFundEnv.getActionRecord().record(50521);
                                    gotoDetail(mediaUrl);
                                }
                            }).getView();
            View creditArea = convertView.findViewById(R.id.llCreditArea);
            if (creditArea != null) {
                if (onlyNewbieClassify) {
                    creditArea.setBackgroundResource(R.drawable.fin_sdk_list_click_bg);
                } else {
                    creditArea.setBackgroundResource(R.color.fin_sdk_normalBack);
                }
            }
            return convertView;
        }

        @Override
        public void setItems(ArrayList<DisplayItem> value) {
            listLock.lock();
            try {
                introView = null;
                slideLocked = false;
                slideExpanded = false;
                super.setItems(value);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                listLock.unlock();
            }
        }

        /**
         * A tap first appends the intro row if it is missing, then locks the slide row. 300 ms
         * later it either collapses or expands. Collapsing scrolls to the top over 500 ms,
         * disables the list, and after another 500 ms removes the intro row and unlocks. Expanding
         * scrolls down and unlocks at once.
         */
        protected View getRecommendSlideView(ViewGroup viewGroup) {
            View v = BaseAdapterHelper.get(viewGroup.getContext(), null, viewGroup,
                    R.layout.fin_sdk_recommend_intro_bottom_slide)
                    .setOnClickListener(R.id.fin_sdk_slide_layout, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        JalvotraFundEnv.getActionRecord().record(50062);
                            if (slideLocked) {
                                return;
                            }
                            if (introView == null) {
                                // The intro row goes at the end of the list, after the slide row.
                                // That is why insertItem checks for 27000 as the last row, and why
                                // the collapse step can remove it with removeLastItem.
                                addItem(new DisplayItem(27000, null));
                                //设置为缩回状态
                                slideExpanded = false;
                            }
                            // The lock holds through the 300 ms delay. In the collapse path it
                            // stays on until the intro row has been removed 500 ms later.
                            slideLocked = true;
                            handler.postDelayed(new Runnable() {
                                @TargetApi(11)
                                @Override
                                public void run() {
                                    if (slideIconView != null) {
                                        if (slideIconView.isSelected()) {
                                            //展开状态，点击则收起
                                            //当收起的时候从ListView上把introView移除
                                            //普通的SmoothScrollToPosition只会滚到特定的位置，不会把Header中的View移除，
                                            //所以找滚到后再删除的方法，
                                            fpListView.smoothScrollToPositionFromTop(0, 0, 500);
                                            fpListView.setEnabled(false);
                                            handler.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    //滚到头再删
                                                    fpAdapter.removeLastItem();
                                                    introView = null;
                                                    slideLocked = false;
                                                    fpListView.setEnabled(true);
                                                }
                                            }, 500);
                                            slideExpanded = false;
                                            slideIconView.setImageResource(R.drawable.fin_sdk_recommend_slide_icon_down);
                                        } else {
                                            //缩回状态，点击则展开
                                            WindowManager wm =
                                                    (WindowManager) getContext()
                                                            .getSystemService(Context.WINDOW_SERVICE);
                                            int height = wm.getDefaultDisplay().getHeight();
                                            // Expands by 40% of the display height. For example, a
                                            // height of 1920 px scrolls by 768 px over 800 ms.
                                            int toH = (int) (height * 0.4);
                                            fpListView.smoothScrollBy(toH, 800);
                                            slideLocked = false;
                                            slideExpanded = true;
                                            slideIconView.setImageResource(R.drawable.fin_sdk_recommend_slide_icon_up);
                                        }
                                        // Only in the collapsed state does the icon's drawable
                                        // play, and only when it is an AnimationDrawable. The
                                        // selected state then mirrors slideExpanded.
                                        if (!slideExpanded
                                                && (slideIconView
                                                .getDrawable() instanceof AnimationDrawable)) {
                                            ((AnimationDrawable) slideIconView.getDrawable()).start();
                                        }
                                        slideIconView.setSelected(slideExpanded);
                                    }
                                }
                            }, 300);
                        }
                    })
                    .getView();
            // The field is pointed at the icon of the slide view built most recently, and its
            // arrow is set from slideExpanded so a rebuilt row keeps the current state.
            slideIconView = (ImageView) v.findViewById(R.id.fin_sdk_slide_icon);
            slideIconView.setSelected(slideExpanded);
            if (!slideExpanded) {
                slideIconView.setImageResource(R.drawable.fin_sdk_recommend_slide_icon_down);
            } else {
                slideIconView.setImageResource(R.drawable.fin_sdk_recommend_slide_icon_up);
            }

            return v;
        }

        protected View getRecommendSpaceView(View convertView, ViewGroup viewGroup) {
            // The only layout-based row here that passes convertView to BaseAdapterHelper. It also
            // tags the view with 24000 under the view-type key.
            return BaseAdapterHelper.get(viewGroup.getContext(), convertView, viewGroup,
                    R.layout.fin_sdk_newbie_vertical_space)
                    .setTagWithKey(R.id.fin_sdk_view_type, Integer.valueOf(24000)).getView();
        }

        /**
         * Types other than 25000 and 25001 leave the text null. The load-more type is stored as
         * the root view's tag so one listener can choose the action and link.
         */
        protected View getRecommendLoadMoreView(ViewGroup viewGroup, int loadMoreType) {
            String text = null;

            switch (loadMoreType) {
                case 25000:
                    text = getString(R.string.fin_sdk_recommend_load_more_p2p);
                    break;
                case 25001:
                    text = getString(R.string.fin_sdk_recommend_load_more_fund);
                    break;
            }

            return BaseAdapterHelper.get(viewGroup.getContext(), null, viewGroup,
                    R.layout.fin_sdk_recommend_load_more)
                    .setTag(R.id.fin_sdk_root_view, Integer.valueOf(loadMoreType))
                    .setOnClickListener(R.id.fin_sdk_root_view, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Reads back the Integer tag set just above. Types other than 25000
                            // and 25001 do nothing on tap.
                            int type = (Integer) v.getTag();

                            switch (type) {
                                case 25000:
                                    JalvotraFundEnv.getActionRecord().record(50514);
                                    UrlDistributorHelper.openUrl(getContext(),
                                            "wacaifinance://p2plist", null);
                                    break;
                                case 25001:
                                    JalvotraFundEnv.getActionRecord().record(50517);
                                    UrlDistributorHelper.openUrl(getContext(),
                                            "wacaifinance://fundlist", null);
                                    break;
                            }
                        }
                    })
                    .setText(R.id.fin_sdk_text_view, text)
                    .getView();
        }
    }
}

/*
 * Shows the list of held funds. onConvertRawDataToDisplayItems flattens the classified product
 * lists into typed DisplayItems, and the inner PositionAdapter turns each type code into a row
 * view, reusing a recycled view only when its stored type tag matches. Empty data becomes a single
 * type 400 item that createEmptyView fills according to the bean it carries. FundADInfo picks a
 * promotional banner from a holding's value and today's profit, and remembers per banner in
 * ProfileUser when the user has closed it. FpTabDataBeanParcel pairs tab data with a MipNumBean so
 * both travel as one FpTabDataBean, while click handlers record actions and open pages through
 * FinanceWebViewSDK.
 */
package com.jalvotra.financessdk.app.fragment;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.jalvotra.financessdk.JalvotraFundEnv;
import com.jalvotra.financessdk.FinanceWebViewSDK;
import com.jalvotra.financessdk.R;
import com.jalvotra.financessdk.app.presenter.AbListFragmentPresenter;
import com.jalvotra.financessdk.app.presenter.PositionDetailFpPresenter;
import com.jalvotra.financessdk.data.DisplayItem;
import com.finance.asset.utils.ProfileUser;
import com.lanrovan.android.financelib.tools.CacheManager;
import com.jalvotra.financessdk.manager.SwitchManager;
import com.finance.asset.presentation.widget.BaseAdapterHelper;
import com.jalvotra.financessdk.widget.FpFundPositionHeadView;
import com.jalvotra.financessdk.widget.FpPositionDetailItemView;
import com.sdk.finances.http.model.CashedEntranceBean;
import com.sdk.finances.http.model.FpClassifyBean;
import com.finance.shelf.data.entity.FpItemBean;
import com.sdk.finances.http.model.FpTabDataBean;
import com.sdk.finances.http.model.MipNumBean;
import com.lanrovan.lib.common.utils.NumberUtil;

import java.util.ArrayList;

import rx.functions.Func2;

/**
 * 持有的详情页面
 */
public class PositionDetailFragment extends FpListFragment {

    /**
     * 分割后的数据
     */
    public static class SectionDisplayItem extends DisplayItem {
        protected SectionDisplayItem() {
            super(0, null);
        }
    }

    /**
     * Supplies the adapter that maps the type codes produced by onConvertRawDataToDisplayItems to
     * row views.
     */
    @Override
    protected FpListAdapter onCreateFpListAdapter() {
        return new PositionAdapter();
    }

    @Override
    protected AbListFragmentPresenter injectPresenter() {
        return new PositionDetailFpPresenter(this);
    }

    /**
     * Records the clicked fund code under one of two action ids, chosen by getDataType; the
     * position argument is not used.
     */
    @Override
    protected void recordItemClickAction(String fundCode, int postion) {

        if (1 == getDataType()) {
            JalvotraFundEnv.getActionRecord().record(5948, fundCode);
        } else {
            JalvotraFundEnv.getActionRecord().record(5952, fundCode);
        }
    }

    /**
     * Without an arguments bundle this falls back to 1; with a bundle that lacks the "dataType"
     * key, Bundle.getInt returns 0, which sends recordItemClickAction to its second branch.
     */
    public int getDataType() {
        return getArguments() != null ? getArguments().getInt("dataType") : 1;
    }

    public boolean isSwitchEnabled() {
        return SwitchManager.getInstance().isSwitchOn();
    }

    public class PositionAdapter extends FpListAdapter {

        /**
         * Five codes get dedicated builders, and every other code falls through to the position
         * detail item view, including the 100, 600, 700 and 900 items built by
         * onConvertRawDataToDisplayItems.
         */
        @Override
        protected View createViewForType(int type, View convertView, ViewGroup parent, DisplayItem data) {
            switch (type) {
                case 800:
                    //持有列表头部
                    return createFundPositionHeadView(convertView, parent, data);
                case 1100:
                    return createSectionSpaceView(convertView, parent);
                case 1200:
                    return createFixedButtonView(convertView, parent, data);
                case 1300:
                    return createAdInfoView(convertView, parent, data);
                case 1400:
                    return createCashedEntranceView(convertView, parent, data);

            }

            //持有列表条目
            return createPositionDetailItemView(convertView, parent, data);
        }

        @Override
        protected String getDescription(DisplayItem data) {
            return "";
        }

        /**
         * 收益头部
         */
        protected View createFundPositionHeadView(View convertView, ViewGroup parent, DisplayItem data) {

            // The recycled view is reused only when it is already a head view; otherwise a new one
            // is built for the parent, and either way it is bound to the current item.
            if (convertView instanceof FpFundPositionHeadView) {
                return ((FpFundPositionHeadView) convertView).bindDisplayItem(data);
            } else {
                return new FpFundPositionHeadView(parent).bindDisplayItem(data);
            }
        }

        /**
         * 详情为空
         */
        @Override
        protected View createEmptyView(View convertView, ViewGroup parent, DisplayItem data) {
            View result = null;
            // Each row stores its view type as a tag, and a recycled view of another kind is
            // dropped so the empty layout is never bound onto a different hierarchy.
            int prevViewType = convertView != null && convertView.getTag(R.id.fin_sdk_view_type) != null ? ((Integer) convertView.getTag(R.id.fin_sdk_view_type)) : -1;
            if (400 != prevViewType) {
                convertView = null;
            }

            /**
             * 空数据情况下最少的绘制数据就是头(如果没有头就绘制空保持样式占位, 绘制条目的线)
             */
            if (data.getData() == null) {
                // With no bean, only the spacer above the list shows, which keeps the layout's
                // shape while the header, AIP button, cash-out entrance and footer stay hidden.
                result = BaseAdapterHelper.get(parent.getContext(), convertView, parent, R.layout.fin_sdk_position_detail_empty)
                        .setTag(R.id.fin_sdk_view_type, 400)
                        .setVisible(R.id.layoutFundFixedButton, false)
                        .setVisible(R.id.layoutFundPositionHeader, false)
                        .setVisible(R.id.vHeaderDivider, false)
                        .setVisible(R.id.vHeaderSpace, true)
                        .setVisible(R.id.tv_cashed_entrance, false)
                        .setVisible(R.id.view_footer_space, false)
                        .getView();
            } else if (data.getData() instanceof CashedEntranceBean) {
                // A CashedEntranceBean keeps the header hidden but shows the cash-out entrance and
                // footer space, and a click on the entrance opens that bean's cashed-list URL.
                result = BaseAdapterHelper.get(parent.getContext(), convertView, parent, R.layout.fin_sdk_position_detail_empty)
                        .setTag(R.id.fin_sdk_view_type, 400)
                        .setVisible(R.id.layoutFundFixedButton, false)
                        .setVisible(R.id.layoutFundPositionHeader, false)
                        .setVisible(R.id.vHeaderDivider, false)
                        .setVisible(R.id.vHeaderSpace, true)
                        .setVisible(R.id.tv_cashed_entrance, true)
                        .setVisible(R.id.view_footer_space, true)
                        .setOnClickListener(R.id.tv_cashed_entrance, createCashedEntranceClickListener((CashedEntranceBean) data.getData()))
                        .getView();
            } else if (data.getData() instanceof MipNumBean) {
                // A MipNumBean shows the header with zero totals and the AIP button. For example,
                // getAipNum() of 3 shows "3" with the start text and plan suffix, while 0 hides
                // both and shows the bean's description or the default no-plan text.
                MipNumBean mipNumBean = (MipNumBean) data.getData();
                result = BaseAdapterHelper.get(parent.getContext(), convertView, parent, R.layout.fin_sdk_position_detail_empty)
                        .setTag(R.id.fin_sdk_view_type, 400)
                        .setText(R.id.tvTxtNum, String.valueOf(mipNumBean.getAipNum()))
                        .setText(R.id.tvTxtEnd, mipNumBean.getAipNum() > 0 ? "个定投计划" : (TextUtils.isEmpty(mipNumBean.getDesc()) ? "您还没有定投计划" : mipNumBean.getDesc()))
                        .setVisible(R.id.tvTxtNum, mipNumBean.getAipNum() > 0)
                        .setVisible(R.id.tvTxtStart, mipNumBean.getAipNum() > 0)
                        .setOnClickListener(R.id.layoutFundFixedButton, createAipClickListener())
                        .setText(R.id.tvTitleName, "0.00")
                        .setText(R.id.tvText3, "0.00")
                        .setVisible(R.id.tvText1, false)
                        .setVisible(R.id.layoutFundFixedButton, true)
                        .setVisible(R.id.layoutFundPositionHeader, true)
                        .setVisible(R.id.vHeaderDivider, true)
                        .setVisible(R.id.vHeaderSpace, false)
                        .setVisible(R.id.tv_cashed_entrance, false)
                        .setVisible(R.id.view_footer_space, false)
                        .getView();
            }
            // Data of any other type leaves result null.
            return result;
        }

        /**
         * Captures the bean, so each click opens the cashed-list page of the entrance it was bound
         * with.
         */
        private View.OnClickListener createCashedEntranceClickListener(final CashedEntranceBean bean) {
            return new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FinanceWebViewSDK.start(v.getContext(), bean.getCashedListUrl());
                }
            };
        }

        /**
         * 分割线
         */
        protected View createSectionSpaceView(View convertView, ViewGroup parent) {
            // Uses the same tag check as createEmptyView, against type 1100, so only a previous
            // divider row is reused.
            int prevViewType = convertView != null && convertView.getTag(R.id.fin_sdk_view_type) != null ? ((Integer) convertView.getTag(R.id.fin_sdk_view_type)) : -1;
            if (1100 != prevViewType) {
                convertView = null;
            }

            return BaseAdapterHelper.get(parent.getContext(), convertView, parent, R.layout.fin_sdk_list_short_divider)
                    .setTag(R.id.fin_sdk_view_type, 1100)
                    .getView();
        }

        /**
         * 持有列表条目
         */
        protected View createPositionDetailItemView(View convertView, ViewGroup parent, DisplayItem data) {

            if (convertView instanceof FpPositionDetailItemView) {
                return ((FpPositionDetailItemView) convertView).bindDisplayItem(data);
            } else {
                return new FpPositionDetailItemView(parent).bindDisplayItem(data);
            }
        }

        /**
         * Each click records action 50051 and then reads the AIP URL from the cached config at
         * click time, not at bind time.
         */
        private View.OnClickListener createAipClickListener() {
            return new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JalvotraFundEnv.getActionRecord().record(50051);
                    FinanceWebViewSDK.start(v.getContext(), CacheManager.getConfig().fundAipUrl);
                }
            };
        }

        private View createCashedEntranceView(View convertView, ViewGroup parent, DisplayItem data) {
            int prevViewType = convertView != null && convertView.getTag(R.id.fin_sdk_view_type) != null ? ((Integer) convertView.getTag(R.id.fin_sdk_view_type)) : -1;
            if (1400 != prevViewType) {
                convertView = null;
            }
            // Type 1400 items must carry a CashedEntranceBean, since any other data type fails
            // this cast.
            CashedEntranceBean entranceBean = (CashedEntranceBean) data.getData();

            BaseAdapterHelper viewHelper = BaseAdapterHelper.get(parent.getContext(), convertView, parent, R.layout.fin_sdk_cashed_entrance_view)
                    .setTag(R.id.fin_sdk_view_type, 1400);
            BaseAdapterHelper helper = viewHelper.setOnClickListener(R.id.tv_cashed_entrance, createCashedEntranceClickListener(entranceBean));
            return helper.getView();
        }

        /**
         * 按钮绘制
         */
        protected View createFixedButtonView(View convertView, ViewGroup parent, DisplayItem data) {
            int prevViewType = convertView != null && convertView.getTag(R.id.fin_sdk_view_type) != null ? ((Integer) convertView.getTag(R.id.fin_sdk_view_type)) : -1;
            if (1200 != prevViewType) {
                convertView = null;
            }
            // Type 1200 items must carry a MipNumBean; the count and suffix texts follow the same
            // rule as the MipNumBean case in createEmptyView.
            MipNumBean mipNumBean = (MipNumBean) data.getData();
            final BaseAdapterHelper viewHelper = BaseAdapterHelper.get(parent.getContext(), convertView, parent, R.layout.fin_sdk_fund_fixed_button)
                    .setTag(R.id.fin_sdk_view_type, 1200)
                    .setText(R.id.tvTxtNum, String.valueOf(mipNumBean.getAipNum()))
                    .setText(R.id.tvTxtEnd, mipNumBean.getAipNum() > 0 ? "个定投计划" : (TextUtils.isEmpty(mipNumBean.getDesc()) ? "您还没有定投计划" : mipNumBean.getDesc()))
                    .setVisible(R.id.tvTxtNum, mipNumBean.getAipNum() > 0)
                    .setVisible(R.id.tvTxtStart, mipNumBean.getAipNum() > 0);
            View view = viewHelper.getView();
            // The listener goes on the whole row, unlike the empty layout, where only
            // layoutFundFixedButton is clickable.
            view.setOnClickListener(createAipClickListener());
            return view;
        }

        /**
         * 根据数据绘制
         */
        protected View createAdInfoView(View convertView, ViewGroup parent, final DisplayItem data) {
            int prevViewType = convertView != null && convertView.getTag(R.id.fin_sdk_view_type) != null ? ((Integer) convertView.getTag(R.id.fin_sdk_view_type)) : -1;
            if (1300 != prevViewType) {
                convertView = null;
            }
            // The data may be null when fromItem returned no banner; in that case the row shows
            // empty text and neither click does anything.
            final FundADInfo adInfo = ((FundADInfo) data.getData());
            final BaseAdapterHelper viewHelper = BaseAdapterHelper.get(parent.getContext(), convertView, parent, R.layout.fin_sdk_fund_position_ad_info)
                    .setTag(R.id.fin_sdk_view_type, 1300)
                    .setText(R.id.tvADDes, adInfo != null ? adInfo.description : "")
                    .setOnClickListener(R.id.ivClose, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Closing stores a flag under the banner id, which fromItem reads so
                            // the same banner is not produced again, and then removes this item
                            // from the adapter.
                            if (adInfo != null) {
                                ProfileUser user = ProfileUser.create();
                                user.edit().putBoolean("key_fund_ad_close_mark" + adInfo.id, true).apply();
                                removeItem(data);
                            }
                        }
                    });
            View view = viewHelper.getView();
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (adInfo != null) {
                        FinanceWebViewSDK.start(v.getContext(), adInfo.url);
                    }
                }
            });
            return view;
        }
    }


    /**
     * Holds a banner's id, text and target URL; the fields are package-private and the adapter
     * reads them directly.
     */
    public static class FundADInfo {
        String id;
        String description;
        String url;

        FundADInfo(String id, String des, String url) {
            this.id = id;
            this.description = des;
            this.url = url;
        }

        /**
         * Parses the item's title as the total and text3 as today's profit, then returns a banner
         * chosen by their ratio, or null when the numbers cannot be used or the user has closed
         * that banner.
         */
        public static FundADInfo fromItem(FpItemBean item) {
            if (item == null) return null;

            Double totalValue = NumberUtil.toDouble(item.getTitle());
            Double todayProfit = NumberUtil.toDouble(item.getText3());

            // A zero total, or a total equal to today's profit, would make the ratio below
            // meaningless or divide by zero, so these cases return null.
            if (totalValue == null || totalValue == Double.NaN || totalValue == 0
                    || todayProfit == null || todayProfit == Double.NaN
                    || (totalValue - todayProfit) == 0) {
                return null;
            }

            // Today's profit divided by the total minus that profit. For example, a total of 1000
            // with profit -10 gives -10/1010 ≈ -0.0099, while profit 5 gives 5/995 ≈ 0.005.
            Double hedge = todayProfit / (totalValue - todayProfit);
            if (hedge == Double.NaN) {
                return null;
            }

            FundADInfo result;
            // Ratios above -0.006 get banner id "2" (0.005 in the example above); lower ones, such
            // as -0.0099, get id "1".
            if (hedge > -0.006) {
                result = new FundADInfo(
                        "2",
                        "想要赚更多？看看「最值得投资的基金」有哪些",
                        "https://site.example/page/2155?a_f=014_FundMkting_zzdtzjj"
                );
            } else {
                result = new FundADInfo(
                        "1",
                        "失血过多？点此查看「买基赚钱」的正确姿势",
                        "https://site.example/page/2132?a_f=014_FundMkting_zqzs"
                );
            }

            // 用户关闭过的广告不再展示
            ProfileUser user = ProfileUser.create();
            // Uses the same key prefix plus banner id that the close button in createAdInfoView
            // writes.
            if (user.getBoolean("key_fund_ad_close_mark" + result.id, false)) {
                result = null;
            }

            return result;
        }
    }

    /**
     * Wraps a tab bean together with a MipNumBean; each overridden accessor forwards to the
     * wrapped bean and falls back to null, "" or 0 when it is null, and setters do nothing in that
     * case.
     */
    public static class FpTabDataBeanParcel extends FpTabDataBean {
        private final FpTabDataBean bean;
        private final MipNumBean mipNum;

        public FpTabDataBeanParcel(FpTabDataBean bean, MipNumBean mipNumBean) {
            this.bean = bean;
            this.mipNum = mipNumBean;
        }

        public MipNumBean getMipNum() {
            return this.mipNum;
        }

        /**
         * Returns a Func2 that packs the two values into one parcel, a shape that fits RxJava
         * operators combining two sources, such as zip or combineLatest.
         */
        public static Func2<FpTabDataBean, MipNumBean, FpTabDataBean> createCombiner() {
            return new Func2<FpTabDataBean, MipNumBean, FpTabDataBean>() {
                @Override
                public FpTabDataBean call(
                        FpTabDataBean fpTabDataBean,
                        MipNumBean mipNumBean) {
                    return new FpTabDataBeanParcel(fpTabDataBean, mipNumBean);
                }
            };
        }

        @Override
        public ArrayList<FpClassifyBean> getClassifies() {
            return bean == null ? null : bean.getClassifies();
        }

        @Override
        public String getDesc() {
            return bean == null ? "" : bean.getDesc();
        }

        @Override
        public void setDataType(int dataType) {
            if (bean != null) {
                bean.setDataType(dataType);
            }
        }

        @Override
        public void setTimestamp(long timestamp) {
            if (bean != null) {
                bean.setTimestamp(timestamp);
            }
        }

        @Override
        public void setServerTimestamp(long timestamp) {
            if (bean != null) {
                bean.setServerTimestamp(timestamp);
            }
        }

        @Override
        public int getDataType() {
            return bean == null ? 0 : bean.getDataType();
        }

        @Override
        public long getTimestamp() {
            return bean == null ? 0 : bean.getTimestamp();
        }

        @Override
        public long getServerTimestamp() {
            return bean == null ? 0 : bean.getServerTimestamp();
        }

        @Override
        public long getTtl() {
            return bean == null ? 0 : bean.getTtl();
        }

        @Override
        public void setTtl(long ttl) {
            if (bean != null) {
                bean.setTtl(ttl);
            }
        }
    }

    /**
     * Turns categories into a flat list of typed items. For example, a type 1 category with one
     * product followed by a type 2 category with two products yields 800, 100, 900, 700, 900.
     */
    @Override
    public ArrayList<DisplayItem> onConvertRawDataToDisplayItems(ArrayList<FpClassifyBean> rawData) {
        ArrayList<DisplayItem> result = new ArrayList<DisplayItem>();

        // Null or empty input yields a single type 400 item with null data, the case
        // createEmptyView draws as the spacer-only layout.
        if (rawData == null || rawData.size() == 0) {
            result.add(new DisplayItem(400, null));
        } else {
            int categories = rawData.size();
            for (int i = 0; i < categories; i++) {
                FpClassifyBean classifyBean = rawData.get(i);
                // A type 1 category starts with an 800 head item for its first product; any other
                // type starts with a 100 header carrying the classify bean, followed by a 900 item
                // for the product.
                int itemType = classifyBean.getType() != 1 ? 100 : 800;
                ArrayList<FpItemBean> itemBeans = classifyBean.getProducts();
                int size = itemBeans != null ? itemBeans.size() : 0;
                for (int index = 0; index < size; index++) {
                    FpItemBean itemBean = itemBeans.get(index);
                    //添加头部
                    if (itemType == 100) {
                        DisplayItem displayDemo = new DisplayItem(itemType, classifyBean);
                        result.add(displayDemo);
                        result.add(new DisplayItem(900, itemBean));
                    } else {
                        DisplayItem displayDemo = new DisplayItem(itemType, itemBean);
                        result.add(displayDemo);
                    }
                    // A 700 divider goes between products; after a category's last product a 600
                    // divider is added unless it is the final category or itemType is still 800,
                    // which happens only when a type 1 category has a single product.
                    if (index == size - 1) {
                        //最后一个没有分割线
                        if (i != categories - 1 && itemType != 800) {
                            result.add(new DisplayItem(600, null));
                        }
                    } else {
                        //中间的正常分割线
                        result.add(new DisplayItem(700, null));
                    }
                    // From the second product on, every product of the category becomes a plain
                    // 900 item, so each category gets at most one header or head item.
                    itemType = 900;
                }
            }
        }
        return result;
    }
}

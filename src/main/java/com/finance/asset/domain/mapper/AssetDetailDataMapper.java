/*
 * Builds the list view models for an asset detail screen, for the asset type given at
 * construction. buildTabList turns tab data into cash, header, section, item and spacer rows. When
 * it meets a type 1 classify, it also stores an ad derived from the header product in detailAd.
 * buildFixedPlanList appends that stored ad, so it can only show an ad after buildTabList has run.
 * The welfare and fund-position methods each yield a banner followed by a spacer.
 */
package com.finance.asset.domain.mapper;

import android.text.TextUtils;

import com.finance.shelf.data.entity.FpClassifyBean;
import com.finance.shelf.data.entity.FpItemBean;
import com.finance.shelf.data.entity.FpTabDataBean;
import com.finance.asset.data.entity.FundPositionAdBean;
import com.sdk.finances.http.model.MipNumBean;
import com.finance.asset.data.entity.WelfareBean;
import com.finance.asset.presentation.viewmodel.DetailAdVM;
import com.finance.asset.presentation.viewmodel.DetailCashVM;
import com.finance.asset.presentation.viewmodel.DetailHeaderVM;
import com.finance.asset.presentation.viewmodel.DetailItemVM;
import com.finance.asset.presentation.viewmodel.EmptyVM;
import com.finance.asset.presentation.viewmodel.FixedPlanVM;
import com.finance.asset.presentation.viewmodel.FundPositionAdVM;
import com.finance.asset.presentation.viewmodel.LicaijinAdVM;
import com.finance.asset.presentation.viewmodel.ListVMs;
import com.finance.asset.presentation.viewmodel.PlaceHolderItem;
import com.finance.asset.presentation.viewmodel.SectionItemVM;
import com.finance.asset.utils.ProfileUser;
import com.sdkfinanceasset.R;
import com.lanrovan.android.financelib.ui.ViewModel;
import com.lanrovan.lib.common.utils.NumberUtil;

import java.util.ArrayList;
import java.util.List;

public class AssetDetailDataMapper {
    /**
     * Only the values -1 and 0 change the layout and the ad logic. Any other value follows the
     * default path.
     */
    private int assetType;
    /**
     * Reassigned only when buildTabList meets a type 1 classify, so a later call with no such
     * classify keeps the earlier ad.
     */
    private DetailAdVM detailAd;

    public AssetDetailDataMapper(int assetType) {
        this.assetType = assetType;
    }

    public ListVMs buildTabList(FpTabDataBean fpTabData) {
        List<ViewModel> viewModels = new ArrayList<>();
        // Null tab data produces a single PlaceHolderItem(444, 3) and no other rows.
        if (fpTabData == null) {
            viewModels.add(new PlaceHolderItem(444, 3));
        } else {
            // The cash row needs both a non-empty cashed list URL and the all-cashed flag.
            if (!TextUtils.isEmpty(fpTabData.getCashedListUrl()) && fpTabData.isHasAllCashed()) {
                viewModels.add(new DetailCashVM(fpTabData));
            }
            ArrayList<FpClassifyBean> classifies = fpTabData.getClassifies();
            // With no classifies, the header comes from the asset type alone. Types -1 and 0 get a
            // section title and one empty state; every other type gets a different empty image and
            // text.
            if (classifies == null || classifies.size() == 0) {
                viewModels.add(DetailHeaderVM.createForAssetType(assetType));
                if (assetType == -1 || assetType == 0) {
                    viewModels.add(new PlaceHolderItem(1500, 2));
                    viewModels.add(new PlaceHolderItem(600, 2));
                    viewModels.add(new SectionItemVM("当前持仓", 3));
                    viewModels.add(new EmptyVM(R.drawable.sdk_finance_asset_list_empty_tiyanjin, R.string.sdk_finance_asset_list_empty_tiyanjin, 3));
                } else {
                    viewModels.add(new PlaceHolderItem(600, 2));
                    viewModels.add(new EmptyVM(R.drawable.sdk_finance_asset_list_empty_finance, R.string.sdk_finance_asset_list_empty_finance, 3));
                }
            } else {
                int typeSize = classifies.size();
                for (int typeIndex = 0; typeIndex < typeSize; typeIndex++) {
                    FpClassifyBean classifyBean = classifies.get(typeIndex);
                    // A classify with no products is skipped whole, including its trailing spacer.
                    if (classifyBean.getProducts() == null || classifyBean.getProducts().size() == 0) {
                        continue;
                    }
                    if (1 == classifyBean.getType()) {
                        FpItemBean itemBean = classifyBean.getProducts().get(0);
                        viewModels.add(new DetailHeaderVM(itemBean));
                        detailAd = createDetailAd(itemBean);
                        // Type -1 has no per-classify section titles, so one fixed title follows
                        // the header instead.
                        if (assetType == -1) {
                            viewModels.add(new PlaceHolderItem(1500, 2));
                            viewModels.add(new PlaceHolderItem(600, 2));
                            viewModels.add(new SectionItemVM("当前持仓", 3));
                        }
                    } else {
                        if (assetType != -1) {
                            viewModels.add(new SectionItemVM(classifyBean, 3));
                        }
                        List<FpItemBean> listBeans = classifyBean.getProducts();
                        int itemSize = listBeans.size();
                        for (int itemIndex = 0; itemIndex < itemSize; itemIndex++) {
                            viewModels.add(new DetailItemVM(classifyBean.getProducts().get(itemIndex)));
                            if (itemIndex != itemSize - 1) {
                                viewModels.add(new PlaceHolderItem(700, 3));
                            }
                        }
                        // The spacer is left out only after the last index, so a skipped empty
                        // classify still counts. For classifies [A, B with no products], A at
                        // index 0 gets a trailing spacer and B adds nothing.
                        if (typeIndex != typeSize - 1) {
                            viewModels.add(new PlaceHolderItem(600, 3));
                        }
                    }
                }
            }
        }
        return ListVMs.of(viewModels);
    }

    /**
     * Rows are the fixed plan, a spacer, then the ad stored by the latest buildTabList, if any.
     */
    public ListVMs buildFixedPlanList(MipNumBean mipNumBean) {
        List<ViewModel> viewModels = new ArrayList<>();
        viewModels.add(new FixedPlanVM(mipNumBean));
        viewModels.add(new PlaceHolderItem(600, 2));
        if (detailAd != null) {
            viewModels.add(detailAd);
        }
        return ListVMs.of(viewModels);
    }

    private DetailAdVM createDetailAd(FpItemBean itemBean) {
        DetailAdVM detailAd = null;
        // Type -1 never gets an ad.
        if (assetType == -1 || itemBean == null){
            return detailAd;
        }

        // The title is read as the total value and text3 as the profit, so value minus profit is
        // the principal.
        Double price=NumberUtil.parseDouble(itemBean.getTitle());
        Double profit=NumberUtil.parseDouble(itemBean.getText3());
        if (price!=null&&price!=Double.NaN&&price!=0&&profit!=null&&profit!=Double.NaN&&price-profit!=0){
            // profit relative to the invested principal
            Double rate=profit/(price-profit);
            if(rate.doubleValue()==Double.NaN){
                return detailAd;
            }
            // A value of 110 with profit 10 gives 10 / 100 = 0.1, above -0.006, so ad "2" is
            // picked. A value of 100 with profit -10 gives about -0.091, so ad "1" is picked.
            if (rate > -0.006) {
                detailAd = new DetailAdVM("2", "想要赚更多？看看「最值得投资的基金」有哪些", "https://promo.example/page/2155?a_f=014_FundMkting_zzdtzjj");
            } else {
                detailAd = new DetailAdVM("1", "失血过多？点此查看「买基赚钱」的正确姿势", "https://promo.example/page/2132?a_f=014_FundMkting_zqzs");
            }
            // Each ad id has its own close flag, for example the key ending in "2" for ad "2". If
            // that flag is set, no ad is returned.
            ProfileUser profileUser=ProfileUser.create();
            boolean isClose=profileUser.getBoolean("key_fund_ad_close_mark"+detailAd.id,false);
            if(isClose){
                detailAd=null;
            }
        }
        return  detailAd;
    }

    public ListVMs buildWelfareList(WelfareBean welfareBean) {
        List<ViewModel> viewModels = new ArrayList<>();
        // The welfare banner uses the bean's content source and link, followed by a
        // PlaceHolderItem(600, 0).
        viewModels.add(new LicaijinAdVM(welfareBean.getContentSrc(), welfareBean.getContentHref()));
        viewModels.add(new PlaceHolderItem(600, 0));
        return ListVMs.of(viewModels);
    }

    /**
     * 持仓页的广告
     */
    public ListVMs buildFundPositionAdList(FundPositionAdBean adBean) {
        List<ViewModel> viewModels = new ArrayList<>();
        // Uses the picture and forward URLs from the ad's data object, followed by a
        // PlaceHolderItem(600, 4).
        viewModels.add(new FundPositionAdVM(adBean.getData().getPicUrl(), adBean.getData().getForwardUrl()));
        viewModels.add(new PlaceHolderItem(600, 4));
        return ListVMs.of(viewModels);
    }
}

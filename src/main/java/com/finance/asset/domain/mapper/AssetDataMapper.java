/*
 * Converts data-layer beans (position list, user level, bind status, announcement, asset info, ad)
 * into view models for the asset screen. buildPositionList flattens the position areas into one
 * ordered ViewModel list wrapped by ListVMs: header rows, section titles with spacer items, and
 * asset or award rows. The other methods each wrap a single bean. The class holds no state, so its
 * methods can be called in any order.
 */
package com.finance.asset.domain.mapper;

import com.finance.asset.data.entity.AdBean;
import com.finance.shelf.data.entity.AnnounceBean;
import com.finance.asset.data.entity.MyAssetsInfoBean;
import com.sdk.finances.http.model.PositionClassifyBean;
import com.sdk.finances.http.model.PositionListAreaBean;
import com.sdk.finances.http.model.PositionListBean;
import com.sdk.finances.http.model.UserLevelBean;
import com.finance.asset.data.entity.WechatSubBindStatusBean;
import com.finance.asset.presentation.viewmodel.AdVM;
import com.finance.asset.presentation.viewmodel.AnnounceItemVM;
import com.finance.asset.presentation.viewmodel.AssetHeaderVM;
import com.finance.asset.presentation.viewmodel.AssetInfoVM;
import com.finance.asset.presentation.viewmodel.AssetVM;
import com.finance.asset.presentation.viewmodel.AwardVM;
import com.finance.asset.presentation.viewmodel.EmptyVM;
import com.finance.asset.presentation.viewmodel.ListVMs;
import com.finance.asset.presentation.viewmodel.PlaceHolderItem;
import com.finance.asset.presentation.viewmodel.SectionItemVM;
import com.finance.asset.presentation.viewmodel.UserLevelVM;
import com.finance.asset.presentation.viewmodel.WechatBindVM;
import com.lanrovan.android.financelib.ui.ViewModel;

import java.util.ArrayList;
import java.util.List;

public class AssetDataMapper {
    /**
     * When the bean, its areas or the area list is null or empty, the result is the default header
     * followed by an EmptyVM(4). Otherwise one group of rows is added per area, in area order.
     */
    public ListVMs buildPositionList(PositionListBean listBean) {
        List<ViewModel> viewModels = new ArrayList<>();
        if (listBean == null || listBean.getAreas() == null || listBean.getAreas().size() == 0) {
            viewModels.add(AssetHeaderVM.DEFAULT_INSTANCE);
            viewModels.add(new EmptyVM(4));
        } else {
            for (PositionListAreaBean areaBean : listBean.getAreas()) {
                // A type 1 area adds only a header built from its first classify. It adds nothing
                // when the classifies are null or empty, or the first one is null.
                if (1 == areaBean.getType()) {
                    if (areaBean.getClassifies() != null && areaBean.getClassifies().size() > 0 && areaBean.getClassifies().get(0) != null) {
                        viewModels.add(new AssetHeaderVM(areaBean.getClassifies().get(0)));
                    }
                } else {
                    // Every type except 2 gets a PlaceHolderItem(600, 4) and a section title
                    // before its rows, so type 2 rows follow the previous area directly.
                    if (2 != areaBean.getType()) {
                        viewModels.add(new PlaceHolderItem(600, 4));
                        viewModels.add(new SectionItemVM(areaBean.getTitle(), 4));
                    }

                    // Type 4 areas become AwardVM rows with nothing between them. All other
                    // non-header types become AssetVM rows.
                    if (4 != areaBean.getType()) {
                        List<PositionClassifyBean> itemBeanList = areaBean.getClassifies();
                        int size = itemBeanList.size();
                        for (int i = 0; i < size; i++) {
                            AssetVM assetVM = new AssetVM(itemBeanList.get(i));
                            viewModels.add(assetVM);
                            // A spacer goes only between rows, never after the last. For three
                            // classifies the output is asset, spacer, asset, spacer, asset.
                            if (i < size - 1) {
                                viewModels.add(new PlaceHolderItem(700, 4));
                            }
                        }
                    } else {
                        for (PositionClassifyBean itemBean : areaBean.getClassifies()) {
                            viewModels.add(new AwardVM(itemBean));
                        }
                    }
                }
            }
        }
        return ListVMs.of(viewModels);
    }

    public UserLevelVM toUserLevelVM(UserLevelBean userLevelBean) {
        return new UserLevelVM(userLevelBean);
    }

    public WechatBindVM toWechatBindVM(WechatSubBindStatusBean wechatSubBindStatusBean) {
        return new WechatBindVM(wechatSubBindStatusBean);
    }

    public AnnounceItemVM toAnnounceItemVM(AnnounceBean announceBean) {
        return new AnnounceItemVM(announceBean);
    }

    /**
     * Copies the name and value of each info icon into an InfoItem's title and content, keeping
     * the icon order.
     */
    public AssetInfoVM toAssetInfoVM(MyAssetsInfoBean infoBean){
        List<AssetInfoVM.InfoItem> infoItems=new ArrayList<>();
        AssetInfoVM assetInfoVM=new AssetInfoVM();
        for(MyAssetsInfoBean.InfoIconBean iconBean:infoBean.getInfoIcon()){
            AssetInfoVM.InfoItem infoItem=new AssetInfoVM.InfoItem();
            infoItem.title=iconBean.getInfoIconItemName();
            infoItem.content=iconBean.getInfoIconItemValue();
            infoItems.add(infoItem);
        }
        assetInfoVM.infoItems=infoItems;
        return assetInfoVM;
    }

    public AdVM toAdVM(AdBean adBean){
        // A null ad maps to null rather than to an empty AdVM, so callers get null back and must
        // check for it.
        if (adBean==null){
            return null;
        }
        return new AdVM(adBean.getId(),adBean.getContent(),adBean.getContentSrc(),adBean.getContentHref());
    }
}

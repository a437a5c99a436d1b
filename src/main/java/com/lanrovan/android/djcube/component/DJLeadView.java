/*
 * Chooses which of three child views to show at the top of the home page. The account cards win
 * when the account list has entries; otherwise the advert card shows if an advert material is
 * known, and if not, the front view shows. Account data is fetched only while the SDK extractor
 * holds a non-empty token. An advert is requested when there is no token, when the account list
 * comes back empty, or on an error with no cards. The last advert material is kept in the
 * materials field, so later empty account results can switch back to it without another request.
 */
package com.lanrovan.android.djcube.component;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.djcube.R;
import com.lanrovan.android.djcube.DJCubeSDKManager;
import com.lanrovan.android.djcube.entity.AccountResult;
import com.lanrovan.android.djcube.entity.MaterialsBean;
import com.lanrovan.android.djcube.entity.OperationData;
import com.lanrovan.android.djcube.remote.listener.RemoteClientListener;
import com.lanrovan.android.djcube.util.NeutronUtil;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.common.utils.ViewUtils;
import com.lanrovan.lib.wacvolley.toolbox.WacError;

public class DJLeadView extends ViewModuleImpl {

    private FrontView frontView;
    private AccountCardView accountCardView;
    private FrontAdvertView advertView;
    /**
     * Latest advert material from requestAdvert, or null after an empty or failed request;
     * applyAccountData and getAdvertData read it to choose between the advert and the front view.
     */
    private MaterialsBean materials;
    private Context context;

    @Override
    public void showRemote(Object result) {
        handleResult((AccountResult) result);
    }

    @Override
    public void showCache(Object cache) {
        handleCache((AccountResult) cache);
    }

    public DJLeadView(Context context) {
        super(context);
        this.context = context;
    }

    public DJLeadView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public DJLeadView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    public int getResourceId() {
        return R.layout.view_lead_view;
    }

    @Override
    public void initViews() {
        frontView = (FrontView)findViewById(R.id.FrontView);
        accountCardView = (AccountCardView)findViewById(R.id.AccountCardView);
        advertView = (FrontAdvertView) findViewById(R.id.FrontAdvertView);
        loadCache();
    }

    private void applyAccountData(AccountResult data) {
        // Null data, a null list and an empty list are all treated as having no accounts.
        if(data == null || data.accountList == null || data.accountList.isEmpty()) {
            ViewUtils.hide(accountCardView);
            if(materials != null) {
                ViewUtils.show(advertView);
                ViewUtils.hide(frontView);
            } else {
                ViewUtils.hide(advertView);
                ViewUtils.show(frontView);
            }
            return;
        }
        ViewUtils.hide(frontView);
        ViewUtils.hide(advertView);
        ViewUtils.show(accountCardView);
        accountCardView.setCards(data.accountList);
    }

    private void requestAdvert() {
        DJCubeSDKManager.getInstance().getRemoteClient()
                .requestByClass("/dj/operation/v1/single?location=GJJ_HOME_UNSEARCH_BANNER", null
                , OperationData.class
                , new RemoteClientListener() {
                    @Override
                    public void onResponse(Object o) {
                        handleResponse((OperationData) o);
                    }

                    // Only the first material of the response is used; a missing or empty list
                    // clears the stored advert and shows the front view.
                    public void handleResponse(OperationData operationData) {
                        super.onResponse(operationData);
                        if(operationData != null
                                && operationData.materials != null
                                && !operationData.materials.isEmpty()) {
                            showAdvert(operationData.materials.get(0));
                        } else {
                            showAdvert(null);
                        }
                    }

                    @Override
                    public void onErrorResponse(WacError wacError) {
                        super.onErrorResponse(wacError);
                        // A failed request also clears the stored material, so a later empty
                        // account result falls back to the front view rather than to an old
                        // advert.
                        showAdvert(null);
                    }
                });
    }

    /**
     * Each branch sets all three child views, so exactly one of them is visible afterwards.
     */
    private void showAdvert(MaterialsBean materials) {
        this.materials = materials;
        if (materials != null) {
            ViewUtils.show(advertView);
            ViewUtils.hide(frontView);
            ViewUtils.hide(accountCardView);
            advertView.bind(materials);
        } else {
            ViewUtils.hide(advertView);
            ViewUtils.show(frontView);
            ViewUtils.hide(accountCardView);
        }
    }

    private void getAdvertData() {
        // Shows the stored advert or the front view at once; requestAdvert then replaces that
        // choice when its response arrives.
        if (materials != null) {
            ViewUtils.show(advertView);
            ViewUtils.hide(frontView);
        } else {
            ViewUtils.hide(advertView);
            ViewUtils.show(frontView);
        }
        requestAdvert();
    }

    public void handleResult(AccountResult result) {
        // Any non-null result clears the first-load flag, even one with no accounts.
        if(result != null){
            DJCubeSDKManager.getInstance().setFirstLoad(false);
        }
        applyAccountData(result);
        if (result == null
                || result.accountList == null
                || result.accountList.isEmpty()) {
            // The advert is requested only for remote results; handleCache shows the stored state
            // without a network call.
            requestAdvert();
        }
    }

    public void handleCache(AccountResult cache) {
        applyAccountData(cache);
    }

    @Override
    public void loadCache() {
        // With no token nothing is read from the cache, so the layout's initial visibility stays
        // until refresh runs.
        if(!TextUtils.isEmpty(SDKManager.getInstance().getExtractor().getToken())) {
            loadCacheByClass("/dj/account/all", AccountResult.class);
        }
    }

    @Override
    public void refresh() {
        if(!TextUtils.isEmpty(SDKManager.getInstance().getExtractor().getToken())) {
            loadRemote("/dj/account/all", AccountResult.class);
        } else {
            // Without a token no account request is made, and the advert path runs instead.
            getAdvertData();
        }
    }

    @Override
    public void showError(Throwable error) {
        // The error is ignored when a logged-in user already has cards, so the cards stay on
        // screen.
        if(NeutronUtil.isNotLoggedIn() || !accountCardView.hasCards()) {
            // getAdvertData may hide the front view again at once if an advert material is stored.
            ViewUtils.show(frontView);
            getAdvertData();
        }
    }
}

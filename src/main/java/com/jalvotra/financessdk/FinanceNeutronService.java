/*
 * Routes named entry points to the finance SDK's pages. Each public method carries a @Target key
 * and takes the same (Activity, Params, INeutronCallBack) arguments. Each one either starts a page
 * (a native activity, a web page through JalvotraFundEnv or FinanceWebViewSDK, or a Router route)
 * or returns a new Fragment for the caller to embed. Only openProductDetail reads params, and no
 * method here calls the callback.
 */
package com.jalvotra.financessdk;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Keep;
import android.support.v4.app.Fragment;

import com.jalvotra.financessdk.app.activity.FinanceActivity;
import com.jalvotra.financessdk.app.activity.MoreActivity;
import com.jalvotra.financessdk.app.activity.OtherFinanceActivity;
import com.jalvotra.financessdk.app.activity.SdkAssetsActivity;
import com.jalvotra.financessdk.app.fragment.FinanceFragment;
import com.jalvotra.financessdk.app.fragment.OtherFinanceFragment;
import com.jalvotra.financessdk.app.fragment.SdkAssetsFragment;
import com.finance.asset.utils.router.Router;
import com.jalvotra.financessdk.utils.GlobalHelper;
import com.lanrovan.android.neutron.annotation.Target;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutron.router.Params;

@Keep
public class FinanceNeutronService{
    public static final String LOGIN = "nt://sdk-user/login";
    /**
     * Opens the payment-password web page built in JalvotraFundEnv.openPasswordPage. The arguments
     * other than the activity are not used.
     */
    @Target("sdk-finance_open-wacaibao-token_1479442497097")
    public void openWcbToken(Activity context, Params params, INeutronCallBack callBack) {
        JalvotraFundEnv.openPasswordPage(context);
    }

    @Target("sdk-finance_open-account-balance_147944859616")
    public void openAccountBalance(Activity context, Params params, INeutronCallBack callBack) {
        JalvotraFundEnv.openBalancePage(context);
    }

    /**
     * Like the pages above, this URL is built from the main site with the login flags and the
     * close link as back_url.
     */
    @Target("sdk-finance_open-shengxibao_1479448615388_1")
    public void openShengXiBao(Activity context, Params params, INeutronCallBack callBack) {
        JalvotraFundEnv.openShengXiBaoPage(context);        
    }

    @Target("sdk-finance_open-huoqibao_1479448641482_1")
    public void openHuoQiBao(Activity context, Params params, INeutronCallBack callBack) {
        JalvotraFundEnv.openHoldingPage(context);
    }

    @Target("sdk-finance_open-product-detail_1479448668418")
    public void openProductDetail(Activity context, Params params, INeutronCallBack callBack) {
        // A null params object means there is no product to show, so nothing opens.
        if (params == null) {
            return;
        }
        String productCode = params.get("productCode");
        String sourceSystem = params.get("sourceSystem");

        // The full URL is mainSite + "/finance/h5/position-detail-rect.action?" + the back_url
        // parameter + "&productCode=<code>&sourceSystem=<source>&need_login=1&needLogin&" + the
        // common parameters. Both values are taken as returned from params, with no check and no
        // encoding.
        String url = JalvotraFundEnv.getMainSite() + "/finance/h5/position-detail-rect.action?";
        String backUrl = GlobalHelper.buildParam("back_url", "lanrovan://close");
        String productParams = "&productCode=" + productCode + "&sourceSystem=" + sourceSystem;
        String paramUrl = backUrl + productParams + "&need_login=1&needLogin&" + GlobalHelper.getCommonParams();
        String fullUrl = url + paramUrl;

        // If FinanceWebViewSDK rejects the URL, start does nothing and the caller gets no sign of
        // it.
        FinanceWebViewSDK.start(context, fullUrl);
    }

    @Target("sdk-finance_open-create-account_1479448684207")    
    public void openCreateAccount(Activity context, Params params, INeutronCallBack callBack) {
    	JalvotraFundEnv.openAccountPage(context);
    }

    /**
     * Opens a native activity directly rather than a web page.
     */
    @Target("sdk-finance_open-settings_1479448703246_1")
    public void openSettings(Activity context, Params params, INeutronCallBack callBack) {
        Intent intent = new Intent(context, MoreActivity.class);
        context.startActivity(intent);
    }
    /**
     * Each get...View method returns a new fragment on every call. Its open...View counterpart
     * starts an activity instead.
     */
    @Target("sdk-finance_get-product-list-view_14794487182")
    public Fragment getProductListView(Activity context, Params params, INeutronCallBack callBack) {
    	return new OtherFinanceFragment();
    }

    @Target("sdk-finance_open-product-list-view_1496910241605_1")
    public void openProductListView(Activity context, Params params, INeutronCallBack callBack){
        Intent intent = new Intent(context, OtherFinanceActivity.class);
        context.startActivity(intent);
    }

    @Target("sdk-finance_get-assets-view_1479448731921_1")
    public Fragment getAssetsView(Activity context, Params params, INeutronCallBack callBack) {
    	return new SdkAssetsFragment();
    }

    @Target("sdk-finance_open-assets-view_1496910221746_1")
    public void openAssetsView(Activity context, Params params, INeutronCallBack callBack){
        Intent intent = new Intent(context, SdkAssetsActivity.class);
        context.startActivity(intent);
    }
    
    @Target("sdk-finance_get-product-assets-view_147944874")
    public Fragment getProductListAndAssetsView(Activity context, Params params, INeutronCallBack callBack) {
    	return new FinanceFragment();
    }

    @Target("sdk-finance_open-product-assets-view_1496910199147_1")
    public void openProductListAndAssetsView(Activity context, Params params, INeutronCallBack callBack){
        Intent intent = new Intent(context, FinanceActivity.class);
        context.startActivity(intent);
    }

    @Target("sdk-finance_open-licaijin_1505111704486_1")
    public void openLiCaiJin(Activity context, Params params,
                             INeutronCallBack callBack) {
    	// This is a fixed route with a constant id and title, handed to Router rather than to the
    	// web view.
    	String url = "wacaifinance://gotolicaijin?id=203&title=理财金";
    	Router.routeTo(context, url);
    }
}

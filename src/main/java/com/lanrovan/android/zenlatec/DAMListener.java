/*
 * Turns bill-import SDK callbacks into this module's actions. After an import succeeds, it sets
 * flags in DAMACache, sends a pending BIND_IN tracking event once, and clears cached card data.
 * Navigation callbacks send email login through the Neutron router and pass web URLs to
 * handlerUrl. Concrete subclasses must supply handlerUrl along with the channel switches declared
 * abstract.
 */
package com.lanrovan.android.zenlatec;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.android.volley.Response;
import com.jalvotra.point.PointSDK;
import com.lanrovan.android.billimport.listener.BillImportListener;
import com.lanrovan.android.neutron.NeutronManage;
import com.lanrovan.android.neutron.router.BundleFactory;
import com.lanrovan.android.neutron.router.IBundle;
import com.lanrovan.android.zenlatec.app.activity.DAMLoanListActivity;
import com.lanrovan.android.zenlatec.app.callback.DAMEmailRefreshCallBack;
import com.lanrovan.android.zenlatec.app.service.CheckEventService;
import com.lanrovan.android.zenlatec.app.vo.JsonBoolean;
import com.lanrovan.android.zenlatec.remote.DAMRemoteClient;
import com.lanrovan.android.zenlatec.utils.DAMACache;
import com.lanrovan.android.zenlatec.utils.DAMBillCacheClearUtil;
import com.lanrovan.android.zenlatec.utils.DAMStrUtils;
import com.lanrovan.android.zenlatec.utils.DAMToastUtils;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import org.json.JSONObject;

public abstract class DAMListener extends BillImportListener {

    @Override
    public void parseCancel(String from) {

    }


    @Override
    public void onLoginSuc(long accountId) {

    }

    @Override
    public void onCancel(String type) {

    }

    @Override
    public void gotoEmailFromEbank(Activity activity, long ebankid) {

        if (activity != null) {
            // Builds the router URL with the given bank id and isShowEbank=0;
            // DAMEmailRefreshCallBack receives the email login page's result.
            String url = "nt://sdk-email-login/getEmailLoginPage?bankId=" + ebankid + "&isShowEbank=0";
            IBundle iBundle = BundleFactory.getInstance().generateBundle(url);
            iBundle.setActivity(activity);
            iBundle.setCallBack(new DAMEmailRefreshCallBack());
            NeutronManage.getInstance().openBundle(iBundle);
            // The calling activity finishes right after the bundle opens, so the email page takes
            // its place; a null activity does nothing.
            activity.finish();
            return;
        }
    }

    @Override
    public Intent openOtherImport(Activity activity) {
        return new Intent(activity, DAMLoanListActivity.class);
    }

    @Override
    public void parseFinished(String flag, String email, String result) {

        // A result that is not JSON, or whose successNum is absent or 0 (optInt gives 0), ends the
        // method before any cache change or tracking.
        int num ;
        try {
            num = new JSONObject(result).optInt("successNum");

            if (num == 0) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }


        DAMACache aCache = DAMACache.getCache(SDKManager.getInstance().getContext());

        // bind_card_in_type is sent once and then removed, so a later callback cannot report
        // BIND_IN again; onParseSuc does the same.
        if (aCache.getString("bind_card_in_type") != null) {
            PointSDK.trackEventWithParam("BIND_IN", aCache.getString("bind_card_in_type"));
            aCache.remove("bind_card_in_type");
        }

        // Only the exact flag isShouldRecover starts the remote recover request for this email.
        if (DAMStrUtils.isEqual(flag, "isShouldRecover")) {
            recoverEmail(email);
        }

        aCache.putBoolean("HAS_IMPORT_CARD_THIS_TIME", true);
        // The flag is keyed per email and lasts 60 * 60 * 2 = 7200 units of the cache's expiry.
        aCache.putBooleanWithExpiry("qq_refresh_wrong" + email, true, 60 * 60 * 2);
        // Email imports clear the email card cache, while onParseSuc clears only the cache for its
        // entryId.
        DAMBillCacheClearUtil.clearEmailCardCache(SDKManager.getInstance().getContext());
    }

    @Override
    public boolean showCreditOnly() {
        return true;
    }

    @Override
    public int loginByEntryRestTime() {    //开启sdk登陆，进账流程节点的间隔时间
        return 5 * 60;
    }

    @Override
    public void onParseSuc(long entryId) {

        DAMToastUtils.showToast("导入成功了");

        DAMACache aCache = DAMACache.getCache(SDKManager.getInstance().getContext());
        // need_loaded is set only on this path, not in parseFinished.
        aCache.putBoolean("need_loaded", true);

        aCache.putBoolean("HAS_IMPORT_CARD_THIS_TIME", true);


        if (aCache.getString("bind_card_in_type") != null) {
            PointSDK.trackEventWithParam("BIND_IN", aCache.getString("bind_card_in_type"));
            aCache.remove("bind_card_in_type");
        }
        DAMBillCacheClearUtil.clearBankCardCache(SDKManager.getInstance().getContext(), entryId);
    }

    @Override
    public void gotoWebview(Context context, String url) {

        // Contexts that are not Activities are dropped silently, because handlerUrl needs an
        // Activity.
        if (context instanceof Activity) {
            handlerUrl((Activity) context, url);
        }
    }

    @Override
    public void handleUrl(Activity context, String url) {

        handlerUrl(context, url);
    }

    public static void gotoCheckEvent(final Activity activity) {
        // Starts CheckEventService from the given activity; with a null activity nothing happens.
        if (activity != null) {
            Intent intent = new Intent(activity, CheckEventService.class);
            activity.startService(intent);
        }
    }

    private void recoverEmail(String mEmail) {
        // Both listeners are empty, so success and failure of the recover request are ignored.
        DAMRemoteClient.recoverCreditCard(mEmail, new Response.Listener<JsonBoolean>() {
            @Override
            public void onResponse(JsonBoolean response) {

            }
        }, new WacErrorListener() {
            @Override
            public void onErrorResponse(WacError wacError) {

            }
        });
    }

    public abstract boolean isForceBindCardChannel();

    public abstract boolean isTenxun();

    public abstract void handlerUrl(Activity act, String url);

    public abstract void openSecretSetting(openSecretListener listener);

    /**
     * Default mode; DAMNeutronService.gotoAddLoanPage uses it to pick between the two loan edit
     * pages.
     */
    public boolean isCashRentMode() {
        return false;
    }
    public interface openSecretListener {
        void onSecretSet();
    }

    public boolean isNoCardRedDotChannel(){
        return true;
    }

    public boolean isShowWechatPay() {
        return false;
    }

}

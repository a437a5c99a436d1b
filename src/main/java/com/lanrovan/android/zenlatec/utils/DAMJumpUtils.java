/*
 * Opens pages and outside flows: card management URLs through the SDK listener, bank login, the
 * bill-import bundle through the neutron router, the bank card activity and the security
 * statement. Several entry points do nothing when the Context is not an Activity or when no
 * listener is registered. The import-type string is read as a set of digit flags: '0' bank, '1'
 * email, '2' manual and '3' third-party. This holds both when building the import bundle URI and
 * in buildImportParams.
 */
package com.lanrovan.android.zenlatec.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import com.jalvotra.point.PointSDK;
import com.lanrovan.android.billimport.utils.StrUtils;
import com.lanrovan.android.neutron.NeutronManage;
import com.lanrovan.android.neutron.router.BundleFactory;
import com.lanrovan.android.neutron.router.IBundle;
import com.lanrovan.android.zenlatec.DebtAssetSDKManager;
import com.lanrovan.android.zenlatec.app.activity.DAMBankCardActivity;
import com.lanrovan.android.zenlatec.app.callback.DAMBillImportCallBack;
import com.lanrovan.android.zenlatec.config.DAMRemoteConfig;

/**
 * 跳转页面信息
 */
public class DAMJumpUtils {
    public static String hasSkipKey = "HAS_SKIP";
    public static int defaultRequestCode = 42;

    public static void openWebUrl(Activity context, String cardNo, String cardHolder, String holder, String minAmount,
                                  String amount,String log_key,String action_type) {
        // The event is tracked before any other check, so it is recorded even when no listener
        // opens the URL.
        PointSDK.trackEventWithParam(log_key,action_type);
        // a non-blank manually entered holder takes precedence
        holder = DAMStrUtils.isBlank(cardHolder)?holder:cardHolder;
        // Without a registered listener nothing is opened.
        if (DebtAssetSDKManager.getListener() != null) {
            String url = buildCardUrl(cardNo, holder, amount, minAmount);
            DebtAssetSDKManager.getListener().handlerUrl(context, url);
        }
    }
    public static void openBankDetail(Context context,  long bankId) {
        GotoBankUtil.openBankLogin(context, bankId);
    }

    public static void openBillImport(Context context, String params, int requestCode, boolean hasSkip){
        if(!(context instanceof  Activity) || DAMStrUtils.isEmpty(params)){
            return ;
        }
        boolean hasBank = false;
        boolean hasEmail = false;
        boolean hasManual = false;
        boolean hasThirdParty = false;

        // Flags come from substring checks, so order and extra characters do not matter; "20" sets
        // bank and manual and leaves email and third-party false.
        if(params.contains("0")){
            hasBank = true ;
        }
        if(params.contains("1")){
            hasEmail =true ;
        }
        if(params.contains("2")){
            hasManual = true ;
        }
        if(params.contains("3")){
            hasThirdParty = true ;
        }
        // All four flags and hasSkip are always written into the query as true or false.
        IBundle bundle = BundleFactory.getInstance().generateBundle(
                "nt://sdk-billimport/openBillImport?" +
                        "need_email_import=" +  hasEmail +
                        "&need_bank_import=" +  hasBank +
                        "&need_manual_import=" +  hasManual +
                        "&need_other_import="+hasThirdParty+
                        "&need_skip="+hasSkip
        );
        bundle.setCallBack(new DAMBillImportCallBack());
        // A requestCode of 0 or less leaves the bundle's request code unset.
        if (requestCode > 0) {
            bundle.setRequestCode(requestCode);
        }
        bundle.setActivity((Activity) context);
        NeutronManage.getInstance().openBundle(bundle);
    }


    public static void openBillImportWithCode(Context context, String params, int requestCode){
        // Always passes hasSkip as false.
        openBillImport(context,params,requestCode,false);
    }

    /**
     * 打开绑卡列表界面
     */
    public static void openBankCardPage(Context context){
        // No intent flags are added, so the page opens in the caller's task.
        Intent i = new Intent(context, DAMBankCardActivity.class);
        context.startActivity(i);
    }
    /**
     * 跳转授信声明的url
     */
    public static void openSecurityStatement(Context context){
        if(!(context instanceof Activity)){
            return ;
        }
        if (DebtAssetSDKManager.getListener() != null) {
            DebtAssetSDKManager.getListener().openSecurityStatement((Activity)context);
        }
    }
    public static String buildCardUrl(String cardNo, String cardHolder, String amount, String minAmount){
        StringBuilder url_sb = new StringBuilder();
        // Parameters follow the configured base directly with no '?' added, and when cardNo is
        // empty the first one starts with '&'. For cardNo "12 34", a blank holder and amount
        // "100", the result is the base plus
        // "cardNo=12+34&amount=100&need_login=1&need_zinfo=1&lanrovanClientNav=0".
        url_sb.append(DAMRemoteConfig.getCardManagerUrl());
        if (!DAMStrUtils.isEmpty(cardNo))
            url_sb.append("cardNo=").append(encodeParam(cardNo));
        if (!DAMStrUtils.isBlank(cardHolder))
            url_sb.append("&cardHolder=").append(encodeParam(cardHolder));
        if (!DAMStrUtils.isBlank(amount))
            url_sb.append("&amount=").append(encodeParam(amount));
        if (!DAMStrUtils.isBlank(minAmount))
            url_sb.append("&minAmount=").append(encodeParam(minAmount));
        url_sb.append("&need_login=").append("1");
        url_sb.append("&need_zinfo=").append("1");
        url_sb.append("&lanrovanClientNav=").append("0");
        DAMLogUtils.logDebug(url_sb.toString());
        return url_sb.toString();
    }

    private static String encodeParam(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // The Java platform always supports UTF-8, so this fallback to the raw value is not
            // expected to run.
            return value;
        }
    }

    /**
     * Lists only the disabled import types: "02" gives
     * "&need_email_import=false&need_other_import=false", and the result starts with '&' whenever
     * '0' is present. Empty input gives "".
     */
    public static String buildImportParams(String params){
        String need_type = params ;
        String uri = "";
        if(StrUtils.isEmpty(need_type)){

        }else{
            if (need_type.contains("0")) {
            }else{
                uri = uri + "need_bank_import=false";
            }
            if (need_type.contains("1")) {
            }else{
                uri = uri + "&need_email_import=false";
            }
            if (need_type.contains("2")) {
            }else{
                uri = uri + "&need_manual_import=false";
            }
            if (need_type.contains("3")) {
            }else{
                uri = uri + "&need_other_import=false";
            }
        }
        return uri;
    }
}

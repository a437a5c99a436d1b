/*
 * Routes link strings to in-app pages. A "microfund:" link has its host looked up in a fixed alias
 * table, which turns it into an "nt" route, and its query pairs are collected into a JSON object.
 * dispatchUrl then hands "nt" routes to NeutronBridge, http(s) links to WebViewSDK, and logs and
 * tracks any other scheme. getQueryString and parseParams split a query into key/value pairs for
 * that first step.
 */
package com.lanrovan.dijin.base.rn;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.android.wacai.webview.WebViewSDK;
import com.jalvotra.point.PointSDK;
import com.lanrovan.android.neutronbridge.IBridgeCallback;
import com.lanrovan.android.neutronbridge.NeutronBridge;

import java.util.HashMap;
import java.util.Map;

/**
 * FileName: UrlUtils
 */

public class UrlUtils {

    /**
     * Static alias table from microfund hosts to nt routes, filled once when the class loads. A
     * host not in the table keeps its original link.
     */
    private static final Map<String, String> urlMappings = new HashMap<>();
    static {
        urlMappings.put("FundSearchPage", "nt://provident-fund-query/FundSearchPage");
        urlMappings.put("LoanTab", "nt://sdk-warehouse/hide-indicator?index=1");

        urlMappings.put("Finance", "nt://provident-fund-financial/activity");
        urlMappings.put("FinanceAsset", "nt://provident-fund-financial/assets");
        urlMappings.put("FinanceLicaijin", "nt://sdk-finance-asset/open-licaijin");

        urlMappings.put("CreditEvaluate", "nt://provident-fund-loan/CreditEvaluate");
        urlMappings.put("LoanInfo", "nt://provident-fund-loan/LoanInfo");
        urlMappings.put("LoanNormalPage", "nt://provident-fund-loan/LoanNormalPage");
        urlMappings.put("Login", "nt://provident-fund-login/login");
        urlMappings.put("FundDetailPage", "nt://provident-fund-query/FundDetailPage");//账户信息-账户详情

        //洋葱RN对应关系
        urlMappings.put("CouponMainPage", "nt://provident-fund-mine/rn-coupon");//我的优惠券
        urlMappings.put("PediasContainer", "nt://provident-fund-server/pediasPage");//查看资金用途
        urlMappings.put("CreditBlackList", "nt://credit-black-list/openCreditBlackList");//信用黑名单诈骗鉴定
        urlMappings.put("LoanApplicationList", "nt://provident-fund-loan/LoanApplicationList");//借款申请列表
        urlMappings.put("LoanAmountConfirmPage", "nt://provident-fund-loan/amountConfirm");//借款金额确认
        urlMappings.put("FundAccountsPage", "nt://provident-fund-query/accout-list");//账户数据页面
        //消息中心
        urlMappings.put("MessageCenter", "nt://sdk-message/showmessages");//消息中心
    }

    /**
     * Null or empty links are ignored. The jsonObject stays empty unless a microfund link carries
     * a query.
     */
    public static void open(String url, Activity activity) {
        if(!TextUtils.isEmpty(url)){
            JSONObject jsonObject = new JSONObject();
            // The prefix check ignores case, but the "://" search below is case-sensitive.
            if (url.toLowerCase().startsWith("microfund:")) {
                String host;
                if (url.contains("?")) {
                    host = url.substring(url.indexOf("://") + 3, url.indexOf("?"));
                    Map<String, String> map = parseParams(url);
                    for (Map.Entry<String, String> entry : map.entrySet()) {
                        jsonObject.put(entry.getKey(), entry.getValue());
                    }
                } else {
                    host = url.substring(url.indexOf("://") + 3);
                }
                Log.v("UrlUtils", "host : " + host);
                Log.v("UrlUtils", "jsonObject : " + jsonObject.toJSONString());
                if (urlMappings.containsKey(host)) {
                    url = urlMappings.get(host);
                }
            }
            // Any link containing "NativeWebView" is unwrapped: the decoded query, with every
            // "url=" removed, becomes the target. The collected parameters are dropped, and
            // dispatch gets null.
            if (url.contains("NativeWebView")) {
                Uri uri = Uri.parse(url);
                url = uri.getQuery().replace("url=", "");
                dispatchUrl(url, null, activity);
            } else {
                dispatchUrl(url, jsonObject, activity);
            }

            Log.v("UrlUtils end", "\nurl : " + url + "\njsonObject : " + jsonObject.toJSONString());
        }
    }

    /**
     * Chooses the handler by URI scheme. Scheme matching is exact, so "HTTP" or "NT" falls through
     * to the unknown branch.
     */
    private static void dispatchUrl(String url, JSONObject jsonObject, Activity activity) {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        if ("nt".equals(scheme)) {
            // An empty or null JSON object is sent as a null parameter string rather than "{}".
            // Both callbacks ignore the result and any error.
            NeutronBridge.open(url, (null == jsonObject || jsonObject.isEmpty()) ? null : jsonObject.toJSONString(), activity, new IBridgeCallback() {
                @Override
                public void onDone(Object o) {
                }

                @Override
                public void onError(Error error) {
                }
            });
        } else if ("http".equals(scheme) || "https".equals(scheme)) {
            WebViewSDK.open(activity, url);
        } else {
            // For unsupported schemes the link is only logged and reported as a tracking event;
            // nothing is opened.
            Log.v("UrlUtils unknow", "\nurl : " + url + "\njsonObject : " + (jsonObject == null ? null : jsonObject.toJSONString()));
            PointSDK.trackEventWithParam("URLUTILS_OPEN_URL", url);
        }
    }

    /**
     * 得到url中的请求参数，返回字符串
     */
    public static String getQueryString(String strURL) {
        // Returns the text after the first "?", or null when there is none.
        String strAllParam = null;
        String s = strURL.trim();
        // The split happens before the length check, and a "?" at the very end leaves no second
        // element, so the result is null.
        String[] arrSplit = s.split("[?]");
        if (s.length() > 1) {
            if (arrSplit.length > 1) {
                if (arrSplit[1] != null) {
                    strAllParam = arrSplit[1];
                }
            }
        }
        return strAllParam;
    }

    /**
     * function:将url中的请求参数转换为Map形式
     */
    public static Map<String, String> parseParams(String URL) {
        // Entries are put in query order, so a repeated key keeps its last value.
        Map<String, String> mapRequest = new HashMap<>();
        String[] arrSplit = null;
        // A null from getQueryString means no "?" and yields an empty map.
        String strUrlParam = getQueryString(URL);
        if (strUrlParam != null) {
            //每个键值为一组
            arrSplit = strUrlParam.split("[&]");
            for (String strSplit : arrSplit) {
                String[] arrSplitEqual = null;
                // For "k=v" the key is k and the value is v. For "k=" the trailing empty piece is
                // dropped by split, leaving one element, so k maps to "". For "k=a=b" only "a" is
                // kept.
                arrSplitEqual = strSplit.split("[=]");
                //解析出键值
                if (arrSplitEqual.length > 1) {
                    //正确解析
                    mapRequest.put(arrSplitEqual[0], arrSplitEqual[1]);

                } else {
                    if (arrSplitEqual[0] != "") {
                        //只有参数没有值，值记为空串
                        mapRequest.put(arrSplitEqual[0], "");
                    }
                }
            }
        }
        return mapRequest;
    }
}

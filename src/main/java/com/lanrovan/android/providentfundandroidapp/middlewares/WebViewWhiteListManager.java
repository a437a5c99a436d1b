/*
 * Supplies three host allow lists: SSL-error, JavaScript injection and close button. Each is a
 * built-in list merged with the matching list from JSON stored in preferences under
 * ssk_white_list. Every getter builds a new list and rereads preferences on each call, so changes
 * to the stored JSON apply on the next call. applySslWhiteList turns the SSL hosts into URL
 * regexes and registers them with SSlErrorWhiteListManager.
 */
package com.lanrovan.android.providentfundandroidapp.middlewares;

import com.android.wacai.webview.SSlErrorWhiteListManager;
import com.google.gson.Gson;
import com.lanrovan.android.providentfundandroidapp.bean.WhiteList;
import com.lanrovan.dijin.base.util.SPUtil;
import com.lanrovan.lib.common.sdk.SDKManager;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 功能描述：白名单管理
 **/

public class WebViewWhiteListManager {

    //应用ssl 的白名单
    public static void applySslWhiteList() {
        // Stored hosts are included only if the JSON is already saved when this runs, and each
        // call registers one regex per host again.
        List<String> list = getSslRegexList() ;
        for(String string:list) {
            SSlErrorWhiteListManager.getInstance().addUrl(string) ;
        }
    }

    //获取SSL组件的白名单
    public static List<String> getSslWhiteList() {
        List<String> whiteList = new ArrayList<>() ;
        whiteList.add("app.xmhrss.gov.cn");
        whiteList.add("grcx.dgsi.gov.cn");
        whiteList.add("www.wzhrss.gov.cn");
        whiteList.add("e.szsi.gov.cn");
        whiteList.add("www.zhldj.gov.cn");
        whiteList.add("www.sdwfhrss.gov.cn");
        whiteList.add("gr.kf12333.cn");
        whiteList.add("gr.kf12333.cn");
        whiteList.add("110.188.66.14");
        whiteList.add("www.xinjianggjjwt.com");
        whiteList.add("puser.zjzwfw.gov.cn");
        whiteList.add("wscx.xmgjj.gov.cn");
        whiteList.add("grwsyw.bjgjj.gov.cn");
        whiteList.add("www.zzz.gov.cn");
        whiteList.add("housing.ccb.com");
        whiteList.add("cx.lyzfgjj.gov.cn");

        // Stored entries are appended after the built-ins with no deduplication, so a host present
        // in both appears twice; a null or empty stored list adds nothing.
        List<String> bakList = loadWhiteListByType(WhiteList.Type.SSL_ERROR) ;
        if(bakList != null && !bakList.isEmpty()) {
            whiteList.addAll(bakList) ;
        }
        return whiteList ;
    }

    //获取js 注入的白名单
    public static List<String> getJsInsertWhiteList() {
        List<String> whiteList = new ArrayList<>() ;
        whiteList.add("110.188.66.14");
        whiteList.add("www.xinjianggjjwt.com");
        whiteList.add("puser.zjzwfw.gov.cn");
        whiteList.add("wscx.xmgjj.gov.cn");
        whiteList.add("grwsyw.bjgjj.gov.cn");
        whiteList.add("www.zzz.gov.cn");
        whiteList.add("housing.ccb.com");
        whiteList.add("cx.lyzfgjj.gov.cn");

        List<String> bakList = loadWhiteListByType(WhiteList.Type.JS_INSERT) ;
        if(bakList != null && !bakList.isEmpty()) {
            whiteList.addAll(bakList) ;
        }

        return whiteList ;
    }

    //获取webview 展示关闭按钮的白名单
    public static List<String> getCloseButtonWhiteList() {
        List<String> whiteList = new ArrayList<>() ;
        whiteList.add("app.example") ;
        whiteList.add("app-info.example") ;
        whiteList.add("app-cloud.example") ;
        whiteList.add("loan-app.example") ;
        List<String> bakList = loadWhiteListByType(WhiteList.Type.CLOSE_BTN) ;
        if(bakList != null && !bakList.isEmpty()) {
            whiteList.addAll(bakList) ;
        }
        return whiteList ;
    }

    /**
     * Reads the stored JSON with Gson and picks one list by type. Any exception while reading or
     * parsing returns null, which every caller treats the same as an empty list.
     */
    private static List<String> loadWhiteListByType(WhiteList.Type type) {
        try {
            String str = (String) SPUtil.get(SDKManager.getInstance().getContext(),"ssk_white_list",""); //获取白名单信息
            WhiteList whiteList = new Gson().fromJson(str,WhiteList.class) ;
            return selectWhiteList(whiteList,type) ;
        } catch (Exception e) {
            return null ;
        }
    }


    /**
     * Maps SSL_ERROR to invalidSSL, JS_INSERT to pageMismatch and CLOSE_BTN to closeButton; a null
     * whiteList or any other type yields null. The field's own list object is returned, not a
     * copy.
     */
    public static List<String> selectWhiteList(WhiteList whiteList, WhiteList.Type type) {
        List<String> list = null ;
        if(whiteList != null) {
            if(type == WhiteList.Type.SSL_ERROR) {
                list = whiteList.invalidSSL ;
            } else if (type == WhiteList.Type.JS_INSERT){
                list = whiteList.pageMismatch ;
            } else if (type == WhiteList.Type.CLOSE_BTN) {
                list = whiteList.closeButton ;
            }
        }
        return list ;
    }

    //获取ssl 的正则表达式
    public static List<String> getSslRegexList() {
        List<String> whiteList = getSslWhiteList() ;
        List<String> regexList = new ArrayList<>() ;
        for(String domain:whiteList) {
            String regex = String.format("^http(s?)://(?:[^/?#@\\s]*\\.)?%s(?::\\d+)?(?:[/?#][^\\s]*)?$",
                    Pattern.quote(String.valueOf(domain))) ;
            regexList.add(regex) ;
        }
        return regexList ;
    }
}

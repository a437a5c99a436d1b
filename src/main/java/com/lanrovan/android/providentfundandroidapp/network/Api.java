/*
 * Relative endpoint paths that FastRequestBuilder prefixes with the base package's Api.HOST,
 * appending any query string itself.
 */
package com.lanrovan.android.providentfundandroidapp.network;

public class Api {

    /**
     * uploadPushId sends this as a POST, with pushId and channelType carried in the query string.
     */
    public static final String URL_UPLOAD_PUSH_ID = "/api/home/v1/push-info";   //上传推送
    public static final String URL_MSG_POPUP = "/api/msg/popup";
    public static final String URL_GET_RED_FLAG = "/api/mymodule/init";   //获取组件上的小红点
    public static final String URL_MAIN_POPUP = "/dj/operation/v1/popup";   //主页弹窗
    public static final String URL_REPROT_USER_INFO = "/dj/report/v1/user-info";   //上报用户信息
    public static final String URL_TAB_CONFIG = "/dj/review/v1/tabs";   //获取tab配置
    public static final String URL_ONLINE_ROBOT = "/dj/chat/v1/online-robot";   //获取在线客服地址
    public static final String URL_WHITE_LIST = "/dj/setting/v1/url-setting";   //获取移动组件地址的白名单
    public static final String URL_REQUEST_SCREEN_URL = "/vip/api/op-position/open-screen";
    public static final String URL_SUBMIT_DEVICE_INFO = "/vip/api/device-infos";   //上报设备信息
    /**
     * getSplashPictureData queries this with the fixed location=GJJ_FLASH_PIC.
     */
    public static final String URL_OPERATION_SINGLE = "/dj/operation/v1/single";   //获取运营位信息
}

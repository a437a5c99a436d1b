package com.lanrovan.android.bbs.sdk.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lanrovan.android.bbs.lib.profession.share.BBSShareJsonData;
import com.lanrovan.android.neutron.NeutronManage;
import com.lanrovan.android.neutron.router.BundleFactory;
import com.lanrovan.android.neutron.router.IBundle;
import com.lanrovan.android.neutron.router.INeutronCallBack;

public class BBSNeutronLaunchUtils {

    public static void openNickName(Activity activity,String phoneNumber) {
        if (phoneNumber == null) {
            phoneNumber = "";
        }
        String key = "nt://sdk-bbs2/nickName?phoneNumber="+phoneNumber;
        IBundle bundle = createBundle(activity, key);
        NeutronManage.getInstance().handleBundle(bundle);
    }
    public static void openBindMobile(Activity activity) {
        IBundle bundle = createBundle(activity, "nt://sdk-bbs2/user-bind-mob-h5");
        NeutronManage.getInstance().handleBundle(bundle);
    }
    public static void openPersonalProfile(Activity activity) {
        IBundle bundle = createBundle(activity, "nt://sdk-bbs2/personalProfile");
        NeutronManage.getInstance().handleBundle(bundle);
    }

    // 调查问卷
    @SuppressWarnings("unused")
    public static <T> void openSurvey(Activity activity, INeutronCallBack<T> callBack) {
        // Unlike most routes here, the caller's callback receives the result; a null one is
        // replaced by the no-op default.
        IBundle bundle = buildBundle(activity, "nt://sdk-bbs2/do-survey", callBack);
        NeutronManage.getInstance().handleBundle(bundle);
    }

    //设置页面
    public static void openSettings(Activity activity) {
        IBundle bundle = createBundle(activity, "nt://sdk-bbs2/setting-page");
        NeutronManage.getInstance().handleBundle(bundle);
    }

    public static void openBrotherApp(Activity activity) {
        IBundle bundle = createBundle(activity, "nt://sdk-bbs2/brother-app");
        NeutronManage.getInstance().handleBundle(bundle);
    }


    //我的反馈
    public static void openMySuggestion(Activity activity) {
        IBundle bundle = createBundle(activity, "nt://sdk-bbs2/my-suggestion");
        NeutronManage.getInstance().handleBundle(bundle);
    }

    public static void openMyCollection(Activity activity) {
        IBundle bundle = createBundle(activity, "nt://sdk-bbs2/my-collection");
        NeutronManage.getInstance().handleBundle(bundle);
    }

    // 我的问答
    public static void openMyQuestionAnswer(Activity activity) {
        IBundle bundle = createBundle(activity, "nt://sdk-bbs2/myQuestionAnswer-page");
        NeutronManage.getInstance().handleBundle(bundle);
    }

    // 我的组合
    public static void openMyGroup(Activity activity) {
        IBundle bundle = createBundle(activity, "nt://sdk-bbs2/myGroup");
        NeutronManage.getInstance().handleBundle(bundle);
    }

    // 我关注的人
    public static void openFollow(Activity activity) {
        IBundle bundle = createBundle(activity, "nt://sdk-bbs2/follow");
        NeutronManage.getInstance().handleBundle(bundle);
    }

    // 我的帖子
    public static void openMyPost(Activity activity) {
        IBundle bundle = createBundle(activity, "nt://sdk-bbs2/myPost-page");
        NeutronManage.getInstance().handleBundle(bundle);
    }

    // 粉丝
    public static void openFans(Activity activity) {
        IBundle bundle = createBundle(activity, "nt://sdk-bbs2/fans");
        NeutronManage.getInstance().handleBundle(bundle);
    }

    // 财学
    public static void openLesson(Activity activity) {
        IBundle bundle = createBundle(activity, "nt://sdk-bbs2/lesson");
        NeutronManage.getInstance().handleBundle(bundle);
    }

    //消息
    public static void openMessagePage(Activity activity) {
        // Logged-out users get the default login page with no callback, so the message page is not
        // opened afterwards.
        if (!BBSLoginStateUtils.isLoggedIn()) {
            openLoginDefault(activity, null);
            return;
        }
        String target = "nt://sdk-bbs2/message-page?backIcon=true";
        IBundle bundle = createBundle(activity, target);
        NeutronManage.getInstance().handleBundle(bundle);
    }

    public static void openHongrenPage(Activity activity) {
        IBundle bundle = createBundle(activity, "nt://sdk-bbs2/hongren-page");
        NeutronManage.getInstance().handleBundle(bundle);
    }

    //话题
    public static void openTopics(Activity activity) {
        IBundle bundle = createBundle(activity, "nt://sdk-bbs2/topics");
        NeutronManage.getInstance().handleBundle(bundle);
    }

    //全部组合
    public static void openTotalGroup(Activity activity) {
        IBundle bundle = createBundle(activity, "nt://sdk-bbs2/totalGroup");
        NeutronManage.getInstance().handleBundle(bundle);
    }

    //组合详情
    public static void openGroup(Activity activity, String tagId) {
        String target = "nt://sdk-bbs2/group?tagId=" + tagId;
        IBundle bundle = createBundle(activity, target);
        NeutronManage.getInstance().handleBundle(bundle);
    }

    //投票
    public static void openVoteNew(Activity activity) {
        IBundle bundle = createBundle(activity, "nt://sdk-bbs2/vote-new");
        NeutronManage.getInstance().handleBundle(bundle);
    }

    //登出
    public static void logout(Activity activity) {
        IBundle bundle = createBundle(activity, "nt://sdk-user/logout");
        NeutronManage.getInstance().handleBundle(bundle);
    }

    // 去邀请答题
    public static void openAnswerInvite(Activity activity, long id){
        // Same login gate as openMessagePage: logged-out users see only the login page.
        if (!BBSLoginStateUtils.isLoggedIn()) {
            openLoginDefault(activity, null);
            return;
        }
        String target = "nt://sdk-bbs2/answer-invite?tid=" + id;
        IBundle bundle = createBundle(activity, target);
        NeutronManage.getInstance().handleBundle(bundle);
    }

    // 个人主页
    public static void openPersonalHome(Activity activity, long uid) {
        IBundle bundle = createBundle(activity, "nt://sdk-bbs2/personal-home-page?uid=" + uid);
        NeutronManage.getInstance().handleBundle(bundle);
    }

    // 帖子详情
    public static void openThreadDetail(Activity activity, int tid) {
        IBundle bundle = createBundle(activity, "nt://sdk-bbs2/thread-detail?tid=" + tid);
        NeutronManage.getInstance().handleBundle(bundle);
    }

    // 去艾特
    public static void openAt(Activity activity) {
        IBundle bundle = createBundle(activity, "nt://sdk-bbs2/at");
        NeutronManage.getInstance().handleBundle(bundle);
    }

    // 选择话题 | 选择组合
    public static void openSelectTag(Activity activity, String tag, String tagId) {
        if (TextUtils.isEmpty(tag)) {
            tag = "";
        }
        if (TextUtils.isEmpty(tagId)) {
            tagId = "";
        }
        String targetUrl = String.format("nt://sdk-bbs2/select-tag?id=%s&name=%s", tagId, tag);
        IBundle bundle = createBundle(activity, targetUrl);
        NeutronManage.getInstance().handleBundle(bundle);
    }

    // 登录页
    public static void openLogin(
                                 Activity act,
                                 String defAccountName,
                                 boolean enableDefAccountNameEdit,
                                 boolean isShowRegister,
                                 boolean isShowThirdPartyAccount,
                                 INeutronCallBack<Object> callBack) {
        String url = "nt://sdk-user/login?defAccountName=" + defAccountName +
                "&canDefAccEdit=" + enableDefAccountNameEdit +
                "&isShowRegister=" + isShowRegister +
                "&isShowThird=" + isShowThirdPartyAccount;
        IBundle bundle = BBSNeutronLaunchUtils.buildBundle(act, url, callBack);
        NeutronManage.getInstance().handleBundle(bundle);
    }

    public static void openLoginDefault(Activity act, INeutronCallBack<Object> callBack) {
        // Passes an empty default account name with every option enabled; the callback, possibly
        // null, goes through to buildBundle.
        openLogin(act, "", true, true, true, callBack);
    }

    // 设置免密，免入金
    public static void openFinanceSettings(Activity activity) {
        String key = "nt://sdk-finance/open-settings";
        IBundle bundle = createBundle(activity, key);
        NeutronManage.getInstance().handleBundle(bundle);
    }

    public static void openShare(Activity activity, BBSShareJsonData jsonData, INeutronCallBack<Object> callBack) {
        // The share payload travels as the bundle content, serialized from jsonData to JSON by
        // Gson. callBack reports the share result.
        IBundle bundle = BBSNeutronLaunchUtils.buildBundle(activity, "nt://sdk-share/unify-share", callBack);
        bundle.setContent(new Gson().toJson(jsonData));
        NeutronManage.getInstance().handleBundle(bundle);
    }

    // 签到
    public static void openSign(Activity activity){
        IBundle bundle = createBundle(activity, "nt://sdk-bbs2/sign");
        NeutronManage.getInstance().handleBundle(bundle);
    }

    // 全局搜索
    public static void openGlobalSearch(Activity activity) {
        IBundle bundle = createBundle(activity, "nt://sdk-bbs2/globalSearch");
        NeutronManage.getInstance().handleBundle(bundle);
    }

    public static IBundle createBundle(Activity activity, String key) {
        // Equivalent to buildBundle with a null callback, so the route gets the no-op callback.
        return buildBundle(activity, key, null);
    }

    @SuppressWarnings("SameParameterValue")
    public static <T> IBundle buildBundle(Activity activity, String url, INeutronCallBack<T> callBack) {

        // BundleFactory turns the route string into a bundle. The callback and activity are set on
        // it afterwards, before the caller passes it to handleBundle.
        IBundle bundle = BundleFactory.getInstance().generateBundle(url);

        // used when no callback is given
        INeutronCallBack<T> defCallback = new INeutronCallBack<T>() {
            @Override
            public void onDone(T target) {
                // NOP
            }

            @Override
            public void onError(Error error) {
                // NOP
            }
        };
        // A null callback is replaced so the router always has a non-null callback to report
        // onDone or onError to.
        if (callBack == null) {
            callBack = defCallback;
        }
        bundle.setCallBack(callBack);
        bundle.setActivity(activity);
        return bundle;
    }
}

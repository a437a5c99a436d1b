/*
 * Static entry points that send the user to forum screens. Most build an Intent with the target
 * screen's own factory and start it from the given Activity. Fragment screens are first wrapped by
 * BBSBaseFragmentActivity.createIntent. Login-gated paths check BBSLoginStateUtils and fall back
 * to the login flow in BBSNeutronLaunchUtils. URLs go through openUrlWithPromise, which tries the
 * Neutron router first, then the link distributor, then an in-app web view. No state is kept
 * between calls; each method acts at once on the Activity passed in.
 */
package com.lanrovan.android.bbs.sdk.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.android.wacai.webview.WebViewSDK;
import com.facebook.react.bridge.Promise;
import com.lanrovan.android.bbs.sdk.base.BBSBaseFragmentActivity;
import com.lanrovan.android.bbs.sdk.base.BBSNeutronFragmentActivity;
import com.lanrovan.android.bbs.sdk.config.BBSConfig;
import com.lanrovan.android.bbs.sdk.hometab.BBSHomeTabFragment;
import com.lanrovan.android.bbs.sdk.main.BBSMainFragment;
import com.lanrovan.android.bbs.sdk.post.BBSPostActivity;
import com.lanrovan.android.bbs.sdk.tips.BBSLastedQuestionActivity;
import com.lanrovan.android.bbs.sdk.tips.answer.AnswerDetailActivity;
import com.lanrovan.android.bbs.sdk.tips.question.QuestionDetailActivity;
import com.lanrovan.android.bbs.sdk.tipstab.BBSTipsTabFragment;
import com.lanrovan.android.bbs.sdk.userhometab.BBSUserHomeTabFragment;
import com.lanrovan.android.neutron.NeutronManage;
import com.lanrovan.android.neutron.router.IBundle;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.imagepicker.ImagePicker;
import com.lanrovan.lib.imagepicker.ImagePickerConfig;
import com.lanrovan.lib.link.UrlDistributor;
import com.lanrovan.lib.link.quick.JumpLink;

import java.util.List;

public class BBSLaunchUtils {

    public static void openMain(Activity act){
        // A null bundle is passed, so BBSMainFragment starts without arguments.
        act.startActivity(BBSBaseFragmentActivity.createIntent(act, null, BBSMainFragment.class));
    }

    public static void openHomeTab(Activity act, Bundle bundle){
        act.startActivity(BBSBaseFragmentActivity.createIntent(act, bundle, BBSHomeTabFragment.class));
    }

    public static void openTipsTab(Activity act) {
        openTipsTabWithBundle(act, null);
    }

    public static void openTipsTabWithBundle(Activity act, Bundle bundle) {
        act.startActivity(BBSBaseFragmentActivity.createIntent(act, bundle, BBSTipsTabFragment.class));
    }

    public static void openUserHome(Activity act) {
        openUserHomeWithBundle(act, null);
    }

    public static void openUserHomeWithBundle(Activity act, Bundle bundle) {
        // When logged out, the login page opens with no callback, so the user home is not shown
        // after login succeeds; the caller has to open it again.
        if (BBSLoginStateUtils.isLoggedIn()) {
            act.startActivity(BBSBaseFragmentActivity.createIntent(act, bundle, BBSUserHomeTabFragment.class));
        } else {
            BBSNeutronLaunchUtils.openLoginDefault(act, null);
        }
    }

    public static void openVisitHistory(Activity activity) {
        // Opens the same user home tab as openUserHome, including its login check.
        openUserHome(activity);
    }

    public static void openLastedQuestion(Activity activity) {
        activity.startActivity(BBSLastedQuestionActivity.createIntent(activity));
    }

    /**
     * num is handed to ImagePicker.createIntent, and num greater than one turns on multi-select:
     * num 1 gives single selection, num 9 allows several.
     */
    public static void pickImages(Context context, List<String> images, int num){
        // The config is set statically before the intent is created, so the picker launched next
        // picks it up; the camera entry is always hidden.
        ImagePicker.setConfig(ImagePickerConfig.builder().setMultiSelect(num > 1).setShowCamera(false).build());
        context.startActivity(ImagePicker.createIntent(context, num));
    }

    public static void openMessageInbox(Activity activity) {
        String name;
        // The target uid depends on whether the host app runs in debug mode. It is appended to the
        // BBS host as host + "/app/message/inbox?targetUid=" + uid and opened through openUrl, so
        // the same routing order applies.
        if (SDKManager.getInstance().getHostInfo().isDebugMode()) {
            name = "2230550"; // 测试环境
        } else {
            name = "4821537"; // 正式环境
        }
        String url = BBSConfig.BBSHostConfig.getBBSHost() + "/app/message/inbox?targetUid=" + name;
        openUrl(activity, url);
    }

    public static void openAnswerDetail(Activity act, String tid, String pid) {
        act.startActivity(AnswerDetailActivity.createIntent(act, tid, pid));
    }

    public static void openQuestionDetail(Activity act, String tid) {
        act.startActivity(QuestionDetailActivity.newIntent(act, tid, null));
    }

    public static void openQuestionDetailPreview(Activity act, String tid, boolean isPreview) {
        act.startActivity(QuestionDetailActivity.newPreviewIntent(act, tid, null, isPreview));
    }

    // 发新帖
    public static void openPostNew(Activity act) {
        act.startActivity(BBSPostActivity.newQuestionIntent(act));
    }

    // 追问
    public static void openPostWithTid(Activity act, String tid) {
        act.startActivity(BBSPostActivity.newAnswerIntent(act, tid));
    }

    // 回复指定贴的指定楼层
    public static void openPostReplyTo(Activity act, String tid, String floorId, String userName){
        act.startActivity(BBSPostActivity.newReplyToUserIntent(act, tid, floorId, userName));
    }

    // 发贴返回结果到来源Activity. 修改帖子. 追问
    public static void openPostForResult(Activity act, String tid, int requestCode) {
        // Uses the same answer intent as openPostWithTid, but the post screen's result comes back
        // to act.onActivityResult with the given requestCode.
        Intent intent = BBSPostActivity.newAnswerIntent(act, tid);
        act.startActivityForResult(intent, requestCode);
    }

    // 默认分类下发帖
    public static void openPostDefault(Activity act) {
        act.startActivity(BBSPostActivity.newPostIntent(act));
    }

    // 发帖到指定标签
    public static void openPostWithLabels(Activity act, int[] tagIds){
        act.startActivity(BBSPostActivity.newPostIntentWithLabels(act, tagIds));
    }

    /**
     * 在指定标签到指定分类下面发贴
     *
     * @param tagName 要高亮显示的标签名
     * @param typeId 要高亮显示的标签id
     * @param tagIds 在哪些标签下发贴
     */
    public static void openPostWithTag(Activity act, String tagName, String typeId, int[] tagIds) {
        act.startActivity(BBSPostActivity.newPostIntentWithTagAndLabels(act, tagName, typeId, tagIds));
    }

    public static void openPostEditTopic(Activity act, String tid){
        act.startActivity(BBSPostActivity.newReplyIntent(act, tid));
    }

    // 发帖. 回复二楼
    public static void openPostReplyOf(Activity act, String tid, String floorId, String userName) {
        act.startActivity(BBSPostActivity.newAnswerCommentIntent(act, tid, floorId, userName));
    }

    public static void openUrl(Context context, String url) {
        openUrlWithPromise(context, url, null);
    }

    public static void openUrlWithPromise(Context context, String url, final Promise promise) {
        // Returns silently, without settling the promise, when context is null or not an Activity
        // or url is empty. The promise is resolved or rejected only on the Neutron bundle path;
        // the fragment, JumpLink and web view paths leave it unsettled.
        if (context == null
                || TextUtils.isEmpty(url)
                || Uri.parse(url) == null) {
            return;
        }
        if (!(context instanceof Activity)) {
            return;
        }

        Activity act = (Activity) context;
        // neutron 优先, jumpslink 次之, 最后 webview
        if (NeutronManage.getInstance().canHandle(url)) {
            try {
                // If the router can build a fragment for the url, it is hosted in
                // BBSNeutronFragmentActivity and the method ends. A null fragment, or any
                // exception from the lookup, falls through to dispatching the url as a bundle
                // instead.
                Fragment fragment = NeutronManage.getInstance().fragmentForUrl(url);
                if(fragment != null){
                    act.startActivity(BBSNeutronFragmentActivity.createIntent(act,url));
                    return;
                }
            } catch (Exception e){
                // nothing to do
            }

            // The callback forwards the router's outcome to the promise, if one was given: onDone
            // resolves with the returned object and onError rejects with the Error.
            IBundle bundle = BBSNeutronLaunchUtils.buildBundle(act, url, new INeutronCallBack<Object>() {
                @Override
                public void onDone(Object o) {
                    if (promise != null) {
                        promise.resolve(o);
                    }
                }
                @Override
                public void onError(Error error) {
                    if (promise != null) {
                        promise.reject(error);
                    }
                }
            });
            NeutronManage.getInstance().handleBundle(bundle);
        } else if (UrlDistributor.canDistribute(url)) {
            JumpLink.jump(act, url, null);
        } else {
            WebViewSDK.open(act, url);
        }
    }
}

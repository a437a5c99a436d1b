/*
 * Bridges named messages from React Native pages to native Android actions. registerAll gives each
 * handler to the PigeonManager singleton under a fixed message name, together with a payload class
 * or null. Each handler moves its work onto the Android main thread through an RxAndroid worker
 * before it touches the UI or answers. Answers go back through the PigeonPromise, which is either
 * resolved with a result object or rejected with an error string. Two static listener lists pass
 * at-user and tag-selection messages on to native screens that subscribed through the add and
 * remove methods.
 */
package com.lanrovan.android.bbs.sdk.utils;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.android.wacai.webview.WebViewSDK;
import com.jalvotra.point.PointSDK;
import com.jalvotra.point.page.ViewPage;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.lanrovan.android.bbs.sdk.R;
import com.lanrovan.android.bbs.sdk.avatar.BBSAvatarUtils;
import com.lanrovan.android.bbs.sdk.vo.BBSParamsForAtUser;
import com.lanrovan.android.bbs.sdk.vo.BBSParamsForClosePage;
import com.lanrovan.android.bbs.sdk.vo.BBSParamsForLaunchNativePage;
import com.lanrovan.android.bbs.sdk.vo.BBSParamsForRNHost;
import com.lanrovan.android.bbs.sdk.vo.BBSParamsForSelectTag;
import com.lanrovan.android.bbs.sdk.vo.BBSRNParamsLaunchWebView;
import com.lanrovan.android.bbs.sdk.vo.BBSRNParamsPointEvent;
import com.lanrovan.android.bbs.sdk.vo.BBSRNParamsUserData;
import com.lanrovan.android.bbs.sdk.vo.BBSRNResultDefault;
import com.lanrovan.android.bbs.sdk.vo.BBSRNResultForSex;
import com.lanrovan.android.bbs.sdk.vo.BBSRNResultSDKMode;
import com.lanrovan.android.bbs.sdk.vo.BBSRNResultUserData;
import com.lanrovan.android.bbs.sdk.vo.BBSUserInfoForRN;
import com.lanrovan.android.reduxpigeon.PigeonListening;
import com.lanrovan.android.reduxpigeon.PigeonManager;
import com.lanrovan.android.reduxpigeon.PigeonPromise;
import com.lanrovan.android.rn.bridge.ui.WacReactActivity;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class BBSPigeonUtils {

    /**
     * Implemented by native screens that want the tag chosen on a React Native page; it is called
     * on the main thread with the payload cast to BBSParamsForSelectTag.
     */
    public interface SelectTagListenerForPost {
        void onSelectTag(BBSParamsForSelectTag params);
    }

    /**
     * Implemented by native screens that want the user picked for an at-mention; it is called on
     * the main thread with the payload cast to BBSParamsForAtUser.
     */
    public interface AtUserListenerForPost {
        void onAtUser(BBSParamsForAtUser params);
    }

    /**
     * Kept for the life of the process and shared by all callers. Listeners are called in the
     * order they were added, and adding the same listener twice makes it fire twice, because add
     * checks only for null.
     */
    private static List<AtUserListenerForPost> atUserListeners = new ArrayList<>();
    private static List<SelectTagListenerForPost> selectTagListeners = new ArrayList<>();

    /**
     * Each register call pairs a message name with a payload class, or null where the request body
     * is not read, and a lambda that forwards to the matching handle method.
     */
    public static void registerAll() {
        registerAtUser();
        registerSelectTag();
        registerHttpProtocolInfo();
        registerLaunchWebView();
        registerUserData();
        registerClosePage();
        registerUrlLaunch();
        registerSelectSex();
        registerSelectPortrait();
        registerLogout();
        registerPointEvent();
        registerSdkModeSelect();
    }

    private static void registerSdkModeSelect() {
        // No payload class is given because the answer does not depend on the request; a new
        // BBSRNResultSDKMode is resolved for every call.
        PigeonManager.getInstance().register("BBSSDKModeSelect", null, (activity, data, promise) -> handleSdkModeSelect(activity, data, promise));
    }

    /*
    所有回调统一切到主线程中执行
     */
    static void handleSdkModeSelect(Activity activity, Object data, PigeonPromise promise) {
        // A new worker is created per message, and the lambda captures the promise, so the answer
        // is produced on the main thread rather than on the thread that delivered the message.
        AndroidSchedulers.mainThread().createWorker().schedule(() -> resolveSdkMode(promise));
    }

    private static void resolveSdkMode(PigeonPromise promise) {
        promise.resolve(new BBSRNResultSDKMode());
    }

    private static void registerAtUser() {
        PigeonManager.getInstance().register("BBSAtUser", BBSParamsForAtUser.class, (activity, data, promise) -> handleAtUser(activity, data, promise));
    }

    static void handleAtUser(Activity activity, Object data, PigeonPromise promise) {
        AndroidSchedulers.mainThread().createWorker().schedule(() -> notifyAtUserListeners(data));
    }

    /**
     * Every registered listener receives the same payload object; when no listener is registered
     * the message has no effect.
     */
    private static void notifyAtUserListeners(Object data) {
        for (AtUserListenerForPost listener : atUserListeners) {
            listener.onAtUser((BBSParamsForAtUser) data);
        }
    }

    private static void registerSelectTag() {
        PigeonManager.getInstance().register("BBSSelectTag", BBSParamsForSelectTag.class, (activity, data, promise) -> handleSelectTag(activity, data, promise));
    }

    static void handleSelectTag(Activity activity, Object data, PigeonPromise promise) {
        AndroidSchedulers.mainThread().createWorker().schedule(() -> notifySelectTagListeners(data));
    }

    /**
     * Same pattern as the at-user dispatch: the payload is cast to BBSParamsForSelectTag and
     * handed to every registered listener in order.
     */
    private static void notifySelectTagListeners(Object data) {
        for (SelectTagListenerForPost listener : selectTagListeners) {
            listener.onSelectTag((BBSParamsForSelectTag) data);
        }
    }

    private static void registerHttpProtocolInfo() {
        PigeonManager.getInstance().register("requestHttpProtocolInfo", BBSParamsForRNHost.class, (activity, data, promise) -> handleHttpProtocolInfo(activity, data, promise));
    }

    static void handleHttpProtocolInfo(Activity activity, Object data, PigeonPromise promise) {
        AndroidSchedulers.mainThread().createWorker().schedule(() -> resolveUserInfo(promise, data));
    }

    /**
     * The BBSParamsForRNHost payload is wrapped in a BBSUserInfoForRN, and that object is the
     * answer sent back to the page.
     */
    private static void resolveUserInfo(PigeonPromise promise, Object data) {
        promise.resolve(new BBSUserInfoForRN((BBSParamsForRNHost) data));
    }

    private static void registerClosePage() {
        PigeonManager.getInstance().register("BBSClosePage", BBSParamsForClosePage.class, (activity, data, promise) -> handleClosePage(activity, data, promise));
    }

    static void handleClosePage(Activity activity, Object data, PigeonPromise promise) {
        // The activity is captured now but checked again when the task runs, because it may be
        // destroyed between the message arriving and the main thread reaching the task.
        AndroidSchedulers.mainThread().createWorker().schedule(() -> finishActivity(activity));
    }

    /*
    仅在页面仍然有效时关闭
     */
    private static void finishActivity(Activity activity) {
        if (BBSActivityUtils.isActivityAlive(activity)) {
            activity.finish();
        }
    }

    private static void registerUrlLaunch() {
        // Unlike the other registrations, the listener here names its generic type and casts the
        // payload before dispatch, so launchUrlAsync receives the typed parameters.
        PigeonListening<BBSParamsForLaunchNativePage> listening = (activity, data, promise) ->
            launchUrlAsync(activity, (BBSParamsForLaunchNativePage) data, promise);
        PigeonManager.getInstance().register("BBSURLLaunch", BBSParamsForLaunchNativePage.class, listening);
    }

    private static void launchUrlAsync(Activity activity, BBSParamsForLaunchNativePage params, PigeonPromise promise) {
        AndroidSchedulers.mainThread().createWorker().schedule(() -> launchUrl(activity, params));
    }

    private static void launchUrl(Activity activity, BBSParamsForLaunchNativePage params) {
        // A null payload opens nothing and returns at once.
        if (params == null) {
            return;
        }
        BBSLaunchUtils.openUrl(activity, params.url);
    }

    private static void registerUserData() {
        PigeonManager.getInstance().register("BBSUserData", BBSRNParamsUserData.class, (activity, data, promise) -> handleUserData(activity, data, promise));
    }

    static void handleUserData(Activity activity, Object data, PigeonPromise promise) {
        AndroidSchedulers.mainThread().createWorker().schedule(() -> resolveUserData(promise));
    }

    private static void resolveUserData(PigeonPromise promise) {
        // The request payload is not read; BBSRNResultUserData.take() builds the whole answer.
        promise.resolve(BBSRNResultUserData.take());
    }

    private static void registerLaunchWebView() {
        PigeonManager.getInstance().register("BBSLaunchWebView", BBSRNParamsLaunchWebView.class, (activity, data, promise) -> handleLaunchWebView(activity, data, promise));
    }

    static void handleLaunchWebView(Activity activity, Object data, PigeonPromise promise) {
        AndroidSchedulers.mainThread().createWorker().schedule(() -> openWebView(data, promise, activity));
    }

    /*
    用webView打开传入的url，url为空时返回参数错误
     */
    private static void openWebView(Object data, PigeonPromise promise, Activity activity) {
        // Casting a null payload gives null, which the check below then sends to the reject
        // branch.
        BBSRNParamsLaunchWebView params = (BBSRNParamsLaunchWebView) data;
        if (params != null && !TextUtils.isEmpty(params.url)) {
            WebViewSDK.open(activity, params.url);
            promise.resolve(new BBSRNResultDefault());
        } else {
            // A missing payload and an empty url both reject with this same message.
            promise.reject("参数错误");
        }
    }

    private static void registerSelectSex() {
        PigeonManager.getInstance().register("BBSSelectSex", null, (activity, data, promise) -> handleSelectSex(activity, data, promise));
    }

    static void handleSelectSex(Activity activity, Object data, PigeonPromise promise) {
        AndroidSchedulers.mainThread().createWorker().schedule(() -> showSexDialog(activity, promise));
    }

    static void showSexDialog(Activity activity, PigeonPromise promise) {
        // The dialog is tied to the calling activity and must be built on the main thread, which
        // holds because the handler schedules this method there.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("选择性别");
        builder.setCancelable(true);
        // The position of the tapped menu item is turned into a sex code by resolveSex.
        builder.setItems(R.array.bbs_choose_sex_menu, (di, i) -> resolveSex(promise, di, i));
        builder.create().show();
    }

    private static void resolveSex(PigeonPromise promise, DialogInterface dialog, int which) {
        BBSRNResultForSex resultForSex = new BBSRNResultForSex();
        // Menu position 0 gives sex 1, position 1 gives 2, and any other index gives 0. For
        // example, tapping the second entry (which = 1) resolves the promise with sex = 2.
        switch (which) {
            case 0:
                resultForSex.sex = 1;
                break;
            case 1:
                resultForSex.sex = 2;
                break;
            default:
                resultForSex.sex = 0;
                break;
        }
        promise.resolve(resultForSex);
    }

    private static void registerSelectPortrait() {
        PigeonManager.getInstance().register("BBSSelectPortrait", null, (activity, data, promise) -> handleSelectPortrait(activity, data, promise));
    }

    static void handleSelectPortrait(Activity activity, Object data, PigeonPromise promise) {
        AndroidSchedulers.mainThread().createWorker().schedule(() -> showPortraitDialog(activity, promise));
    }

    /*
    先申请存储权限，授权成功后再弹出头像来源选择框
     */
    static void showPortraitDialog(Activity activity, PigeonPromise promise) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // The menu is prepared here but shown only after the storage permission is granted.
        builder.setItems(R.array.bbs_take_photo_menu, (di, i) -> onPortraitChosen(activity, promise, di, i));
        // One error action serves both an RxPermissions error and a plain denial, so both show the
        // same toast and reject with the same message.
        Action1<Throwable> rxPermissionsError = throwable -> rejectPermission(promise, throwable);
        // RxPermissions emits true only when the permission is granted; false goes to
        // onStoragePermissionResult's denial branch.
        new RxPermissions(activity)
            .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .subscribe(success -> onStoragePermissionResult(builder, rxPermissionsError, success), rxPermissionsError);
    }

    static void onPortraitChosen(Activity activity, PigeonPromise promise, DialogInterface dialog, int which) {
        // Position 0 opens the camera and position 1 the album, and each receives the promise so
        // BBSAvatarUtils can answer it. Other positions do nothing here.
        switch (which) {
            case 0:
                BBSAvatarUtils.openCamera(activity, promise);
                break;
            case 1:
                BBSAvatarUtils.openAlbum(activity, promise);
                break;
            default:
                break;
        }
    }

    private static void rejectPermission(PigeonPromise promise, Throwable throwable) {
        // The throwable is not read, which lets the denial path call this with null.
        String errorString = "获取权限失败，请重试";
        BBSToastGenerator.showToast(errorString);
        promise.reject(errorString);
    }

    private static void onStoragePermissionResult(AlertDialog.Builder builder, Action1 rxPermissionsError, Boolean success) {
        if (success) {
            builder.create().show();
        } else {
            // A denial goes through the same error action, with null passed for the throwable.
            rxPermissionsError.call(null);
        }
    }

    private static void registerLogout() {
        PigeonManager.getInstance().register("Logout", null, (activity, data, promise) -> handleLogout(activity, data, promise));
    }

    static void handleLogout(Activity activity, Object data, PigeonPromise promise) {
        AndroidSchedulers.mainThread().createWorker().schedule(() -> logout(activity, promise));
    }

    static void logout(Activity activity, PigeonPromise promise) {
        // The promise resolves with null once the logout call has returned.
        BBSNeutronLaunchUtils.logout(activity);
        promise.resolve(null);
    }

    private static void registerPointEvent() {
        PigeonManager.getInstance().register("BBSPointEvent", BBSRNParamsPointEvent.class, (activity, data, promise) -> handlePointEvent(activity, data, promise));
    }

    static void handlePointEvent(Activity activity, Object data, PigeonPromise promise) {
        AndroidSchedulers.mainThread().createWorker().schedule(() -> trackPointEvent(data, promise));
    }

    private static void trackPointEvent(Object data, PigeonPromise promise) {
        // pointType picks the tracking call. logEvent records eventCode, with attributes when
        // present. pageViewBegin and pageViewEnd open and close a page view named by eventCode.
        // Any other type tracks nothing but still resolves.
        BBSRNParamsPointEvent params = (BBSRNParamsPointEvent) data;
        // The check is on data rather than params, but both refer to the same object, so a null
        // payload is rejected before any field is read.
        if (data == null) {
            promise.reject("参数错误");
        } else {
            if (TextUtils.equals(params.pointType, "logEvent")) {
                if (params.attributes != null) {
                    PointSDK.trackEventWithParams(params.eventCode, params.attributes);
                } else {
                    PointSDK.trackEvent(params.eventCode);
                }
            } else if (TextUtils.equals(params.pointType, "pageViewBegin")) {
                ViewPage.begin(params.eventCode);
            } else if (TextUtils.equals(params.pointType, "pageViewEnd")) {
                ViewPage.end(params.eventCode);
            }
            promise.resolve(new BBSRNResultDefault());
        }
    }

    /**
     * Null listeners are skipped, so the notify loops never call a null entry.
     */
    public static void addAtUserListener(AtUserListenerForPost listener) {
        if (listener != null) {
            atUserListeners.add(listener);
        }
    }

    public static void removeAtUserListener(AtUserListenerForPost listener) {
        // Removing a listener that is not in the list does nothing; if the listener was added
        // twice, only its first occurrence is removed.
        if (atUserListeners.contains(listener)) {
            atUserListeners.remove(listener);
        }
    }

    public static void addSelectTagListener(SelectTagListenerForPost listener) {
        // Null is ignored here too, which keeps the select-tag loop free of null entries.
        if (listener != null) {
            selectTagListeners.add(listener);
        }
    }

    public static void removeSelectTagListener(SelectTagListenerForPost listener) {
        // Only the first occurrence of a listener added more than once is removed; an absent
        // listener leaves the list unchanged.
        if (selectTagListeners.contains(listener)) {
            selectTagListeners.remove(listener);
        }
    }

    /*
    只有主组件为BBS的RN页面才注册RN监听
     */
    public static void registerReactNativeListeners(Activity activity) {
        // Activities of any other type are skipped, and so are React Native pages whose main
        // component name differs from the constant below.
        if (activity instanceof WacReactActivity) {
            final String MAIN_COMPONENT_NAME = "@wac/sdk-bbs2";
            if (TextUtils.equals(((WacReactActivity) activity).getMainComponentName(), MAIN_COMPONENT_NAME)) {
                BBSReactNativeListenerUtils.registerListeners();
            }
        }
    }

}

/*
 * Sends a comment on an answer. It checks the input, posts it through `BBSRemoteClient` behind a
 * progress dialog, and on success tracks the event, shows a toast, notifies global listeners and
 * finishes the activity. Errors are logged and passed to `handlePostError`. It also sets up the
 * screen as a reply page without photos and asks for confirmation on back press when content
 * exists. Tracking callbacks come from one static object shared by all instances.
 */
package com.lanrovan.android.bbs.sdk.post;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.jalvotra.point.PointSDK;
import com.lanrovan.android.bbs.sdk.remote.BBSRemoteClient;
import com.lanrovan.android.bbs.sdk.remote.BBSSimpleSubscriber;
import com.lanrovan.android.bbs.sdk.remote.vo.PostAnswerCommentData;
import com.lanrovan.android.bbs.sdk.utils.BBSGlobalStatusChangeListener;
import com.lanrovan.android.bbs.sdk.utils.BBSLogUtils;
import com.lanrovan.android.bbs.sdk.utils.BBSNetUtils;
import com.lanrovan.android.bbs.sdk.utils.BBSToastGenerator;
import com.lanrovan.lib.common.sdk.SDKManager;

import java.util.HashMap;
import java.util.Map;

/**
 * desc: 回答评论的 Presenter
 */
class AnswerCommentPresenter extends BBSBasePostPresenter {

    private static final String TAG = AnswerCommentPresenter.class.getSimpleName();

    AnswerCommentPresenter(Activity activity, BBSPostContract.BBSPostView view, BBSPostContract.BBSPostRepository repository) {
        super(activity, view, repository);
    }

    @Override
    public void send() {
        // The base `send` runs first, before any validation, on every call.
        super.send();
        // Checks run in order: empty, too long, no network. Only the first failing check shows a
        // toast, and nothing is sent. Length here is measured with `countContentLength`, not the
        // raw character count.
        if (view.getContentLength() == 0) {
            BBSToastGenerator.showToast("请输入内容");
        } else if (countContentLength(view.getContent()) > 10000) {
            BBSToastGenerator.showToast("您太有才了，内容好长，要不分两次发？");
        } else if (!BBSNetUtils.isNetworkAvailable(getActivity())) {
            BBSToastGenerator.showToast("无网络信号，请检查您的网络");
        } else {
            // `pid` holds the repository's tid value; it and `replyPid` are captured for the
            // request and for the success notification.
            String pid = repository.getTid();
            String replyPid = repository.getReplyId();
            // Image labels are converted once, and this same converted text is both sent and
            // passed to `notifyAnswerNewComment`.
            String message = convertImageLabels(view.getContent());
            // The dialog appears on subscribe, and `doOnTerminate` dismisses it whether the
            // request completes or errors.
            BBSRemoteClient.
                    postAnswerComment(pid, replyPid, message)
                    .doOnSubscribe(() -> showSendingDialog())
                    .doOnTerminate(() -> dismissSendingDialog())
                    .subscribe(new BBSSimpleSubscriber() {
                        @Override
                        public void onNext(Object o) {
                            // Each emitted item is cast to `PostAnswerCommentData` before the
                            // success handling runs.
                            onPostSuccess((PostAnswerCommentData) o);
                        }

                        public void onPostSuccess(PostAnswerCommentData s) {
                            Map<String, String> params = new HashMap<>();
                            // The `tid` tracking value comes from the response's `getData()`, not
                            // from the request's `pid`.
                            params.put("tid", String.valueOf(s.getData()));
                            params.put("platform", String.valueOf(SDKManager.getInstance().getPlatform()));
                            PointSDK.trackEventWithParams("comment_sucess", params);
                            BBSToastGenerator.showToast("评论成功");
                            // Listeners are notified before `finishActivity`, with the same ids
                            // and converted message that were sent.
                            BBSGlobalStatusChangeListener.notifyAnswerNewComment(pid, replyPid, message);
                            finishActivity();
                        }

                        @Override
                        public void onError(Throwable e) {
                            BBSLogUtils.logError(TAG, "发帖失败，message = " + e.getMessage());
                            handlePostError(e);
                        }
                    });
        }
    }

    final void showSendingDialog() {
        view.showProgress("请稍等", "正在发送...");
    }

    final void dismissSendingDialog() {
        view.dismissProgress();
    }

    @Override
    public BBSPostContract.PointCompat getPointCompat() {
        return pointCompat;
    }

    /**
     * Static and stateless, so every presenter instance reports the same event names.
     */
    private static BBSPostContract.PointCompat pointCompat = new BBSPostContract.PointCompat() {
        @Override
        public void onTagClicked() {
            PointSDK.trackEvent("post_tag");
        }

        @Override
        void onCancelClick() {
            PointSDK.trackEvent("comment_cancel");
        }

        @Override
        void onSendClick() {
            PointSDK.trackEvent("comment_send");
        }
    };

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // With no images and no text, back resets at once without asking.
        if (view.getAllImageFiles().size() == 0 && view.getContentLength() == 0) {
            resetPostActivity();
        } else {
            // `onDialogClick` always dismisses the dialog and resets only when `which` equals 1;
            // any other value leaves the page open.
            view.showDialog("是否退出当前评论", "退出后，不保存当前的内容", "否", "是", (di, i) -> onDialogClick(di, i));
        }
    }

    private void onDialogClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        switch (which) {
            case 1:
                resetPostActivity();
                break;
            default:
                break;
        }
    }

    @Override
    public void bindView() {
        super.bindView();
        // An empty reply user name gives the plain hint "回复"; otherwise the hint becomes "回复" +
        // name + ":".
        if (TextUtils.isEmpty(repository.getReplyUserName())) {
            view.setContentHint("回复");
        } else {
            view.setContentHint("回复" + repository.getReplyUserName() + ":");
        }
        view.setPageName("评论");
        view.hideTitle();
        view.hideUserGuideView();
        // Photo picking is hidden, so comments on answers are text only here.
        view.setPhotoVisible(false);
    }
}

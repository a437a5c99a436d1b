/*
 * Drives the reply editor on top of BBSBasePostPresenter. bindView hides the title and the user
 * guide and sets the content hint. send checks the body and image count, then uploads through
 * BBSRemoteClient.postReply, and onBackPressed resets without a save prompt. On success it may
 * broadcast a new-reply notice, records an analytics event, returns RESULT_OK to the caller and
 * finishes; errors are logged and passed to handlePostError.
 */
package com.lanrovan.android.bbs.sdk.post;

import android.app.Activity;
import android.text.TextUtils;

import com.jalvotra.point.PointSDK;
import com.lanrovan.android.bbs.sdk.config.BBSConfig;
import com.lanrovan.android.bbs.sdk.remote.BBSRemoteClient;
import com.lanrovan.android.bbs.sdk.remote.BBSSimpleSubscriber;
import com.lanrovan.android.bbs.sdk.remote.vo.BBSReplyThread;
import com.lanrovan.android.bbs.sdk.utils.BBSGlobalStatusChangeListener;
import com.lanrovan.android.bbs.sdk.utils.BBSLogUtils;
import com.lanrovan.android.bbs.sdk.utils.BBSToastGenerator;
import com.lanrovan.lib.common.sdk.SDKManager;

import java.util.HashMap;
import java.util.Map;

class ReplyPresenter extends BBSBasePostPresenter{
    private static final String logTag = ReplyPresenter.class.getSimpleName();

    /**
     * Shared by every ReplyPresenter and holds no state; unlike the post version it has no
     * onSelectGroupClick override.
     */
    private static BBSPostContract.PointCompat replyPointCompat = new BBSPostContract.PointCompat() {
        @Override
        public void onCancelClick() {
            PointSDK.trackEvent("reply_cancel");
        }

        @Override
        public void onSendClick() {
            PointSDK.trackEvent("reply_send");
        }

        @Override
        public void onAtFriendClick() {
            PointSDK.trackEvent("reply_atfriend");
        }

        @Override
        public void onPictureClick() {
            PointSDK.trackEvent("reply_picture");
        }

        @Override
        public void onPictureAlbumClick() {
            PointSDK.trackEvent("reply_picture_album");
        }

        @Override
        public void onPictureCameraClick() {
            PointSDK.trackEvent("reply_picture_camera");
        }
    };

    ReplyPresenter(Activity activity, BBSPostContract.BBSPostView view, BBSPostContract.BBSPostRepository repository) {
        super(activity, view, repository);
    }

    @Override
    public void send() {
        super.send();
        // Only the body and the image count are checked, because bindView hides the title on this
        // screen. 51 images stops the send and 50 goes through.
        if (view.getContentLength() == 0) {
            BBSToastGenerator.showToast("请输入内容");
        } else if (repository.getImageCount() > 50) {
            BBSToastGenerator.showToast("最多上传50张图片");
        } else {
            // The thread id and reply id come from the repository and are sent as they are.
            // Progress is shown and hidden around the request in the same way as in the post flow.
            BBSRemoteClient.postReply(repository.getTid(),
                    convertImageLabels(view.getContent()), repository.getReplyId())
                    .doOnSubscribe(this::showSendingDialog)
                    .doOnTerminate(this::dismissSendingDialog).subscribe(new BBSSimpleSubscriber() {
                        @Override
                        public void onNext(Object o) {
                            handleSuccess((BBSReplyThread) o);
                        }

                        public void handleSuccess(BBSReplyThread data) {
                            // The global new-reply notice for the thread goes out only when no
                            // reply id is set; a reply that carries a reply id skips it.
                            if (TextUtils.isEmpty(repository.getReplyId())) {
                                BBSGlobalStatusChangeListener.notifyThreadNewReply(repository.getTid());
                            }
                            Map<String, String> params = new HashMap<>();
                            // Here the tid parameter is the response's whole data field turned
                            // into a string, not a nested thread id.
                            params.put("tid", String.valueOf(data.data));
                            params.put("platform", String.valueOf(SDKManager.getInstance().getPlatform()));
                            PointSDK.trackEventWithParams("reply_sucess", params);

                            BBSToastGenerator.showToast("回复成功");
                            // RESULT_OK is set before finishing so that the launching activity's
                            // result callback sees a successful reply.
                            getActivity().setResult(Activity.RESULT_OK);
                            finishActivity();
                        }

                        @Override
                        public void onError(Throwable e) {
                            BBSLogUtils.logError(logTag, "发帖失败，message = " + e.getMessage());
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
        return replyPointCompat;
    }

    @Override
    public void bindView() {
        super.bindView();
        // Here at-friend visibility follows BBSConfig instead of being forced on.
        setAtVisibility(BBSConfig.isAtEnabled());
        view.setPhotoVisible(true);
        view.setPageName("回复");
        // With no reply user name the hint is the generic prompt. For a user named X it reads "回复:
        // X".
        if (TextUtils.isEmpty(repository.getReplyUserName())) {
            view.setContentHint("请输入...");
        } else {
            view.setContentHint("回复: " + repository.getReplyUserName());
        }
        view.hideTitle();
        view.hideUserGuideView();
        view.focusInput();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Unlike the post editor, back never asks about saving; after the base handling it always
        // goes straight to resetPostActivity.
        resetPostActivity();
    }
}

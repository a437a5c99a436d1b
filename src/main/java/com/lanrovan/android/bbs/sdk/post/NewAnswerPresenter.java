/*
 * Runs the screen for posting an answer to the question whose id is `repository.getTid()`. `send`
 * first checks the content and image count, then posts through `BBSRemoteClient` while a progress
 * dialog is shown. On success it notifies global listeners, tracks the event and returns the
 * question id and new post id as the activity result before finishing. On back press it resets
 * straight away when nothing was typed; otherwise it asks for confirmation first.
 */
package com.lanrovan.android.bbs.sdk.post;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.jalvotra.point.PointSDK;
import com.lanrovan.android.bbs.sdk.remote.BBSRemoteClient;
import com.lanrovan.android.bbs.sdk.remote.BBSSimpleSubscriber;
import com.lanrovan.android.bbs.sdk.remote.vo.BBSNewAnswer;
import com.lanrovan.android.bbs.sdk.utils.BBSGlobalStatusChangeListener;
import com.lanrovan.android.bbs.sdk.utils.BBSLaunchUtils;
import com.lanrovan.android.bbs.sdk.utils.BBSLogUtils;
import com.lanrovan.android.bbs.sdk.utils.BBSToastGenerator;
import com.lanrovan.lib.common.sdk.SDKManager;

import java.util.HashMap;
import java.util.Map;

class NewAnswerPresenter extends BBSBasePostPresenter {

    private static final String logTag = NewAnswerPresenter.class.getSimpleName();
    /**
     * Click-tracking callbacks shared by every instance and handed to the base class through
     * `getPointCompat`; both picture callbacks log the same event name.
     */
    private static BBSPostContract.PointCompat pointCompat = new BBSPostContract.PointCompat() {
        @Override
        public void onAtFriendClick() {
            PointSDK.trackEvent("answer_atfriend");
        }

        @Override
        public void onPictureClick() {
            PointSDK.trackEvent("answer_picture");
        }

        @Override
        public void onPictureAddClick() {
            PointSDK.trackEvent("answer_picture");
        }

        @Override
        public void onCancelClick() {
            PointSDK.trackEvent("answer_cancel");
        }

        @Override
        public void onSendClick() {
            PointSDK.trackEvent("answer_send");
        }
    };


    NewAnswerPresenter(Activity activity, BBSPostContract.BBSPostView view,
            BBSPostContract.BBSPostRepository repository) {
        super(activity, view, repository);
    }

    @Override
    public void send() {
        // The base `send()` runs before any validation, so its work happens even when a check
        // below rejects the send.
        super.send();

        // Empty content stops here with a toast and no request; only more than 50 images is
        // rejected, so exactly 50 still goes through.
        if (0 == view.getContentLength()) {
            BBSToastGenerator.showToast("请输入正文");
            return;
        }

        if (repository.getImageCount() > 50) {
            BBSToastGenerator.showToast("最多上传50张图片");
            return;
        }

        // Image labels in the content are converted before upload; the progress dialog opens on
        // subscribe and closes on terminate, which covers both completion and error.
        BBSRemoteClient.postAnswer(repository.getTid(), convertImageLabels(view.getContent()))
                .doOnSubscribe(() -> showSendingDialog())
                .doOnTerminate(() -> dismissSendingDialog())
                .subscribe(new BBSSimpleSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        onAnswerPosted((BBSNewAnswer) o);
                    }

                    public void onAnswerPosted(BBSNewAnswer data) {
                        // Listeners hear about the new answer under the question id before the
                        // result is set and the screen closes.
                        BBSGlobalStatusChangeListener.notifyQuestionNewAnswer(repository.getTid());

                        Map<String, String> params = new HashMap<>();
                        // The tracked "tid" parameter holds the new answer's pid, not the
                        // question's tid.
                        params.put("tid", String.valueOf(data.data.pid));
                        params.put("platform", String.valueOf(SDKManager.getInstance().getPlatform()));
                        PointSDK.trackEventWithParams("answer_sucess", params);

                        BBSToastGenerator.showToast("回答成功");
                        // The caller gets `RESULT_OK` with the question id as stored and the new
                        // pid as a string, then the activity is finished.
                        Intent intent = new Intent();
                        intent.putExtra("tid", repository.getTid());
                        intent.putExtra("pid", String.valueOf(data.data.pid));
                        getActivity().setResult(Activity.RESULT_OK, intent);
                        finishActivity();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are logged with the throwable's message and then passed to the
                        // base class's shared error handling.
                        BBSLogUtils.logError(logTag, "发帖失败，message = " + e.getMessage());
                        handlePostError(e);
                    }
                });
    }

    final void showSendingDialog() {
        view.showProgress("请稍等", "正在发送...");
    }

    final void dismissSendingDialog() {
        view.dismissProgress();
    }

    @Override
    public void bindView() {
        super.bindView();

        //default visibility
        setAtVisibility(true);

        // Answer mode shows photos and the preview, clears the content hint, hides the title and
        // the user guide, and focuses input.
        view.setPhotoVisible(true);
        view.setContentHint("");
        view.setPageName("回答");

        view.showAnswerPreview();
        view.hideUserGuideView();
        view.focusInput();
        view.hideTitle();

    }

    @Override
    public void onPreviewClick() {
        super.onPreviewClick();

        PointSDK.trackEvent("answer_view_question");
        BBSLaunchUtils.openQuestionDetailPreview(getActivity(), repository.getTid(), true);
    }

    @Override
    public BBSPostContract.PointCompat getPointCompat() {
        return pointCompat;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Title length is checked too even though the title is hidden here; only when both are
        // empty does back reset without a prompt.
        if (view.getTitleLength() == 0 && view.getContentLength() == 0) {
            resetPostActivity();
        } else {
            view.showDialog("是否退出当前回答", "退出后，不保存当前的内容", "否",
                    "是", (dialog, which) -> {
                        onDialogClick(dialog, which);
                    });
        }
    }

    /**
     * Only `which` equal to 1 resets the activity; any other value just dismisses the dialog.
     */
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
}

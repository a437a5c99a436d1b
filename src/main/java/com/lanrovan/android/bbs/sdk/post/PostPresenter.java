/*
 * Drives the new-thread editor screen on top of BBSBasePostPresenter. bindView turns on the
 * at-friend, vote, photo and label controls. send checks the title, body, tag and image count in a
 * fixed order before uploading through BBSRemoteClient, and onBackPressed either resets at once or
 * asks whether to keep the edit. A successful upload marks the draft for cleaning, opens the new
 * thread's detail page and finishes the activity; a failure is logged and passed to
 * handlePostError.
 */
package com.lanrovan.android.bbs.sdk.post;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.jalvotra.point.PointSDK;
import com.lanrovan.android.bbs.sdk.remote.BBSRemoteClient;
import com.lanrovan.android.bbs.sdk.remote.BBSSimpleSubscriber;
import com.lanrovan.android.bbs.sdk.remote.vo.BBSPostThread;
import com.lanrovan.android.bbs.sdk.utils.BBSLogUtils;
import com.lanrovan.android.bbs.sdk.utils.BBSNeutronLaunchUtils;
import com.lanrovan.android.bbs.sdk.utils.BBSToastGenerator;
import com.lanrovan.lib.common.sdk.SDKManager;

import java.util.HashMap;
import java.util.Map;

class PostPresenter extends BBSBasePostPresenter {
    private static final String logTag = PostPresenter.class.getSimpleName();

    /**
     * Static and stateless, so one instance serves every PostPresenter; each callback sends its
     * own fixed "post_" event name with no parameters.
     */
    private static BBSPostContract.PointCompat postPointCompat = new BBSPostContract.PointCompat() {
        @Override
        public void onCancelClick() {
            PointSDK.trackEvent("post_cancel");
        }

        @Override
        public void onSendClick() {
            PointSDK.trackEvent("post_send");
        }

        @Override
        public void onAtFriendClick() {
            PointSDK.trackEvent("post_atfriend");
        }

        @Override
        public void onSelectGroupClick() {
            PointSDK.trackEvent("post_select_group");
        }

        @Override
        public void onPictureClick() {
            PointSDK.trackEvent("post_picture");
        }

        @Override
        public void onPictureAlbumClick() {
            PointSDK.trackEvent("post_picture_album");
        }

        @Override
        public void onPictureCameraClick() {
            PointSDK.trackEvent("post_picture_camera");
        }
    };

    PostPresenter(Activity activity, BBSPostContract.BBSPostView view, BBSPostContract.BBSPostRepository repository) {
        super(activity, view, repository);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Both lengths must be zero to skip the prompt, so a one-character title with an empty
        // body still shows the save dialog.
        if (view.getTitleLength() == 0 && view.getContentLength() == 0) {
            // 当编辑的Title和正文都为空时，点击返回，则直接结束
            resetPostActivity();
        } else {
            view.showDialog(null, "是否保存本次编辑",
                    "否", "是", this::onDialogClick);
        }
    }

    /**
     * The dialog is dismissed whatever was tapped, and a which value other than 0 or 1 leaves the
     * editor open. Both handled cases set the clean flag before calling resetPostActivity and
     * differ only in the flag's value.
     */
    private void onDialogClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        switch (which) {
            case 0:
                // 选择不保存的时候
                setNeedClean(true);
                resetPostActivity();
                break;
            case 1:
                // 选择保存的时候
                setNeedClean(false);
                resetPostActivity();
                break;

            default:
                break;
        }
    }

    @Override
    public void bindView() {
        super.bindView();
        setAtVisibility(true);
        view.setVoteVisible(true);
        view.setPhotoVisible(true);
        view.setLabelVisible(true);
        // The label badge is seeded from the size of the repository's current selection, so 3
        // preselected ids show 3.
        view.setLabelCount(repository.getSelectedLabelIds().size());
        view.focusInput();
        view.showTagBar();
    }

    @Override
    public void send() {
        super.send();
        // Checks run in order and stop at the first failure, so only one toast appears. A
        // 30-character title with an empty body reports the title limit, not the missing body. A
        // title of exactly 25 characters passes.
        if (view.getTitleLength() == 0) {
            BBSToastGenerator.showToast("请填写标题");
        } else if (view.getTitleLength() > 25) {
            // 标题不能超过25个字
            BBSToastGenerator.showToast("标题不能超过25个字");
        } else if (view.getContentLength() == 0) {
            // 文章正文
            BBSToastGenerator.showToast("请输入正文");
        } else if (TextUtils.isEmpty(repository.getTagId())) {
            // A missing tag calls launchNeutronPage instead of showing a toast, and nothing is
            // uploaded on this send.
            launchNeutronPage();
        } else if (repository.getImageCount() > 50) {
            BBSToastGenerator.showToast("最多上传50张图片");
        } else {
            // doOnSubscribe shows the progress dialog when the request starts, and doOnTerminate
            // hides it when the stream completes or errors.
            BBSRemoteClient.postThread(view.getTitle(),
                    convertImageLabels(view.getContent()), repository.getTagId(),
                    repository.getVote(), repository.getSelectedLabelIds())
                    .doOnSubscribe(this::showSendingDialog)
                    .doOnTerminate(this::dismissSendingDialog).subscribe(new BBSSimpleSubscriber() {
                        @Override
                        public void onNext(Object o) {
                            handleSuccess((BBSPostThread) o);
                        }

                        public void handleSuccess(BBSPostThread data) {
                            Map<String, String> params = new HashMap<>();
                            params.put("tid", String.valueOf(data.data.tid));
                            params.put("platform", String.valueOf(SDKManager.getInstance().getPlatform()));
                            // The event carries the new thread id from the response and the
                            // SDKManager platform value, both as strings.
                            PointSDK.trackEventWithParams("post_sucess", params);

                            // The draft is marked for cleaning before the detail page opens and
                            // this activity finishes.
                            setNeedClean(true);
                            BBSNeutronLaunchUtils.openThreadDetail(getActivity(), data.data.tid);
                            BBSToastGenerator.showToast("发送成功");
                            finishActivity();
                        }

                        @Override
                        public void onError(Throwable e) {
                            BBSLogUtils.logError(logTag, "发帖失败，message = " + e.getMessage());
                            // doOnTerminate runs before this callback, so the progress dialog is
                            // already hidden when the error is logged and handed to
                            // handlePostError.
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
    public String getBackupPrefix() {
        return "PostPage";
    }


    @Override
    public BBSPostContract.PointCompat getPointCompat() {
        return postPointCompat;
    }
}

/*
 * Runs the screen for posting a new question with a title, content and an anonymous flag. `send`
 * checks its inputs in a fixed order, posts the question under a progress dialog, and on success
 * tracks the event and shows a toast. It then checks whether the user has done the survey: the
 * answer is cached in shared preferences, and when the cache is not true it is fetched from the
 * server and saved. If the user has not done it, a dialog offers to open the survey. Every outcome
 * of that chain, errors included, ends by opening the question detail and finishing the activity.
 */
package com.lanrovan.android.bbs.sdk.post;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.jalvotra.point.PointSDK;
import com.lanrovan.android.bbs.sdk.remote.BBSRemoteClient;
import com.lanrovan.android.bbs.sdk.remote.BBSSimpleSubscriber;
import com.lanrovan.android.bbs.sdk.remote.vo.BBSDidSurveyData;
import com.lanrovan.android.bbs.sdk.remote.vo.BBSNewQuestion;
import com.lanrovan.android.bbs.sdk.utils.BBSLaunchUtils;
import com.lanrovan.android.bbs.sdk.utils.BBSLogUtils;
import com.lanrovan.android.bbs.sdk.utils.BBSNetUtils;
import com.lanrovan.android.bbs.sdk.utils.BBSNeutronLaunchUtils;
import com.lanrovan.android.bbs.sdk.utils.BBSSharedPreferencesUtils;
import com.lanrovan.android.bbs.sdk.utils.BBSToastGenerator;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.lib.common.sdk.SDKManager;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

class NewQuestionPresenter extends BBSBasePostPresenter {

    final static String logTag = NewQuestionPresenter.class.getSimpleName();
    /**
     * The preference entry is keyed from the class's simple name and is stored inside the
     * preference set named by `getPrivateKey()`.
     */
    final private static String didSurveyKey = logTag + "KEY_DID_SURVEY";
    /**
     * Click-tracking callbacks for the question screen; both picture callbacks log the same event.
     */
    private static BBSPostContract.PointCompat pointCompat = new BBSPostContract.PointCompat() {
        @Override
        public void onAtFriendClick() {
            PointSDK.trackEvent("ask_atfriend");
        }

        @Override
        public void onPictureClick() {
            PointSDK.trackEvent("ask_picture");
        }

        @Override
        public void onPictureAddClick() {
            PointSDK.trackEvent("ask_picture");
        }

        @Override
        public void onCancelClick() {
            PointSDK.trackEvent("ask_cancel");
        }

        @Override
        public void onSendClick() {
            PointSDK.trackEvent("ask_send");
        }
    };

    NewQuestionPresenter(Activity activity, BBSPostContract.BBSPostView view,
            BBSPostContract.BBSPostRepository repository) {
        super(activity, view, repository);

    }

    @Override
    public void send() {
        super.send();

        // Each check shows a toast and returns. The order is: title present, title at most 25,
        // content present, counted content at most 1000 (1000 passes, 1001 fails), network
        // connected, and images at most 50.
        if (0 == view.getTitleLength()) {
            BBSToastGenerator.showToast("请填写标题");
            return;
        }
        if (view.getTitleLength() > 25) {
            BBSToastGenerator.showToast("标题不能超过25个字");
            return;
        }

        if (0 == view.getContentLength()) {
            BBSToastGenerator.showToast("请填写问题说明");
            return;
        }

        // Emptiness uses the view's own length, but the upper limit uses `countContentLength` on
        // the content text, so the two checks can measure differently.
        if (countContentLength(view.getContent()) > 1000) {
            BBSToastGenerator.showToast("正文不能超过1000字");
            return;
        }

        if (!BBSNetUtils.isNetworkConnected(getActivity())) {
            BBSToastGenerator.showToast("无网络信号，请检查您的网络");
            return;
        }

        if (repository.getImageCount() > 50) {
            BBSToastGenerator.showToast("最多上传50张图片");
            return;
        }

        // The title, the content with converted image labels, and the anonymous flag are sent; the
        // progress dialog spans subscribe to terminate.
        BBSRemoteClient.postQuestion(view.getTitle(), convertImageLabels(view.getContent()),
                view.isAnonymous())
                .doOnSubscribe(() -> showSendingDialog())
                .doOnTerminate(() -> dismissSendingDialog())
                .subscribe(new BBSSimpleSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        onQuestionPosted((BBSNewQuestion) o);
                    }

                    public void onQuestionPosted(BBSNewQuestion data) {

                        Map<String, String> params = new HashMap<>();
                        params.put("tid", String.valueOf(data.data.tid));
                        params.put("platform", String.valueOf(SDKManager.getInstance().getPlatform()));
                        PointSDK.trackEventWithParams("ask_sucess", params);

                        BBSToastGenerator.showToast("发布成功");

                        // `afterSuccess` is the only way out of the success path; every branch
                        // below, including both error callbacks, runs it, so a failed survey check
                        // never blocks navigation.
                        final Runnable afterSuccess = () -> openQuestionDetail(data);

                        checkDidSurvey().subscribe(new BBSSimpleSubscriber() {
                            @Override
                            public void onNext(Object o) {
                                onSurveyChecked((Boolean) o);
                            }

                            public void onSurveyChecked(Boolean didSurvey) {
                                if (didSurvey) {
                                    afterSuccess.run();
                                } else {
                                    // The survey dialog's true/false result is ignored; only its
                                    // arrival, or an error, moves on to the detail page.
                                    confirmCompleteInfo().subscribe(new BBSSimpleSubscriber() {
                                        @Override
                                        public void onNext(Object o) {
                                            onSurveySaved((Boolean) o);
                                        }

                                        public void onSurveySaved(Boolean aBoolean) {
                                            afterSuccess.run();
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            afterSuccess.run();
                                        }
                                    });
                                }

                            }

                            @Override
                            public void onError(Throwable e) {
                                afterSuccess.run();
                            }
                        });
                    }

                    final void openQuestionDetail(BBSNewQuestion data) {
                        BBSLaunchUtils.openQuestionDetail(getActivity(), String.valueOf(data.data.tid));
                        finishActivity();
                    }

                    @Override
                    public void onError(Throwable e) {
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

    /**
     * A cached true returns immediately with no network call; a missing or false entry triggers a
     * fresh server fetch on every send. The `create` body runs on the main thread, and results are
     * delivered there.
     */
    final Observable<Boolean> checkDidSurvey() {
        if (hasDidSurvey()) {
            return Observable.just(true);
        } else {
            return Observable.create((Subscriber<? super Boolean> subscriber) -> {
                fetchDidSurvey(subscriber);
            }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread());
        }
    }

    private void fetchDidSurvey(Subscriber subscriber) {
        BBSRemoteClient.fetchDidSurvey().subscribe(new BBSSimpleSubscriber() {
            @Override
            public void onNext(Object o) {
                onSurveyLoaded((BBSDidSurveyData) o);
            }

            public void onSurveyLoaded(BBSDidSurveyData data) {
                // The fetched flag is saved before it is emitted, so a true result is served from
                // the cache next time.
                saveDidSurvey(data.data.didSurvey);
                subscriber.onNext(data.data.didSurvey);
                subscriber.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                // Fetch errors are forwarded as-is; `send` treats them like a completed check and
                // still opens the detail page.
                subscriber.onError(e);
            }
        });
    }

    /**
     * Emits one value once the user answers the dialog, so the chain in `send` waits on user
     * input.
     */
    final Observable<Boolean> confirmCompleteInfo() {
        return Observable.create((Subscriber<? super Boolean> s) -> {
            showCompleteInfoDialog(s);
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread());
    }

    private void showCompleteInfoDialog(Subscriber subscriber) {
        view.showCancelableDialog("发布成功", "完善你的理财信息，将会提高被回答的概率哦",
                "取消", "去完善", (dialog, which) -> {
                    onCompleteInfoChoice(subscriber, dialog, which);
                }, false);
    }

    final void onCompleteInfoChoice(Subscriber subscriber, DialogInterface dialog, int which) {
        // `which` 0 emits false. `which` 1 opens the survey and emits true when it reports done,
        // or false on error. Any other value emits nothing, and the waiting chain in `send` does
        // not continue.
        if (which == 0) {
            PointSDK.trackEvent("dialog_cancel");
            subscriber.onNext(false);
            subscriber.onCompleted();
        }

        if (which == 1) {
            PointSDK.trackEvent("dialog_financial_gene");

            BBSNeutronLaunchUtils.openSurvey(getActivity(), new INeutronCallBack() {
                @Override
                public void onDone(Object o) {
                    onNeutronDone((Intent) o);
                }

                // The returned intent is unused, and the survey flag is not written here; only
                // `fetchDidSurvey` stores it.
                public void onNeutronDone(Intent s) {
                    subscriber.onNext(true);
                    subscriber.onCompleted();
                }

                @Override
                public void onError(Error error) {
                    subscriber.onNext(false);
                    subscriber.onCompleted();
                }
            });
        }
    }


    @Override
    public BBSPostContract.PointCompat getPointCompat() {
        return pointCompat;
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Back with an empty title and content resets immediately; otherwise a confirmation dialog
        // decides.
        if (view.getTitleLength() == 0 && view.getContentLength() == 0) {
            resetPostActivity();
        } else {
            view.showDialog("是否退出当前提问", "退出后，不保存当前的内容",
                    "否", "是", (dialog, which) -> {
                        onDialogClick(dialog, which);
                    });
        }

    }

    private void onDialogClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Only `which` equal to 1 resets; any other value just dismisses the dialog.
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

        //default visibility
        setAtVisibility(true);

        // Question mode shows the anonymous and photo options, sets the title and content hints,
        // hides the user guide and focuses input.
        view.setAnonymousVisible(true);
        view.setPhotoVisible(true);
        view.setContentHint("详细说明的问题更容易被回答");
        view.setTitleHint("标题");
        view.setPageName("提问");

        view.hideUserGuideView();
        view.focusInput();
    }


    /**
     * Defaults to false when nothing has been stored yet, which sends `checkDidSurvey` to the
     * server.
     */
    private boolean hasDidSurvey() {
        String key = BBSSharedPreferencesUtils.getPrivateKey();
        return BBSSharedPreferencesUtils.getBooleanIn(key, didSurveyKey, false);
    }

    private void saveDidSurvey(boolean didSurvey) {
        String key = BBSSharedPreferencesUtils.getPrivateKey();
        BBSSharedPreferencesUtils.putBooleanIn(key, didSurveyKey, didSurvey);
    }
}

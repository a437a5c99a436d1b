/*
 * Drives a post-editing screen: it turns view actions into repository updates and handles image
 * uploads, @-mentions, tag and label picks, votes, post errors and draft backups. start() binds
 * the view, restores any saved draft and registers the @-user and tag callbacks; onPause saves or
 * clears the draft, and onDestroy unregisters the callbacks. Picked or photographed images reach
 * uploadFiles through chooseImgListener, and each upload is tracked in pendingTasks until all
 * finish and refreshImages runs. The repository's file-to-URL map records which images are
 * uploaded, and getUploadingFiles, the backups and convertImageLabels all read it.
 */
package com.lanrovan.android.bbs.sdk.post;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalvotra.point.PointSDK;
import com.lanrovan.android.bbs.sdk.remote.BBSBaseRemoteClient;
import com.lanrovan.android.bbs.sdk.remote.BBSRemoteClient;
import com.lanrovan.android.bbs.sdk.utils.BBSLaunchUtils;
import com.lanrovan.android.bbs.sdk.utils.BBSLogUtils;
import com.lanrovan.android.bbs.sdk.utils.BBSNeutronLaunchUtils;
import com.lanrovan.android.bbs.sdk.utils.BBSPigeonUtils;
import com.lanrovan.android.bbs.sdk.utils.BBSSharedPreferencesUtils;
import com.lanrovan.android.bbs.sdk.utils.BBSToastGenerator;
import com.lanrovan.android.bbs.sdk.vo.BBSParamsForAtUser;
import com.lanrovan.android.bbs.sdk.vo.BBSParamsForSelectTag;
import com.lanrovan.android.bbs.sdk.webview.vote.BBSPostVoteListener;
import com.lanrovan.android.bbs.sdk.webview.vote.BBSPostVoteMiddleWare;
import com.lanrovan.android.bbs.sdk.webview.vote.BBSVoteVo;
import com.lanrovan.android.gatlin.IGatlinEditor;
import com.lanrovan.android.neutron.NeutronManage;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;
import rx_activity_result.Result;
import rx_activity_result.RxActivityResult;

abstract class BBSBasePostPresenter implements BBSPostContract.BBSPostPresenter,
        BBSPigeonUtils.AtUserListenerForPost, BBSPigeonUtils.SelectTagListenerForPost {

    private static final String TAG = BBSBasePostPresenter.class.getSimpleName();

    /**
     * Also used as the context for launching other pages and for finishing the screen after the
     * inbox dialog choice.
     */
    private Activity activity;

    protected BBSPostContract.BBSPostView view;
    protected BBSPostContract.BBSPostRepository repository;

    //跳转到@页面时记录位置及输入框
    private int atPosition;
    private EditText atEditText;
    private BBSPostVoteListener voteListener;
    /**
     * Holds one Runnable per upload still in flight; it is emptied by each upload's finish
     * callback, and refreshImages runs only when it reaches zero.
     */
    List<Runnable> pendingTasks;
    /**
     * Shared by takePhoto and pickPhotoFromAlbum, so camera and album results go through the same
     * progress, filter and upload path.
     */
    private Utils.ChooseImgListener chooseImgListener;

    /**
     * When true, onPause wipes the saved draft instead of writing it.
     */
    private boolean needClean;
    /**
     * Gates onAtInput: typing @ opens the mention page only while this is true.
     */
    private boolean atVisible;

    BBSBasePostPresenter(final Activity activity,
                         final BBSPostContract.BBSPostView view,
                         final BBSPostContract.BBSPostRepository repository) {
        this.activity = activity;
        this.view = view;
        this.repository = repository;
        this.pendingTasks = new ArrayList<>();

        this.chooseImgListener = new Utils.ChooseImgListener() {
            @Override
            public void onStart() {
                BBSBasePostPresenter.this.view.showProgress("", "正在处理图片...");
            }

            @Override
            public void onResult(List<String> pathList) {
                BBSBasePostPresenter.this.view.dismissProgress();

                // A null list means nothing was picked; the progress dialog has already been
                // dismissed above, so returning here leaves no spinner behind.
                if (pathList == null) {
                    return;
                }

                List<File> fileList = new ArrayList<>();
                // Empty paths and paths whose file no longer exists are dropped, so an empty list
                // can reach addImages and uploadFiles.
                for (String path : pathList) {
                    if (TextUtils.isEmpty(path)) {
                        continue;
                    }

                    File file = new File(path);
                    if (file.exists()) {
                        fileList.add(file);
                    }
                }
                BBSBasePostPresenter.this.view.addImages(fileList);
                uploadFiles(fileList);
            }
        };
    }

    @Override
    public void onPreviewClick() {
    }

    public void finishActivity() {
        getActivity().finish();
    }

    @Override
    public Activity getActivity() {
        return this.activity;
    }

    @Override
    public void openNeutronPage() {
        BBSNeutronLaunchUtils.openAt(getActivity());
        getPointCompat().onAtFriendClick();
    }

    @Override
    public void launchNeutronPage() {
        BBSNeutronLaunchUtils.openSelectTag(getActivity(), repository.getTagName(), repository.getTagId());
        getPointCompat().onSelectGroupClick();
    }

    @Override
    public void chooseLabel() {
        getPointCompat().onTagClicked();
        RxActivityResult.on(getActivity()).startIntent(BBSChooseLabelActivity.createIntent(
                getActivity(), repository.getSelectedLabelIds())).subscribe(new Action1<Result>() {
            @Override
            public void call(Result result) {
                handleLabelResult(result);
            }
        });
    }

    private void handleLabelResult(Result result) {
        if (result.resultCode() == Activity.RESULT_OK) {
            // The extra is cast straight to ArrayList<Integer>; the result is read only when the
            // label page returned RESULT_OK.
            ArrayList<Integer> selected = (ArrayList<Integer>) result.data()
                    .getSerializableExtra("KEY_SELECTED");
            repository.setSelectedLabelIds(selected);
            view.setLabelCount(selected.size());
        }
    }

    @Override
    public void takePhoto() {
        Utils.openCamera(getActivity(), chooseImgListener);
        getPointCompat().onPictureCameraClick();
    }

    @Override
    public void openVote() {
        view.hideSoftInput();
        PointSDK.trackEvent("post_vote");

        // voteListener is created in start(), so start must run before openVote for the vote page
        // to report changes back.
        BBSPostVoteMiddleWare.setVoteListener(voteListener);
        BBSNeutronLaunchUtils.openVoteNew(getActivity());
    }

    @Override
    public void pickPhotoFromAlbum() {
        Utils.openImagePicker(getActivity(), chooseImgListener);
        getPointCompat().onPictureAlbumClick();
    }

    @Override
    public void send() {
        getPointCompat().onSendClick();
        view.hideSoftInput();
    }

    @Override
    public void start() {
        bindView();

        //注册@用户回调
        BBSPigeonUtils.addAtUserListener(this);
        //注册圈子标签的回调
        BBSPigeonUtils.addSelectTagListener(this);
        voteListener = new BBSPostVoteListener() {
            @Override
            public void onVoteChanged(BBSVoteVo voteVo) {
                // The repository is updated before the count, so getVote returns the new vote at
                // once; a null vote shows a count of 0, otherwise the number of options.
                repository.setVote(voteVo);
                if (voteVo == null) {
                    view.setVoteCount(0);
                } else {
                    view.setVoteCount(voteVo.options.size());
                }
            }

            @Override
            public BBSVoteVo getVote() {
                return repository.getVote();
            }
        };
    }

    /**
     * Returns true on every path. The codes 4021 and 4034 show a dialog, 4055 and 4056 show the
     * server message as a toast only if it is non-empty, 4081 asks to bind a phone, and 4085
     * fetches user info to open the nickname page. Other codes, codes 4055/4056 with an empty
     * message, and errors that are not BBSRemoteCodeError all fall through to the generic
     * network-failure toast.
     */
    public boolean handlePostError(final Throwable throwable) {
        if (throwable instanceof BBSBaseRemoteClient.BBSRemoteCodeError) {
            BBSBaseRemoteClient.BBSRemoteCodeError error = (BBSBaseRemoteClient.BBSRemoteCodeError) throwable;
            if (error.getCode() == 4021
                    || error.getCode() == 4034) {
                view.showDialog("", error.getMessage(), "", "", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface di, int i) {
                        onDialogClick(di, i);
                    }
                });
                return true;
            } else if ((error.getCode() == 4055
                    || error.getCode() == 4056)
                    && !TextUtils.isEmpty(error.getMessage())) {
                BBSToastGenerator.showToast(error.getMessage());
                return true;
            } else if (error.getCode() == 4081) {
                view.showBindPhoneDialog();
                return true;
            } else if (error.getCode() == 4085) {
                //获取用户信息后跳转到设置昵称页面
                NeutronManage.getInstance().handleBundle(BBSNeutronLaunchUtils.buildBundle(getActivity(),
                        "nt://sdk-user/getuserinfo", new INeutronCallBack<Object>() {

                            @Override
                            public void onDone(Object data) {
                                String number = parseNumber(data);
                                if (!TextUtils.isEmpty(number)) {
                                    //11位号码隐藏中间四位
                                    if (number.length() == 11) {
                                        // Masks the middle four characters of an 11-character
                                        // number, e.g. 12345678901 becomes 123****8901; numbers of
                                        // other lengths pass through unchanged.
                                        number = new StringBuilder(number).replace(3, 7, "****").toString();
                                    }
                                    BBSNeutronLaunchUtils.openNickName(getActivity(), number);
                                }
                            }

                            @Override
                            public void onError(Error error) {

                            }

                            // Yields null when data is not a String or is not valid JSON; an empty
                            // or null result makes onDone skip opening the nickname page.
                            private String parseNumber(Object data) {
                                String number = null;
                                if (data != null && data instanceof String) {
                                    try {
                                        JSONObject jsonObject = new JSONObject((String) data);
                                        number = jsonObject.optString("", null);
                                    } catch (JSONException e) {
                                        BBSLogUtils.logError(TAG, e.toString());
                                    }
                                }
                                return number;
                            }
                        }));


                return true;
            }
        }
        BBSToastGenerator.showToast("由于网络原因，发布失败");
        return true;
    }

    private void onDialogClick(final DialogInterface dialog, final int which) {
        // Button index 1 opens the message inbox and closes this screen; index 0 and any other
        // value just dismiss the dialog.
        switch (which) {
            case 0:
                dialog.dismiss();
                break;
            case 1:
                //跳转到消息列表页面
                BBSLaunchUtils.openMessageInbox(getActivity());
                finishActivity();
                break;
            default:
                dialog.dismiss();
                break;
        }
    }

    public void bindView() {
        // The draft is restored before the listeners are attached.
        restoreBackup();
        //设置标签text
        view.setTagName(repository.getTagName());

        view.setImageDeleteListener(new IGatlinEditor.ImageDeleteListener() {
            @Override
            public void onImageDelete(File file) {
                removeImage(file);
            }
        });

        view.setAtInputListener(new IGatlinEditor.AtInputListener() {
            @Override
            public void onAtInput(final int i, final EditText editText) {
                BBSBasePostPresenter.this.onAtInput(i, editText);
            }
        });
    }

    /**
     * Dropping the file's URL from the map makes the image count as not uploaded, and
     * refreshImages then recounts what is left.
     */
    private void removeImage(final File file) {
        if (repository.getImageUrls().containsKey(file)) {
            repository.getImageUrls().remove(file);
        }
        refreshImages();
    }

    //输入@时
    private void onAtInput(final int i, final EditText editText) {
        // The caret position and field are kept so that onAtUser can remove the typed @ before
        // inserting the chosen user's link.
        atPosition = i;
        atEditText = editText;
        if (atVisible) {
            openNeutronPage();
        }
    }

    //供广播接口调用
    @Override
    public void onAtUser(final BBSParamsForAtUser data) {
        // With no recorded field, for example after onResume cleared it, the link is inserted
        // without removing any character.
        if (atEditText != null) {
            view.removeAtChar(atPosition, atEditText);
        }
        // Appending an empty string turns a null name into the text "null" rather than passing
        // null on.
        view.insertLink(data.authName + "", data.authUrl);
    }

    @Override
    public void onSelectTag(final BBSParamsForSelectTag data) {
        repository.setTagName(data.name);
        // The numeric id is stored as text, since the repository keeps tag ids as strings and
        // launchNeutronPage passes that string back to the tag picker.
        repository.setTagId(String.valueOf(data.id));
        view.setTagName(repository.getTagName());
    }

    @Override
    public void onResume() {
        // Clears the recorded @ position each time the screen resumes, so a later mention callback
        // cannot remove characters at an old position.
        atEditText = null;
        atPosition = 0;
    }

    @Override
    public void onBackPressed() {
        getPointCompat().onCancelClick();
    }

    public void resetPostActivity() {
        if (getActivity() instanceof BBSPostActivity) {
            ((BBSPostActivity) getActivity()).navigateBack();
        }
    }

    @Override
    public void onDestroy() {
        //取消注册
        BBSPigeonUtils.removeAtUserListener(this);
        BBSPigeonUtils.removeSelectTagListener(this);
    }

    @Override
    public void onPause() {
        // A draft is either written or erased on every pause, never both.
        if (isNeedClean()) {
            clearBackup();
        } else {
            saveBackup();
        }
    }

    /**
     * Returning null leaves both backup keys null, which turns restore, save and clear into
     * no-ops; backups work only when a subclass returns a non-empty prefix.
     */
    public String getBackupPrefix() {
        return null;
    }

    public void setNeedClean(final boolean needClean) {
        this.needClean = needClean;
    }

    public boolean isNeedClean() {
        return needClean;
    }

    /**
     * Rewrites each [img]path[/img] tag to hold the uploaded URL for that path, e.g.
     * [img]/sdcard/a.jpg[/img] becomes [img]<url>[/img] when the repository has a URL, and the
     * whole tag is removed when it has none. All tags are gathered first, and String.replace swaps
     * every copy of a tag at once.
     */
    protected String convertImageLabels(final String contentWithLabel) {
        String content = contentWithLabel;
        //[img]x[/img]
        final String regexForImage = "\\[img\\].+?\\[/img\\]";

        List<String> imgLabelList = new ArrayList<>();

        Pattern patternForImg = Pattern.compile(regexForImage);
        Matcher matcherForImg = patternForImg.matcher(contentWithLabel);
        while (matcherForImg.find()) {
            imgLabelList.add(matcherForImg.group());
        }

        for (String imgLabel : imgLabelList) {
            String path;
            // The lookbehind and lookahead take only the text between the tags, so path is null
            // only if a tag somehow matched with nothing inside.
            Pattern pattern = Pattern.compile("(?<=\\[img\\]).+?(?=\\[/img\\])");
            Matcher matcher = pattern.matcher(imgLabel);
            if (matcher.find()) {
                path = matcher.group();
            } else {
                path = null;
            }
            if (!TextUtils.isEmpty(path) && !TextUtils.isEmpty(repository.getImageUrl(path))) {
                content = content.replace(imgLabel, String.format("[img]%s[/img]", repository.getImageUrl(path)));
            } else {
                content = content.replace(imgLabel, "");
            }
        }
        return content;
    }

    /**
     * Counts visible characters: text outside [url=...]...[/url] tags plus each link's shown text,
     * minus every image block framed by newlines. Example: "ab[url=x]cd[/url]" gives 2 + 2 = 4,
     * and "a\n[img]p[/img]\n" gives 15 - 14 = 1.
     */
    public int countContentLength(final String contentWithLabel) {
        final String regexForUrl = "\\[url=.+?\\].+?\\[/url\\]";

        Pattern patternForUrl = Pattern.compile(regexForUrl);
        Matcher matcherForUrl = patternForUrl.matcher(contentWithLabel);

        // split drops trailing empty strings, which adds nothing to the sum in any case.
        String[] contentWithoutUrlArray = contentWithLabel.split(regexForUrl);
        List<String> urlTextList = new ArrayList<>();
        while (matcherForUrl.find()) {
            // Takes the text after the first ] in the tag, i.e. the text shown for the link,
            // without the URL.
            String regex = "(?<=\\]).+?(?=\\[/url\\])";
            String urlLab = matcherForUrl.group();
            Pattern pattern = Pattern.compile(regex);
            Matcher matcher = pattern.matcher(urlLab);
            if (matcher.find()) {
                urlTextList.add(matcher.group());
            }
        }
        // Only image tags with a newline on both sides are subtracted; an image tag without them
        // still counts in full.
        final String regexForImage = "\\n\\[img\\].+?\\[/img\\]\\n";
        List<String> imgList = new ArrayList<>();

        Pattern patternForImg = Pattern.compile(regexForImage);
        Matcher matcherForImg = patternForImg.matcher(contentWithLabel);
        while (matcherForImg.find()) {
            imgList.add(matcherForImg.group());
        }

        int length = 0;
        for (String contentWithoutUrl : contentWithoutUrlArray) {
            length += contentWithoutUrl.length();
        }

        for (String urlText : urlTextList) {
            length += urlText.length();
        }

        for (String img : imgList) {
            length -= img.length();
        }
        return length;
    }

    public void restoreBackup() {
        if (TextUtils.isEmpty(getTitleBackupKey()) || TextUtils.isEmpty(getContentBackupKey())) {
            return;
        }

        // Title and content are stored under the current user's id, so each account has its own
        // draft.
        String uid = String.valueOf(SDKManager.getInstance().getUserInfo().getUserID());
        String backupTitle = BBSSharedPreferencesUtils.getStringIn(uid, getTitleBackupKey(), "");
        String backupContent = BBSSharedPreferencesUtils.getStringIn(uid, getContentBackupKey(), "");
        view.setTitle(backupTitle);
        // The content is inserted before the images are listed, so the image list below is read
        // from the editor after the restore.
        if (!TextUtils.isEmpty(backupContent)) {
            view.insertText(backupContent);
        }
        //已上传成功的图片
        Map<File, String> fileMap = new HashMap<>();
        List<File> uploadFileList = new ArrayList<>();
        List<File> fileList = view.getAllImageFiles();
        for (File key : fileList) {
            // Uploaded URLs are looked up in the global store, keyed by the hash of the file's
            // absolute path and not by user; images with no stored URL are uploaded again.
            String url = BBSSharedPreferencesUtils
                    .getString(String.valueOf(key.getAbsolutePath().hashCode()), "");
            if (TextUtils.isEmpty(url)) {
                //需要重新上传
                uploadFileList.add(key);
            } else {
                fileMap.put(key, url);
            }
        }
        repository.getImageUrls().putAll(fileMap);
        uploadFiles(uploadFileList);
    }

    public void clearBackup() {
        if (TextUtils.isEmpty(getTitleBackupKey()) || TextUtils.isEmpty(getContentBackupKey())) {
            return;
        }

        String uid = String.valueOf(SDKManager.getInstance().getUserInfo().getUserID());
        // Only title and content are blanked; URLs saved per image stay in the global store.
        BBSSharedPreferencesUtils.putStringIn(uid, getTitleBackupKey(), "");
        BBSSharedPreferencesUtils.putStringIn(uid, getContentBackupKey(), "");
    }

    public void saveBackup() {
        if (TextUtils.isEmpty(getTitleBackupKey()) || TextUtils.isEmpty(getContentBackupKey())) {
            return;
        }

        String uid = String.valueOf(SDKManager.getInstance().getUserInfo().getUserID());
        BBSSharedPreferencesUtils.putStringIn(uid, getTitleBackupKey(), view.getTitle());
        BBSSharedPreferencesUtils.putStringIn(uid, getContentBackupKey(), view.getBackupContent());

        List<File> fileList = view.getAllImageFiles();
        for (File file : fileList) {
            String key = String.valueOf(file.getAbsolutePath().hashCode());
            // Each image's URL is written under its path hash, the same key that restoreBackup
            // reads.
            BBSSharedPreferencesUtils.putString(key, repository.getImageUrls().get(file));
        }
    }

    private String getTitleBackupKey() {
        return TextUtils.isEmpty(getBackupPrefix()) ? null : getBackupPrefix() + "KEY_BACKUP_TITLE_NEW_POST";
    }

    private String getContentBackupKey() {
        return TextUtils.isEmpty(getBackupPrefix()) ? null : getBackupPrefix() + "KEY_BACKUP_CONTENT_NEW_POST";
    }

    protected void refreshImages() {
        // Called once uploads settle: it hides the progress bar and shows how many images still
        // lack a URL, with a retry that uploads just those.
        view.setUploadProgressVisible(false);
        view.setReUploadCount(getImageCount());
        view.setReUploadListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                onRetryClick(v);
            }
        });
    }

    private void onRetryClick(View v) {
        view.hideReUploadBar();
        uploadFiles(getUploadingFiles());
    }

    protected int getImageCount() {
        return getUploadingFiles().size();
    }

    /**
     * An image counts as not uploaded while the repository has no URL for its file, whether it is
     * in flight or has failed.
     */
    protected List<File> getUploadingFiles() {
        List<File> fileList = new ArrayList<>();
        for (File file : view.getAllImageFiles()) {
            if (!repository.getImageUrls().containsKey(file)) {
                fileList.add(file);
            }
        }
        return fileList;
    }

    protected void uploadFile(final File file) {
        List<File> fileList = new ArrayList<>();
        fileList.add(file);
        uploadFiles(fileList);
    }

    protected void uploadFiles(final List<File> fileList) {
        // The progress bar shows only when there is something to upload; an empty list hides it
        // and starts nothing.
        view.setUploadProgressVisible(fileList.size() != 0);

        for (final File file : fileList) {
            view.addImage(file, false, null);
            // The one-slot array lets the Runnable refer to itself inside its own finish callback,
            // so it can remove itself from pendingTasks.
            final Runnable[] holder = new Runnable[1];
            holder[0] = new Runnable() {
                @Override
                public void run() {
                    startUpload(file, new Utils.RunnableFinishListener() {
                        @Override
                        public void onFinish() {
                            pendingTasks.remove(holder[0]);
                            if (pendingTasks.size() == 0) {
                                refreshImages();
                            }
                        }
                    });
                }
            };
            // The task is added before it runs, so a callback that fires at once cannot drop the
            // pending count to zero while later files are still to be queued.
            pendingTasks.add(holder[0]);
            holder[0].run();
        }
    }

    protected void startUpload(final File file, final Utils.RunnableFinishListener listener) {

        final WacErrorListener errorListener = new WacErrorListener() {
            @Override
            public void onErrorResponse(final WacError error) {
                // On failure the image is shown with its error flag set and a click handler that
                // retries only this file through uploadFile.
                view.addImage(file, true, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        uploadFile(file);
                    }
                });
                // The finish callback runs on both failure and success, so pendingTasks always
                // drains and refreshImages runs.
                if (listener != null) {
                    listener.onFinish();
                }
            }
        };

        BBSRemoteClient.uploadPicture(file, new Response.Listener<String>() {
            @Override
            public void onResponse(final String response) {
                onUploadResponse(errorListener, file, listener, response);
            }
        }, errorListener);
    }

    final void onUploadResponse(final WacErrorListener errorListener, final File file, final Utils.RunnableFinishListener listener, final String response) {
        // An empty response body is treated as an upload error, which routes it through the same
        // retry marking and finish callback.
        if (TextUtils.isEmpty(response)) {
            errorListener.onErrorResponse(new WacError(new VolleyError("Empty Response")));
        } else {
            // The response body itself is stored as the image's URL, which later fills the [img]
            // tags and the backups.
            repository.putImageUrl(file, response);
            view.addImage(file, false, null);
            if (listener != null) {
                listener.onFinish();
            }
        }
    }

    public void setAtVisibility(final boolean atVisibility) {
        // The flag gates onAtInput, and the view is told separately so that its @ control matches
        // the flag.
        this.atVisible = atVisibility;
        this.view.setAtVisible(atVisibility);
    }
}

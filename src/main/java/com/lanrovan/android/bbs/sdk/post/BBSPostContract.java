/*
 * Declares the three roles of the post editor and how they meet. The repository holds the state
 * parsed from the launch intent and collected while editing: action type, thread and reply ids,
 * tag, vote, selected labels, and image URLs keyed by local file. The view exposes the editor's
 * operations, and the presenter drives both, taking lifecycle and back-key calls from the
 * activity. PointCompat is a set of empty click hooks returned by getPointCompat; subclasses in
 * this package can override them to record events.
 */
package com.lanrovan.android.bbs.sdk.post;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.lanrovan.android.bbs.sdk.base.BBSBasePresenter;
import com.lanrovan.android.bbs.sdk.base.BBSBaseView;
import com.lanrovan.android.bbs.sdk.webview.vote.BBSVoteVo;
import com.lanrovan.android.gatlin.IGatlinEditor;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Description: 发帖contract
 */

interface BBSPostContract {
    
    interface BBSPostRepository {
        
        /**
         * Travels through an intent as a Serializable extra and is read back with
         * getSerializableExtra; enums serialize by constant name, so renaming a constant breaks
         * that round trip.
         */
        enum ActionType implements Serializable {
            POST,
            REPLY,
            NEW_QUESTION,
            NEW_ANSWER,
            ANSWER_COMMENT,
        }
        
        void parseIntent(Intent intent);
        
        ActionType getActionType();
        
        String getTid();
        
        String getReplyId();
        
        String getTagName();
        
        void setTagName(String tagName);
        
        String getTagId();
        
        void setTagId(String tagId);
        
        String getReplyUserName();
        
        int getImageCount();
        
        /**
         * Records the remote URL for a local image file, replacing any earlier URL for that file.
         */
        void putImageUrl(File file, String url);
        
        /**
         * Looks up by path string rather than by File; the shown implementation compares absolute
         * paths and returns an empty string when nothing matches.
         */
        String getImageUrl(String filePath);
        
        Map<File, String> getImageUrls();
        
        BBSVoteVo getVote();
        
        void setVote(BBSVoteVo voteVo);
        
        /**
         * In the shown implementation, callers get the list object itself, not a copy.
         */
        ArrayList<Integer> getSelectedLabelIds();
        
        void setSelectedLabelIds(ArrayList<Integer> selectedLabelId);
    }
    
    /**
     * Everything presenters may do to the editor screen: texts, hints, images, dialogs, progress
     * and upload state.
     */
    interface BBSPostView extends BBSBaseView<BBSPostPresenter> {
        
        /**
         * Root view that the activity sets as its content after setPresenter.
         */
        View getView();
        
        void setAtInputListener(IGatlinEditor.AtInputListener listener);
        
        void setImageDeleteListener(IGatlinEditor.ImageDeleteListener listener);
        
        void removeAtChar(int index, EditText editText);
        
        void insertLink(String urlTitle, String urlAddress);
        
        void insertText(String content);
        
        void addImages(List<File> files);
        
        void addImage(File file, boolean isReUpload, View.OnClickListener clickListener);
        
        List<File> getAllImageFiles();
        
        String getTitle();
        
        void setTitle(String title);
        
        String getContent();
        
        String getBackupContent();
        
        int getTitleLength();
        
        int getContentLength();
        
        boolean isAnonymous();
        
        void setPageName(String name);
        
        void setTitleHint(String hint);
        
        void setContentHint(String hint);
        
        void setTagName(String tagName);
        
        void setVoteCount(int voteCount);
        
        void setLabelCount(int labelCount);
        
        void setUploadProgressVisible(boolean visible);
        
        void setReUploadCount(int reUploadCount);
        
        void setReUploadListener(View.OnClickListener listener);
        
        void hideReUploadBar();
        
        void setVoteVisible(boolean visible);
        
        void setPhotoVisible(boolean visible);
        
        void setAtVisible(boolean visible);
        
        void setLabelVisible(boolean visible);
        
        void setAnonymousVisible(boolean visible);
        
        void showTagBar();
        
        void showAnswerPreview();
        
        void hideTitle();
        
        void hideUserGuideView();
        
        void focusInput();
        
        void hideSoftInput();
        
        /**
         * Takes the negative text before the positive text, the reverse of showCancelableDialog.
         */
        void showDialog(String title, String message, String negativeText, String positiveText, DialogInterface.OnClickListener listener);
        
        void showCancelableDialog(String title, String message, String positiveText, String negativeText, DialogInterface.OnClickListener listener, boolean cancelable);
        
        void showBindPhoneDialog();
        
        void showProgress(String title, String hint);
        
        void dismissProgress();
    }
    
    interface BBSPostPresenter extends BBSBasePresenter {
        
        Activity getActivity();
        
        void send();
        
        void onBackPressed();
        
        void openNeutronPage();
        
        void launchNeutronPage();
        
        void chooseLabel();
        
        void takePhoto();
        
        void pickPhotoFromAlbum();
        
        void openVote();
        
        void onPreviewClick();
        
        void onResume();
        
        void onPause();
        
        void onDestroy();

        /**
         * Source of the click-event hooks for this presenter.
         */
        PointCompat getPointCompat();
    }

    /**
     * Every method body is empty, so a plain instance records nothing.
     */
    class PointCompat {
        void onSendClick() {
        }

        void onCancelClick() {
        }

        void onAtFriendClick() {
        }

        void onSelectGroupClick() {
        }

        void onTagClicked() {
        }

        void onPictureClick() {
        }

        void onPictureAddClick() {
        }

        void onPictureAlbumClick() {
        }

        void onPictureCameraClick() {
        }
    }
}

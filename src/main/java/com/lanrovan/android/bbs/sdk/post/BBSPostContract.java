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
    
    /**
     * State of one draft: action type, target thread and reply, tag, labels, vote, and uploaded
     * image urls keyed by local file. It is filled from the launching intent by parseIntent.
     */
    interface BBSPostRepository {
        
        /**
         * Serializable so it can be put as the KEY_TYPE extra and read back with
         * getSerializableExtra.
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
         * Records the uploaded url for a local image file. The File is the key.
         */
        void putImageUrl(File file, String url);
        
        /**
         * Looks up by path string rather than File. BBSPostRepositoryImpl returns "" when no entry
         * matches.
         */
        String getImageUrl(String filePath);
        
        Map<File, String> getImageUrls();
        
        BBSVoteVo getVote();
        
        void setVote(BBSVoteVo voteVo);
        
        ArrayList<Integer> getSelectedLabelIds();
        
        void setSelectedLabelIds(ArrayList<Integer> selectedLabelId);
    }
    
    /**
     * Everything presenters may do to the editor screen: texts, hints, images, dialogs, loading
     * and submit state.
     */
    interface BBSPostView extends BBSBaseView<BBSPostPresenter> {
        
        View getRootView();
        
        void setSubtitle(String text);
        
        void setTitleRes(int titleRes);
        
        void setTitle(String title);
        
        void setAnonymous(boolean anonymous);
        
        void setTagVisible(boolean tag);
        
        void setTagLabel(String tagName);
        
        void setVoteEnabled(boolean enabled);
        
        void setImageEnabled(boolean enabled);
        
        void showKeyboard();
        
        void hideKeyboard();
        
        void setTagNameAndId(String tagName, String tagId);
        
        void setMaxLength(int maxLength);
        
        void setTitleAndContent(String title, String content);
        
        void bindEditText(int selectionStart, EditText editText);
        
        void setButtonText(String submit);
        
        void setHintRes(int maxLineRes);
        
        void setHint(String hint);
        
        void setLoading(boolean loading);
        
        void setSubmitEnabled(boolean enabled);
        
        void setSubmitListener(View.OnClickListener listener);
        
        void setAtInputListener(IGatlinEditor.AtInputListener listener);
        
        void addImageView(File imgFile, boolean canDelete, View.OnClickListener listener);
        
        void setImageDeleteListener(IGatlinEditor.ImageDeleteListener listener);
        
        void clearInput();
        
        void clearImages();
        
        String getTitle();
        
        boolean isAnonymous();
        
        String getContent();
        
        int getImageCount();
        
        int getMaxLength();
        
        String getHint();
        
        void setContent(String content);
        
        void hideVote();
        
        void dismissDialog();
        
        void showDialog(String title, String message, String positiveText, String negativeText, DialogInterface.OnClickListener listener);
        
        void showCancelableDialog(String title, String message, String positiveText, String negativeText, DialogInterface.OnClickListener listener, boolean cancelable);

        void showImages(List<File> imageUrls);

        List<File> getImages();
        
        void onPostSuccess();
        
        void onResumeView();
        
        void onPauseView();
    }
    
    /**
     * Receives the user actions and lifecycle events that BBSPostActivity and the view forward.
     */
    interface BBSPostPresenter extends BBSBasePresenter {
        
        void onSendClick();
        
        void onBackPressed();
        
        void onDestroy();
        
        void onSelectImage();
        
        void onSelectTag();
        
        void onSelectLabel();
        
        void onResume();
        
        void onPause();
        
        void onAnonymousToggle();
        
        void onVote();
        
        void onAtInput();
        
        void submit();
        
        Activity getActivity();

        PointCompat getPoint();
    }

    /**
     * Tracking hooks with empty bodies. On this base class every call does nothing; a subclass
     * overrides only the events it reports.
     */
    class PointCompat {
        void trackSubmit() {
        }

        void trackVote() {
        }

        void trackTag() {
        }

        void trackImage() {
        }

        void trackPublish() {
        }

        void trackClick() {
        }

        void trackCancel() {
        }

        void trackPageShow() {
        }
    }
}

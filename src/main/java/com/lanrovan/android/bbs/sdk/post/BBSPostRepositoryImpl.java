/*
 * Holds the editor's state for one screen. parseIntent copies the action type, tag, thread and
 * reply values from the launch intent, and the getters and setters then serve presenters. Image
 * URLs are stored per local file through putImageUrl. The selected label ids can be replaced by
 * another list through setSelectedLabelIds.
 */
package com.lanrovan.android.bbs.sdk.post;

import android.content.Intent;
import android.text.TextUtils;

import com.lanrovan.android.bbs.sdk.webview.vote.BBSVoteVo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Description: 发帖的bean
 */
class BBSPostRepositoryImpl implements BBSPostContract.BBSPostRepository {
    
    private ActionType actionType;
    private String tagName;
    private String tagId;
    private String tid;
    private String replyId;
    private String replyUserName;
    private BBSVoteVo vote;
    /**
     * Starts empty, so getSelectedLabelIds returns a list unless setSelectedLabelIds is given
     * null.
     */
    private ArrayList<Integer> selectedLabelIds = new ArrayList<>();
    private Map<File, String> imageUrls = new HashMap<>();
    
    @Override
    public void parseIntent(Intent intent) {
        // Any extra that is absent reads as null, including the action type.
        actionType = (ActionType) intent.getSerializableExtra("KEY_TYPE");
        tagName = intent.getStringExtra("KEY_TAG_NAME");
        tagId = intent.getStringExtra("KEY_TAG_ID");
        tid = intent.getStringExtra("KEY_TID");
        replyId = intent.getStringExtra("KEY_REPLY_ID");
        replyUserName = intent.getStringExtra("KEY_REPLY_USER_NAME");
        int[] selectedLabelList = intent.getIntArrayExtra("KEY_LABEL_ID");
        // The list is replaced only when the intent carries an int array; otherwise it keeps its
        // current contents.
        if (selectedLabelList != null) {
            selectedLabelIds.clear();
            for (int id : selectedLabelList) {
                selectedLabelIds.add(id);
            }
        }
    }
    
    @Override
    public ActionType getActionType() {
        return actionType;
    }
    
    @Override
    public String getTid() {
        return tid;
    }
    
    @Override
    public String getReplyId() {
        return replyId;
    }
    
    @Override
    public String getTagName() {
        return tagName;
    }
    
    @Override
    public String getTagId() {
        return tagId;
    }
    
    @Override
    public String getReplyUserName() {
        return replyUserName;
    }
    
    @Override
    public int getImageCount() {
        // Counts only files that have a recorded URL.
        return imageUrls == null ? 0 : imageUrls.size();
    }
    
    @Override
    public void setTagName(String tagName) {
        this.tagName = tagName;
    }
    
    @Override
    public void setTagId(String tagId) {
        this.tagId = tagId;
    }
    
    @Override
    public void putImageUrl(File file, String imageUrl) {
        // Removing first gives the same result as a plain put; the map ends with one entry per
        // file.
        if (imageUrls.containsKey(file)) {
            imageUrls.remove(file);
        }
        imageUrls.put(file, imageUrl);
    }
    
    @Override
    public String getImageUrl(String filePath) {
        // Linear scan over all entries; TextUtils.equals also treats two nulls as equal.
        for (Map.Entry<File, String> entry : imageUrls.entrySet()) {
            if (TextUtils.equals(entry.getKey().getAbsolutePath(), filePath)) {
                return entry.getValue();
            }
        }
        return "";
    }
    
    @Override
    public Map<File, String> getImageUrls() {
        return imageUrls;
    }
    
    @Override
    public BBSVoteVo getVote() {
        return vote;
    }
    
    @Override
    public void setVote(BBSVoteVo voteVo) {
        vote = voteVo;
    }
    
    @Override
    public ArrayList<Integer> getSelectedLabelIds() {
        return selectedLabelIds;
    }
    
    @Override
    public void setSelectedLabelIds(ArrayList<Integer> selectedLabelId) {
        // Stores the caller's list itself, so later changes the caller makes to it show up here.
        this.selectedLabelIds = selectedLabelId;
    }
}

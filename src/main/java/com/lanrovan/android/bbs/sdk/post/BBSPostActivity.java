/*
 * Entry screen for writing a forum post, reply, question, answer or answer comment. onCreate sends
 * a logged-out user to login and closes. Otherwise it fills a repository from the launch intent,
 * picks the presenter that matches the repository's action type, binds it to a new editor view and
 * starts it. Lifecycle calls and the back key are then forwarded to that presenter. The static
 * factories build the intents it reads, writing the action type under "KEY_TYPE" and the ids, tag
 * and reply data under the other keys.
 */
package com.lanrovan.android.bbs.sdk.post;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.jalvotra.point.PointSDK;
import com.lanrovan.android.bbs.sdk.base.BBSBaseActivity;
import com.lanrovan.android.bbs.sdk.utils.BBSLoginStateUtils;
import com.lanrovan.android.bbs.sdk.utils.BBSNeutronLaunchUtils;
import com.lanrovan.android.neutron.router.INeutronCallBack;

public class BBSPostActivity extends BBSBaseActivity {
    
    private BBSPostContract.BBSPostPresenter presenter;
    
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Login is checked before any view or presenter exists; finish() plus return leaves
        // presenter null.
        if (!BBSLoginStateUtils.isLoggedIn()) {
            BBSNeutronLaunchUtils.openLoginDefault(this, (INeutronCallBack) null);
            finish();
            return;
        }
        BBSPostContract.BBSPostRepository repository = new BBSPostRepositoryImpl();
        // The repository must read the intent before getActionType can select a presenter.
        repository.parseIntent(getIntent());
        BBSPostContract.BBSPostView view = new BBSPostViewImpl();
        // The question, answer and answer-comment screens record a page event before their
        // presenter is built; the post and reply screens do not.
        switch (repository.getActionType()) {
            case POST:
                presenter = new PostPresenter(this, view, repository);
                break;
            case REPLY:
                presenter = new ReplyPresenter(this, view, repository);
                break;
            case NEW_QUESTION:
                PointSDK.trackEvent("page_ask");
                presenter = new NewQuestionPresenter(this, view, repository);
                break;
            case NEW_ANSWER:
                PointSDK.trackEvent("page_answer");
                presenter = new NewAnswerPresenter(this, view, repository);
                break;
            case ANSWER_COMMENT:
                PointSDK.trackEvent("page_comment");
                presenter = new AnswerCommentPresenter(this, view, repository);
                break;
            default:
                presenter = new PostPresenter(this, view, repository);
                break;
        }
        // The view gets its presenter first, then its root view becomes the content, and only then
        // does start run.
        view.setPresenter(presenter);
        setContentView(view.getView());
        presenter.start();
        setStatusBarColor(darkenColor(Color.WHITE));
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter is only ever assigned in onCreate. It stays null when onCreate finishes
        // early for a logged-out user, and then goes straight to onDestroy.
        if (presenter != null) {
            presenter.onDestroy();
        }
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        presenter.onResume();
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        presenter.onPause();
    }
    
    @Override
    public void onBackPressed() {
        // The presenter decides what back does; it can call navigateBack for the normal behaviour.
        presenter.onBackPressed();
    }
    
    /**
     * Package-private route to the default back behaviour, bypassing the override above.
     */
    void navigateBack() {
        super.onBackPressed();
    }
    
    /**
     * Base for every other factory. It sets the POST type, which a later putExtra with the same
     * key replaces.
     */
    public static Intent newPostIntent(Activity activity) {
        Intent intent = new Intent(activity, BBSPostActivity.class);
        intent.putExtra("KEY_TYPE", BBSPostContract.BBSPostRepository.ActionType.POST);
        return intent;
    }
    
    public static Intent newPostIntentWithTag(Activity activity, String tagName, String tagID) {
        Intent intent = newPostIntent(activity);
        intent.putExtra("KEY_TYPE", BBSPostContract.BBSPostRepository.ActionType.POST);
        intent.putExtra("KEY_TAG_ID", tagID);
        intent.putExtra("KEY_TAG_NAME", tagName);
        return intent;
    }
    
    /**
     * Label ids go in as an int array; parseIntent copies them into the repository's selected
     * label list.
     */
    public static Intent newPostIntentWithLabels(Activity activity, int[] labelId) {
        Intent intent = newPostIntent(activity);
        intent.putExtra("KEY_LABEL_ID", labelId);
        return intent;
    }
    
    public static Intent newPostIntentWithTagAndLabels(Activity activity, String tagName, String tagID, int[] labelId) {
        Intent intent = newPostIntentWithTag(activity, tagName, tagID);
        intent.putExtra("KEY_LABEL_ID", labelId);
        return intent;
    }
    
    public static Intent newQuestionIntent(Activity activity) {
        Intent intent = newPostIntent(activity);
        intent.putExtra("KEY_TYPE", BBSPostContract.BBSPostRepository.ActionType.NEW_QUESTION);
        return intent;
    }
    
    public static Intent newAnswerIntent(Activity activity, String tid) {
        Intent intent = newPostIntent(activity);
        intent.putExtra("KEY_TYPE", BBSPostContract.BBSPostRepository.ActionType.NEW_ANSWER);
        intent.putExtra("KEY_TID", tid);
        return intent;
    }
    
    public static Intent newReplyIntent(Activity activity, String tid) {
        Intent intent = newPostIntent(activity);
        intent.putExtra("KEY_TYPE", BBSPostContract.BBSPostRepository.ActionType.REPLY);
        intent.putExtra("KEY_TID", tid);
        return intent;
    }
    
    /**
     * Carries the same extras as newAnswerCommentIntent but with REPLY, so the action type alone
     * decides which presenter runs.
     */
    public static Intent newReplyToUserIntent(Activity activity, String tid, String replyID, String userName) {
        Intent intent = newPostIntent(activity);
        intent.putExtra("KEY_TYPE", BBSPostContract.BBSPostRepository.ActionType.REPLY);
        intent.putExtra("KEY_TID", tid);
        intent.putExtra("KEY_REPLY_ID", replyID);
        intent.putExtra("KEY_REPLY_USER_NAME", userName);
        return intent;
    }
    
    public static Intent newAnswerCommentIntent(Activity activity, String tid, String replyID, String userName) {
        Intent intent = newPostIntent(activity);
        intent.putExtra("KEY_TYPE", BBSPostContract.BBSPostRepository.ActionType.ANSWER_COMMENT);
        intent.putExtra("KEY_TID", tid);
        intent.putExtra("KEY_REPLY_ID", replyID);
        intent.putExtra("KEY_REPLY_USER_NAME", userName);
        return intent;
    }
}

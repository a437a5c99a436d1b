/*
 * Screen that shows one question and its answers by wiring the presenter, the view and the
 * repository around the question and tag IDs passed in the launching Intent. onCreate sets the
 * view's presenter and preview flag before building its layout, links repository and view to the
 * presenter, then starts the first load. Activity results and destruction are forwarded to the
 * presenter.
 */
package com.lanrovan.android.bbs.sdk.tips.question;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.jalvotra.point.PointSDK;
import com.lanrovan.android.bbs.sdk.base.BBSBaseActivity;

import java.util.HashMap;
import java.util.Map;

public class QuestionDetailActivity extends BBSBaseActivity {


    private QuestionDetailContract.BBSQuestionDetailPresenter presenter;
    private QuestionDetailContract.BBSQuestionDetailView view;
    private QuestionDetailContract.BBSQuestionDetailRepository repository;

    /**
     * Opens the normal, interactive screen; without the preview extra onCreate reads false.
     */
    public static Intent newIntent(Activity activity, String tid, String tagId) {
        Intent intent = new Intent(activity, QuestionDetailActivity.class);
        intent.putExtra("KEY_TID", tid);
        intent.putExtra("KEY_TAG_ID", tagId);
        return intent;
    }

    /**
     * Same as newIntent but also carries the preview flag, which hides the answer controls and
     * turns off pull-to-refresh.
     */
    public static Intent newPreviewIntent(Activity activity, String tid, String tagId, boolean previewMode) {
        Intent intent = new Intent(activity, QuestionDetailActivity.class);
        intent.putExtra("KEY_TID", tid);
        intent.putExtra("KEY_TAG_ID", tagId);
        intent.putExtra("KEY_PREVIEW_MODE", previewMode);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Map<String, String> params = new HashMap<>();
        params.put("tid", getIntent().getStringExtra("KEY_TID"));
        PointSDK.trackEventWithParams("page_question_detail", params);

        this.presenter = new BBSQuestionDetailPresenterImpl(this);
        this.view = new BBSQuestionDetailViewImpl();
        this.repository = new BBSQuestionDetailRepositoryImpl();
        repository.setTid(getIntent().getStringExtra("KEY_TID"));
        repository.setTagId(getIntent().getStringExtra("KEY_TAG_ID"));
        // Must precede createView: the view needs the presenter's activity for its inflater and
        // resources, and the preview flag decides which listeners and rows it sets up.
        this.view.setPresenter(presenter);
        view.setPreviewMode(getIntent().getBooleanExtra("KEY_PREVIEW_MODE", false));
        repository.setPresenter(presenter);
        presenter.setView(view);
        presenter.setRepository(repository);
        setContentView(view.createView());
        // Runs after setContentView so the presenter's results land on an inflated view.
        presenter.loadQuestionDetail();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the presenter drop whatever listener it registered so it no longer calls into this
        // finished screen.
        presenter.unregisterListener();
    }
}

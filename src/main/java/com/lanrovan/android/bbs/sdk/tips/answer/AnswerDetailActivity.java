/*
 * Screen that shows one answer of a thread and records a page-view event with the thread and
 * answer ids from its launch intent. It builds the view, repository and presenter, links each to
 * the others, gives the ids to the repository, shows the view's root and starts the presenter. On
 * destroy it has the presenter drop its listeners.
 */
package com.lanrovan.android.bbs.sdk.tips.answer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.jalvotra.point.PointSDK;
import com.lanrovan.android.bbs.sdk.base.BBSBaseActivity;

import java.util.HashMap;
import java.util.Map;

public class AnswerDetailActivity extends BBSBaseActivity {

    private AnswerDetailContract.BBSAnswerDetailPresenter presenter;

    /**
     * The ids are stored under the literal keys "KEY_TID" and "KET_PID", the same keys onCreate
     * reads back.
     */
    public static Intent createIntent(Activity activity, String tid, String pid) {
        Intent intent = new Intent(activity, AnswerDetailActivity.class);
        intent.putExtra("KEY_TID", tid);
        intent.putExtra("KET_PID", pid);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //埋点
        Map<String,String> values = new HashMap<>();
        values.put("tid", getIntent().getStringExtra("KEY_TID"));
        values.put("pid", getIntent().getStringExtra("KET_PID"));
        PointSDK.trackEventWithParams("page_answer_detail", values);


        // All three parts are linked in both directions before anything runs, so each can reach
        // the others.
        AnswerDetailContract.BBSAnswerDetailView view = new AnswerDetailViewImpl();
        AnswerDetailContract.BBSAnswerDetailRepository repository = new AnswerDetailRepositoryImpl();

        presenter = new AnswerDetailPresenterImpl(this);
        presenter.setRepository(repository);
        presenter.setView(view);
        view.setPresenter(presenter);
        repository.setPresenter(presenter);

        repository.setTid(getIntent().getStringExtra("KEY_TID"));
        repository.setPid(getIntent().getStringExtra("KET_PID"));

        // The presenter starts only after the ids are set and the view is attached as content.
        setContentView(view.getView());
        presenter.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.unregisterListener();
    }
}

package com.lanrovan.android.bbs.nano.tips;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Keep;

import com.lanrovan.android.bbs.sdk.tips.answer.AnswerDetailActivity;
import com.lanrovan.android.bbs.sdk.tips.question.QuestionDetailActivity;
import com.lanrovan.android.bbs.sdk.utils.BBSLaunchUtils;
import com.lanrovan.android.neutron.annotation.Target;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutron.router.Params;

/**
 * The question-and-answer routes of sdk-bbs2: the question and answer screens and the editor in its
 * question, answer and answer-comment modes.
 */
@Keep
public class BBSTipsNeutronService {

    @SuppressWarnings("unused")
    @Target("sdk-bbs2_answerQuestion_1490257694878_1")
    public void createAnswer(Activity activity, Params params, INeutronCallBack<Object> callBack) {
        BBSLaunchUtils.openPostWithTid(activity, params.get("tid"));
    }

    @SuppressWarnings("unused")
    @Target("sdk-bbs2_askQuestion_1490257599780_1")
    public void createQuestion(Activity activity, Params params, INeutronCallBack<Object> callBack) {
        BBSLaunchUtils.openPostNew(activity);
    }

    @SuppressWarnings("unused")
    @Target("sdk-bbs2_answer_detail_1490161202213_1")
    public Intent answerDetail(Activity activity, Params params, INeutronCallBack<Object> callBack) {
        return AnswerDetailActivity.createIntent(activity, params.get("tid"), params.get("pid"));
    }

    @SuppressWarnings("unused")
    @Target("sdk-bbs2_recentQuestion_1505104762752_1")
    public void openLastQuestion(Activity activity, Params params, INeutronCallBack<Object> callBack) {
        BBSLaunchUtils.openLastedQuestion(activity);
    }

    @SuppressWarnings("unused")
    @Target("sdk-bbs2_answer-comment_1508753244198_1")
    public void answerComment(Activity activity, Params params, INeutronCallBack<Object> callBack) {
        BBSLaunchUtils.openPostReplyOf(activity, params.get("pid"), params.get("replyId"), params.get("nickName"));
    }

    @SuppressWarnings("unused")
    @Target("sdk-bbs2_question-detail_1489557072817_1")
    public Intent questionDetail(Activity activity, Params params, INeutronCallBack<Object> callBack) {
        return QuestionDetailActivity.newIntent(activity, params.get("tid"), params.get("tagId"));
    }
}

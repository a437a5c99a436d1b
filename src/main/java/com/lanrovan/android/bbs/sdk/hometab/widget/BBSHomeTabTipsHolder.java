package com.lanrovan.android.bbs.sdk.hometab.widget;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrovan.android.bbs.sdk.R;
import com.lanrovan.android.bbs.sdk.remote.vo.BBSHomeTabFeedsTipsData;
import com.lanrovan.android.bbs.sdk.utils.BBSLaunchUtils;

/**
 * The recommended questions among the home feeds: one line per question with its answer count; a
 * tap opens the question.
 */
public class BBSHomeTabTipsHolder extends RecyclerView.ViewHolder {

    private final LinearLayout listLayout;
    private final View loadingView;

    public BBSHomeTabTipsHolder(View itemView) {
        super(itemView);
        listLayout = (LinearLayout) itemView.findViewById(R.id.tips_list);
        loadingView = itemView.findViewById(R.id.tips_loading);
    }

    public static int getLayoutId() {
        return R.layout.bbs_home_tab_tips_item;
    }

    public void setTipsData(BBSHomeTabFeedsTipsData tipsData) {
        listLayout.removeAllViews();
        if (BBSHomeTabFeedsTipsData.isEmpty(tipsData)) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(itemView.getContext());
        for (final BBSHomeTabFeedsTipsData.DataBean tip : tipsData.data) {
            View item = inflater.inflate(R.layout.bbs_home_tab_tips_question_item, listLayout, false);
            ((TextView) item.findViewById(R.id.question_title)).setText(tip.subject);
            ((TextView) item.findViewById(R.id.answer_count)).setText(tip.answerCount + " 个回答");
            item.setOnClickListener(v -> onQuestionClick(tip));
            listLayout.addView(item);
        }
    }

    private void onQuestionClick(BBSHomeTabFeedsTipsData.DataBean tip) {
        if (itemView.getContext() instanceof Activity) {
            BBSLaunchUtils.openQuestionDetail((Activity) itemView.getContext(), String.valueOf(tip.tid));
        }
    }

    public void setLoading(boolean loading) {
        loadingView.setVisibility(loading ? View.VISIBLE : View.GONE);
    }
}

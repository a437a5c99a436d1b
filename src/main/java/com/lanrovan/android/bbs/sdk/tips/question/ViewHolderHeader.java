/*
 * Renders the header row of a question-detail list: title, author name and avatar, creation time
 * and one row per author attribute. create inflates the layout and stores the presenter, bind
 * fills the views from a BBSQuestionDetail each time the holder is reused, and tapping the author
 * sends the author's uid to the presenter.
 */
package com.lanrovan.android.bbs.sdk.tips.question;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanrovan.android.bbs.sdk.R;
import com.lanrovan.android.bbs.sdk.remote.vo.BBSQuestionDetail;
import com.lanrovan.android.bbs.sdk.utils.BBSUrlUtils;

import java.util.List;
import java.util.Map;

class ViewHolderHeader extends RecyclerView.ViewHolder {
    private QuestionDetailContract.BBSQuestionDetailPresenter presenter;

    private static int getLayoutId() {
        return R.layout.bbs_widget_question_detail_head;
    }

    /**
     * The item is inflated with attachToRoot false because RecyclerView attaches it itself; the
     * presenter must be set here, since onUserClick uses it.
     */
    static ViewHolderHeader create(ViewGroup itemParent, QuestionDetailContract.BBSQuestionDetailPresenter presenter) {
        LayoutInflater layoutInflater = LayoutInflater.from(itemParent.getContext());
        View item = layoutInflater.inflate(getLayoutId(), itemParent, false);

        ViewHolderHeader viewHolderHeader = new ViewHolderHeader(item);
        viewHolderHeader.presenter = presenter;
        return viewHolderHeader;
    }

    private ViewHolderHeader(View itemView) {
        super(itemView);
        // Switches the divider view to software rendering, disabling hardware acceleration for it
        // alone.
        itemView.findViewById(R.id.detail_head_divider).setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * A null detail leaves every view showing what an earlier bind put there.
     */
    void bind(BBSQuestionDetail detailData) {
        if (detailData == null) {
            return;
        }

        ((TextView) itemView.findViewById(R.id.detail_head_title)).setText(detailData.data.subject);

        TextView nickName = (TextView) itemView.findViewById(R.id.detail_head_user_name);
        SimpleDraweeView avatar = (SimpleDraweeView) itemView.findViewById(R.id.detail_head_user_avatar);
        // With an empty nickname, name, avatar and click listeners are not touched in this bind.
        if (!TextUtils.isEmpty(detailData.data.nickname)) {
            View.OnClickListener gotoUserHomePage = (v) -> {
                onUserClick(detailData, v);
            };

            nickName.setText(detailData.data.nickname);
            avatar.setImageURI(BBSUrlUtils.formatUrl(detailData.data.avatarUrl));
            nickName.setOnClickListener(gotoUserHomePage);
            avatar.setOnClickListener(gotoUserHomePage);

            // This must come after setOnClickListener, which makes a view clickable again; for a
            // normal user the listeners stay attached but taps do nothing.
            if (BBSQuestionDetail.isUserNormal(detailData)) {
                nickName.setClickable(false);
                avatar.setClickable(false);
            }
        }

        ((TextView) itemView.findViewById(R.id.detail_head_create_time)).setText(detailData.data.createdTime);

        LinearLayout informationGroup = (LinearLayout) itemView.findViewById(R.id.detail_head_information);
        // Rows from an earlier bind are cleared first, otherwise they would pile up on a reused
        // holder.
        informationGroup.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(itemView.getContext());
        // Each map in userAttribute may hold several entries, and each entry becomes its own row,
        // so the row count is the total number of entries.
        for (Map<String, List<String>> dataMap : detailData.data.userAttribute) {
            for (Map.Entry<String, List<String>> entry : dataMap.entrySet()) {
                // Inflating with a null parent ignores the layout_ attributes of the row's root,
                // and addView then gives it default LinearLayout params.
                LinearLayout information = (LinearLayout) inflater.inflate(R.layout.bbs_widget_question_detail_head_information, null);

                TextView key = (TextView) information.findViewById(R.id.detail_head_information_key);
                key.setText(entry.getKey() + "：");

                TextView value = (TextView) information.findViewById(R.id.detail_head_information_value);
                StringBuilder builder = new StringBuilder();
                // For ["A", "B"] the builder holds "A / B / " (length 8) and the cut keeps "A /
                // B"; an empty list keeps length 0 and Math.max makes the cut an empty string.
                for (String object : entry.getValue()) {
                    builder.append(object);
                    builder.append(" / ");
                }
                // drop the trailing " / " separator
                value.setText(builder.toString().substring(0, Math.max(0, builder.length() - 3)));

                informationGroup.addView(information);
            }
        }
    }

    /**
     * The clicked view is unused; only the author's uid is passed to the presenter.
     */
    private void onUserClick(BBSQuestionDetail detailData, View v) {
        presenter.openProfile(detailData.data.uid);
    }
}

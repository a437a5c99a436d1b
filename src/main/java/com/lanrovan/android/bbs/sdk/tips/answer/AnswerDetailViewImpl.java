/*
 * Builds and drives the screen that shows one answer with its comments, acting as the view side of
 * a presenter pair. The presenter pushes data in through showAnswer, showComments, the footer
 * methods and showError, while clicks and scroll events are routed back to the presenter. getView
 * inflates the layout once and caches its child views, so setPresenter must run before getView,
 * and getView before the other methods. Each answer gets a fresh recycler view; when moving to a
 * neighbouring answer, the old and new views slide vertically together, and the shared animating
 * flag blocks guarded clicks until the old view is removed. Scrolling the list fades the action
 * bar in as the header title scrolls away.
 */
package com.lanrovan.android.bbs.sdk.tips.answer;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.support.annotation.IdRes;
import android.support.v4.view.animation.PathInterpolatorCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvotra.point.PointSDK;
import com.lanrovan.android.bbs.sdk.R;
import com.lanrovan.android.bbs.sdk.remote.vo.AnswerCommentList;
import com.lanrovan.android.bbs.sdk.remote.vo.BBSAnswerDetail;
import com.lanrovan.android.bbs.sdk.utils.BBSDensityUtil;
import com.lanrovan.android.bbs.sdk.utils.BBSResourcesCompat;
import com.lanrovan.android.bbs.sdk.utils.BBSSharedPreferencesUtils;
import com.lanrovan.android.bbs.sdk.utils.BBSToastGenerator;
import com.lanrovan.android.bbs.sdk.utils.BBSUnitUtils;
import com.lanrovan.android.bbs.sdk.utils.ObjectAnimatorUtils;
import com.lanrovan.android.bbs.sdk.widget.BBSFooterHolder;
import com.lanrovan.android.bbs.sdk.widget.BBSLikeIconAnimator;
import com.lanrovan.android.bbs.sdk.widget.BBSRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;

/**
 * View references are looked up once in getView; answerData and recyclerView are replaced on every
 * showAnswer call, and the other methods always read the current ones.
 */
@SuppressWarnings ({ "FieldCanBeLocal", "unused" })
class AnswerDetailViewImpl implements AnswerDetailContract.BBSAnswerDetailView {

    private RelativeLayout rootView;
    private RelativeLayout errorRootView;
    private RelativeLayout recyclerViewParent;
    private BBSRecyclerView recyclerView;

    private View nextButton;
    private View nextButtonMask;

    private View previousButton;
    private View previousButtonMask;

    private AnswerDetailContract.BBSAnswerDetailPresenter presenter;

    private BBSAnswerDetail.DataBean answerData;

    private AppCompatTextView titleView;
    private RelativeLayout actionBar;
    private AppCompatImageView backIcon;

    // Pixel height of the header title, written through measureHeadTitle by the adapter callback;
    // it stays 0 until then, and onScrollChanged treats 0 as not scrolled.
    private int headTitleHeight;

    private AppCompatImageView likeIcon;
    // Separate copy of the like icon that the animator moves, so the real icon keeps its place
    // while the effect plays.
    private AppCompatImageView virtualLikeIcon;
    private TextView likeText;
    private BBSLikeIconAnimator likeIconAnimator;

    private RelativeLayout userGuideLayout;

    // True from the start of a slide animation until removeOldViews runs; only listeners wired
    // through bindClick check it.
    private boolean animating;

    @Override
    public void setPresenter(AnswerDetailContract.BBSAnswerDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public View getView() {
        // Inflation and lookups happen only on the first call, and later calls return the cached
        // root; presenter must already be set because the inflater context and the window service
        // come from its activity.
        if (rootView == null) {
            LayoutInflater layoutInflater = LayoutInflater.from(presenter.getActivity().getApplicationContext());
            rootView = (RelativeLayout) layoutInflater.inflate(R.layout.bbs_answer_detail, null);

            //错误界面
            errorRootView = (RelativeLayout) findRootChild(R.id.global_error_root_view);
            errorRootView.setVisibility(View.GONE);
            errorRootView.findViewById(R.id.error_view_action_bar).setVisibility(View.VISIBLE);
            // Close and reload use plain listeners rather than bindClick, so they still respond
            // while a slide animation runs.
            errorRootView.findViewById(R.id.error_view_action_bar).setOnClickListener(this::onCloseClick);

            // 重新加载按钮
            findRootChild(R.id.reload).setOnClickListener(this::onReloadClick);

            //显示问答内容的recycler view parent
            recyclerViewParent = (RelativeLayout) findRootChild(R.id.recycler_view_parent);

            //下一个按钮
            nextButton = findRootChild(R.id.answer_next);
            nextButtonMask = findRootChild(R.id.next_button_mask);

            //上一个按钮
            previousButton = findRootChild(R.id.answer_previous);
            previousButtonMask = findRootChild(R.id.previous_button_mask);

            //action bar
            actionBar = (RelativeLayout) findRootChild(R.id.answer_detail_actionbar);
            titleView = (AppCompatTextView) findRootChild(R.id.answer_detail_title);

            backIcon = (AppCompatImageView) findRootChild(R.id.answer_back_icon);
            bindClick(findRootChild(R.id.answer_detail_back), this::onBackButtonClick);

            //Like按钮
            likeIcon = (AppCompatImageView) findRootChild(R.id.answer_like_icon);
            likeText = (TextView) findRootChild(R.id.answer_like_text);

            virtualLikeIcon = (AppCompatImageView) findRootChild(R.id.answer_like_icon_virtual);
            likeIconAnimator = new BBSLikeIconAnimator(virtualLikeIcon);

            //评论按钮
            bindClick(findRootChild(R.id.answer_detail_comment), this::onCommentClick);

            //用户引导
            userGuideLayout = (RelativeLayout) findRootChild(R.id.answer_user_guide);
            // Centres the guide children horizontally around a 145 dp offset: for example, a
            // 1080-pixel-wide display gives 540 minus 145 dp converted to pixels; size.x / 2 is
            // integer division.
            WindowManager wm = (WindowManager) presenter.getActivity().getSystemService(Context.WINDOW_SERVICE);
            Point size = new Point();
            wm.getDefaultDisplay().getSize(size);
            float translationX = size.x / 2 - BBSDensityUtil.dip2px(presenter.getActivity(), 145f);
            for (int i = 0; i < userGuideLayout.getChildCount(); i++) {
                userGuideLayout.getChildAt(i).setTranslationX(translationX);
            }
        }
        return rootView;
    }

    void onCloseClick(View v) {
        // Closes the whole activity from the error page's action bar, unlike the back button,
        // which goes through onBackPressed.
        presenter.getActivity().finish();
    }

    void onReloadClick(View v) {
        // Reload asks the presenter to start over; hiding the error page is left to the presenter
        // calling hideError.
        presenter.start();
    }

    void onBackButtonClick(View v) {
        presenter.getActivity().onBackPressed();
    }

    void onCommentClick(View v) {
        PointSDK.trackEvent("answer_detail_comment");
        presenter.openComposer();
    }

    private void bindClick(View v, View.OnClickListener listener) {
        //在做动画的时候不允许执行 按钮答应 等操作
        v.setOnClickListener(view -> performIfNotAnimating(listener, view));
    }

    private void performIfNotAnimating(View.OnClickListener listener, View view) {
        if (!animating) {
            listener.onClick(view);
        }
    }

    public void showUserGuide() {
        // The preference flag is set before the guide appears, so it shows only while the flag is
        // unset, and tapping anywhere on the guide hides it.
        if (!BBSSharedPreferencesUtils.getBoolean("bbs_answer_user_guide_1", false)) {
            BBSSharedPreferencesUtils.putBoolean("bbs_answer_user_guide_1", true);
            BBSSharedPreferencesUtils.putBoolean("bbs_answer_user_guide_1", true);
            userGuideLayout.setOnClickListener(this::hideUserGuide);
            userGuideLayout.setVisibility(View.VISIBLE);
        }
    }

    void hideUserGuide(View view) {
        userGuideLayout.setVisibility(View.GONE);
    }

    @Override
    public void showError(String errorMessage, ErrorType type) {
        AppCompatTextView messageText = (AppCompatTextView) errorRootView.findViewById(R.id.message);
        AppCompatImageView errorIcon = (AppCompatImageView) errorRootView.findViewById(R.id.error_icon);
        Button reload = (Button) errorRootView.findViewById(R.id.reload);

        // An empty or null message falls back to the generic network error text, so the toast and
        // error page never show blank text.
        if (TextUtils.isEmpty(errorMessage)) {
            messageText.setText(R.string.bbs_net_error_message);
        } else {
            messageText.setText(errorMessage);
        }
        // Only network errors offer reload; for no more data the button is hidden, and any other
        // type leaves the icon and button as they were.
        switch (type) {
            case NET_ERROR:
                errorIcon.setImageResource(R.mipmap.bbs_network_error);
                reload.setVisibility(View.VISIBLE);
                break;
            case NO_MORE_DATA:
                errorIcon.setImageResource(R.mipmap.bbs_qa_no_data);
                reload.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        //当前带渲染的页显示错误内容
        if (recyclerViewParent.getChildCount() == 0) {
            errorRootView.setVisibility(View.VISIBLE);
        } else {
            BBSToastGenerator.showToast(messageText.getText().toString());
        }

    }

    @Override
    public void hideError() {
        errorRootView.setVisibility(View.GONE);
    }

    private void updateTitle() {
        updateActionBarAlpha(1.0d);

        titleView.setText(answerData.subject);
    }

    private void bindAnswerState() {
        //没有下一个回答时,置灰下一个按钮
        if (answerData.hasNext) {
            setNextMaskVisible(false);
            nextButton.setClickable(true);
            bindClick(nextButton, this::onNextClick);
        } else {
            setNextMaskVisible(true);
            nextButton.setClickable(false);
        }
        //没有上一个回答时,置灰上一个按钮
        if (answerData.hasPrev) {
            setPreviousMaskVisible(false);
            previousButton.setClickable(true);
            bindClick(previousButton, this::onPreviousClick);
        } else {
            setPreviousMaskVisible(true);
            previousButton.setClickable(false);
        }

        //like
        likeText.setVisibility(answerData.basicInfo.likes == 0 ? View.GONE : View.VISIBLE);
        likeText.setTextColor(answerData.liked ? BBSResourcesCompat.getColor(R.color.bbs_global_primary_color, presenter.getActivity()) : BBSResourcesCompat
                .getColor(R.color.bbs_global_text_color2, presenter.getActivity()));
        // Resets to the single-line layout (22 dp start padding, wrap content, start gravity)
        // before measuring, because an earlier bind may have switched to the wide layout.
        likeText.setPadding(BBSDensityUtil.dip2px(presenter.getActivity(), 22.0f), likeText.getPaddingTop(), likeText.getPaddingRight(), likeText.getPaddingBottom());
        final ViewGroup.LayoutParams lp = likeText.getLayoutParams();
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        likeText.setLayoutParams(lp);
        likeText.setGravity(Gravity.START);
        likeText.getViewTreeObserver().

                addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The listener removes itself on the first layout pass, so each bind
                        // checks the line count once; if the count text wraps, it drops the
                        // padding and spans the full width aligned to the end.
                        likeText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        if (likeText.getLineCount() > 1) {
                            likeText.setPadding(0, likeText.getPaddingTop(), likeText.getPaddingRight(), likeText.getPaddingBottom());
                            likeText.setGravity(Gravity.END);
                            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                            likeText.setLayoutParams(lp);
                        }

                    }
                });
        likeText.setText(BBSUnitUtils.formatCount(answerData.basicInfo.likes));

        likeIcon.setImageResource(answerData.liked ? R.mipmap.bbs_answer_detail_like : R.mipmap.bbs_answer_detail_unlike);
        this.virtualLikeIcon.setImageResource(answerData.liked ? R.mipmap.bbs_answer_detail_like : R.mipmap.bbs_answer_detail_unlike);

        // Rebinding after a toggle replaces the previous listener rather than adding a second one.
        bindClick(findRootChild(R.id.answer_button), this::onLikeClick);

    }

    void onNextClick(View v) {
        PointSDK.trackEvent("answer_detail_next");
        presenter.loadNextAnswer();
    }

    private void onPreviousClick(View v) {
        PointSDK.trackEvent("answer_detail_front");
        presenter.loadPreviousAnswer();
    }

    private void onLikeClick(View v) {
        // Only when the presenter reports a change is the state redrawn and the icon animated; a
        // false result leaves everything as it was.
        if (presenter.toggleLike()) {
            bindAnswerState();
            likeIconAnimator.start();
        }
    }

    @Override
    public void showComments(List<AnswerCommentList.DataBean> comments) {
        // recyclerView is null until the first showAnswer, so calls arriving earlier do nothing;
        // the adapter cast relies on createRecyclerView setting that type.
        if (recyclerView != null) {
            BBSAnswerDetailAdapter adapter = (BBSAnswerDetailAdapter) recyclerView.getAdapter();
            adapter.setComments(comments);
        }
    }

    @SuppressWarnings ("ConstantConditions")
    @Override
    public void showFooterLoading() {
        if (recyclerView != null) {
            BBSAnswerDetailAdapter adapter = (BBSAnswerDetailAdapter) recyclerView.getAdapter();
            adapter.setFooterStatus(BBSFooterHolder.FooterStatus.LOADING);
        }
    }

    @SuppressWarnings ("ConstantConditions")
    @Override
    public void showFooterReady() {
        if (recyclerView != null) {
            BBSAnswerDetailAdapter adapter = (BBSAnswerDetailAdapter) recyclerView.getAdapter();
            adapter.setFooterStatus(BBSFooterHolder.FooterStatus.READY);
        }

    }

    @SuppressWarnings ("ConstantConditions")
    @Override
    public void showFooterNetError() {
        // The footer goes back to ready so a later scroll to the end can try again, and the toast
        // explains the failure.
        if (recyclerView != null) {
            BBSAnswerDetailAdapter adapter = (BBSAnswerDetailAdapter) recyclerView.getAdapter();
            adapter.setFooterStatus(BBSFooterHolder.FooterStatus.READY);
            BBSToastGenerator.showToast("由于网络原因，请稍后再试");
        }
    }

    @SuppressWarnings ("ConstantConditions")
    @Override
    public void showFooterNoMore() {
        if (recyclerView != null) {
            BBSAnswerDetailAdapter adapter = (BBSAnswerDetailAdapter) recyclerView.getAdapter();
            adapter.setFooterStatus(BBSFooterHolder.FooterStatus.NO_MORE);
        }

    }

    @Override
    public void showAnswer(BBSAnswerDetail.DataBean dataBean, Boolean isLeft) {
        // Must be set before createRecyclerView, which hands this answer to the new adapter.
        answerData = dataBean;

        createRecyclerView();

        bindAnswerState();
        // Starts the bar transparent because the new list begins at the top, before any scroll
        // event arrives.
        updateTitle();

        //没有切换方向时直接替换视图,不做动画
        if (isLeft == null) {
            recyclerViewParent.removeAllViews();
            recyclerViewParent.addView(recyclerView);

            //显示引导
            showUserGuide();
        } else {
            recyclerViewParent.addView(recyclerView);

            // Slide distances use the parent height: with a height of 1000 and isLeft true, the
            // new view moves from -1000 to 0 while the old one moves from 0 to 1000; with isLeft
            // false, both signs flip.
            final int height = recyclerViewParent.getHeight();
            final int newViewStartTranslationY = isLeft ? -height : height;
            final int newViewStopTranslationY = 0;

            final int oldViewStartTranslationY = 0;
            final int oldViewStopTranslationY = isLeft ? height : -height;
            List<ObjectAnimator> animators = new ArrayList<>();
            List<View> targetViews = new ArrayList<>();
            // Every child except the new recycler view is treated as old, so any view left over
            // from an earlier slide also moves out.
            for (int i = 0; i < recyclerViewParent.getChildCount(); i++) {
                View child = recyclerViewParent.getChildAt(i);
                final ObjectAnimator itemTranslationX;
                if (child == recyclerView) {
                    itemTranslationX = ObjectAnimatorUtils.createTranslationYAnimator(child, newViewStartTranslationY, newViewStartTranslationY,
                            newViewStopTranslationY, 300, 0, PathInterpolatorCompat.create(0.42f, 0, 1, 1));
                } else {
                    itemTranslationX = ObjectAnimatorUtils.createTranslationYAnimator(child, oldViewStartTranslationY, oldViewStartTranslationY,
                            oldViewStopTranslationY, 300, 0, PathInterpolatorCompat.create(0, 0, 0.58f, 1));
                }
                animators.add(itemTranslationX);
                targetViews.add(child);
            }
            // Set before starting, so guarded clicks are refused for the whole slide.
            animating = true;
            for (ObjectAnimator animator : animators) {
                animator.start();
            }
            // Removal runs on the main thread 350 ms later, after the 300 ms animations have
            // finished, and it also clears the animating flag.
            AndroidSchedulers.mainThread().createWorker().schedule(() -> removeOldViews(targetViews), 350, TimeUnit.MILLISECONDS);

        }

    }

    private void removeOldViews(List targetViews) {
        for (Object viewO : targetViews) {
            View view = (View) viewO;
            // The new recycler view was in the same list but must stay; all other targets are
            // detached.
            if (view != recyclerView) {
                recyclerViewParent.removeView(view);
            }
        }
        animating = false;
    }

    @Override
    public void showProgress(boolean show) {
        // The progress view is looked up on each call rather than cached, so getView must have run
        // first.
        findRootChild(R.id.progress).setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setNextMaskVisible(boolean visible) {
        nextButtonMask.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setPreviousMaskVisible(boolean visible) {
        previousButtonMask.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void createRecyclerView() {
        //构建新的内容视图
        recyclerView = new BBSRecyclerView(presenter.getActivity());
        recyclerView.setBackgroundColor(Color.WHITE);

        recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                .MATCH_PARENT));
        BBSAnswerDetail.DataBean answerData = this.answerData;
        AnswerDetailContract.BBSAnswerDetailPresenter presenter = this.presenter;
        // recyclerView::getWidth is bound to this new instance, and measureHeadTitle lets the
        // adapter report the header title height once it is laid out.
        BBSAnswerDetailAdapter adapter = new BBSAnswerDetailAdapter(answerData, presenter, this::measureHeadTitle, recyclerView::getWidth);
        recyclerView.setAdapter(adapter);
        recyclerView.setScrollChangeListener(this::onScrollChanged);
        recyclerView.setScrollToEndListener(this::onScrollToEnd);
    }

    private void measureHeadTitle(View headView) {
        // The height is read from the header view the adapter passes in; a value of 0 makes
        // onScrollChanged skip the division.
        headTitleHeight = headView.findViewById(R.id.answer_head_title).getHeight();
    }

    private void onScrollChanged(int x, int y) {
        if (headTitleHeight == 0) {
            updateActionBarAlpha(1.0d);
        } else {
            // Converts scroll distance into the share of the title still visible: y = 50 with a
            // 200 px title gives 0.75; y at or past the height gives 0 or less.
            updateActionBarAlpha(1.0d - ((double) y) / headTitleHeight);
        }
    }

    void onScrollToEnd() {
        presenter.loadMore();
    }

    private void updateActionBarAlpha(double percent) {
        // Inverts percent and scales by 100/98, then clamps to 0..1: 1.0 gives 0 (transparent),
        // 0.75 gives about 0.255 (alpha 65), and 0.02 or below reaches fully opaque.
        final float realPercent = (float) Math.max(Math.min((1.0d - percent) / 98.0d * 100.0d, 1.0), 0);
        int actionbarColor = Color.argb((int) (255 * realPercent), 255, 255, 255);
        int titleColor = Color.argb((int) (255 * realPercent), 0, 0, 0);
        titleView.setTextColor(titleColor);
        actionBar.setBackgroundColor(actionbarColor);
        // Above 0.2 opacity, the bar is light enough that the black back icon is used; below it,
        // the white one shows.
        if (realPercent > 0.2d) {
            backIcon.setImageResource(R.mipmap.bbs_icon_back_black);
        } else {
            backIcon.setImageResource(R.mipmap.bbs_icon_back_white);
        }
    }

    private View findRootChild(@IdRes int id) {
        // Valid only after getView has inflated rootView.
        return rootView.findViewById(id);
    }

}

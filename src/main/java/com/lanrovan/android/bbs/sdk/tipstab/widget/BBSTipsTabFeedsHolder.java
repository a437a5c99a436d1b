/*
 * Renders one row of the tips-tab feed list as either a shimmer placeholder or a filled answer
 * card. The constructor looks up all child views once. bind stores the data bean, and updateView
 * shows the placeholder when the bean is null or the card otherwise, which bindContent fills with
 * avatar, verification badge, author line, title, plain-text content and counts. The click
 * handlers attached in bindContent read the data field at tap time; three of the four log a
 * PointSDK event before opening a page through BBSLaunchUtils. The adapter can call setLoading and
 * setDividerVisible at any time, independently of bind.
 */
package com.lanrovan.android.bbs.sdk.tipstab.widget;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jalvotra.point.PointSDK;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lanrovan.android.bbs.sdk.R;
import com.lanrovan.android.bbs.sdk.remote.vo.BBSTipsTabFeedsData;
import com.lanrovan.android.bbs.sdk.utils.BBSDensityUtil;
import com.lanrovan.android.bbs.sdk.utils.BBSFrescoUtils;
import com.lanrovan.android.bbs.sdk.utils.BBSLabelUtils;
import com.lanrovan.android.bbs.sdk.utils.BBSLaunchUtils;
import com.lanrovan.android.bbs.sdk.utils.BBSUnitUtils;
import com.lanrovan.android.bbs.sdk.utils.BBSUrlUtils;
import com.lanrovan.android.bbs.sdk.utils.BBSViewUtils;
import com.lanrovan.android.bbs.sdk.widget.CustomShimmerFrameLayout;

import java.util.HashMap;
import java.util.Map;

public class BBSTipsTabFeedsHolder extends RecyclerView.ViewHolder {
  private View normalLayout;
  private SimpleDraweeView avatarView;
  private SimpleDraweeView verifyIconView;
  private TextView userNameView;
  private TextView titleView;
  private TextView contentView;
  private TextView likeCommentCountView;
  private View emptyLayout;
  private View dividerView;
  private CustomShimmerFrameLayout shimmerLayout;
  /**
   * Currently bound bean; null selects the placeholder. Every click handler reads this field when
   * the tap happens, so a tap always acts on the bean bound at that moment.
   */
  private BBSTipsTabFeedsData.DataBean data;

  public BBSTipsTabFeedsHolder(View itemView) {
    super(itemView);
    dividerView = itemView.findViewById(R.id.item_divider);
    initEmptyViews();
    initNormalViews();
  }

  /**
   * The replies part is added only when replies is positive, so zero replies gives just the
   * formatted likes followed by 赞同. A positive count puts the formatted replies and 评论 in front of
   * that. Both numbers pass through BBSUnitUtils.formatCount.
   */
  private String buildLikeCountText() {
    StringBuilder likeCountTextBuilder = new StringBuilder();
    if (data.replies > 0) {
      likeCountTextBuilder.append(BBSUnitUtils.formatCount(data.replies))
          .append(" 评论 ");
    }
    likeCountTextBuilder.append(BBSUnitUtils.formatCount(data.likes))
        .append(" 赞同");
    return likeCountTextBuilder.toString();
  }

  private void showEmptyView() {
    emptyLayout.setVisibility(View.VISIBLE);
    normalLayout.setVisibility(View.GONE);
  }

  private void showNormalView() {
    emptyLayout.setVisibility(View.GONE);
    normalLayout.setVisibility(View.VISIBLE);
  }

  private void updateView() {
    if (data == null) {
      showEmptyView();
    } else {
      showNormalView();
      bindContent();
    }
  }

  private void bindContent() {
    final String avatarUrl = BBSUrlUtils.formatUrl(data.avatarUrl);
    // Requests a copy sized to the avatar view's layout width and height as PNG. The unresized URL
    // stays in avatarUrl as the fallback that onAvatarLoadFailed loads.
    String avatarUrlFormat = BBSUrlUtils.getResizedImageUrl(avatarUrl, avatarView.getLayoutParams().width,
        avatarView.getLayoutParams().height, "png");
    avatarView.setController(Fresco.newDraweeControllerBuilder()
        .setUri(avatarUrlFormat)
        .setControllerListener(
            BBSFrescoUtils.createFailureListener((id, throwable) -> onAvatarLoadFailed(avatarUrl, id, throwable)))
        .build());
    // Hiding the badge when there is no verify URL stops a recycled row from keeping the previous
    // author's badge.
    if (TextUtils.isEmpty(data.verifyUrl)) {
      verifyIconView.setVisibility(View.GONE);
    } else {
      verifyIconView.setVisibility(View.VISIBLE);
      verifyIconView.setImageURI(BBSUrlUtils.formatUrl(data.verifyUrl));
    }
    String answerUserText = data.nickname + " 回答了";
    userNameView.setText(answerUserText);
    titleView.setText(data.subject);
    contentView.setText(BBSLabelUtils.toPlainText(BBSLabelUtils.replaceBrWithSpace(data.content)));
    likeCommentCountView.setText(buildLikeCountText());

    Context context = itemView.getContext();
    // Listeners are attached only when the row's context is an Activity, because each handler
    // passes it to BBSLaunchUtils. With any other context the views keep whatever listeners they
    // already had.
    if (context instanceof Activity) {
      Activity activity = (Activity) context;
      itemView.findViewById(R.id.tips_item_user_info_layout)
          .setOnClickListener(view -> onUserInfoClick(activity, view));
      titleView.setOnClickListener(view -> onTitleClick(activity, view));
      contentView.setOnClickListener(view -> onContentClick(activity, view));
      normalLayout.setOnClickListener(view -> onCommentClick(activity, view));
    }
  }

  /**
   * Fallback for a failed resized avatar: drops the controller and loads the original unresized
   * URL directly. The id and throwable are not used.
   */
  final void onAvatarLoadFailed(String avatarUrl, String id, Throwable throwable) {
    avatarView.setController(null);
    avatarView.setImageURI(avatarUrl);
  }

  final void onUserInfoClick(Activity activity, View view) {
    PointSDK.trackEvent("tips_recommend_replyer");
    BBSLaunchUtils.openUrl(activity, BBSUrlUtils.formatUrl(data.homePageUrl));
  }

  final void onTitleClick(Activity activity, View view) {
    Map<String, String> params = new HashMap<>();
    params.put("tid", String.valueOf(data.tid));
    PointSDK.trackEventWithParams("tips_recommend_title", params);
    BBSLaunchUtils.openQuestionDetail(activity, String.valueOf(data.tid));
  }

  final void onContentClick(Activity activity, View view) {
    Map<String, String> params = new HashMap<>();
    params.put("tid", String.valueOf(data.tid));
    params.put("pid", String.valueOf(data.pid));
    PointSDK.trackEventWithParams("tips_recommend_answer", params);
    BBSLaunchUtils.openAnswerDetail(activity, String.valueOf(data.tid), String.valueOf(data.pid));
  }

  /**
   * Opens the same answer detail as onContentClick but logs no event.
   */
  final void onCommentClick(Activity activity, View view) {
    BBSLaunchUtils.openAnswerDetail(activity, String.valueOf(data.tid), String.valueOf(data.pid));
  }

  /**
   * Gives the first placeholder block a rounded shimmer background, built from 12dp converted to
   * pixels, and the other four plain shimmer backgrounds. The shimmer then stays stopped until
   * setLoading(true).
   */
  private void initEmptyViews() {
    Context context = itemView.getContext();
    emptyLayout = itemView.findViewById(R.id.feeds_empty_layout);
    itemView.findViewById(R.id.empty_view_1)
        .setBackground(BBSViewUtils.ShimmerUtils.createRoundedShimmerDrawable(context,
            BBSDensityUtil.dip2px(context, 12.0F)));
    itemView.findViewById(R.id.empty_view_2)
        .setBackground(BBSViewUtils.ShimmerUtils.createShimmerDrawable(context));
    itemView.findViewById(R.id.empty_view_3)
        .setBackground(BBSViewUtils.ShimmerUtils.createShimmerDrawable(context));
    itemView.findViewById(R.id.empty_view_4)
        .setBackground(BBSViewUtils.ShimmerUtils.createShimmerDrawable(context));
    itemView.findViewById(R.id.empty_view_5)
        .setBackground(BBSViewUtils.ShimmerUtils.createShimmerDrawable(context));
    shimmerLayout = (CustomShimmerFrameLayout) itemView.findViewById(R.id.shimmer_layout);
    BBSViewUtils.ShimmerUtils.hideShimmer(shimmerLayout);
  }

  private void initNormalViews() {
    normalLayout = itemView.findViewById(R.id.tips_item_normal_layout);
    avatarView = (SimpleDraweeView) itemView.findViewById(R.id.tip_item_avatar);
    verifyIconView = (SimpleDraweeView) itemView.findViewById(R.id.tip_item_user_verify_icon);
    userNameView = (TextView) itemView.findViewById(R.id.tips_item_user_name);
    titleView = (TextView) itemView.findViewById(R.id.tips_item_title);
    contentView = (TextView) itemView.findViewById(R.id.tips_item_content);
    likeCommentCountView = (TextView) itemView.findViewById(R.id.tips_item_like_comment_count);
  }

  public void setDividerVisible(boolean isVisibility) {
    dividerView.setVisibility(isVisibility ? View.VISIBLE : View.GONE);
  }

  /**
   * Compares by reference, so passing the same bean again, even after its fields changed, does
   * nothing. On a fresh holder bind(null) also does nothing, leaving both layouts as the layout
   * file set them. Passing null after a bean switches to the placeholder.
   */
  public void bind(BBSTipsTabFeedsData.DataBean bean) {
    if (data != bean) {
      data = bean;
      updateView();
    }
  }

  /**
   * Starts or stops only the placeholder shimmer; which layout is visible is decided by bind, not
   * here.
   */
  public void setLoading(boolean isLoading) {
    if (isLoading) {
      BBSViewUtils.ShimmerUtils.showShimmer(shimmerLayout);
    } else {
      BBSViewUtils.ShimmerUtils.hideShimmer(shimmerLayout);
    }
  }
}

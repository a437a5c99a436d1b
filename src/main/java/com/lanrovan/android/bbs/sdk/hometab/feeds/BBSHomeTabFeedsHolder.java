/*
 * Binds one feed card in a RecyclerView list to a BBSHomeTabFeedsData.DataBean, or shows an empty
 * placeholder when the bean is null. Construction finds the child views, styles the shimmer
 * placeholder and caches the screen width. bind then sizes the title and content text around an
 * optional image, fills in texts and images, and attaches click handlers chosen by feedType 0 to
 * 3. For cards with recommendType 5, tapping the recommendation reason opens a small popup;
 * choosing its item reports a dislike and forwards the tapped view to the listener given through
 * setClickListener. Views are recycled, so state set by one bind stays on the holder unless the
 * next bind overwrites it.
 */
package com.lanrovan.android.bbs.sdk.hometab.feeds;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalvotra.point.PointSDK;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lanrovan.android.bbs.R;
import com.lanrovan.android.bbs.lib.noprofession.system.BBSDensityUtil;
import com.lanrovan.android.bbs.lib.profession.BBSLibLaunchUtils;
import com.lanrovan.android.bbs.lib.profession.BBSLibNeutronLaunchUtils;
import com.lanrovan.android.bbs.lib.profession.remote.BBSRemoteClient;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSHomeTabFeedsData;
import com.lanrovan.android.bbs.lib.profession.utils.BBSFrescoUtils;
import com.lanrovan.android.bbs.lib.profession.utils.BBSLabelUtils;
import com.lanrovan.android.bbs.lib.profession.utils.BBSLoginStateUtils;
import com.lanrovan.android.bbs.lib.profession.utils.BBSShimmerUtils;
import com.lanrovan.android.bbs.lib.profession.utils.BBSUnitUtils;
import com.lanrovan.android.bbs.lib.profession.utils.BBSUrlUtils;
import com.lanrovan.android.bbs.lib.profession.widget.CustomShimmerFrameLayout;
import com.lanrovan.android.bbs.nano.tips.BBSTipsLaunchUtils;
import com.lanrovan.android.bbs.sdk.BBSNeutronLaunchUtils;
import com.lanrovan.android.bbs.sdk.widget.CenterImageSpan;
import com.lanrovan.android.neutron.router.INeutronCallBack;

import java.util.HashMap;
import java.util.Map;

/**
 * As a RecyclerView.ViewHolder, itemView is the inflated card and getAdapterPosition supplies the
 * index sent with tracking events.
 */
public class BBSHomeTabFeedsHolder extends RecyclerView.ViewHolder {

    /**
     * Width in dp reserved for the feed image; bindData subtracts it from the text width only when
     * an image is actually shown.
     */
    private static final int ICON_SIZE = 114; // 图标额外偏移量
    private View emptyLayout;
    private View normalLayout;
    private SimpleDraweeView userAvatar;
    private TextView userName;
    private TextView feedTitle;
    private TextView feedContent;
    private TextView feedInfo1, feedInfo2;
    private TextView feedFrom;
    private ImageView feedFromArrow;
    private SimpleDraweeView feedImg;
    private CustomShimmerFrameLayout shimmerLayout;
    private SimpleDraweeView verifyIcon;
    private View userInfoLayout;
    /**
     * Pixel width of the default display, read once at construction and used as the base for every
     * text width computed in bindData.
     */
    private int screenWidth;
    private Context context;
    /**
     * Receives the feedFrom or arrow view that opened the popup, not the popup's own view, once
     * the user taps the popup item; it may stay null.
     */
    private View.OnClickListener clickListener;
    /**
     * Created lazily by measureTextWidth and reused across calls, with its text size reset on
     * every call.
     */
    private Paint paint;

    public BBSHomeTabFeedsHolder(View itemView) {
        super(itemView);
        init();
    }

    /**
     * context must be assigned first, because initShimmer passes it to the shimmer drawable
     * helpers.
     */
    private void init() {
        context = itemView.getContext();
        initShimmer();
        findViews();
        // 获取屏幕宽度
        WindowManager wm = (WindowManager) itemView.getContext().getSystemService(Context.WINDOW_SERVICE);
        Point outPoint = new Point();
        wm.getDefaultDisplay().getSize(outPoint);
        // Display.getSize fills the Point in pixels; only the x value is kept.
        screenWidth = outPoint.x;
    }

    /**
     * Gives the placeholder bars their shimmer backgrounds, the round one with a corner value of
     * 12, then stops the shimmer so a new holder starts static until setLoading(true).
     */
    private void initShimmer() {
        shimmerLayout = (CustomShimmerFrameLayout) findView(R.id.shimmer);
        emptyLayout = findView(R.id.empty_layout);
        // 设置样式
        findView(R.id.round_icon).setBackground(BBSShimmerUtils.getRoundShimmerDrawable(context, 12));
        findView(R.id.line_1).setBackground(BBSShimmerUtils.getShimmerDrawable(context));
        findView(R.id.line_2).setBackground(BBSShimmerUtils.getShimmerDrawable(context));
        findView(R.id.line_3).setBackground(BBSShimmerUtils.getShimmerDrawable(context));
        findView(R.id.line_4).setBackground(BBSShimmerUtils.getShimmerDrawable(context));
        // 停止闪烁
        BBSShimmerUtils.stopShimmer(shimmerLayout);
    }

    private void findViews() {
        normalLayout = findView(R.id.normal_layout);
        userAvatar = (SimpleDraweeView) findView(R.id.user_avatar);
        userName = (TextView) findView(R.id.user_name);
        feedTitle = (TextView) findView(R.id.feed_title);
        feedContent = (TextView) findView(R.id.feed_content);
        feedInfo1 = (TextView) findView(R.id.feed_info_1);
        feedInfo2 = (TextView) findView(R.id.feed_info_2);
        feedFrom = (TextView) findView(R.id.feed_from);
        feedFromArrow = (ImageView) findView(R.id.feed_from_arrow);
        feedImg = (SimpleDraweeView) findView(R.id.feed_img);
        verifyIcon = (SimpleDraweeView) findView(R.id.verify_icon);
        userInfoLayout = findView(R.id.user_info_layout);
    }

    /**
     * Only swaps the two layouts; texts, images and listeners from an earlier bind stay on the
     * hidden normal layout.
     */
    private void showEmpty() {
        // 展示空图
        emptyLayout.setVisibility(View.VISIBLE);
        normalLayout.setVisibility(View.GONE);
    }

    /**
     * Returns the pixel width of the text's bounding box at the given size, or 0 for null or empty
     * text, so a missing title or content counts as fitting on one line. getTextBounds measures
     * the drawn bounds, which can differ slightly from the width a TextView uses when it wraps.
     */
    private int measureTextWidth(String text, float textSize) {
        if (!TextUtils.isEmpty(text)) {
            if (paint == null){
                paint = new Paint();
            }
            paint.setTextSize(textSize);
            Rect bounds = new Rect();
            paint.getTextBounds(text, 0, text.length(), bounds);
            return bounds.width();
        }
        return 0;
    }

    /**
     * Example: on a 1080 px screen where dp2px maps 16 to 48 and 114 to 342, width starts at 1080
     * - 96 = 984 and drops to 642 when an image is shown; that value drives both setWidth calls
     * and the one-line tests below.
     */
    private void bindData(final BBSHomeTabFeedsData.DataBean feedsData) {
        int width = screenWidth - BBSDensityUtil.dp2px(itemView.getContext(), 16) * 2;
        // 优先计算图片的占用宽度
        if (!TextUtils.isEmpty(feedsData.imageUrl) && feedsData.feedType != 1) {
            // 如果是提问, 就不展示图片
            width -= BBSDensityUtil.dp2px(itemView.getContext(), ICON_SIZE);
            feedImg.setVisibility(View.VISIBLE);
            String raw = BBSUrlUtils.formatUrl(feedsData.imageUrl);
            // Asks for a URL sized to the image view's layout params; raw, the unsized URL, is
            // kept so the failure handler can fall back to it.
            String url = BBSUrlUtils.getResizedImageUrl(raw, feedImg.getLayoutParams().width, feedImg.getLayoutParams().height, "png");
            feedImg.setController(Fresco.newDraweeControllerBuilder().setUri(url).setControllerListener(BBSFrescoUtils.createControllerListener((id, throwable) -> {
                onFeedImageFailed(raw, id, throwable);
            })).build());
        } else {
            feedImg.setVisibility(View.GONE);
        }

        // 设置折行的最大宽度
        feedTitle.setWidth(width);
        feedContent.setWidth(width);

        // Types 1 and 3 touch only the title here; feedContent keeps whatever visibility, line
        // limit and padding it had from earlier binds of this holder.
        if (feedsData.feedType == 1 || feedsData.feedType == 3) {
            // 提问和关注只显示提问, 暂时不用管它的宽度适配
            feedTitle.setVisibility(View.VISIBLE);
            feedTitle.setMaxLines(2);
        } else {
            // 显示title 和 content, 根据他们的宽度, 调整wrap 样式
            feedTitle.setVisibility(View.VISIBLE);
            feedContent.setVisibility(View.VISIBLE);

            // Example with width 642: an 800 px title wraps, so content gets one line, and a 500
            // px content fits, so the bottom padding becomes 11 dp. A 400 px title with 500 px
            // content gives two content lines and 15 dp; any content wider than width gives 12 dp.
            boolean titleOneLine;
            // 如果 title 的宽度超过 一行, 那么 title 展示两行, Content 展示一行
            if (measureTextWidth(feedsData.title, feedTitle.getTextSize()) > width) {
                feedContent.setMaxLines(1);
                titleOneLine = false;
            } else {
                feedContent.setMaxLines(2);
                titleOneLine = true;
            }

            boolean contentOneLine;
            // 检测内容的宽度, 是否也在一行中
            if (measureTextWidth(feedsData.content, feedContent.getTextSize()) > width) {
                contentOneLine = false;
            } else {
                contentOneLine = true;
            }

            if (!titleOneLine && contentOneLine) {
                // 标题两行, 正文一行
                feedContent.setPadding(feedContent.getPaddingLeft(), feedContent.getPaddingTop(), feedContent.getPaddingRight(), BBSDensityUtil.dp2px(itemView.getContext(), 11));
            } else if (titleOneLine && contentOneLine) {
                // 文字都是单行的
                feedContent.setPadding(feedContent.getPaddingLeft(), feedContent.getPaddingTop(), feedContent.getPaddingRight(), BBSDensityUtil.dp2px(itemView.getContext(), 15));
            } else {
                // 正常情况
                feedContent.setPadding(feedContent.getPaddingLeft(), feedContent.getPaddingTop(), feedContent.getPaddingRight(), BBSDensityUtil.dp2px(itemView.getContext(), 12));
            }
        }

        // 设置标题与正文
        feedTitle.setText(isAskOrAnswer(feedsData) ? buildTitleSpan(feedsData) : feedsData.title);
        // Content passes through BBSLabelUtils.parseLabels and formatLabels before display, while
        // the title gets the icon prefix from buildTitleSpan only for types 1 and 2.
        feedContent.setText(BBSLabelUtils.formatLabels(BBSLabelUtils.parseLabels(feedsData.content)));

        // Reverses showEmpty, since this recycled holder may last have shown a null item.
        emptyLayout.setVisibility(View.GONE);
        normalLayout.setVisibility(View.VISIBLE);

        // 设置用户头像
        String raw = BBSUrlUtils.formatUrl(feedsData.avatarUrl);
        // The avatar follows the same resize-then-fallback pattern as the feed image, but
        // avatarUrl is loaded without an emptiness check.
        String url = BBSUrlUtils.getResizedImageUrl(raw, userAvatar.getLayoutParams().width, userAvatar.getLayoutParams().height, "png");
        userAvatar.setController(Fresco.newDraweeControllerBuilder().setUri(url).setControllerListener(BBSFrescoUtils.createControllerListener((id, throwable) -> {
            onAvatarFailed(raw, id, throwable);
        })).build());

        // 用户名
        userName.setText(buildActionText(feedsData));
        // 阅读量 / 赞同数 / 回答数
        feedInfo1.setText(buildCountText(feedsData));
        // 锦囊 / 问题相关
        feedInfo2.setText(buildInfoText(feedsData));

        // 设置推荐来源
        feedFrom.setText(feedsData.reason);

        // The arrow appears under the same recommendType 5 condition that bindPopupListener uses
        // to make the reason clickable.
        updateArrow(feedsData);

        // 大V 标
        if (!TextUtils.isEmpty(feedsData.verifyIconUrl)) {
            verifyIcon.setVisibility(View.VISIBLE);
            // The formatted URL goes straight to setImageURI, so this icon gets no resized URL and
            // no failure fallback.
            verifyIcon.setImageURI(BBSUrlUtils.formatUrl(feedsData.verifyIconUrl));
        } else {
            verifyIcon.setVisibility(View.GONE);
        }

        // 设置浮层的点击事件
        bindPopupListener(feedsData);
        // 同步刷新点击事件
        bindClickListeners(feedsData);
    }

    /**
     * Fallback after the resized request fails: clearing the controller and loading raw retries
     * with the unsized URL.
     */
    private void onFeedImageFailed(String raw, String url, Throwable throwable) {
        feedImg.setController(null);
        feedImg.setImageURI(raw);
    }

    private void onAvatarFailed(String raw, String url, Throwable throwable) {
        userAvatar.setController(null);
        userAvatar.setImageURI(raw);
    }

    /**
     * 如果是聪明流, 显示向上箭头样式
     * @param feedsData feed 流数据
     */
    private void updateArrow(BBSHomeTabFeedsData.DataBean feedsData) {
        // Only recommendType 5 gets the arrow; it starts pointing up, onLikeClick turns it down
        // and resetArrow turns it back.
        if (feedsData.recommendType == 5) {
            feedFromArrow.setVisibility(View.VISIBLE);
            feedFromArrow.setImageResource(R.mipmap.bbs_maybe_like_arrow_up);
        } else {
            feedFromArrow.setVisibility(View.GONE);
        }
    }

    /**
     * Runs only when the item's context is an Activity, because several launch helpers below take
     * one; otherwise no listener is changed here.
     */
    private void bindClickListeners(final BBSHomeTabFeedsData.DataBean feedsData) {
        if (itemView.getContext() instanceof Activity) {
            Activity activity = (Activity) itemView.getContext();

            // One map is shared by every listener below; index is the adapter position at bind
            // time and is not refreshed if the item later moves without a rebind.
            Map<String, String> params = new HashMap<>();
            params.put("index", String.valueOf(getAdapterPosition()));
            params.put("reason", feedsData.reason);
            params.put("type", getFeedType(feedsData));

            // 普通帖子
            if (feedsData.feedType == 0) {
                // 点击卡片
                normalLayout.setOnClickListener(v -> {
                    PointSDK.trackEventWithParams("home_content_describe", params);
                    BBSLibLaunchUtils.launchUrl(itemView.getContext(), BBSUrlUtils.formatUrl(feedsData.detailUrl));
                });
                // 点击作者名称
                userInfoLayout.setOnClickListener(v -> {
                    PointSDK.trackEventWithParams("home_content_portrait_nickname", params);
                    BBSLibLaunchUtils.launchUrl(itemView.getContext(), BBSUrlUtils.formatUrl(feedsData.userUrl));
                });
                // 点击阅读量
                feedInfo1.setClickable(false);
                // 点击群组
                feedInfo2.setOnClickListener(v -> {
                    PointSDK.trackEventWithParams("home_content_group", params);
                    BBSNeutronLaunchUtils.launchGroup(activity, String.valueOf(feedsData.groupId));
                });
                // 点击标题
                feedTitle.setOnClickListener(v -> {
                    PointSDK.trackEventWithParams("home_content_title", params);
                    BBSLibLaunchUtils.launchUrl(itemView.getContext(), BBSUrlUtils.formatUrl(feedsData.detailUrl));
                });
                // 点击正文
                feedContent.setOnClickListener(v -> {
                    PointSDK.trackEventWithParams("home_content_describe", params);
                    BBSLibLaunchUtils.launchUrl(itemView.getContext(), BBSUrlUtils.formatUrl(feedsData.detailUrl));
                });
            }

            // 提问
            if (feedsData.feedType == 1) {
                // 点击卡片
                normalLayout.setOnClickListener(v -> {
                    PointSDK.trackEventWithParams("home_content_describe", params);
                    // Type 1 routes card, title and content to launchTips with contentId, and both
                    // info lines are made non-clickable.
                    BBSTipsLaunchUtils.launchTips(activity, String.valueOf(feedsData.contentId));
                });
                // 点击作者名称
                userInfoLayout.setOnClickListener(v -> {
                    PointSDK.trackEventWithParams("home_content_portrait_nickname", params);
                    BBSLibLaunchUtils.launchUrl(itemView.getContext(), BBSUrlUtils.formatUrl(feedsData.userUrl));
                });
                // 点击赞同数
                feedInfo1.setClickable(false);
                feedInfo2.setClickable(false);
                // 点击标题
                feedTitle.setOnClickListener(v -> {
                    PointSDK.trackEventWithParams("home_content_title", params);
                    BBSTipsLaunchUtils.launchTips(activity, String.valueOf(feedsData.contentId));
                });
                // 点击正文
                feedContent.setOnClickListener(v -> {
                    PointSDK.trackEventWithParams("home_content_describe", params);
                    BBSTipsLaunchUtils.launchTips(activity, String.valueOf(feedsData.contentId));
                });
            }

            // 回答
            if (feedsData.feedType == 2) {
                // 点击卡片
                normalLayout.setOnClickListener(v -> {
                    PointSDK.trackEventWithParams("home_content_describe", params);
                    // For type 2 the card and content open the answer by contentId and answerId,
                    // while the title below opens the question through launchTips with contentId
                    // alone.
                    BBSTipsLaunchUtils.launchAnswer(activity, String.valueOf(feedsData.contentId), String.valueOf(feedsData.answerId));
                });
                // 点击作者名称
                userInfoLayout.setOnClickListener(v -> {
                    PointSDK.trackEventWithParams("home_content_portrait_nickname", params);
                    BBSLibLaunchUtils.launchUrl(itemView.getContext(), BBSUrlUtils.formatUrl(feedsData.userUrl));
                });
                // 点击赞同数
                feedInfo1.setClickable(false);
                feedInfo2.setClickable(false);
                // 点击标题
                feedTitle.setOnClickListener(v -> {
                    PointSDK.trackEventWithParams("home_content_title", params);
                    BBSTipsLaunchUtils.launchTips(activity, String.valueOf(feedsData.contentId));
                });
                // 点击正文
                feedContent.setOnClickListener(v -> {
                    PointSDK.trackEventWithParams("home_content_describe", params);
                    BBSTipsLaunchUtils.launchAnswer(activity, String.valueOf(feedsData.contentId), String.valueOf(feedsData.answerId));
                });
            }

            // 关注
            if (feedsData.feedType == 3) {
                // 点击卡片
                normalLayout.setOnClickListener(v -> {
                    PointSDK.trackEventWithParams("home_content_describe", params);
                    // Type 3 behaves like type 1, except that the second info line opens the tips
                    // home page.
                    BBSTipsLaunchUtils.launchTips(activity, String.valueOf(feedsData.contentId));
                });
                // 点击头像
                userInfoLayout.setOnClickListener(v -> {
                    PointSDK.trackEventWithParams("home_content_portrait_nickname", params);
                    BBSLibLaunchUtils.launchUrl(itemView.getContext(), BBSUrlUtils.formatUrl(feedsData.userUrl));
                });
                // 点击回答数
                feedInfo1.setClickable(false);
                // 点击锦囊
                feedInfo2.setOnClickListener(v -> {
                    PointSDK.trackEventWithParams("home_content_group", params);
                    BBSTipsLaunchUtils.launchTipsHome(activity);
                });
                // 点击标题
                feedTitle.setOnClickListener(v -> {
                    PointSDK.trackEventWithParams("home_content_title", params);
                    BBSTipsLaunchUtils.launchTips(activity, String.valueOf(feedsData.contentId));
                });
                // 点击正文
                feedContent.setOnClickListener(v -> {
                    PointSDK.trackEventWithParams("home_content_describe", params);
                    BBSTipsLaunchUtils.launchTips(activity, String.valueOf(feedsData.contentId));
                });
            }
        }
    }

    /**
     * One listener serves both the reason text and its arrow, so either opens the same popup.
     */
    private void bindPopupListener(final BBSHomeTabFeedsData.DataBean feedsData) {
        // 浮层点击监听
        View.OnClickListener onPopupWindowClick = v -> onLikeClick(feedsData, v);

        // 聪明流卡片才能浮层点击
        if (feedsData.recommendType == 5) {
            feedFrom.setOnClickListener(onPopupWindowClick);
            feedFromArrow.setOnClickListener(onPopupWindowClick);
        } else {
            // 不是聪明流则设为不可点击
            feedFrom.setClickable(false);
            feedFromArrow.setClickable(false);
        }
    }

    /**
     * Logged-out users get the login screen instead of the popup, and only when the context is an
     * Activity; the arrow is left unchanged on that path.
     */
    private void onLikeClick(BBSHomeTabFeedsData.DataBean feedsData, View v) {
        if (BBSLoginStateUtils.isLogin()) {
            PointSDK.trackEvent("home_content_like");
            // 箭头切换
            feedFromArrow.setImageResource(R.mipmap.bbs_maybe_like_arrow_down);
            PopupWindow popupWindow = buildPopupWindow();
            // The measured width exists before showing because buildPopupWindow measures the
            // content. Example: a 300 px popup beside a 200 px feedFrom gives an x offset of 100
            // for showAsDropDown.
            int popupOffset = popupWindow.getContentView().getMeasuredWidth() - feedFrom.getWidth();

            // 设置PopupWindow的点击消失事件
            popupWindow.getContentView().setOnClickListener(view -> {
                // 请求回调,标记不喜欢
                BBSRemoteClient.reportDislike(String.valueOf(feedsData.contentId));
                // The dislike is reported before dismissing; v, the reason or arrow view that
                // opened the popup, is what reaches clickListener, while view is the tapped popup
                // content.
                onPopupItemClick(popupWindow, v, view);
            });
            // 设置取消点击旁边消失的监听, 重置推荐来源按钮的箭头样式
            popupWindow.setOnDismissListener(this::resetArrow);
            // 显示位置
            popupWindow.showAsDropDown(feedFrom, popupOffset, 0);
        } else if (itemView.getContext() instanceof Activity) {
            // 触发登陆动作
            BBSLibNeutronLaunchUtils.launchLogin((Activity) itemView.getContext(), (INeutronCallBack) null);
        }
    }

    /**
     * Dismissing also fires the dismiss listener set in onLikeClick, which calls resetArrow.
     */
    private void onPopupItemClick(PopupWindow popupWindow, View v, View view) {
        popupWindow.dismiss();
        if (clickListener != null) {
            clickListener.onClick(v);
        }
    }

    /**
     * Package-visible and final, used as the popup's dismiss listener through a method reference,
     * so the up arrow returns after any dismissal, by item tap or otherwise.
     */
    final void resetArrow() {
        feedFromArrow.setImageResource(R.mipmap.bbs_maybe_like_arrow_up);
    }

    /**
     * Builds the popup content in code: a white card with 2 dp radius and elevation wrapping one
     * 14 sp text with 23 dp side and 14 dp vertical padding.
     */
    private PopupWindow buildPopupWindow() {
        Context context = itemView.getContext();
        FrameLayout mLayout = new FrameLayout(context);
        CardView cardView = new CardView(context);
        TextView textView = new TextView(context);
        textView.setText("不感兴趣");
        textView.setTextSize(14);
        textView.setTextColor(Color.parseColor("#4B4F56"));
        textView.setPadding(BBSDensityUtil.dp2px(context, 23),
                BBSDensityUtil.dp2px(context, 14),
                BBSDensityUtil.dp2px(context, 23),
                BBSDensityUtil.dp2px(context, 14));
        cardView.addView(textView);
        cardView.setCardBackgroundColor(Color.WHITE);
        cardView.setRadius(BBSDensityUtil.dp2px(context, 2));
        cardView.setCardElevation(BBSDensityUtil.dp2px(context, 2));
        cardView.setPreventCornerOverlap(true);
        cardView.setUseCompatPadding(true);
        mLayout.addView(cardView);
        // Measuring now fills in the measured width that onLikeClick reads for its offset;
        // UNSPECIFIED lets the card take its natural size.
        mLayout.measure(View.MeasureSpec.UNSPECIFIED,
                View.MeasureSpec.UNSPECIFIED);
        // WRAP_CONTENT sizes the window to the measured content, and true makes the window
        // focusable.
        return new PopupWindow(mLayout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
    }

    /**
     * Builds the nickname, a space, then a verb chosen by feedType, so type 2 yields the nickname
     * followed by " 回答了"; any other type gets a fixed fallback string.
     */
    private String buildActionText(BBSHomeTabFeedsData.DataBean feedsData) {
        StringBuilder sb = new StringBuilder();
        sb.append(feedsData.nickName).append(" ");
        switch (feedsData.feedType) {
            case 0:
                sb.append("发布了");
                break;
            case 1:
                sb.append("提问了");
                break;
            case 2:
                sb.append("回答了");
                break;
            case 3:
                sb.append("关注了问题");
                break;
            default:
                sb.append("锟斤拷");
                break;

        }
        return sb.toString();
    }

    /**
     * Value for the tracking type parameter: type 0 maps to one label, and every other type, 1 to
     * 3 included, shares the other.
     */
    private String getFeedType(BBSHomeTabFeedsData.DataBean feedsData) {
        return feedsData.feedType == 0 ? "帖子" : "锦囊";
    }

    /**
     * Result is the formatted count, a space and the verb. Types 1 and 2 both use likeCount, type
     * 3 uses answerCount, type 0 uses readCount, and unknown types format 0 with the fallback
     * word.
     */
    private String buildCountText(BBSHomeTabFeedsData.DataBean feedsData) {
        String countText = "";
        String actionText;
        long count;
        switch (feedsData.feedType) {
            case 0:
                actionText = "阅读";
                count = feedsData.readCount;
                break;
            case 1:
                actionText = "赞同";
                count = feedsData.likeCount;
                break;
            case 2:
                actionText = "赞同";
                count = feedsData.likeCount;
                break;
            case 3:
                actionText = "回答";
                count = feedsData.answerCount;
                break;
            default:
                actionText = "锟斤拷";
                count = 0;
                break;
        }
        countText = countText + BBSUnitUtils.formatCount(count) + " " + actionText;
        return countText;
    }

    /**
     * Type 0 shows groupName, types 1 and 2 tipsName, and every other type, 3 included, a fixed
     * label; this fills feedInfo2, which only types 0 and 3 make clickable.
     */
    private String buildInfoText(BBSHomeTabFeedsData.DataBean feedsData) {
        return feedsData.feedType == 0 ? feedsData.groupName : (feedsData.feedType == 1 || feedsData.feedType == 2) ? feedsData.tipsName : "锦囊";
    }

    /**
     * The same test picks the icon-prefixed title in bindData.
     */
    private boolean isAskOrAnswer(BBSHomeTabFeedsData.DataBean feedsData) {
        return feedsData.feedType == 1 || feedsData.feedType == 2;
    }

    /**
     * The leading "s" is only a carrier character: the span over index 0 to 1 draws the icon in
     * its place, and the space keeps the icon apart from the title. EXCLUSIVE_EXCLUSIVE stops the
     * span from growing when text is inserted at its edges.
     */
    private SpannableString buildTitleSpan(BBSHomeTabFeedsData.DataBean bean) {
        SpannableString spannableString = new SpannableString("s " + bean.title);
        spannableString.setSpan(new CenterImageSpan(context, R.mipmap.bbs_ask_feeds), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Toggles the shimmer only; it does not change which of emptyLayout and normalLayout is
     * visible.
     */
    public void setLoading(boolean isLoading) {
        if (isLoading) {
            BBSShimmerUtils.startShimmer(shimmerLayout);
        } else {
            BBSShimmerUtils.stopShimmer(shimmerLayout);
        }
    }

    /**
     * Entry point for the adapter: a null bean selects showEmpty, any other bean bindData.
     */
    public void bind(final BBSHomeTabFeedsData.DataBean feedsData) {
        if (feedsData == null) {
            showEmpty();
        } else {
            bindData(feedsData);
        }
    }

    /**
     * Layout the adapter should inflate for this holder; it must contain every id looked up in
     * initShimmer and findViews with the cast view types.
     */
    public static int getLayoutId() {
        return R.layout.bbs_home_tab_feeds_item;
    }

    /**
     * Only stored here and applied to no view; it runs after the popup item is tapped.
     */
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Searches only under itemView and returns null when the id is absent, which surfaces later as
     * a NullPointerException at first use.
     */
    private View findView(int resId) {
        return itemView.findViewById(resId);
    }
}

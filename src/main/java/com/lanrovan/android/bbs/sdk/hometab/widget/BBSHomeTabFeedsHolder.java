/*
 * Binds one home-tab feed entry to a RecyclerView row and routes the row's taps. The adapter
 * inflates getLayoutId, calls bind with a data bean (null gives the empty state), and can toggle
 * the shimmer placeholder with setLoading. bindData sizes the title and summary against the screen
 * width, loads the picture and avatar through Fresco with a fallback on failure, and fills labels
 * from the dataType and bizType codes. It then attaches listeners that send a tracking event with
 * index, reason and type params and open a URL, a group, the tips tab, or a question or answer
 * detail. For bizType 5 the source label opens a popup whose tap sends feedback and forwards to
 * the listener given through setItemClickListener.
 */
package com.lanrovan.android.bbs.sdk.hometab.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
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
import com.lanrovan.android.bbs.sdk.R;
import com.lanrovan.android.bbs.sdk.remote.BBSRemoteClient;
import com.lanrovan.android.bbs.sdk.remote.vo.BBSHomeTabFeedsData;
import com.lanrovan.android.bbs.sdk.utils.BBSDensityUtil;
import com.lanrovan.android.bbs.sdk.utils.BBSFrescoUtils;
import com.lanrovan.android.bbs.sdk.utils.BBSLabelUtils;
import com.lanrovan.android.bbs.sdk.utils.BBSLaunchUtils;
import com.lanrovan.android.bbs.sdk.utils.BBSLoginStateUtils;
import com.lanrovan.android.bbs.sdk.utils.BBSNeutronLaunchUtils;
import com.lanrovan.android.bbs.sdk.utils.BBSUnitUtils;
import com.lanrovan.android.bbs.sdk.utils.BBSUrlUtils;
import com.lanrovan.android.bbs.sdk.utils.BBSViewUtils;
import com.lanrovan.android.bbs.sdk.widget.CustomShimmerFrameLayout;
import com.lanrovan.android.neutron.router.INeutronCallBack;

import java.util.HashMap;
import java.util.Map;

public class BBSHomeTabFeedsHolder extends RecyclerView.ViewHolder {

    private CustomShimmerFrameLayout shimmerLayout;
    private SimpleDraweeView feedImage;
    private TextView feedTitle;
    private TextView feedContent;
    private View emptyLayout;
    private View normalLayout;
    private SimpleDraweeView userAvatar;
    private TextView userName;
    private TextView feedInfoPrimary;
    private TextView feedInfoSecondary;
    private TextView feedFrom;
    private ImageView feedFromArrow;
    /**
     * Optional callback, null until setItemClickListener is called; it runs only after a popup
     * item tap and receives the tapped source label or arrow view, not the popup content.
     */
    private View.OnClickListener itemClickListener;
    private View userInfoLayout;
    private SimpleDraweeView verifyIcon;
    /**
     * Created lazily on the first non-empty measurement and reused afterwards; only its text size
     * is changed between uses.
     */
    private Paint measurePaint;
    private Context context;
    /**
     * Pixel width of the default display, read once at construction; bindData derives every text
     * width from it.
     */
    private int screenWidth;

    public BBSHomeTabFeedsHolder(View itemView) {
        super(itemView);
        init();
    }

    private void init() {
        // The context field must be assigned before setupShimmer runs, because the shimmer
        // drawables are built from this field.
        context = itemView.getContext();
        setupShimmer();
        findFeedViews();

        // Display size in pixels, so screenWidth is in the same unit as dip2px results and
        // getTextSize values.
        WindowManager wm = (WindowManager) itemView.getContext().getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        wm.getDefaultDisplay().getSize(point);
        screenWidth = point.x;
    }

    private void setupShimmer() {
        shimmerLayout = findView(R.id.shimmer);
        emptyLayout = findView(R.id.empty_layout);

        // Each placeholder block gets its own drawable instance; the round icon uses the rounded
        // variant with 12 as its corner argument.
        findView(R.id.round_icon).setBackground(BBSViewUtils.ShimmerUtils.createRoundedShimmerDrawable(context, 12));
        findView(R.id.line_1).setBackground(BBSViewUtils.ShimmerUtils.createShimmerDrawable(context));
        findView(R.id.line_2).setBackground(BBSViewUtils.ShimmerUtils.createShimmerDrawable(context));
        findView(R.id.line_3).setBackground(BBSViewUtils.ShimmerUtils.createShimmerDrawable(context));
        findView(R.id.line_4).setBackground(BBSViewUtils.ShimmerUtils.createShimmerDrawable(context));
        // The shimmer starts hidden; only setLoading(true) shows it.
        BBSViewUtils.ShimmerUtils.hideShimmer(shimmerLayout);
    }

    private void findFeedViews() {
        normalLayout = findView(R.id.normal_layout);
        userAvatar = findView(R.id.user_avatar);
        userName = findView(R.id.user_name);
        feedTitle = findView(R.id.feed_title);
        feedContent = findView(R.id.feed_content);
        feedInfoPrimary = findView(R.id.feed_info_1);
        feedInfoSecondary = findView(R.id.feed_info_2);
        feedFrom = findView(R.id.feed_from);
        feedFromArrow = findView(R.id.feed_from_arrow);
        feedImage = findView(R.id.feed_img);
        verifyIcon = findView(R.id.verify_icon);
        userInfoLayout = findView(R.id.user_info_layout);
    }


    /**
     * Every id looked up through findView must exist in this layout; a missing id leaves that
     * field null and the first use throws.
     */
    public static int getLayoutId() {
        return R.layout.bbs_home_tab_feeds_item;
    }

    /**
     * Toggles only the shimmer; the empty and normal layouts are switched separately by bind.
     */
    public void setLoading(boolean b) {
        if (b) {
            BBSViewUtils.ShimmerUtils.showShimmer(shimmerLayout);
        } else {
            BBSViewUtils.ShimmerUtils.hideShimmer(shimmerLayout);
        }
    }

    /**
     * Used when bind receives null; the shimmer state is left as it was.
     */
    private void showEmptyState() {
        emptyLayout.setVisibility(View.VISIBLE);
        normalLayout.setVisibility(View.GONE);
    }

    /**
     * Returns the pixel width of the tight glyph bounds from getTextBounds, or 0 for null or empty
     * text, so missing text always counts as fitting on one line.
     */
    private int measureTextWidth(String str, float textSize){
        if (!TextUtils.isEmpty(str)) {
            if (measurePaint == null) {
                measurePaint = new Paint();
            }
            measurePaint.setTextSize(textSize);
            Rect r = new Rect();
            measurePaint.getTextBounds(str, 0, str.length(), r);
            return r.width();
        }
        return 0;
    }

    private void bindData(BBSHomeTabFeedsData.DataBean feedsData) {
        // Starts from screen width minus 16dp on each side; for example a 1080 px screen at
        // density 3 gives 1080 - 96 = 984 px, and with a picture another 114dp (342 px) is
        // subtracted, leaving 642 px.
        int maxTextWidth = screenWidth - BBSDensityUtil.dip2px(itemView.getContext(), 16) * 2;
        // dataType 1 never shows a picture even when one is supplied, so its text keeps the full
        // width.
        if (TextUtils.isEmpty(feedsData.picture) || feedsData.dataType == 1) {
            feedImage.setVisibility(View.GONE);
        } else {
            maxTextWidth -= BBSDensityUtil.dip2px(itemView.getContext(), 114);
            feedImage.setVisibility(View.VISIBLE);
            final String imageUrl = BBSUrlUtils.formatUrl(feedsData.picture);
            // Passes the declared layout-param width and height (pixels for fixed sizes, negative
            // constants for MATCH_PARENT or WRAP_CONTENT), not the measured size, because the view
            // may not be laid out yet.
            String resizedImageUrl = BBSUrlUtils.getResizedImageUrl(imageUrl, feedImage.getLayoutParams().width, feedImage.getLayoutParams().height, "png");
            feedImage.setController(Fresco.newDraweeControllerBuilder()
                    .setUri(resizedImageUrl)
                    .setControllerListener(BBSFrescoUtils.createFailureListener(new BBSFrescoUtils.OnFrescoFailureListener() {
                        @Override
                        public void onFailure(String id, Throwable throwable) {
                            // On failure the listener swaps to the unresized formatted URL
                            // captured in imageUrl.
                            onImageLoadFailed(imageUrl, id, throwable);
                        }
                    }))
                    .build());
        }

        // Fixing both widths makes the text wrap at exactly the width used for the single-line
        // measurements below.
        feedTitle.setWidth(maxTextWidth);
        feedContent.setWidth(maxTextWidth);

        // The initial values matter only to the padding choice in the non-dataType-1 branch.
        boolean singleTitle = true, singleContent = true;
        // dataType 1 shows just the title, up to two lines, and hides the summary; the summary's
        // padding and max lines keep whatever an earlier bind set.
        if (feedsData.dataType == 1) {
            feedTitle.setVisibility(View.VISIBLE);
            feedTitle.setMaxLines(2);
            feedContent.setVisibility(View.GONE);
        }else{
            feedTitle.setVisibility(View.VISIBLE);
            feedContent.setVisibility(View.VISIBLE);
            // A title wider than one line leaves the summary a single line; a title that fits lets
            // the summary take two lines.
            if(measureTextWidth(feedsData.title, feedTitle.getTextSize()) > maxTextWidth){
                feedContent.setMaxLines(1);
                singleTitle = false;
            }else{
                feedContent.setMaxLines(2);
                singleTitle = true;
            }
            // True when the summary fits on one line at the summary text size.
            singleContent = measureTextWidth(feedsData.summary, feedContent.getTextSize()) > maxTextWidth ? false:true;
            // The bottom padding depends on both results: title wraps and summary fits gives 11dp,
            // both fit gives 15dp, and a summary that wraps gives 12dp whatever the title does.
            if(!singleTitle && singleContent){
                feedContent.setPadding(feedContent.getPaddingLeft(),
                        feedContent.getPaddingTop(),
                        feedContent.getPaddingRight(),
                        BBSDensityUtil.dip2px(itemView.getContext(), 11));
            }else if(singleTitle && singleContent){

                feedContent.setPadding(feedContent.getPaddingLeft(),
                        feedContent.getPaddingTop(),
                        feedContent.getPaddingRight(),
                        BBSDensityUtil.dip2px(itemView.getContext(), 15));
            }else{
                feedContent.setPadding(feedContent.getPaddingLeft(),
                        feedContent.getPaddingTop(),
                        feedContent.getPaddingRight(),
                        BBSDensityUtil.dip2px(itemView.getContext(), 12));
            }
        }

        feedTitle.setText(feedsData.title);
        // Content is shown as plain text, but its width was measured on the raw string
        // above.
        feedContent.setText(BBSLabelUtils.toPlainText(feedsData.summary));
        // Switching layouts here undoes an earlier empty state when a recycled row gets real data.
        emptyLayout.setVisibility(View.GONE);
        normalLayout.setVisibility(View.VISIBLE);
        // The avatar is always requested, with no empty check on userHeadImgUrl; on failure the
        // same fallback as the picture applies.
        final String avatarUrl = BBSUrlUtils.formatUrl(feedsData.userHeadImgUrl);
        String resizedAvatarUrl = BBSUrlUtils.getResizedImageUrl(avatarUrl, userAvatar.getLayoutParams().width, userAvatar.getLayoutParams().height, "png");
        userAvatar.setController(Fresco.newDraweeControllerBuilder()
                .setUri(resizedAvatarUrl)
                .setControllerListener(BBSFrescoUtils.createFailureListener(new BBSFrescoUtils.OnFrescoFailureListener() {
                    @Override
                    public void onFailure(String id, Throwable throwable) {
                        onAvatarLoadFailed(avatarUrl, id, throwable);
                    }
                }))
                .build());
        // The labels below are derived only from dataType and bizType through the helper methods
        // further down.
        userName.setText(buildUserAction(feedsData));
        feedInfoPrimary.setText(buildStatsText(feedsData));
        feedInfoSecondary.setText(getContentText(feedsData));
        feedFrom.setText(getFeedLabel(feedsData));
        updateArrow(feedsData);
        // The verify badge is shown only for a non-empty URL, and it loads without the resize and
        // fallback used for the other images.
        if (!TextUtils.isEmpty(feedsData.userVerifyUrl)) {
            verifyIcon.setVisibility(View.VISIBLE);
            verifyIcon.setImageURI(BBSUrlUtils.formatUrl(feedsData.userVerifyUrl));
        } else {
            verifyIcon.setVisibility(View.GONE);
        }
        // Both calls replace listeners left on this recycled row by its previous item.
        bindPopupClick(feedsData);
        bindClickListeners(feedsData);
    }

    /**
     * Clears the controller so the failing resized request is dropped, then loads the original
     * URL; this second load has no failure listener, so a failure cannot trigger another fallback.
     */
    private void onImageLoadFailed(String imageUrl, String id, Throwable throwable) {
        feedImage.setController(null);
        feedImage.setImageURI(imageUrl);
    }

    private void onAvatarLoadFailed(String avatarUrl, String id, Throwable throwable) {
        userAvatar.setController(null);
        userAvatar.setImageURI(avatarUrl);
    }

    /**
     * Only bizType 5 shows the arrow, reset to the up state, which matches the popup being
     * available in bindPopupClick.
     */
    private void updateArrow(BBSHomeTabFeedsData.DataBean feedsData) {
        if (feedsData.bizType == 5) {
            feedFromArrow.setVisibility(View.VISIBLE);
            feedFromArrow.setImageResource(R.mipmap.bbs_maybe_like_arrow_up);
        } else {
            feedFromArrow.setVisibility(View.GONE);
        }
    }

    /**
     * A non-Activity context returns before any listener is set. The params map is built once per
     * bind and shared by every listener below.
     */
    private void bindClickListeners(final BBSHomeTabFeedsData.DataBean feedsData) {
        if (!(itemView.getContext() instanceof Activity)) {
            return;
        }
        final Activity activity = (Activity) itemView.getContext();

        final Map<String, String> params = new HashMap<>();
        // The position is captured at bind time, not at click time.
        params.put("index", String.valueOf(getAdapterPosition()));
        params.put("reason", getFeedLabel(feedsData));
        // Any dataType other than 0 gets the same type label.
        params.put("type", getTypeLabel(feedsData));

        //帖子
        if (feedsData.dataType == 0) {
            // dataType 0: the row, title and summary open the item URL, the user block opens the
            // user home page, and the secondary info opens the group by tagId.
            normalLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onDescribeClicked(params, feedsData, v);
                }
            });

            userInfoLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onNicknameClicked(params, feedsData, v);
                }
            });

            // The primary stats line is made non-clickable in all three dataType branches.
            feedInfoPrimary.setClickable(false);

            feedInfoSecondary.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onGroupClicked(params, activity, feedsData, v);
                }
            });

            feedTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTitleClicked(params, feedsData, v);
                }
            });

            feedContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onDescribeTapped(params, feedsData, view);
                }
            });
        }

        //锦囊
        if (feedsData.dataType == 1) {
            // dataType 1: the row, title and summary open the question detail by tid, and the
            // secondary info opens the tips tab.
            normalLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onActivityDescribeClicked(params, activity, feedsData, v);
                }
            });

            userInfoLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onNicknameTapped(params, feedsData, v);
                }
            });

            feedInfoPrimary.setClickable(false);

            feedInfoSecondary.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onGroupTapped(params, activity, v);
                }
            });

            feedTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onActivityTitleClicked(params, activity, feedsData, v);
                }
            });

            feedContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onActivityDescribeTapped(params, activity, feedsData, v);
                }
            });
        }

        // dataType 2: the row and summary open the answer detail by tid and pid, while the title
        // opens the question detail by tid.
        if (feedsData.dataType == 2) {
            normalLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onActivityDescribeWithIdClicked(params, activity, feedsData, v);

                }
            });

            userInfoLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onNicknameDetected(params, feedsData, v);
                }
            });

            feedInfoPrimary.setClickable(false);

            feedInfoSecondary.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onGroupDetected(params, activity, v);
                }
            });

            feedTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onActivityTitleTapped(params, activity, feedsData, v);
                }
            });

            feedContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onActivityDescribeWithIdTapped(params, activity, feedsData, v);
                }
            });
        }
    }

    /**
     * Sends the describe event with the shared params, then opens the formatted item URL in the
     * holder's context.
     */
    final void onDescribeClicked(Map params, BBSHomeTabFeedsData.DataBean feedsData, View v) {
        PointSDK.trackEventWithParams("home_content_describe", params);
        String url = BBSUrlUtils.formatUrl(feedsData.url);
        BBSLaunchUtils.openUrl(itemView.getContext(), url);
    }

    final void onNicknameClicked(Map params, BBSHomeTabFeedsData.DataBean feedsData, View v) {
        PointSDK.trackEventWithParams("home_content_portrait_nickname", params);
        String nicknameUrl = BBSUrlUtils.formatUrl(feedsData.userHomePageUrl);
        BBSLaunchUtils.openUrl(itemView.getContext(), nicknameUrl);
    }

    /**
     * The group id is the numeric tagId turned into a string.
     */
    static void onGroupClicked(Map params, Activity activity, BBSHomeTabFeedsData.DataBean feedsData, View v) {
        PointSDK.trackEventWithParams("home_content_group", params);
        BBSNeutronLaunchUtils.openGroup(activity, String.valueOf(feedsData.tagId));

    }

    /**
     * Same destination as a row tap but sends the title event instead.
     */
    private void onTitleClicked(Map params, BBSHomeTabFeedsData.DataBean feedsData, View v) {
        PointSDK.trackEventWithParams("home_content_title", params);
        String url = BBSUrlUtils.formatUrl(feedsData.url);
        BBSLaunchUtils.openUrl(itemView.getContext(), url);
    }

    /**
     * Same event and destination as onDescribeClicked; it is bound to the summary view rather than
     * the row.
     */
    private void onDescribeTapped(Map params, BBSHomeTabFeedsData.DataBean feedsData, View v) {
        PointSDK.trackEventWithParams("home_content_describe", params);
        String url = BBSUrlUtils.formatUrl(feedsData.url);
        BBSLaunchUtils.openUrl(itemView.getContext(), url);
    }

    /**
     * Opens the question detail from tid; the item URL is not used for this dataType.
     */
    static void onActivityDescribeClicked(Map params, Activity activity, BBSHomeTabFeedsData.DataBean feedsData, View v) {
        PointSDK.trackEventWithParams("home_content_describe", params);
        BBSLaunchUtils.openQuestionDetail(activity, String.valueOf(feedsData.tid));
    }

    private void onNicknameTapped(Map params, BBSHomeTabFeedsData.DataBean feedsData, View v) {
        PointSDK.trackEventWithParams("home_content_portrait_nickname", params);
        String nicknameUrl = BBSUrlUtils.formatUrl(feedsData.userHomePageUrl);
        BBSLaunchUtils.openUrl(itemView.getContext(), nicknameUrl);
    }

    /**
     * Ignores the feed data and always opens the tips tab.
     */
    private static void onGroupTapped(Map params, Activity activity, View v) {
        PointSDK.trackEventWithParams("home_content_group", params);
        BBSLaunchUtils.openTipsTab(activity);
    }

    static void onActivityTitleClicked(Map params, Activity activity, BBSHomeTabFeedsData.DataBean feedsData, View v) {
        PointSDK.trackEventWithParams("home_content_title", params);
        BBSLaunchUtils.openQuestionDetail(activity, String.valueOf(feedsData.tid));
    }

    static void onActivityDescribeTapped(Map params, Activity activity, BBSHomeTabFeedsData.DataBean feedsData, View v) {
        PointSDK.trackEventWithParams("home_content_describe", params);
        BBSLaunchUtils.openQuestionDetail(activity, String.valueOf(feedsData.tid));

    }

    /**
     * Opens the answer detail from both tid and pid.
     */
    static void onActivityDescribeWithIdClicked(Map params, Activity activity, BBSHomeTabFeedsData.DataBean feedsData, View v) {
        PointSDK.trackEventWithParams("home_content_describe", params);
        BBSLaunchUtils.openAnswerDetail(activity, String.valueOf(feedsData.tid), String.valueOf(feedsData.pid));
    }

    private void onNicknameDetected(Map params, BBSHomeTabFeedsData.DataBean feedsData, View v) {
        PointSDK.trackEventWithParams("home_content_portrait_nickname", params);
        String nicknameUrl = BBSUrlUtils.formatUrl(feedsData.userHomePageUrl);
        BBSLaunchUtils.openUrl(itemView.getContext(), nicknameUrl);
    }

    /**
     * Same behaviour as onGroupTapped, bound for dataType 2.
     */
    private static void onGroupDetected(Map params, Activity activity, View v) {
        PointSDK.trackEventWithParams("home_content_group", params);
        BBSLaunchUtils.openTipsTab(activity);
    }

    /**
     * For dataType 2 the title goes to the question by tid, while the row and summary go to the
     * answer by tid and pid.
     */
    static void onActivityTitleTapped(Map params, Activity activity, BBSHomeTabFeedsData.DataBean feedsData, View v) {
        PointSDK.trackEventWithParams("home_content_title", params);
        BBSLaunchUtils.openQuestionDetail(activity, String.valueOf(feedsData.tid));
    }

    static void onActivityDescribeWithIdTapped(Map params, Activity activity, BBSHomeTabFeedsData.DataBean feedsData, View v) {
        PointSDK.trackEventWithParams("home_content_describe", params);
        BBSLaunchUtils.openAnswerDetail(activity, String.valueOf(feedsData.tid), String.valueOf(feedsData.pid));
    }

    /**
     * Only bizType 5 wires the popup; other values just make the label and arrow non-clickable.
     */
    private void bindPopupClick(final BBSHomeTabFeedsData.DataBean feedsData) {
        final View.OnClickListener onPopupWindowClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLikeClicked(feedsData, v);
            }
        };

        if (feedsData.bizType == 5) {
            feedFrom.setOnClickListener(onPopupWindowClick);
            feedFromArrow.setOnClickListener(onPopupWindowClick);
        } else {
            feedFrom.setClickable(false);
            feedFromArrow.setClickable(false);
        }
    }

    /**
     * A logged-out user is sent to login only when the context is an Activity, and in both cases
     * the method returns without tracking or a popup.
     */
    private void onLikeClicked(final BBSHomeTabFeedsData.DataBean feedsData, final View v) {
        if (!BBSLoginStateUtils.isLoggedIn()) {
            if (itemView.getContext() instanceof Activity) {
                BBSNeutronLaunchUtils.openLoginDefault((Activity) itemView.getContext(), null);
            }
            return;
        }

        PointSDK.trackEvent("home_content_like");
        // The arrow points down while the popup is open; the dismiss listener below turns it back
        // up.
        feedFromArrow.setImageResource(R.mipmap.bbs_maybe_like_arrow_down);
        final PopupWindow popupWindow = createPopupWindow();
        // Reading the measured width is valid only because createPopupWindow already measured the
        // content; the offset is the popup width minus the label width, e.g. 300 - 120 = 180 px.
        int xOff = popupWindow.getContentView().getMeasuredWidth() - feedFrom.getWidth();
        popupWindow.getContentView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Feedback for tid is sent before the popup closes and the outer listener runs.
                BBSRemoteClient.sendFeedback(String.valueOf(feedsData.tid));
                onPopupItemClicked(popupWindow, v, view);
            }
        });
        // Every dismissal, whether from an item tap or otherwise, restores the up arrow.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                resetArrow();
            }
        });
        popupWindow.showAsDropDown(feedFrom, xOff, 0);
    }

    /**
     * Dismisses first and then passes the original source view v, not the popup content view, to
     * the optional item listener.
     */
    private void onPopupItemClicked(PopupWindow popupWindow, View v, View view) {
        popupWindow.dismiss();
        if (itemClickListener != null) {
            itemClickListener.onClick(v);
        }
    }

    /**
     * Also reachable from the dismiss listener above, so the arrow returns to the up image on
     * every close.
     */
    final void resetArrow() {
        feedFromArrow.setImageResource(R.mipmap.bbs_maybe_like_arrow_up);
    }

    /**
     * A new popup with a single text item on a white card is built on each open; nothing is cached
     * between taps.
     */
    private PopupWindow createPopupWindow() {
        Context context = itemView.getContext();
        FrameLayout frameLayout = new FrameLayout(context);
        CardView cardView = new CardView(context);
        TextView textView = new TextView(context);
        textView.setText("不感兴趣");
        textView.setTextSize(14);
        textView.setTextColor(Color.parseColor("#4B4F56"));
        textView.setPadding(BBSDensityUtil.dip2px(context, 23),
                BBSDensityUtil.dip2px(context, 14),
                BBSDensityUtil.dip2px(context, 23),
                BBSDensityUtil.dip2px(context, 14));
        cardView.addView(textView);
        cardView.setCardBackgroundColor(context.getResources().getColor(android.R.color.white));
        cardView.setRadius(BBSDensityUtil.dip2px(context, 2));
        cardView.setCardElevation(BBSDensityUtil.dip2px(context, 2));
        cardView.setPreventCornerOverlap(true);
        cardView.setUseCompatPadding(true);
        frameLayout.addView(cardView);
        // Measuring with unspecified specs lets the content take its natural size so its width can
        // be read before the popup is shown.
        frameLayout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // The last argument makes the popup focusable.
        PopupWindow popupWindow = new PopupWindow(frameLayout,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        return popupWindow;
    }

    /**
     * Produces the nickname, a space and an action word chosen by dataType 0, 1 or 2, with a fixed
     * fallback for other codes; a null nickname is appended as the text "null".
     */
    private String buildUserAction(BBSHomeTabFeedsData.DataBean feedsData) {
        StringBuilder userNickNameWithAction = new StringBuilder();
        userNickNameWithAction.append(feedsData.userNickName);
        userNickNameWithAction.append(" ");
        switch (feedsData.dataType) {
            case 0:
                userNickNameWithAction.append("发布了");
                break;
            case 1:
                userNickNameWithAction.append("提问了");
                break;
            case 2:
                userNickNameWithAction.append("回答了");
                break;
            default:
                userNickNameWithAction.append("锟斤拷");
                break;
        }
        return userNickNameWithAction.toString();
    }

    private String getTypeLabel(BBSHomeTabFeedsData.DataBean feedsData) {
        // Used only for the type tracking param; every non-zero dataType gets the second label.
        return feedsData.dataType == 0 ? "帖子" : "锦囊";
    }

    /**
     * dataType 0 and 1 show replies and dataType 2 shows likes, prefixed by a reply count when
     * positive; for example replies 3 and likes 10 give formatCount(3), the comment label,
     * formatCount(10) and the like label, separated by spaces.
     */
    private String buildStatsText(BBSHomeTabFeedsData.DataBean feedsData) {
        String content = "";
        String action = "";
        int num = 0;
        switch (feedsData.dataType) {
            case 0:
                action = "回复";
                num = feedsData.replies;
                break;
            case 1:
                action = "回答";
                num = feedsData.replies;
                break;
            case 2:
                action = "赞";
                num = feedsData.likes;
                if (feedsData.replies > 0) {
                    content += BBSUnitUtils.formatCount(feedsData.replies) + " " + "评论" + " ";
                }
                break;
            default:
                action = "锟斤拷";
                num = 0;
        }

        // Unknown dataType values show a count of 0 with the fallback word.
        content += BBSUnitUtils.formatCount(num) + " " + action;
        return content;
    }

    private String getContentText(BBSHomeTabFeedsData.DataBean feedsData) {
        // dataType 0 shows the group tag name; every other code shows a fixed label.
        return feedsData.dataType == 0 ? feedsData.tagName : "锦囊";
    }

    /**
     * bizType 1 and 3 map to the same label, 5 is the one that enables the popup, and unknown
     * codes get the fallback text; the result is both displayed and sent as the reason param.
     */
    private String getFeedLabel(BBSHomeTabFeedsData.DataBean feedsData) {
        String label;
        switch (feedsData.bizType) {
            case 1:
                label = "小组热帖";
                break;
            case 2:
                label = "堂妹推荐";
                break;
            case 3:
                label = "小组热帖";
                break;
            case 4:
                label = "来自: 关注的人";
                break;
            case 5:
                label = "猜你喜欢";
                break;
            default:
                label = "锟斤拷";
                break;
        }
        return label;
    }

    /**
     * Null shows the empty layout and skips all binding, so listeners from the previous item stay
     * on the recycled row.
     */
    public void bind(BBSHomeTabFeedsData.DataBean feedsData) {
        if (feedsData == null){
            showEmptyState();
        }else{
            bindData(feedsData);
        }
    }

    /**
     * Takes effect for any popup opened after this call, since onPopupItemClicked reads the field
     * when tapped.
     */
    public void setItemClickListener(View.OnClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * The cast is unchecked: a view of the wrong type fails with ClassCastException at the
     * assignment in the caller, not here.
     */
    @SuppressWarnings({"unchecked", "TypeParameterUnusedInFormals"})
    private <T extends View> T findView(int id) {
        return (T) itemView.findViewById(id);
    }
}

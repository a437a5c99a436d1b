package com.jalvotra.financessdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.jalvotra.financessdk.R;
import com.lanrovan.android.financelib.tools.CacheManager;
import com.jalvotra.point.PointSDK;
import com.lanrovan.lib.extension.rx.subjects.SubscriberHelper;
import com.lanrovan.lib.extension.util.DimenUtils;
import com.lanrovan.lib.link.UrlDistributor;
import com.lanrovan.lib.link.UrlDistributorHelper;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;

public class StockFundButtonView extends FrameLayout implements View.OnClickListener {

    /**
     * Reused buffer for getLocationInWindow, so the once-a-second visibility check allocates no
     * array.
     */
    int[] anchorLocation = new int[]{0,0};
    /**
     * Smallest window y the view must exceed to count as visible: the ListView ancestor's window
     * y, or 50dp when that is 0 or out of range.
     */
    int topLimit = 0;
    /**
     * The view's window x must be in [0, maxX), which is 24dp, to count as visible.
     */
    int maxX = 0;

    public StockFundButtonView(Context context) {
        super(context);
        init();
    }

    public StockFundButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StockFundButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    protected void onDetachedFromWindow() {
        // The view's entry-point buttons sit in this row, so detaching counts as having seen the
        // introduction.
        super.onDetachedFromWindow();
        SubscriberHelper.unsubscribe(introSubscription);
        introSubscription = null;
        // Set on every detach, whether or not the bubble was shown, so later instances skip the
        // introduction entirely.
        CacheManager.putBoolean("is_fund_rank_has_introduction", true);
    }

    /**
     * 初始化ui布局
     */
    private void init() {
        maxX = DimenUtils.dpToPx(getContext(), 24.0F);
        // The walk follows getParent, so if no ListView ancestor is found rootView is null and
        // topLimit stays 0.
        View rootView = findListViewAncestor(this);
        if(rootView != null) {
            int[] position = new int[]{0, 0};
            rootView.getLocationInWindow(position);
            topLimit = position[1];
        }
        // A top of 0, or one above 300dp, is replaced by 50dp; at density 3 that means anything
        // over 900px becomes 150px.
        if(topLimit <= 0 || topLimit > DimenUtils.dpToPx(getContext(), 300.0F)) {
            topLimit = DimenUtils.dpToPx(getContext(), 50.0F);
        }

        // When unsupported, the view has no children and no timer is started.
        if (isStockSdkSupported()) {
            LayoutInflater.from(getContext()).inflate(R.layout.fin_sdk_stock_fund_button_view, this);
            findViewById(R.id.fund_button_rank).setOnClickListener(this);
            findViewById(R.id.fund_button_find).setOnClickListener(this);
            findViewById(R.id.fund_button_mine).setOnClickListener(this);
            scheduleIntroduction();
        }
    }

    /**
     * Kept so the previous subscription can be passed to SubscriberHelper.unsubscribe before the field is
     * overwritten, and again once the bubble shows.
     */
    private Subscription introSubscription;
    /**
     * 排行引导页的schedule
     */
    private void scheduleIntroduction() {
        if (!isStockSdkSupported()) return;
        if(CacheManager.getBoolean("is_fund_rank_has_introduction", false)) {
                return;
        }
        // Cancels any earlier timer before replacing the field, so only one interval is ever live.
        SubscriberHelper.unsubscribe(introSubscription);
        // The first tick comes after 2 s, then one every second; observeOn moves each tick to the
        // main thread because the check touches views and popups.
        introSubscription = Observable.interval(2L, 1L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        showIntroductionIfVisible();
                    }
                });
    }

    /**
     * 如果当前可见，显示排行引导页
     */
    private void showIntroductionIfVisible() {
        // Ticks continue until showIntroduction cancels the timer; the isShowing guard covers a
        // popup that is already up.
        if(isInVisibleArea()) {
            if(rankIntroPopup!=null && rankIntroPopup.isShowing()) { // 如果弹框已经显示，什么也不做
                return;
            }
            showIntroduction(); // 显示
        }
    }

    /**
     * 判定当前按钮是否可见
     */
    private boolean isInVisibleArea() {
        // Example at density 2, where maxX is 48px and topLimit is 100: x=16, y=200 is visible;
        // x=-5 or y=90 is not.
        getLocationInWindow(anchorLocation);
        if(anchorLocation[0] < maxX && anchorLocation[0] >= 0 && anchorLocation[1] > topLimit) {
            return true;
        }
        return false;
    }

    private PopupWindow rankIntroPopup;

    /**
     * 在父布局中寻找ListView,如果不存在，返回null
     * @param view
     */
    private View findListViewAncestor(View view) {
        // Climbs parents recursively; it stops at the first parent that is not a View, such as the
        // window root.
        if(view == null) return null;
        if(view instanceof ListView) {
            return view;
        }
        ViewParent parent = view.getParent();
        if(parent!=null && parent instanceof View) {
            return findListViewAncestor((View)parent);
        }
        return null;
    }

    /**
     * 显示排行引导
     */
    private void showIntroduction() {
        if (!isStockSdkSupported()) return;
        // Rechecked here because the flag may have been set since scheduling, for example by
        // another instance detaching.
        if(CacheManager.getBoolean("is_fund_rank_has_introduction", false)) {
            return;
        }

        // Stops the interval so ticks end once the bubble is up; later ticks are not needed.
        SubscriberHelper.unsubscribe(introSubscription);
        // Nulled so the old subscription is not passed to SubscriberHelper.unsubscribe a second time.
        introSubscription = null;

        // The close action also nulls the field, so showIntroductionIfVisible sees no showing
        // bubble.
        rankIntroPopup = new Introduction(getContext(), new Action0() { // 传入闭包以便关闭
            @Override
            public void call() {
                if(rankIntroPopup != null) {
                    rankIntroPopup.dismiss();
                    rankIntroPopup = null;
                }
            }
        });

        // Runs on any dismissal: the close icon, a touch on the mask, or the mask's own dismissal.
        rankIntroPopup.setOnDismissListener(new PopupWindow.OnDismissListener() { // 设置关闭回调
            @Override
            public void onDismiss() {
                CacheManager.putBoolean("is_fund_rank_has_introduction", true);
            }
        });
        // Anchored below the rank icon inside this view's inflated layout.
        rankIntroPopup.showAsDropDown(
                findViewById(R.id.ivFundRankIcon));

    }


    @Override
    public void onClick(View view) {
        final int id = view.getId();
        // Ids other than the three buttons are ignored.
        if (id == R.id.fund_button_rank) {
            UrlDistributorHelper.openUrl(getContext(), "lanrovan://fundrank", null);
            PointSDK.trackEventByCode(50218, null);
            PointSDK.trackEvent("fundRankingButtonClickedEvent");
        } else if (id == R.id.fund_button_find) {
            UrlDistributorHelper.openUrl(getContext(), "lanrovan://attentionstock?type=all", null);
            PointSDK.trackEventByCode(50220, null);
            PointSDK.trackEvent("fundSearchButtonClickedEvent");
        } else if (id == R.id.fund_button_mine) {
            UrlDistributorHelper.openUrl(getContext(), "lanrovan://myattention", null);
            PointSDK.trackEventByCode(50219, null);
            PointSDK.trackEvent("fundChooseButtonClickedEvent");
        }
    }

    private boolean isStockSdkSupported() {
        // Gates both the layout inflation and the introduction, so an unsupported host gets an
        // empty view.
        return UrlDistributor.isSupported("lanrovan://stockSDKSupport");
    }

    /** 排行引导,兼容性气泡 */
    private static class Introduction extends PopupWindow {
        /**
         * Full-screen companion window that is shown and dismissed together with the bubble.
         */
        private CompatibleMask mask;

        //构造方法,传入关闭逻辑
        Introduction(final Context context, final Action0 close) {
            // Inflated with no parent; the window size comes from setWindowLayoutMode below (full
            // width, wrap height).
            View content = LayoutInflater.from(context).inflate(R.layout.fin_sdk_fund_rank_introduction, null);
            View closeView = content.findViewById(R.id.ivClose);
            closeView.setOnClickListener(new View.OnClickListener() { // 关闭逻辑
                @Override
                public void onClick(View view) {
                    if (close != null) close.call();
                }
            });

            setContentView(content);
            setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            setOutsideTouchable(true);

            // The isShowing check ends the chain: the bubble's dismiss also dismisses the mask,
            // and the mask's dismiss calls back here.
            mask = new CompatibleMask(context);// 遮罩赋值
            mask.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss() {
                    //遮罩dismiss调用气泡dismiss
                    if (isShowing()) dismiss();
                }
            });
        }
        //展示气泡,保持mask同步
        @Override
        public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
            // The bubble is shown first, then the mask, which is placed at offset 0,0 on the
            // anchor's window, only when it is not already up.
            super.showAsDropDown(anchor, xoff, yoff, gravity);
            if (!mask.isShowing())
                mask.showAtLocation(anchor, 0, 0, 0);
        }
        //展示气泡,保持mask同步
        @Override
        public void showAtLocation(View parent, int gravity, int x, int y) {
            super.showAtLocation(parent, gravity, x, y);
            if (!mask.isShowing())
                mask.showAtLocation(parent, 0, 0, 0);
        }

        @Override
        public void setOnDismissListener(final OnDismissListener onDismissListener) {
            // Wraps the caller's listener so that every bubble dismissal runs it first and then
            // dismisses the mask.
            super.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (onDismissListener != null) {
                        onDismissListener.onDismiss();
                    }
                    //气泡dismiss调用自身mask的dismiss
                    mask.dismiss();
                }
            });
        }
    }

    private static class CompatibleMask extends PopupWindow {

        CompatibleMask(final Context context) {
            // A blank view filling the window, so a touch anywhere reaches the listener.
            View v = new View(context);
            v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            v.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    // The mask's dismiss listener, set by Introduction, then dismisses the bubble;
                    // returning false leaves the event unconsumed.
                    dismiss();  // 任何touch都直接dismiss掉
                    return false;
                }
            });
            setContentView(v);
            setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

    }
}

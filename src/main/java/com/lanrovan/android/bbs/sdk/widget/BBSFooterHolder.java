/*
 * A RecyclerView footer row that shows one of three list-end states: ready to load more, loading,
 * or no more content. create() inflates the row. The constructor wires a spinning progress icon
 * whose animator follows the row's attach and detach events. setStatus only switches the icon's
 * visibility and the text, so the spin keeps running while the row is attached even if the icon is
 * hidden.
 */
package com.lanrovan.android.bbs.sdk.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrovan.android.bbs.sdk.R;

public class BBSFooterHolder extends RecyclerView.ViewHolder {

    private ImageView mProgressIcon;
    private TextView mFooterText;

    /**
     * 设置状态
     */
    public enum FooterStatus {
        /**
         * 准备就绪
         */
        READY,

        /**
         * 加载中
         */
        LOADING,

        /**
         * 无更多内容
         */
        NO_MORE,
    }

    /**
     * The view is inflated with attachToRoot false because RecyclerView adds item views itself.
     */
    public static BBSFooterHolder create(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View root = inflater.inflate(getLayoutId(), parent, false);
        return new BBSFooterHolder(root);
    }

    private static int getLayoutId() {
        return R.layout.bbs_tab_footer;
    }

    private BBSFooterHolder(View itemView) {
        super(itemView);

        mProgressIcon = itemView.findViewById(R.id.footer_progress_icon);
        mFooterText = itemView.findViewById(R.id.footer_text);

        // 设置进度图标的旋转动画
        final ObjectAnimator animator = ObjectAnimator.ofFloat(
            mProgressIcon,
            "Rotation",
            0f,
            360f
        );
        // A linear interpolator keeps the spin speed constant: one full turn every 1200 ms,
        // repeated forever.
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(1200);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        // The animator starts when the row enters a window and is canceled when it leaves, so an
        // off-screen or recycled footer does not keep animating.
        itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                animator.start();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                animator.cancel();
            }
        });
    }

    public void setContentBackgroundColor(int color) {
        // The view is looked up on each call; the layout must contain content_view or this throws
        // a NullPointerException.
        itemView.findViewById(R.id.content_view).setBackgroundColor(color);
    }

    /**
     * 设置是否显示分割线
     *
     * @param isVisible boolean
     */
    public void setDividerVisible(boolean isVisible) {
        itemView.findViewById(R.id.footer_divider).setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置footer的状态
     *
     * @see FooterStatus
     *
     * @param status FooterStatus
     */
    public void setStatus(FooterStatus status) {
        // A null status throws a NullPointerException at the switch. LOADING is the only state
        // that shows the progress icon.
        switch (status) {
            case READY:
                mProgressIcon.setVisibility(View.GONE);
                mFooterText.setText("上拉加载更多");
                break;

            case LOADING:
                mProgressIcon.setVisibility(View.VISIBLE);
                mFooterText.setText("正在加载...");
                break;

            case NO_MORE:
                mProgressIcon.setVisibility(View.GONE);
                mFooterText.setText("- 我是有底线的 -");
                break;
        }
    }


}

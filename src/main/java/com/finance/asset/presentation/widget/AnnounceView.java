/*
 * Builds an announcement banner in code as a horizontal row of a notice icon, a marquee-scrolling
 * text and a close button. Every constructor calls initView, which adds these children in that
 * left-to-right order. bindItem copies the title, the closable flag and the show type from an item
 * view model. It then picks the background and text color from the show type and shows or hides
 * the close button. The public closeButton lets the host attach its own click handling.
 */
package com.finance.asset.presentation.widget;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.finance.asset.presentation.viewmodel.AnnounceItemVM;
import com.sdkfinanceasset.R;
import com.lanrovan.lib.extension.util.DimenUtils;

/**
 * 公告
 */
public class AnnounceView extends LinearLayout
{
    /**
     * Public so the host can set a click listener on it; this class never sets one itself.
     */
    public ImageButton closeButton;
    private TextView contentView;
    private ImageView noticeIcon;

    private String content;
    private boolean canClose;
    private int level;

    public AnnounceView(Context context)
    {
        super(context);
        initView();
    }

    public AnnounceView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initView();
    }

    public AnnounceView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public AnnounceView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView()
    {
        // Only the left side gets 10dp of padding. The close button's own padding gives spacing on
        // the right.
        int px = DimenUtils.dipToPx(getContext(), 10f);
        setPadding(px, 0, 0, 0);
        setGravity(Gravity.CENTER);

        // The call order fixes the child order in the row: icon first, text in the middle, close
        // button last.
        initNoticeIcon();
        initContentView();
        initCloseButton();
    }

    private void initCloseButton()
    {
        closeButton = new ImageButton(getContext());
        closeButton.setScaleType(ImageView.ScaleType.FIT_XY);
        closeButton.setImageResource(R.drawable.sdk_finance_asset_icon_close);
        // With no background drawable the button draws only its icon, without the default button
        // frame.
        closeButton.setBackgroundDrawable(null);
        int p = DimenUtils.dipToPx(getContext(), 10f);
        // Inside the 35dp square, 10dp of padding on each side leaves 35 - 20 = 15dp, and FIT_XY
        // stretches the icon to fill it.
        closeButton.setPadding(p, p, p, p);

        int closeW = DimenUtils.dipToPx(getContext(), 35f);
        int closeH = DimenUtils.dipToPx(getContext(), 35f);
        LayoutParams cLp = new LayoutParams(closeW, closeH);
        addView(closeButton, cLp);
    }

    private void initContentView()
    {
        contentView = new TextView(getContext());
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        contentView.setGravity(Gravity.CENTER_VERTICAL);
        // A marquee only runs while the TextView is selected, scrolls horizontally and ellipsizes
        // with MARQUEE. A repeat limit of -1 makes it repeat forever.
        contentView.setHorizontallyScrolling(true);
        contentView.setSelected(true);
        contentView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        contentView.setMarqueeRepeatLimit(-1);
        contentView.setFocusableInTouchMode(true);

        // Weight 1 lets the text take all the width left between the fixed 15dp icon and the 35dp
        // close button.
        LayoutParams tLp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        int px = DimenUtils.dipToPx(getContext(), 10f);
        tLp.setMargins(0, 0, px, 0);

        addView(contentView, tLp);
    }

    private void initNoticeIcon()
    {
        noticeIcon = new ImageView(getContext());
        noticeIcon.setScaleType(ImageView.ScaleType.FIT_XY);
        noticeIcon.setImageResource(R.drawable.sdk_finance_asset_icon_notice);

        int iconW = DimenUtils.dipToPx(getContext(), 15f);
        int iconH = DimenUtils.dipToPx(getContext(), 15f);
        int margin = DimenUtils.dipToPx(getContext(), 8f);
        LayoutParams iconLp = new LayoutParams(iconW, iconH);
        // There is no left margin because the parent already pads 10dp on the left. The 8dp top
        // and bottom margins frame the 15dp icon.
        iconLp.setMargins(0, margin, margin, margin);
        addView(noticeIcon, iconLp);
    }

    public void bindItem(Activity activity, AnnounceItemVM announceItemVM)
    {
        this.content = announceItemVM.getTitle();
        // The close button shows only when the flag equals exactly 1; any other value hides it.
        this.canClose = (announceItemVM.getCanClose() == 1);
        this.level = announceItemVM.getShowType();
        // Only show types 0 and 1 are styled. Any other value keeps the background and text color
        // left from an earlier bindItem call, or the defaults.
        switch (this.level)
        {
            case 0: // yellow
                setBackgroundResource(R.drawable.sdk_finance_asset_announce_bg_yellow);
                contentView.setTextColor(Color.parseColor("#57442c"));
                break;
            case 1: // blue
                setBackgroundResource(R.drawable.sdk_finance_asset_announce_bg_blue);
                contentView.setTextColor(Color.parseColor("#37383d"));
                break;
        }

        contentView.setText(this.content);
        closeButton.setVisibility(canClose ? VISIBLE : GONE);
    }

    public boolean getCanClose()
    {
        return canClose;
    }

    /**
     * setCanClose and setLevel only change the stored fields. Neither touches the close button or
     * the colors, and the next bindItem overwrites both.
     */
    public void setCanClose(boolean canClose)
    {
        this.canClose = canClose;
    }

    public int getLevel()
    {
        return level;
    }

    public void setLevel(int level)
    {
        this.level = level;
    }
}

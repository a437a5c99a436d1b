/*
 * Builds a one-row notice banner entirely in code: a small notice icon, a scrolling text line and
 * a close button, added left to right in that order by initView. bindItem copies title, close flag
 * and show type from the view model, then picks the background and text colour and shows or hides
 * the close button. The owner reaches the button through getCloseBtn to attach its own click
 * handling.
 */
package com.finance.shelf.presentation.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.finance.shelf.presentation.viewmodel.AnnounceItemVM;
import com.sdkfinanceshelf.R;
import com.lanrovan.lib.extension.util.DimenUtils;

public class AnnounceView extends LinearLayout {
    private ImageView noticeIcon;
    private TextView textView;
    private ImageButton closeBtn;
    private String text;
    private boolean closeEnabled;
    private int bgType;

    public AnnounceView(Context context) {
        super(context);
        initView();
    }

    public AnnounceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AnnounceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @TargetApi(21)
    public AnnounceView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    /**
     * Only left padding is set because the close button's own 10dp padding already gives spacing
     * on the right. The three init calls run in this order so the children line up as icon, text,
     * button.
     */
    private void initView(){
        int padding = DimenUtils.dipToPx(getContext(), 10.0f);
        setPadding(padding, 0, 0, 0);
        setGravity(Gravity.CENTER);

        initNoticeIcon();
        initTextView();
        initCloseButton();
    }

    private void initCloseButton() {
        // The button is 35dp square with 10dp padding on every side, leaving a 15dp area that
        // FIT_XY fills with the close icon. Clearing the background removes the default button
        // frame so only the icon shows over the banner colour.
        closeBtn = new ImageButton(getContext());
        closeBtn.setScaleType(ImageView.ScaleType.FIT_XY);
        closeBtn.setImageResource(R.drawable.sdk_finance_shelf_icon_close);
        closeBtn.setBackgroundDrawable(null);
        int padding = DimenUtils.dipToPx(getContext(), 10.0f);
        closeBtn.setPadding(padding, padding, padding, padding);
        int width =  DimenUtils.dipToPx(getContext(), 35.0f);
        int height =  DimenUtils.dipToPx(getContext(), 35.0f);
        LayoutParams params = new LayoutParams(width, height);
        addView(closeBtn, params);
    }

    private void initTextView(){
        textView = new TextView(getContext());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.0f);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        // Horizontal scrolling keeps the text on one line. Marquee only runs while the view is
        // selected, which setSelected(true) provides. A repeat limit of -1 makes it scroll
        // forever.
        textView.setHorizontallyScrolling(true);
        textView.setSelected(true);
        textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        textView.setMarqueeRepeatLimit(-1);
        textView.setFocusableInTouchMode(true);

        // WRAP_CONTENT width with weight 1 lets the text take all the space left between the icon
        // and the close button.
        LayoutParams params =
                new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1);
        int margin = DimenUtils.dipToPx(getContext(), 10.0f);
        params.setMargins(0, 0, margin, 0);

        addView(textView, params);
    }

    private void initNoticeIcon(){
        noticeIcon = new ImageView(getContext());
        noticeIcon.setScaleType(ImageView.ScaleType.FIT_XY);
        noticeIcon.setImageResource(R.drawable.sdk_finance_shelf_icon_notice);
        int width = DimenUtils.dipToPx(getContext(), 15.0f);
        int height = DimenUtils.dipToPx(getContext(), 15.0f);
        // There is no left margin because the row's own padding already supplies it. The 8dp top
        // and bottom margins also set the banner's minimum height around the 15dp icon.
        int margin = DimenUtils.dipToPx(getContext(), 8.0f);
        LayoutParams params = new LayoutParams(width, height);
        params.setMargins(0, margin, margin, margin);
        addView(noticeIcon, params);
    }

    /**
     * A null item is ignored, so the views keep whatever the previous bind showed. Show type 0
     * gives yellow and 1 gives blue. Any other value keeps the current background and text colour.
     * The close button is visible only when canClose is exactly 1, so 0 or 2 hide it.
     */
    public void bindItem(AnnounceItemVM announceItemVM) {
        if(announceItemVM != null) {
            this.text = announceItemVM.getAnnonceTitle();
            this.closeEnabled = announceItemVM.getCanClose()==1;
            this.bgType = announceItemVM.getShowType();

            switch (bgType){
                case 0:
                    setBackgroundResource(R.drawable.sdk_finance_shelf_announce_bg_yellow);
                    textView.setTextColor(Color.parseColor("#57442c"));
                    break;
                case 1:
                    setBackgroundResource(R.drawable.sdk_finance_shelf_announce_bg_blue);
                    textView.setTextColor(Color.parseColor("#37383d"));
                    break;
                default:
                    break;
            }

            textView.setText(text);
            closeBtn.setVisibility(closeEnabled?View.VISIBLE:View.GONE);
        }
    }

    public ImageButton getCloseBtn() {
        return closeBtn;
    }
}

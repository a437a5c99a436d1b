/*
 * Fund row whose first text line can be outlined. After the base binding it takes a color from the
 * bean's bgColor.text1 and applies it to textView1's text and to a transparent rounded border. It
 * then hides textView1 when its formatted text is empty. text3 also goes through formatText. The
 * border sizes live in static fields shared by every instance and are computed on first use.
 */
package com.jalvotra.financessdk.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;

import com.jalvotra.financessdk.R;
import com.finance.shelf.data.entity.FpItemBean;

/**
 * 基金默认展示view
 *
 */
public class FpFundView extends FpBaseView {

    /**
     * Shared by all FpFundView instances and computed from the display metrics of the first view
     * that builds a border; 0 means not yet computed.
     */
    public static float strokeWidthPx = 0.0f;
    public static float cornerRadiusPx = 0.0f;

    public FpFundView(ViewGroup parent) {
        super(parent);
    }

    public FpFundView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FpFundView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fin_sdk_fund_item;
    }

    @Override
    protected CharSequence extractText3(FpItemBean data) {
        // Applies negative coloring and '+' shrinking to text3 as well; the base updateViews picks
        // this up through setText3.
        return formatText(super.extractText3(data));
    }

    @Override
    protected void updateViews(FpItemBean data) {
        super.updateViews(data);
        if (data.getBgColor() != null) {
            applyTextColor(data.getBgColor().getText1());
        }
        //当第一行文案为空时隐藏起来
        if (getTextView1() != null) {
            if (TextUtils.isEmpty(extractText1(data))) {
                getTextView1().setVisibility(GONE);
            } else {
                getTextView1().setVisibility(VISIBLE);
            }
        }
    }

    private void applyTextColor(String color) {
        if (getTextView1() != null && !TextUtils.isEmpty(color)) {
            try {
                // A malformed color throws and the exception is only printed, leaving textView1's
                // previous color and background.
                int colorInt = Color.parseColor(color);
                getTextView1().setTextColor(colorInt);
                getTextView1().setBackgroundDrawable(createBorderDrawable(colorInt));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    protected Drawable createBorderDrawable(int color) {
        // Only cornerRadiusPx is checked, so both values are computed together once. At density 2
        // and font scale 1, this gives a 2px stroke and a 2px radius.
        if (0.0f == cornerRadiusPx) {
            strokeWidthPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
            cornerRadiusPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 1, getResources().getDisplayMetrics());
        }
        GradientDrawable shape = new GradientDrawable();
        // The fill is transparent, so only the outline in the text color shows.
        shape.setColor(0x00000000);
        shape.setShape(GradientDrawable.RECTANGLE);
        shape.setCornerRadius(cornerRadiusPx);
        shape.setStroke(Math.round(strokeWidthPx), color);
        return shape;
    }
}

/*
 * Holding detail row. On top of the base binding, it shows the first top tag in a dedicated
 * tvProductTag label and colors the first two text lines by sign. A leading '-' number turns
 * green, and a leading digit or dot turns red. text3 also gets the base negative and plus
 * formatting. Because extractText1 wraps the base version, text1 is formatted by formatText first
 * and then colored by sign.
 */
package com.jalvotra.financessdk.widget;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvotra.financessdk.R;
import com.jalvotra.financessdk.utils.SDKLog;
import com.finance.shelf.data.entity.FpItemBean;
import com.finance.shelf.data.entity.FpTagBean;

import java.util.List;
import java.util.regex.Pattern;

/**
 * 基金持仓详情item布局
 *
 */
public class FpPositionDetailItemView extends FpBaseView {
    protected TextView tagView;

    /**
     * Requires a digit or dot as the first character. "12.5%" and ".5" match; "-12.5%", "+3" and
     * "N/A" do not.
     */
    Pattern positivePattern = Pattern.compile("^[\\d|.]+.*");

    public FpPositionDetailItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FpPositionDetailItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public FpPositionDetailItemView(ViewGroup parent) {
        super(parent);
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        // tagView must exist in this layout, because bindTopTag uses it without a null check.
        tagView = (TextView) findViewById(R.id.tvProductTag);
    }

    @Override
    protected void updateViews(FpItemBean data) {
        // The product tag is set before the base pass. The base renderTopTags still adds all top
        // tags to titleArea when the layout has one.
        bindTopTag(data.getTopTags());
        super.updateViews(data);
    }

    private void bindTopTag(List<FpTagBean> topTags) {
        if (topTags != null && topTags.size() != 0) {
            // Only the first tag is shown and styled by styleTag; its text color stays whatever
            // the layout sets.
            tagView.setText(topTags.get(0).getText());
            styleTag(tagView, topTags.get(0));
            tagView.setVisibility(View.VISIBLE);
        } else {
            tagView.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fin_sdk_fund_position_view;
    }

    @Override
    protected CharSequence extractText3(FpItemBean data) {
        return formatText(super.extractText3(data));
    }

    @Override
    protected CharSequence extractText1(FpItemBean data) {
        // text1 already carries formatText's spans. A positive value like "1.2%+0.3%" keeps its
        // smaller "+0.3%" and turns red as a whole.
        return colorizeBySign(super.extractText1(data));
    }

    @Override
    protected CharSequence extractText2(FpItemBean data) {
        // text2 gets sign coloring only. isText2Empty sees this result too, and "" passes through
        // unchanged.
        return colorizeBySign(super.extractText2(data));
    }

    protected CharSequence colorizeBySign(CharSequence source) {
        // A null source makes the matcher throw; the catch logs it and the null is returned, which
        // setTextOrHide treats as empty.
        try {
            //判断正负
            if (negativePattern.matcher(source).find()) {
                //绿色
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(source);
                // Negative is tested first, so a string starting with '-' is never red.
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.fin_sdk_green));
                spannableStringBuilder.setSpan(colorSpan, 0, source.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                return spannableStringBuilder;
            } else if (positivePattern.matcher(source).find()) {
                //红色
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(source);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.fin_sdk_red_text));
                spannableStringBuilder.setSpan(colorSpan, 0, source.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                return spannableStringBuilder;
            }
        } catch (Exception e) {
            e.printStackTrace();
            SDKLog.e("FpBaseView", "getNumberSpan exception source: " + source);
        }

        return source;
    }
}

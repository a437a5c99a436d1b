/*
 * One holding on an asset detail page. Besides the base fields, it exposes its first top tag for a
 * badge and colours its amounts by sign: green for negative, red for positive. The main value and
 * text2 go through applyValueColor, while text3 only gets the base formatting.
 */
package com.finance.asset.presentation.viewmodel;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.finance.shelf.data.entity.FpItemBean;
import com.sdkfinanceasset.R;

public class DetailItemVM extends BaseItemVM {

    public TagVM firstTag;
    public int tagVisibility;
    public String topTagText = "";

    public DetailItemVM(FpItemBean item) {
        super(item);

        // Unlike in the base constructor, item must not be null here. The base built tags under
        // the same non-empty condition, so get(0) exists.
        if (item.getTopTags() == null || item.getTopTags().size() == 0) {
            tagVisibility = View.GONE;
        } else {
            tagVisibility = View.VISIBLE;
            firstTag = getTags().get(0);
            topTagText = firstTag.tagText;
        }
    }

    @Override
    public CharSequence getFormattedText1() {
        // For a negative value the base result already carries the green span and the small
        // suffix. A new builder keeps those spans and adds the sign colour over the whole text.
        final CharSequence t = super.getFormattedText1();
        return applyValueColor(t);
    }

    @Override
    public CharSequence getText2() {
        final CharSequence t = super.getText2();
        return applyValueColor(t);
    }

    @Override
    public CharSequence getText3() {
        return formatText(super.getText3());
    }

    /**
     * Negative is checked before positive. Text that matches neither, such as "--", comes back
     * unchanged, and a null text reaches the catch and is returned as null.
     */
    protected CharSequence applyValueColor(CharSequence text) {
        try {
            if (NEGATIVE_PATTERN.matcher(text).find()) {
                SpannableStringBuilder span = new SpannableStringBuilder(text);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(resources
                        .getColor(R.color.sdk_finance_asset_green));
                span.setSpan(colorSpan, 0, text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                return span;
            } else if (POSITIVE_PATTERN.matcher(text).find()) {
                SpannableStringBuilder span = new SpannableStringBuilder(text);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(resources
                        .getColor(R.color.sdk_finance_asset_red_text));
                span.setSpan(colorSpan, 0, text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                return span;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return text;
    }

    @Override
    public int getRank() {
        return 3;
    }

    @Override
    public int getViewType() {
        return 900;
    }
}

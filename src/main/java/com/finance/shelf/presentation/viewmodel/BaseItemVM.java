/*
 * Turns one product bean into a list item. The constructors copy the bean's text, tag, link and
 * type fields, wrap each top tag in a TagVM and the bean's color set in a TextViewColorVM, and the
 * getters pass these on. The bean's type is returned as the view type, so items with the same bean
 * type share a view type, and every item has rank 4. Color strings go through parseColorOrZero, so
 * a bad color gives 0 instead of an exception. getStyledText1 is the only getter that restyles its
 * text, running colorNegative and then highlightPercent.
 */
package com.finance.shelf.presentation.viewmodel;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

import com.finance.shelf.data.entity.FpItemBean;
import com.finance.shelf.data.entity.FpTagBean;
import com.lanrovan.android.financelib.ui.ViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BaseItemVM extends ViewModel {
    protected String code;
    protected String tag1;
    protected String tag2;
    protected String tag3;
    protected String tag4;
    protected String text1;
    protected String text2;
    protected String text3;
    protected String title;
    protected int type;
    protected String url;
    protected String eventId;
    protected int classifyId;
    private List<TagVM> topTags;
    private TextViewColorVM bgColor;

    public int getClassifyId() {
        return classifyId;
    }

    public String getCode() {
        return code;
    }

    public String getUrl() {
        return url;
    }

    public List<TagVM> getTopTags() {
        return topTags;
    }


    /**
     * Parsed colors for the three text lines; each color that is missing or can't be parsed
     * becomes 0.
     */
    public static class TextViewColorVM extends ViewModel {

        @Override
        public int getViewType() {
            return 0;
        }

        public TextViewColorVM(FpItemBean.BgColor data){

            text1Color = parseColorOrZero(data.getText1());
            text2Color = parseColorOrZero(data.getText2());
            text3Color = parseColorOrZero(data.getText3());
        }

        public int text1Color ;
        public int text2Color ;
        public int text3Color ;
    }

    /**
     * One top tag: its label plus its text, fill and frame colors, each 0 when the bean's color
     * string can't be parsed.
     */
    public static class TagVM extends ViewModel {

        @Override
        public int getViewType() {
            return 0;
        }

        public TagVM(FpTagBean data) {
            label = data.text;
            textColor = parseColorOrZero(data.txColor);
            backgroundColor = parseColorOrZero(data.bgColor);
            frameColor = parseColorOrZero(data.fmColor);
        }

        public String label;
        public int textColor;
        public int backgroundColor;
        public int frameColor;
    }

    public CharSequence getTitle() {
        return title;
    }

    public CharSequence getStyledText1() {
        return formatText(text1);
    }

    public CharSequence getText2() {
        return text2;
    }

    public CharSequence getText3() {
        return text3;
    }

    public CharSequence getTag1() {
        return tag1;
    }

    public CharSequence getTag2() {
        return tag2;
    }

    public CharSequence getTag3() {
        return tag3;
    }

    /**
     * Null or empty text becomes "", so callers never get null. Otherwise the negative check runs
     * first, and its green span survives into highlightPercent because SpannableStringBuilder
     * copies the spans of a Spanned source.
     */
    protected CharSequence formatText(CharSequence text) {
        if (!TextUtils.isEmpty(text)) {
            text = colorNegative(text); // 标绿负数
            text = highlightPercent(text); // 缩小“+”之后部分的字号
        } else {
            text = "";
        }
        return text;
    }

    /**
     * Group 1 is a plus sign, ASCII or full-width, and the digits after it, following a run of
     * digits, dots or percent signs. In "5.0%+1.5%" group 1 is "+1.5%", spanning indices 4 to 9.
     */
    protected static final Pattern percentPattern = Pattern.compile("[\\d\\.%％]+([\\+＋][\\d\\.%％]+)");
    public static final Pattern numericPattern = Pattern.compile("^[\\d|.]+.*");
    /**
     * Anchored at the start: "-3.2%" matches, but "3.2%" and "rate -3" do not.
     */
    public static final Pattern negativePattern = Pattern.compile("^-[\\d|.]+.*");

    /**
     * A match colors the whole text with positiveColor, not just the number. Any exception is
     * printed, and the text is returned as it came in.
     */
    protected CharSequence colorNegative(CharSequence text) {
        if (!TextUtils.isEmpty(text)) {
            try {
                Matcher matcher = negativePattern.matcher(text);
                if (matcher.find()) {
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);

                    ForegroundColorSpan span = new ForegroundColorSpan(positiveColor);
                    spannableStringBuilder.setSpan(span, 0, text.length(),
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    text = spannableStringBuilder;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return text;
    }

    protected static final int positiveColor = Color.parseColor("#20b03e");

    /**
     * Only the first match is shrunk, to 68% of the normal size; text with no plus part is
     * returned unchanged. It is reached only from formatText, and only with non-empty text.
     */
    protected CharSequence highlightPercent(CharSequence text) {
        Matcher matcher = percentPattern.matcher(text);
        try {
            if (matcher.find()) {
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);

                RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.68f);
                spannableStringBuilder.setSpan(sizeSpan,
                        matcher.start(1), matcher.end(1),
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                text = spannableStringBuilder;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return text;
    }

    /**
     * topTags stays null when the bean has no tags or an empty list, so getTopTags can return
     * null. bgColor also stays null when the bean has no color set.
     */
    public BaseItemVM(FpItemBean data) {
        this.code = data.getCode();
        this.tag1 = data.getTag1();
        this.tag2 = data.getTag2();
        this.tag3 = data.getTag3();
        this.tag4 = data.getTag4();
        this.text1 = data.getText1();
        this.text2 = data.getText2();
        this.text3 = data.getText3();
        this.title = data.getTitle();
        this.type = data.getType();
        this.url = data.getUrl();
        this.eventId = data.getEventId();
        if (data.getTopTags() != null && data.getTopTags().size() > 0) {
            topTags = new ArrayList<>();
            for (FpTagBean tag : data.getTopTags()) {
                topTags.add(new TagVM(tag));
            }
        }
        if (data.getBgColor() != null) {
            bgColor = new TextViewColorVM(data.getBgColor());
        }
    }


    /**
     * Copies the same fields as the single-argument constructor and also sets classifyId; items
     * built with the other constructor keep classifyId at 0.
     */
    public BaseItemVM(FpItemBean data,int classifyId) {
        this.code = data.getCode();
        this.tag1 = data.getTag1();
        this.tag2 = data.getTag2();
        this.tag3 = data.getTag3();
        this.tag4 = data.getTag4();
        this.text1 = data.getText1();
        this.text2 = data.getText2();
        this.text3 = data.getText3();
        this.title = data.getTitle();
        this.type = data.getType();
        this.url = data.getUrl();
        this.eventId = data.getEventId();
        this.classifyId = classifyId;
        if (data.getTopTags() != null && data.getTopTags().size() > 0) {
            topTags = new ArrayList<>();
            for (FpTagBean tag : data.getTopTags()) {
                topTags.add(new TagVM(tag));
            }
        }
        if (data.getBgColor() != null) {
            bgColor = new TextViewColorVM(data.getBgColor());
        }
    }

    /**
     * Color.parseColor accepts forms such as "#RRGGBB". Any exception, including one from a null
     * string, leaves the result at 0, which as a color int is fully transparent.
     */
    public static int parseColorOrZero(String colorText) {
        int result = 0;
        try {
            result = Color.parseColor(colorText);
        } catch (Exception e) {
            // 无法识别的颜色
        }
        return result;
    }

    @Override
    public int getViewType() {
        return type;
    }

    @Override
    public int getRank() {
        return 4;
    }
}

/*
 * Base row view for fund shelf items. On construction it inflates the layout from getLayoutId into
 * itself and looks up its child views in bindViews. bindDisplayItem or bindItem then passes an
 * FpItemBean to updateViews, which fills the title, three text lines and four tags, hiding each
 * one whose text is empty. updateViews also adds the item's top tags beside the title and hides
 * the divider when the second line is empty. Subclasses change the layout, the looked-up views, or
 * the extract* hooks that shape each line; text1 goes through formatText, which greens a leading
 * negative number and shrinks a '+' suffix.
 */
package com.jalvotra.financessdk.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.LayoutRes;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvotra.financessdk.R;
import com.jalvotra.financessdk.data.DisplayItem;
import com.jalvotra.financessdk.utils.CommonUtil;
import com.jalvotra.financessdk.utils.SDKLog;
import com.finance.shelf.data.entity.FpItemBean;
import com.finance.shelf.data.entity.FpTagBean;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 基金默认展示view
 *
 */
public class FpBaseView extends LinearLayout {

    /**
     * Found in bindViews; any of these is null when the inflated layout lacks its id, so
     * setTextOrHide and updateViews check for null before use.
     */
    private TextView textView1;
    private TextView textView2;
    private TextView textView3;

    private TextView tag1View;
    private TextView tag2View;
    private TextView tag3View;
    private TextView tag4View;
    private TextView titleView;
    private LinearLayout titleArea;
    private View dividerView;

    private Resources resources;
    /**
     * Matches a run of digits, dots and ASCII or full-width percent signs, then group 1: an ASCII
     * or full-width plus followed by another such run. In "5.2%+1.5%", group 1 is "+1.5%".
     */
    Pattern plusPattern = Pattern.compile("[\\d\\.%％]+([\\+\\＋][\\d\\.%％]+)");
    /**
     * Needs '-' as the very first character, followed by a digit or dot. "-3.2%" matches; "3.2%"
     * and "x-1" do not.
     */
    Pattern negativePattern = Pattern.compile("^-[\\d|.]+.*");

    /**
     * Holds 0 until the first initView call stores getLayoutId() here; a later initView call
     * reuses the stored id.
     */
    @LayoutRes
    private int layoutId;

    public FpBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        // initView runs inside this constructor, so subclass overrides of getLayoutId and
        // bindViews execute before the subclass's own field initializers. A field assigned in
        // bindViews must have no initializer, or it is reset afterwards.
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public FpBaseView(ViewGroup parent) {
        // Only the parent's context is used; this view is not added to the parent here.
        this(parent.getContext(), null);
    }

    public FpBaseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FpBaseView initView(Context context) {
        resources = CommonUtil.getResources(context);
        layoutId = layoutId == 0 ? getLayoutId() : layoutId;
        // attachToRoot true places the layout's views inside this LinearLayout, which is what lets
        // bindViews find them with findViewById.
        LayoutInflater.from(context).inflate(layoutId, this, true);
        bindViews();
        return this;
    }

    protected int getLayoutId() {
        return R.layout.fin_sdk_fp_view_item;
    }

    /**
     * findViewById returns null for ids the subclass layout does not contain. Overrides that skip
     * super leave all of these fields null.
     */
    protected void bindViews() {
        textView1 = (TextView) findViewById(R.id.tvText1);
        textView2 = (TextView) findViewById(R.id.tvText2);
        textView3 = (TextView) findViewById(R.id.tvText3);
        tag1View = (TextView) findViewById(R.id.tvTag1);
        tag2View = (TextView) findViewById(R.id.tvTag2);
        tag3View = (TextView) findViewById(R.id.tvTag3);
        tag4View = (TextView) findViewById(R.id.tvTag4);
        titleView = (TextView) findViewById(R.id.tvTitleName);
        titleArea = (LinearLayout) findViewById(R.id.llTitle);
        dividerView = findViewById(R.id.divider);
    }

    public TextView getTextView1() {
        return textView1;
    }

    public TextView getTextView2() {
        return textView2;
    }

    public TextView getTextView3() {
        return textView3;
    }

    public TextView getTag1() {
        return tag1View;
    }

    public void setTag1(CharSequence tag1) {
        setTextOrHide(tag1View, tag1);
    }

    public TextView getTag2() {
        return tag2View;
    }

    public void setTag2(CharSequence tag2) {
        setTextOrHide(tag2View, tag2);
    }

    public TextView getTag3() {
        return tag3View;
    }

    public TextView getTvTag4() {
        return tag4View;
    }

    public void setTag4(CharSequence tag4) {
        setTextOrHide(tag4View, tag4);
    }

    public void setTag3(CharSequence tag3) {
        setTextOrHide(tag3View, tag3);
    }

    public void setTitle(CharSequence title) {
        setTextOrHide(titleView, title);
    }

    public void setText1(CharSequence text1) {
        setTextOrHide(textView1, text1);
    }

    public void setText2(CharSequence text2) {
        setTextOrHide(textView2, text2);
    }

    public void setText3(CharSequence text3) {
        setTextOrHide(textView3, text3);
    }

    public void renderTopTags(List<FpTagBean> tags, LinearLayout titleArea) {
        // The titleArea parameter hides the field of the same name; a null argument makes the
        // method do nothing.
        if (titleArea != null) {
            //清除现有的tag, 保留第一个TextView, 即：标题TextView
            int count = titleArea.getChildCount();
            // Walks backwards down to index 1, so each removal does not shift the children still
            // to visit, and child 0, the title, stays. With 4 children it removes 3, then 2, then
            // 1.
            for (int i = count - 1; i > 0; i--) {
                View childView = titleArea.getChildAt(i);
                if (childView != null) {
                    titleArea.removeView(childView);
                }
            }
            //再添加
            if (tags != null && tags.size() > 0) {
                for (FpTagBean tagItem : tags) {
                    // Tags whose text is null or blank are skipped, so fewer views than
                    // tags.size() can be added.
                    if (tagItem.getText() != null && tagItem.getText().trim().length() != 0) {
                        TextView tvTitle = new TextView(getContext());
                        tvTitle.setText(tagItem.getText());
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                        layoutParams.setMargins(resources.getDimensionPixelSize(R.dimen.fin_sdk_size6), 0, 0, 0);
                        styleTag(tvTitle, tagItem);
                        tvTitle.setGravity(Gravity.CENTER);
                        tvTitle.setSingleLine();
                        // The size is given in pixels because getDimensionPixelSize has already
                        // converted the dimension.
                        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(R.dimen.fin_sdk_txtSize9));
                        int txColor = parseColor(tagItem.txColor);
                        // parseColor returns 0 both for unparseable text and for a fully
                        // transparent "#00000000", so either one falls back to white.
                        if (txColor == 0) {
                            txColor = resources.getColor(R.color.fin_sdk_white);
                        }
                        tvTitle.setTextColor(txColor);
                        tvTitle.setPadding(resources.getDimensionPixelSize(R.dimen.fin_sdk_size4), 0, resources.getDimensionPixelSize(R.dimen.fin_sdk_size4), 0);
                        tvTitle.setLayoutParams(layoutParams);
                        titleArea.addView(tvTitle);
                    }
                }
            }
        }
    }

    public FpBaseView bindDisplayItem(DisplayItem displayItem) {
        // Data of any other type, or null, leaves the views untouched. displayItem itself must not
        // be null.
        if (displayItem.getData() != null && displayItem.getData() instanceof FpItemBean) {
            FpItemBean data = (FpItemBean) displayItem.getData();
            bindItem(data);
        }
        return this;
    }

    public FpBaseView bindItem(FpItemBean data) {
        // A null bean is ignored, so the previous contents stay on screen.
        if (data != null) {
            updateViews(data);
        }
        return this;
    }

    protected void updateViews(FpItemBean data) {
        setTitle(extractTitle(data));
        setText1(extractText1(data));
        setText2(extractText2(data));
        setText3(extractText3(data));
        // Tags 1 to 4 are read straight from the bean's getters, not through the extractTag hooks.
        setTag1(data.getTag1());
        setTag2(data.getTag2());
        setTag3(data.getTag3());
        setTag4(data.getTag4());

        // A subclass returning false keeps the title area's extra children as they are.
        if (showTopTags()) {
            renderTopTags(data.getTopTags(), titleArea);
        }
        // 当第二行文案为空时，隐藏线条
        if (dividerView != null) {
            // isText2Empty calls extractText2 again, so a subclass override decides both the
            // second line's text and the divider.
            dividerView.setVisibility(isText2Empty(data) ? View.GONE : View.VISIBLE);
        }
    }

    protected boolean isText2Empty(FpItemBean data) {
        return TextUtils.isEmpty(extractText2(data));
    }

    /**
     * The text is set even when empty, so a hidden view never keeps stale text. Null or "" gives
     * GONE.
     */
    public void setTextOrHide(TextView textView, CharSequence text) {
        if (textView != null) {
            textView.setText(text);
            textView.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
        }
    }

    protected boolean showTopTags() {
        return true;
    }

    /**
     * 从数据实体中抽取商品名称
     */
    protected CharSequence extractTitle(FpItemBean data) {
        // May return null when the bean's title is null; setTextOrHide treats that as empty.
        return data == null ? "" : data.getTitle();
    }

    protected CharSequence extractText1(FpItemBean data) {
        // Only text1 gets number formatting here; subclasses add it to other lines by wrapping
        // formatText.
        return data == null ? "" : formatText(data.getText1());
    }

    protected CharSequence extractText2(FpItemBean data) {
        return data == null ? "" : data.getText2();
    }

    protected CharSequence extractText3(FpItemBean data) {
        return data == null ? "" : data.getText3();
    }

    protected CharSequence extractTag1(FpItemBean data) {
        return data == null ? "" : data.getTag1();
    }

    protected CharSequence extractTag2(FpItemBean data) {
        return data == null ? "" : data.getTag2();
    }

    protected CharSequence extractTag3(FpItemBean data) {
        return data == null ? "" : data.getTag3();
    }

    protected CharSequence formatText(CharSequence origin) {
        CharSequence text = origin;
        // Null becomes "", so this method never returns null.
        if (TextUtils.isEmpty(text)) {
            text = "";
        } else {
            // The order matters: highlightPlus copies colorizeNegative's green span into its new
            // builder. "-1.2%+0.5%" therefore comes out all green, with "+0.5%" at 0.68 size.
            text = colorizeNegative(text);
            text = highlightPlus(text);
        }
        return text;
    }

    /**
     * 将“+”及其后面的部分缩小字号显示
     */
    private CharSequence highlightPlus(CharSequence source) {
        // find searches anywhere in the text, and only the first match is styled. For "7.1%+2%",
        // group 1 is "+2%", spanning offsets 4 to 7.
        Matcher matcher = plusPattern.matcher(source);
        try {
            if (matcher.find()) {
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(source);
                RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(0.68f);
                spannableStringBuilder.setSpan(relativeSizeSpan, matcher.start(1), matcher.end(1), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                return spannableStringBuilder;
            }
        } catch (Exception e) {
            // On any failure, the unstyled source is returned.
            e.printStackTrace();
            SDKLog.e("FpBaseView", "getPlusExpression exception source: " + source);
        }
        return source;
    }

    protected CharSequence colorizeNegative(CharSequence source) {
        if (!TextUtils.isEmpty(source)) {
            try {
                if (negativePattern.matcher(source).find()) {
                    SpannableStringBuilder stringBuilder = new SpannableStringBuilder(source);
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(resources.getColor(R.color.fin_sdk_green));
                    // The span covers the whole string, not just the number.
                    stringBuilder.setSpan(colorSpan, 0, source.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    return stringBuilder;
                }
            } catch (Exception e) {
                e.printStackTrace();
                SDKLog.e("FpBaseView", "getNegativeNumber exception source: " + source);
            }
        }
        return source;
    }

    /**
     * 颜色解析
     */
    protected int parseColor(String color) {
        // 0 doubles as "no color". Any exception from Color.parseColor, such as the
        // IllegalArgumentException for unknown color text, is swallowed and leaves 0.
        int colorInt = 0;
        try {
            colorInt = Color.parseColor(color);
        } catch (Exception ignored) {
        }
        return colorInt;
    }

    /**
     * 设置tag样式
     */
    protected void styleTag(TextView tvTitle, FpTagBean tagItem) {
        int backgroundColor = parseColor(tagItem.getBgColor());
        int fmColor = parseColor(tagItem.fmColor);

        // The static label background is used only when neither color parses; one usable color is
        // enough to get a generated drawable.
        if (backgroundColor == 0 && fmColor == 0) {
            tvTitle.setBackgroundResource(R.drawable.fin_sdk_product_list_label);
        } else {
            // fmColor becomes the stroke and the background color becomes the fill.
            tvTitle.setBackgroundDrawable(createTagBackground(backgroundColor, fmColor));
        }
    }

    /**
     * 动态创建tag背景
     */
    private Drawable createTagBackground(int bgColor, int strokeColor) {
        // 1dp in pixels, truncated by the int cast (1.5 at density 1.5 becomes 1). The same value
        // serves as both corner radius and stroke width.
        final int radius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, resources.getDisplayMetrics());
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(radius);
        // A 0 color leaves that part unset, giving no stroke or no fill.
        if (strokeColor != 0) {
            drawable.setStroke(radius, strokeColor);
        }
        if (bgColor != 0) {
            drawable.setColor(bgColor);
        }
        return drawable;
    }
}

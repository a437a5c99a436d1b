/*
 * Draws a circular progress indicator in one of two modes, chosen on every draw from
 * EmailRefreshSDK.getStyle(): a spinning 60-degree gradient arc, or a gradient arc sized by
 * progress with the number, a suffix and an optional caption in the middle. Sizes, colors and
 * texts come from XML attributes with code defaults, and the paints are built once in the
 * constructor. While the view is attached, refreshTask turns the spinning arc 4 degrees per tick
 * until success is set. Separately, onDraw moves currProgress one step toward progress per draw,
 * and onMeasure rebuilds the arc bounds and gradient shader that both modes use.
 */
package com.lanrovan.android.sdkemaillogin.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.os.Handler;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.lanrovan.android.sdkemaillogin.EmailRefreshSDK;
import com.lanrovan.android.sdkemaillogin.R;
import com.lanrovan.android.sdkemaillogin.data.ErAppStyle;
import com.lanrovan.lib.extension.util.DimenUtils;

public class ErCircleProgressView extends View {
    /**
     * The default values are fixed in the constructor, with sizes converted from dp or sp to
     * pixels; they are the fallbacks when an XML attribute is absent, except defaultSize, which is
     * the fallback for measuring.
     */
    private final float defaultSuffixMargin;
    private final float defaultBottomMargin;
    private final float defaultStrokeWidth;
    private final int defaultSize;
    private final float defaultBottomTextSize;
    private final float defaultCenterTextSize;
    private final float defaultSuffixSize;
    private final int defaultMax;
    private final int defaultUnfinishedColor;
    private final int defaultFinishedStartColor;
    private final int defaultFinishedEndColor;
    private final String defaultSuffix;
    private final int defaultSuffixColor;
    private final int defaultStartDegree;
    private final int defaultProgress;
    private final int defaultBottomTextColor;
    private final int defaultBackgroundColor;
    private final int defaultCenterColor;

    private Paint textPaint;
    private Paint arcPaint;
    private Paint backgroundPaint;
    /**
     * Set in onMeasure to the view rect inset by half the stroke width, so the stroked arc stays
     * inside the view.
     */
    private RectF arcBounds = new RectF();
    /**
     * Built by initShader from onMeasure and null until the first measure pass.
     */
    private Shader sweepShader;
    //起始角度
    private float startAngle = 270;
    //圆环宽度
    private float strokeWidth;
    //当前圆环进度
    private int currProgress;

    //百分比符号
    private String suffixText;
    //百分比符号大小
    private float suffixTextSize;
    //百分比符号颜色
    private int suffixTextColor;
    //百分比符号距离数字的距离
    private float suffixTextMargin;
    //圆环中心文字
    private String bottomText;
    //圆环中心文字大小
    private float bottomTextSize;
    //圆环中心文字颜色
    private int bottomTextColor;
    //圆环中心文字距离百分比的距离
    private float bottomTextMargin;
    //当前圆环进度progress
    private int progress;
    //最大进度
    private int maxProgress;
    //中间显示的数字百分比大小
    private float centerTextSize;
    //中间显示的数字百分比颜色
    private int centerTextColor;
    //圆环未走到的地方背景颜色
    private int unfinishedColor;
    //从未走的弧的起点和走到弧的终点颜色渐变
    private int finishedStartColor;
    /**
     * Together with finishedStartColor the gradient runs start, end, start around the circle, so
     * both ends of the sweep share one color.
     */
    private int finishedEndColor;
    //圆环中间的区域的背景色
    private int backgroundColor;
    //起始位置，默认为270度，即12点钟方向
    private int startDegree;
    //完成之后显示的文字
    private String finishedBottomText;
    //判断是否需要绘制小圆点
    private Boolean needSmallCircle;
    //是否为成功状态，成功时圆环停止旋转
    private boolean success = false;
    /**
     * Drawn in the inner disc's color; setBackgroundColor keeps the two in step.
     */
    private Paint smallCirclePaint;


    public ErCircleProgressView(Context context) {
        this(context, null);
    }

    public ErCircleProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    /**
     * The defaults must exist before initAttributes reads them as fallbacks, and initPaints must
     * run afterwards because it copies the attribute colors and sizes into the paints.
     */
    public ErCircleProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        defaultSuffixMargin = DimenUtils.dpToPx(getContext(),0);
        defaultBottomMargin = DimenUtils.dpToPx(getContext(),5);
        defaultStrokeWidth = DimenUtils.dpToPx(getContext(),10);
        defaultSize = DimenUtils.dpToPx(getContext(), 120);
        defaultBottomTextSize = DimenUtils.spToPx(getContext(),12);
        defaultCenterTextSize = DimenUtils.spToPx(getContext(),25);
        defaultSuffixSize = DimenUtils.spToPx(getContext(),25);
        defaultMax = 100;
        defaultUnfinishedColor = Color.parseColor("#F6F6F6");
        defaultFinishedStartColor = Color.parseColor("#F05B56");
        defaultFinishedEndColor = Color.parseColor("#F05B56");
        defaultSuffix = "%";

        defaultSuffixColor = Color.parseColor("#FF5E5B");
        defaultCenterColor = Color.parseColor("#FF5E5B");
        defaultProgress = 0;
        defaultBottomTextColor =Color.parseColor("#FF5E5B");
        defaultBackgroundColor = Color.WHITE;
        defaultStartDegree = 270;

        initAttributes(context, attrs, defStyleAttr);
        initPaints();

    }

    /**
     * Starts the spin loop, with the first tick 48 ms after attaching.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        handler.postDelayed(refreshTask, 48);
    }

    /**
     * Removing the pending tick ends the loop, so nothing keeps redrawing a detached view.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(refreshTask);
        attached = false;
    }

    public Handler handler = new Handler();
    private boolean attached = false;

    /**
     * Each tick first removes any other queued copy of itself, so at most one stays pending. At 4
     * degrees per 16 ms a full turn takes 90 ticks, about 1.44 s. Once success is true it redraws
     * one last time and posts nothing more; clearing success afterwards does not restart the spin
     * until the view is attached again.
     */
    private Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            handler.removeCallbacks(this);
            if (attached && !success) {
                startAngle += 4;
                invalidate();
                handler.postDelayed(refreshTask, 16);
            } else if (attached && success)
                invalidate();

        }
    };

    /**
     * strokeWidth is copied into the paints only here. Its setter changes the field later but not
     * these paints.
     */
    private void initPaints() {
        textPaint = new TextPaint();
        textPaint.setColor(centerTextColor);
        textPaint.setTextSize(centerTextSize);
        textPaint.setAntiAlias(true);

        // No color or shader is set here; each draw sets them, first for the track and then for
        // the progress arc.
        arcPaint = new Paint();
        arcPaint.setStrokeWidth(strokeWidth);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setAntiAlias(true);

        backgroundPaint = new Paint();
        backgroundPaint.setColor(backgroundColor);
        backgroundPaint.setAntiAlias(true);

        smallCirclePaint = new Paint();
        smallCirclePaint.setColor(backgroundColor);
        smallCirclePaint.setAntiAlias(true);
    }

    /**
     * Reads through the theme so that style defaults apply. Text attributes may come back null:
     * suffixText falls back to the percent sign, but bottomText and finishedBottomText stay null.
     */
    private void initAttributes(Context context, AttributeSet attrs, int defStyle) {
        TypedArray attributes = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.ErCircleProgressView, defStyle, 0);

        strokeWidth = attributes.getDimension(
                R.styleable.ErCircleProgressView_er_cp_strokeWidth, defaultStrokeWidth);

        suffixText = (String) attributes.getText(R.styleable.ErCircleProgressView_er_cp_suffixText);
        suffixTextColor = attributes.getColor(R.styleable.ErCircleProgressView_er_cp_suffixTextColor, defaultSuffixColor);
        suffixTextSize = attributes.getDimension(R.styleable.ErCircleProgressView_er_cp_suffixTextSize, defaultSuffixSize);
        suffixTextMargin = attributes.getDimension(R.styleable.ErCircleProgressView_er_cp_suffixTextMargin, defaultSuffixMargin);

        bottomText = (String) attributes.getText(R.styleable.ErCircleProgressView_er_cp_bottomText);
        bottomTextColor = attributes.getColor(R.styleable.ErCircleProgressView_er_cp_bottomTextColor, defaultBottomTextColor);
        bottomTextSize = attributes.getDimension(R.styleable.ErCircleProgressView_er_cp_bottomTextSize, defaultBottomTextSize);
        bottomTextMargin = attributes.getDimension(R.styleable.ErCircleProgressView_er_cp_bottomTextMargin, defaultBottomMargin);

        centerTextSize = attributes.getDimension(R.styleable.ErCircleProgressView_er_cp_centerTextSize, defaultCenterTextSize);
        centerTextColor = attributes.getColor(R.styleable.ErCircleProgressView_er_cp_centerTextColor, defaultCenterColor);

        backgroundColor = attributes.getColor(R.styleable.ErCircleProgressView_er_cp_backgroundColor, defaultBackgroundColor);

        maxProgress = attributes.getInt(R.styleable.ErCircleProgressView_er_cp_maxProgress, defaultMax);
        progress = attributes.getInt(R.styleable.ErCircleProgressView_er_cp_progress, defaultProgress);

        finishedStartColor = attributes.getColor(R.styleable.ErCircleProgressView_er_cp_finishedStartColor, defaultFinishedStartColor);
        finishedEndColor = attributes.getColor(R.styleable.ErCircleProgressView_er_cp_finishedEndColor, defaultFinishedEndColor);
        unfinishedColor = attributes.getColor(R.styleable.ErCircleProgressView_er_cp_unfinishedColor, defaultUnfinishedColor);

        startDegree = attributes.getInt(R.styleable.ErCircleProgressView_er_cp_startDegree, defaultStartDegree);
        finishedBottomText = attributes.getString(R.styleable.ErCircleProgressView_er_cp_finishedBottomText);

        needSmallCircle = attributes.getBoolean(R.styleable.ErCircleProgressView_er_cp_needSmallCircle,
                false);
        // Starting currProgress at progress means an XML progress value is drawn at once rather
        // than counted up.
        currProgress = progress;
        if (suffixText == null) {
            suffixText = defaultSuffix;
        }
        attributes.recycle();
    }

    public int getStartDegree() {
        return startDegree;
    }

    /**
     * The center-mode arc and the dots use the new value on the next draw, but the gradient keeps
     * its old rotation until onMeasure calls initShader again.
     */
    public void setStartDegree(int startDegree) {
        this.startDegree = startDegree;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    /**
     * The disc and dot radius read this field on every draw, while arcBounds picks it up only at
     * the next onMeasure.
     */
    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    public String getSuffixText() {
        return suffixText;
    }

    /**
     * Like most setters here, this only stores the field and requests no redraw, so the change
     * appears on the next draw.
     */
    public void setSuffixText(String suffixText) {
        this.suffixText = suffixText;
    }

    public float getSuffixTextSize() {
        return suffixTextSize;
    }

    public void setSuffixTextSize(float suffixTextSize) {
        this.suffixTextSize = suffixTextSize;
    }

    public int getSuffixTextColor() {
        return suffixTextColor;
    }

    public void setSuffixTextColor(int suffixTextColor) {
        this.suffixTextColor = suffixTextColor;
    }

    public float getSuffixTextMargin() {
        return suffixTextMargin;
    }

    public void setSuffixTextMargin(float suffixTextMargin) {
        this.suffixTextMargin = suffixTextMargin;
    }

    public String getBottomText() {
        return bottomText;
    }

    public void setBottomText(String bottomText) {
        this.bottomText = bottomText;
    }

    public float getBottomTextSize() {
        return bottomTextSize;
    }

    public void setBottomTextSize(float bottomTextSize) {
        this.bottomTextSize = bottomTextSize;
    }

    public int getBottomTextColor() {
        return bottomTextColor;
    }

    public void setBottomTextColor(int bottomTextColor) {
        this.bottomTextColor = bottomTextColor;
    }

    public float getBottomTextMargin() {
        return bottomTextMargin;
    }

    public void setBottomTextMargin(float bottomTextMargin) {
        this.bottomTextMargin = bottomTextMargin;
    }

    public int getProgress() {
        return progress;
    }

    private int getCurrProgress(){
        return currProgress;
    }

    /**
     * Progress only moves forward; a value not above the current target is ignored apart from a
     * redraw. The animation goes on from the value drawn. For example, with currProgress 35 and
     * progress 50, setProgress(70) keeps currProgress at 35 and sets progress to 70. Nothing happens
     * once currProgress exceeds maxProgress.
     */
    public void setProgress(int progress) {
        if (currProgress <= maxProgress) {
            if (progress > this.progress) {
                currProgress = Math.min(currProgress, this.progress);
                this.progress = progress;
                if (this.progress == maxProgress) {
                    setBottomText(finishedBottomText);
                }
            }
            postInvalidate();
        }
    }

    public int getMaxProgress() {
        return maxProgress;
    }

    /**
     * No check is made here; a maxProgress of 0 makes getProgressAngle divide by zero in float,
     * which yields NaN or infinity.
     */
    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
    }

    public int getCenterTextColor() {
        return centerTextColor;
    }

    public void setCenterTextColor(int centerTextColor) {
        this.centerTextColor = centerTextColor;
    }

    public float getCenterTextSize() {
        return centerTextSize;
    }

    public void setCenterTextSize(float centerTextSize) {
        this.centerTextSize = centerTextSize;
    }

    public int getUnfinishedColor() {
        return unfinishedColor;
    }

    public void setUnfinishedColor(int unfinishedColor) {
        this.unfinishedColor = unfinishedColor;
    }

    public int getFinishedStartColor() {
        return finishedStartColor;
    }

    /**
     * Both gradient colors are read only by initShader, so a change appears after the next
     * onMeasure.
     */
    public void setFinishedStartColor(int finishedStartColor) {
        this.finishedStartColor = finishedStartColor;
    }

    public int getFinishedEndColor() {
        return finishedEndColor;
    }

    public void setFinishedEndColor(int finishedEndColor) {
        this.finishedEndColor = finishedEndColor;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    /**
     * Requests no redraw itself; a running refreshTask sees the flag on its next tick, draws once
     * more and stops, and in ring mode the gradient arc then covers the whole circle.
     */
    public void setmIsSuccess(boolean mIsSuccess) {
        this.success = mIsSuccess;
    }

    /**
     * Example: currProgress 25 with maxProgress 100 gives 0.25 × 360 = 90 degrees.
     */
    private float getProgressAngle() {
        return (getCurrProgress() / (float) getMaxProgress()) * 360;
    }

    /**
     * Does not call View's version, so the view's own background drawable is left as is; only the
     * inner disc and the dots are recolored before the redraw.
     */
    @Override
    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        backgroundPaint.setColor(backgroundColor);
        smallCirclePaint.setColor(backgroundColor);
        invalidate();
    }

    /**
     * Example: a 10 dp stroke in a 120 dp square gives arcBounds from 5 dp to 115 dp on both axes,
     * with the shader centered at 60 dp, 60 dp.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = measureSize(widthMeasureSpec);
        int height = measureSize(heightMeasureSpec);

        setMeasuredDimension(width, height);
        arcBounds.set(strokeWidth/2, strokeWidth/2, width-strokeWidth/2, height-strokeWidth/2);
        initShader(width / 2f, height / 2f);
    }

    /**
     * The parameters named width and height receive the center point. Null positions spread the
     * three colors evenly, and rotating by startDegree moves the gradient's zero angle at 3
     * o'clock, so 270 puts the start color at 12 o'clock.
     */
    private void initShader(float width, float height) {
        sweepShader = new SweepGradient(width, height, new int[]{finishedStartColor, finishedEndColor, finishedStartColor }, null);
        Matrix matrix = new Matrix();
        matrix.setRotate(getStartDegree() , width, height);
        sweepShader.setLocalMatrix(matrix);
    }

    /**
     * Determines the size of this view
     *
     * @param measureSpec A measureSpec packed into an int
     * @return The size of the view, honoring constraints from measureSpec
     */
    private int measureSize(int measureSpec) {
        int result;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else {
            result = defaultSize;
            // Example: with defaultSize 360 px, an AT_MOST limit of 300 px gives 300, while
            // UNSPECIFIED gives 360.
            if (specMode == MeasureSpec.AT_MOST) {
                result = Math.min(result, specSize);
            }
        }
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

            if (EmailRefreshSDK.getStyle()==ErAppStyle.styleCenterProgress) {
                drawCenterProgress(canvas);
            } else {
                drawRingProgress(canvas);
            }


        // Each draw advances currProgress by one toward progress and schedules another draw 200 ms
        // later; setProgress(currProgress) cannot raise the target here, so all it adds is a
        // redraw request. Example: currProgress 47 and progress 50 need three more draws. Reaching
        // maxProgress swaps in finishedBottomText.
        if (currProgress < progress) {
            currProgress++;
            postInvalidateDelayed(200);
            if (currProgress == maxProgress) {
                setBottomText(finishedBottomText);
            }
            setProgress(currProgress);
        }
    }


    private void drawRingProgress(Canvas canvas) {
        float radius = (getWidth() - strokeWidth) / 2f;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, backgroundPaint);
        // A shader overrides the paint color, so it is cleared for the plain track and then
        // restored for the gradient arc.
        arcPaint.setShader(null);
        //画未完成状态背景
        arcPaint.setColor(unfinishedColor);
        canvas.drawArc(arcBounds, 0, 360, false, arcPaint);
        arcPaint.setShader(sweepShader);
        //未成功时旋转，成功时画满整圆
        if (!success){
            // startAngle grows without bound, and the modulo keeps the start between 0 and 360;
            // for example, 390 becomes 30.
            canvas.drawArc(arcBounds, startAngle % 360, 60, false, arcPaint);
        }else {
            canvas.drawArc(arcBounds, 0, 360, false, arcPaint);
        }
        //画小圆点
        if(getCurrProgress() < maxProgress && getCurrProgress() > 0 && needSmallCircle) {
            // The dots mark startDegree and startDegree plus the progress angle, only while 0 <
            // currProgress < maxProgress and needSmallCircle is set, each with a quarter of the
            // stroke width as radius.
            float smallCircleRadius = strokeWidth / 4f;
            drawSmallCircle(canvas, smallCircleRadius, radius, getStartDegree());
            drawSmallCircle(canvas, smallCircleRadius, radius, getProgressAngle() + getStartDegree());
        }
    }

    private void drawCenterProgress(Canvas canvas) {
        float radius = (getWidth() - strokeWidth) / 2f;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, backgroundPaint);
        arcPaint.setShader(null);
        //画未完成状态背景
        arcPaint.setColor(unfinishedColor);

        // Example: startDegree 270 and a 90-degree progress angle draw the track from 360 sweeping
        // 270 degrees, then the gradient arc from 270 sweeping 90, so together they fill the
        // circle.
        canvas.drawArc(arcBounds, getStartDegree() + getProgressAngle(),
                360 - getProgressAngle(), false, arcPaint);
        arcPaint.setShader(sweepShader);

        canvas.drawArc(arcBounds, getStartDegree(), getProgressAngle(), false, arcPaint);

        //画小圆点
        if(getCurrProgress() < maxProgress && getCurrProgress() > 0 && needSmallCircle) {
            float smallCircleRadius = strokeWidth / 4f;
            drawSmallCircle(canvas, smallCircleRadius, radius, getStartDegree());
            drawSmallCircle(canvas, smallCircleRadius, radius, getProgressAngle() + getStartDegree());
        }

        // The number shown is the target progress, not the animated currProgress. The suffix width
        // is measured at the suffix size first, because textPaint is shared and its size changes
        // below.
        String suffsetText =String.valueOf( getProgress());
        textPaint.setTextSize(suffixTextSize);
        float suffsetTextWidth = textPaint.measureText(suffixText);

        textPaint.setColor(centerTextColor);
        textPaint.setTextSize(centerTextSize);
        // For normal text descent plus ascent is negative, so subtracting it moves the baseline
        // below the fixed 46 dp mark; this position does not depend on the view's height.
        float textHeight = textPaint.descent() + textPaint.ascent();

        float textBaseY= DimenUtils.dpToPx(getContext(),46)-textHeight;
        float textWidth=textPaint.measureText(suffsetText);

        // Centers the number, margin and suffix as one group. Example: width 360, a number 80 wide
        // and a suffix 40 wide with no margin give x = (360 − 80 − 40) / 2 = 120.
        float circleProgressTextX = ( getWidth() - textWidth-suffsetTextWidth-suffixTextMargin) / 2.0f ;
        canvas.drawText(suffsetText, circleProgressTextX ,textBaseY, textPaint);

        textPaint.setTextSize(suffixTextSize);
        textPaint.setColor(suffixTextColor);
        float textSuffixHeight = textPaint.descent() + textPaint.ascent();
        // Adding textHeight − textSuffixHeight offsets the suffix baseline by the difference
        // between the two sizes' metrics; with the default equal sizes of 25 sp the offset is 0.
        canvas.drawText(suffixText, circleProgressTextX+textWidth+suffixTextMargin ,
                textBaseY+textHeight-textSuffixHeight, textPaint);

        // A null or empty caption, such as an unset bottomText, is not drawn.
        if (!TextUtils.isEmpty(getBottomText())) {
            textPaint.setTextSize(bottomTextSize);
            textPaint.setColor(bottomTextColor);
            float textBottom= DimenUtils.dpToPx(getContext(),5);
            // The caption baseline sits below the number's baseline by 5 dp, plus the margin, plus
            // half of the caption's negated ascent-plus-descent.
            textBaseY +=textBottom + bottomTextMargin - (textPaint.descent() + textPaint.ascent()) / 2.0f;
            canvas.drawText(getBottomText(), (getWidth() - textPaint.measureText(getBottomText())) / 2.0f, textBaseY, textPaint);
        }
    }

    /**
     * Places a dot on the ring's centerline at the given angle. Both axes use radius + strokeWidth
     * / 2 as the center, which equals half the view width, so the dots line up with the ring in a
     * square view.
     */
    private void drawSmallCircle(Canvas canvas, float smallCircleRadius, float radius, float angle) {
        //二分之一strokeWidth为圆弧的圆心位置距离整个控件的距离
        float circleRadius = radius + strokeWidth / 2f;
        // Angles grow clockwise from 3 o'clock because canvas y points down; at 270 degrees cos is
        // about 0 and sin about −1, which puts the dot at the top.
        float x = circleRadius + (float) Math.cos(toRadians(angle)) * radius;
        float y = circleRadius + (float) Math.sin(toRadians(angle)) * radius;
        canvas.drawCircle(x, y, smallCircleRadius, smallCirclePaint);
    }

    /**
     * Converts degrees to radians, with π taken as 3.1415.
     */
    private float toRadians(float angle) {
        return (angle / 180) * 3.1415f;
    }

}

/*
 * Draws a circular indicator made of three layers: a filled background disc, a full ring in the
 * unfinished colour, and a sweep-gradient arc on top. The arc spins as a 60-degree segment until
 * success is flagged, and after that it is drawn as a full ring. Attributes are read once in the
 * constructor before the paints are built, and onMeasure fixes the arc bounds and the gradient
 * that onDraw later paints from. A Handler runnable started on attach advances spinAngle every 16
 * ms. Separately, onDraw steps currProgress up toward progress one unit per redraw, and those two
 * values decide whether two small dots are drawn on the ring.
 */
package com.lanrovan.sdk.ebanklogin.app.widget;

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
import android.util.AttributeSet;
import android.view.View;

import com.sdkebanklogin.R;
import com.lanrovan.lib.extension.util.DimenUtils;

public class BAACircleProgressView extends View {

    private final int defaultMaxProgress = 100;
    private final int defaultUnfinishedColor = Color.parseColor("#F6F6F6");
    private final int defaultFinishedStartColor = Color.parseColor("#F05B56");
    private final int defaultFinishedEndColor = Color.parseColor("#F05B56");
    private final String defaultSuffixText = "%";
    private final int defaultSuffixTextColor = Color.parseColor("#FF5E5B");
    private final int defaultCenterTextColor = Color.parseColor("#FF5E5B");
    private final int defaultProgress = 0;
    private final int defaultBottomTextColor = Color.parseColor("#FF5E5B");
    private final int defaultBackgroundColor = Color.WHITE;
    private final int defaultStartDegree = 270;
    /**
     * These initialisers run after the View super constructor has returned, so getContext() is
     * already set when the dp and sp values are converted.
     */
    private final float defaultSuffixTextMargin = DimenUtils.dpToPx(getContext(), 0f);
    private final float defaultBottomTextMargin = DimenUtils.dpToPx(getContext(), 5f);
    private final float defaultStrokeWidth = DimenUtils.dpToPx(getContext(), 10f);
    private final int defaultSize = DimenUtils.dpToPx(getContext(), 120f);
    private final float defaultBottomTextSize = DimenUtils.spToPx(getContext(), 12f);
    private final float defaultCenterTextSize = DimenUtils.spToPx(getContext(), 25f);
    private final float defaultSuffixTextSize = DimenUtils.spToPx(getContext(), 25f);
    private float strokeWidth;
    private String suffixText;
    private float suffixTextSize;
    private int suffixTextColor;
    private float suffixTextMargin;
    private String bottomText;
    private float bottomTextSize;
    private int bottomTextColor;
    private float bottomTextMargin;
    /**
     * Angle in degrees, clockwise from 3 o'clock, where the spinning segment starts; 270 puts it
     * at the top. It only grows and is reduced modulo 360 when drawn.
     */
    private float spinAngle = 270f;
    private boolean success = false;
    private int centerTextColor;
    private float centerTextSize;
    private int unfinishedColor;
    private int finishedStartColor;
    private int finishedEndColor;
    private String finishedBottomText;
    private int backgroundColor;
    private int startDegree;
    private Shader gradientShader;
    private Paint textPaint;
    private Paint arcPaint;
    private Paint backgroundPaint;
    private Paint smallCirclePaint;
    private RectF arcBounds = new RectF();
    /**
     * Target value from the attribute or setProgress; currProgress trails it and is what the dots
     * and the progress angle use.
     */
    private int progress;
    private int maxProgress;
    private int currProgress;
    public Handler handler = new Handler();
    private Boolean needSmallCircle = true;
    private boolean attached = false;

    // Advances the spinning arc every frame while attached, until success is set.
    private Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            // Removing this runnable first drops any other pending post of it, so a second attach
            // while a chain is running does not start a second, faster spin.
            handler.removeCallbacks(this);
            if (attached) {
               // Once success is set, one last invalidate shows the full ring, and the chain stops
               // because nothing is reposted.
               if (success){
                    invalidate();
                }else {
                    // 4 degrees every 16 ms is roughly 250 degrees per second, about one turn
                    // every 1.4 s.
                    spinAngle += 4;
                    invalidate();
                   handler.postDelayed(progressRunnable, 16);
                }
            }
        }
    };

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The runnable checks attached on each tick; after a detach the next tick neither redraws
        // nor reposts, so the loop ends.
        attached = true;
        handler.postDelayed(progressRunnable, 48);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
    }

    public BAACircleProgressView(Context context) {
        this(context, null);
    }

    public BAACircleProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BAACircleProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes must be read before initPaints, which copies strokeWidth, centerTextSize and
        // the colours into the paints.
        initAttributes(context, attrs, defStyleAttr);
        initPaints();
    }

    private void initPaints() {
        textPaint = new TextPaint();
        textPaint.setColor(centerTextColor);
        textPaint.setTextSize(centerTextSize);
        textPaint.setAntiAlias(true);

        arcPaint = new Paint();
        arcPaint.setStrokeWidth(strokeWidth);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setAntiAlias(true);

        backgroundPaint = new Paint();
        backgroundPaint.setColor(backgroundColor);
        backgroundPaint.setAntiAlias(true);

        smallCirclePaint = new Paint();
        // The dots use the background colour, so they look like holes punched through the ring.
        smallCirclePaint.setColor(backgroundColor);
        smallCirclePaint.setAntiAlias(true);
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray attributes = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.BAACircleProgressView, defStyleAttr, 0);

        this.strokeWidth = attributes.getDimension(R.styleable.BAACircleProgressView_baa_cp_strokeWidth, defaultStrokeWidth);
        this.suffixText = (String) attributes.getText(R.styleable.BAACircleProgressView_baa_cp_suffixText);
        this.suffixTextColor = attributes.getColor(R.styleable.BAACircleProgressView_baa_cp_suffixTextColor, defaultSuffixTextColor);
        this.suffixTextSize = attributes.getDimension(R.styleable.BAACircleProgressView_baa_cp_suffixTextSize, defaultSuffixTextSize);
        this.suffixTextMargin = attributes.getDimension(R.styleable.BAACircleProgressView_baa_cp_suffixTextMargin, defaultSuffixTextMargin);
        this.bottomText = (String) attributes.getText(R.styleable.BAACircleProgressView_baa_cp_bottomText);
        this.bottomTextColor = attributes.getColor(R.styleable.BAACircleProgressView_baa_cp_bottomTextColor, defaultBottomTextColor);
        this.bottomTextSize = attributes.getDimension(R.styleable.BAACircleProgressView_baa_cp_bottomTextSize, defaultBottomTextSize);
        this.bottomTextMargin = attributes.getDimension(R.styleable.BAACircleProgressView_baa_cp_bottomTextMargin, defaultBottomTextMargin);
        this.centerTextSize = attributes.getDimension(R.styleable.BAACircleProgressView_baa_cp_centerTextSize, defaultCenterTextSize);
        this.centerTextColor = attributes.getColor(R.styleable.BAACircleProgressView_baa_cp_centerTextColor, defaultCenterTextColor);
        this.backgroundColor = attributes.getColor(R.styleable.BAACircleProgressView_baa_cp_backgroundColor, Color.WHITE);
        this.maxProgress = attributes.getInt(R.styleable.BAACircleProgressView_baa_cp_maxProgress, defaultMaxProgress);
        this.progress = attributes.getInt(R.styleable.BAACircleProgressView_baa_cp_progress, defaultProgress);
        this.finishedStartColor = attributes.getColor(
                R.styleable.BAACircleProgressView_baa_cp_finishedStartColor, defaultFinishedStartColor);
        this.finishedEndColor = attributes.getColor(
                R.styleable.BAACircleProgressView_baa_cp_finishedEndColor, defaultFinishedEndColor);
        this.unfinishedColor = attributes.getColor(
                R.styleable.BAACircleProgressView_baa_cp_unfinishedColor, defaultUnfinishedColor);
        this.startDegree = attributes.getInt(
                R.styleable.BAACircleProgressView_baa_cp_startDegree, defaultStartDegree);
        this.finishedBottomText = attributes.getString(R.styleable.BAACircleProgressView_baa_cp_finishedBottomText);
        // The attribute's default of false replaces the field's initial true, so dots appear only
        // when the attribute turns them on.
        this.needSmallCircle = attributes.getBoolean(R.styleable.BAACircleProgressView_baa_cp_needSmallCircle, false);
        // Starting currProgress at progress makes a value given in XML show at once instead of
        // counting up from zero.
        currProgress = progress;
        if (suffixText == null) {
            this.suffixText = defaultSuffixText;
        }
        attributes.recycle();
    }

    public int getStartDegree() {
        return startDegree;
    }

    public void setStartDegree(int startDegree) {
        this.startDegree = startDegree;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    public String getSuffixText() {
        return suffixText;
    }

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

    private int getCurrProgress() {
        return currProgress;
    }

    /**
     * Only values above the current target are accepted; lower or equal ones just post a redraw.
     * currProgress is held at the old target so the count-up resumes from there. For example, with
     * progress and currProgress both 30, setProgress(50) leaves currProgress at 30, and onDraw
     * then steps it to 50 over 20 redraws. Reaching maxProgress swaps in finishedBottomText, and
     * nothing happens once currProgress exceeds maxProgress.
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
     * Only stores the flag; progressRunnable picks it up on its next tick, and drawProgress then
     * draws the full ring.
     */
    public void setmIsSuccess(boolean mIsSuccess) {
        this.success = mIsSuccess;
    }

    /**
     * Example: currProgress 25 of maxProgress 100 gives 0.25 * 360 = 90 degrees.
     */
    private float getProgressAngle() {
        return (float) getCurrProgress() / (float) getMaxProgress() * 360f;
    }

    @Override
    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        backgroundPaint.setColor(backgroundColor);
        smallCirclePaint.setColor(backgroundColor);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = measureSize(widthMeasureSpec);
        int height = measureSize(heightMeasureSpec);

        setMeasuredDimension(width, height);

        // Insetting by half the stroke keeps the stroked ring inside the view; for example, a 300
        // px width with a 30 px stroke gives a ring spanning 15 to 285.
        arcBounds.set(strokeWidth / 2f, strokeWidth / 2f, width - strokeWidth / 2f, height - strokeWidth / 2f);

        // The shader depends on size, startDegree and the finished colours, so changes made
        // through those setters show only after the next measure.
        updateGradient(width / 2f, height / 2f);
    }

    private void updateGradient(float cx, float cy) {
        // Repeating the start colour at the end makes the sweep blend back into itself where 360
        // meets 0.
        gradientShader = new SweepGradient(cx, cy, new int[]{
                finishedStartColor,
                finishedEndColor,
                finishedStartColor
        }, null);

        Matrix matrix = new Matrix();
        // Rotating by startDegree makes the gradient begin at the same angle as the first progress
        // dot.
        matrix.setRotate(getStartDegree(), cx, cy);
        gradientShader.setLocalMatrix(matrix);
    }

    /**
     * EXACTLY takes the parent's size, AT_MOST caps the 120 dp default at the parent's limit, and
     * UNSPECIFIED keeps the default. For example, AT_MOST 200 px where 120 dp is 360 px yields
     * 200.
     */
    private int measureSize(int measureSpec) {
        int size = defaultSize;
        int mode = MeasureSpec.getMode(measureSpec);
        int measuredSize = MeasureSpec.getSize(measureSpec);

        if (mode == MeasureSpec.EXACTLY) {
            size = measuredSize;
        } else if (mode == MeasureSpec.AT_MOST) {
            size = Math.min(size, measuredSize);
        }

        return size;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        drawProgress(canvas);

        // Each draw advances currProgress by one and schedules another draw 200 ms later, so a gap
        // of 20 units takes about 4 s to fill. The setProgress call never raises the target here,
        // because currProgress is at most progress; it only posts another redraw.
        if (currProgress < progress) {
            currProgress++;
            postInvalidateDelayed(200);
            if (currProgress == maxProgress) {
                setBottomText(finishedBottomText);
            }
            setProgress(currProgress);
        }
    }

    private void drawProgress(Canvas canvas) {
        // The radius comes from the width alone, so the disc matches the arc bounds only when the
        // view is square.
        float radius = (getWidth() - strokeWidth) / 2f;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, backgroundPaint);

        // The shader is cleared so the track uses the flat unfinished colour, then restored for
        // the gradient arc on top.
        arcPaint.setShader(null);
        arcPaint.setColor(unfinishedColor);
        canvas.drawArc(arcBounds, 0, 360, false, arcPaint);

        arcPaint.setShader(gradientShader);
        if(!success) {
            canvas.drawArc(arcBounds, spinAngle % 360, 60, false, arcPaint);
        }else{
            canvas.drawArc(arcBounds, 0, 360, false, arcPaint);
        }

        // The dots mark both ends of the progress span, at startDegree and at startDegree plus the
        // progress angle; they are skipped at 0 and at maxProgress, where both ends would meet.
        if (getCurrProgress() < getMaxProgress() && getCurrProgress() >0 && needSmallCircle) {
            float smallRadius = strokeWidth / 4f;
            drawSmallCircle(canvas, smallRadius, radius, getStartDegree());
            drawSmallCircle(canvas, smallRadius, radius, getStartDegree() + getProgressAngle());
        }
    }

    private void drawSmallCircle(Canvas canvas, float smallRadius, float radius, float angle) {
        float offset = strokeWidth / 2f;

        // radius + offset equals getWidth()/2, the ring centre; y uses the same value, which is
        // the vertical centre only when the view is square.
        float startX = (float) Math.cos(toRadians(angle)) * radius + radius + offset;
        float startY = (float) Math.sin(toRadians(angle)) * radius + radius + offset;

        canvas.drawCircle(startX, startY, smallRadius, smallCirclePaint);
    }

    private float toRadians(float deg) {
        // 3.1415 approximates π, so results differ slightly from Math.toRadians.
        return deg / 180f * 3.1415f;
    }
}

/*
 * Draws a circular proportion chart. A slice for proportionValue percent starts at the top and
 * runs clockwise, and the rest of the circle is in the remainder colour. A white disc over the
 * middle leaves only a thin ring, with the number and a "%" centred inside. When the value
 * converts to a non-zero whole multiple of 360 degrees, such as 100, it draws a remainder-coloured
 * ring with nullProportionLabel instead. Sizes and label come from XML attributes in the
 * two-argument constructor. The setters redraw, and the geometry is recomputed from the view size
 * on every draw.
 */
package com.finance.shelf.presentation.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.sdkfinanceshelf.R;

/**
 * 用于显示配置占比的扇形图
 */
public class ProportionPieChart extends View {
    /**
     * This is the radius of the white centre disc, set to centerX - 4. A 100px-wide view gets a
     * radius of 46, leaving a 4px ring at the left and right edges.
     */
    private float radius = 0f;
    private RectF bounds;
    private int proportionValue = 0;
    private float valueTextSize = 0;
    private float percentTextSize = 0;
    private String nullProportionLabel = "";
    private float nullLabelTextSize = 0;

    private int centerX = 0;
    private int centerY = 0;

    private Paint valuePaint;
    private Paint percentPaint;
    private Paint nullLabelPaint;
    private Paint proportionPaint;
    private Paint remainderPaint;
    private Paint centerPaint;

    public ProportionPieChart(Context context) {
        super(context);
        initPaints();
    }

    public ProportionPieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.ProportionPieChart,
                0, 0
        );

        try {
            // Attributes are read only in this constructor. The one-argument constructor leaves
            // the text sizes at 0 and the label empty.
            proportionValue = a.getInt(R.styleable.ProportionPieChart_proportionValue, 0);
            percentTextSize = a.getDimension(R.styleable.ProportionPieChart_percentSize, 10);
            valueTextSize = a.getDimension(R.styleable.ProportionPieChart_nullProportionLabelSize, 14);
            nullProportionLabel = a.getString(R.styleable.ProportionPieChart_nullProportionLabel);
            nullLabelTextSize = a.getDimension(R.styleable.ProportionPieChart_nullProportionLabelSize, 12);
        } finally {
            // Recycling in finally returns the TypedArray even if a read throws.
            a.recycle();
        }

        initPaints();
    }

    private void initPaints(){
        // The view is switched to a software layer, except in the layout editor and below
        // Honeycomb where setLayerType does not exist.
        setLayerToSW(this);

        //百分比数字的paint
        valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        valuePaint.setColor(getResources().getColor(R.color.sdk_finance_shelf_txt_toast_bg));
        valuePaint.setTextSize(valueTextSize);

        //"%"的paint
        percentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        percentPaint.setColor(getResources().getColor(R.color.sdk_finance_shelf_txt_toast_bg));
        percentPaint.setTextSize(percentTextSize);

        //空扇形说明的paint
        nullLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        nullLabelPaint.setColor(getResources().getColor(R.color.sdk_finance_shelf_txt_desc_bg));
        nullLabelPaint.setTextSize(nullLabelTextSize);

        //配置比例扇形的paint
        proportionPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        proportionPaint.setColor(getResources().getColor(R.color.sdk_finance_shelf_product_value));
        proportionPaint.setStyle(Paint.Style.FILL);

        //剩余扇形的paint
        remainderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        remainderPaint.setColor(getResources().getColor(R.color.sdk_finance_shelf_txt_desc_bg));
        remainderPaint.setStyle(Paint.Style.FILL);

        //中心点的paint
        centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        centerPaint.setColor(Color.WHITE);
        centerPaint.setStyle(Paint.Style.FILL);

        //矩形
        bounds = new RectF();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        updateGeometry();

        //将配置比例换算为角度
        int mCirclevalue = proportionValue * 360 / 100;
        // A value of 0 goes to the else branch and draws an empty slice, a full remainder ring and
        // "0%". A value of 100 gives 360, and 200 gives 720, so both take this branch.
        if(mCirclevalue != 0 && (mCirclevalue % 360) == 0){//整圆的情形
            //绘制外圆圈
            canvas.drawArc(bounds, 0, 360, true, remainderPaint);
            //绘制中心点
            canvas.drawCircle(centerX, centerY, radius, centerPaint);

            //绘制"配置比例为空"的说明文字
            String label = nullProportionLabel == null ? "" : nullProportionLabel;
            int textWidth = (int) nullLabelPaint.measureText(label);
            Rect rect = new Rect();
            // The height is measured from the first character only. An empty label measures zero
            // characters, so the rect stays at height 0 and the baseline falls on centerY.
            nullLabelPaint.getTextBounds(label, 0, Math.min(1, label.length()), rect);
            int nullProportTextStartX = centerX - (textWidth >> 1);
            // Dropping the baseline by half the glyph height roughly centres the text vertically
            // on the disc.
            int nullProportTextStartY = centerY + (rect.height() >> 1);
            canvas.drawText(label, nullProportTextStartX, nullProportTextStartY, nullLabelPaint);
        }else{
            //绘制"配置比例"的扇形
            canvas.drawArc(bounds, 270, mCirclevalue, true, proportionPaint);
            //绘制剩余的扇形
            canvas.drawArc(bounds, mCirclevalue + 270, 360 - mCirclevalue, true, remainderPaint);
            //绘制中心点
            canvas.drawCircle(centerX, centerY, radius, centerPaint);

            Rect valueTextBoundsRect = new Rect();
            // The text height comes from the first digit alone, which is enough because digits
            // share a height.
            valuePaint.getTextBounds(String.valueOf(proportionValue), 0, 1, valueTextBoundsRect);
            int proportionTextWidth = (int) valuePaint.measureText(String.valueOf(proportionValue));
            int proportionTextHeight = valueTextBoundsRect.height();

            Rect percentTextBoundsRect = new Rect();
            percentPaint.getTextBounds("%", 0, 1, percentTextBoundsRect);
            int percentTextWidth = (int) percentPaint.measureText("%");
            int percentTextHeight = percentTextBoundsRect.height();

            //使"配置比例"的数字和"%"的文字水平居中，垂直对齐
            int proportionTextStartX = centerX - ((proportionTextWidth + percentTextWidth) >> 1);
            // The number and "%" share one baseline set from the smaller glyph height, so their
            // bottoms line up.
            int proportionTextStartY = centerY + (Math.min(proportionTextHeight, percentTextHeight)>> 1);
            canvas.drawText(String.valueOf(proportionValue), proportionTextStartX, proportionTextStartY, valuePaint);

            int percentTextStartX = proportionTextStartX + proportionTextWidth;
            int percentTextStartY = proportionTextStartY;
            canvas.drawText("%", percentTextStartX, percentTextStartY, percentPaint);
        }
    }


    private void updateGeometry(){
        // bounds is the whole view, so a non-square view draws an oval, while the centre disc
        // radius follows only the width.
        int canvesHeight = getHeight();
        int canvesWidth = getWidth();
        centerX = canvesWidth >> 1;
        centerY = canvesHeight >> 1;
        bounds.set(0, 0, canvesWidth, canvesHeight);
        radius =  centerX - 4f;
    }

    private void setLayerToSW(View v) {
        if(!v.isInEditMode() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    private void setLayerToHW(View v) {
        if(!v.isInEditMode() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
            setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
    }

    public int getProportionValue() {
        return proportionValue;
    }

    /**
     * Setting a new value calls invalidate so onDraw runs again with it.
     */
    public void setProportionValue(int mProportionValue) {
        this.proportionValue = mProportionValue;
        invalidate();
    }

    public String getNullProportionLabel() {
        return nullProportionLabel;
    }

    public void setNullProportionLabel(String mNullProportionLabel) {
        this.nullProportionLabel = mNullProportionLabel;
        invalidate();
    }
}

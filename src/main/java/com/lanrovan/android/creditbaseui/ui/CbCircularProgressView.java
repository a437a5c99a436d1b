/*
 * Draws a circular progress ring. A full background circle comes first, then an arc from the top
 * whose sweep is progress percent of 360 degrees, with the whole-number percent centred as text.
 * The constructor reads colours, ring width and text size once from the CbCircularProgressView
 * attributes, falling back to defaults. Progress below 0 shows a failure image and 100 or more
 * shows a success image. setProgress stores the value and calls invalidate so onDraw repaints, and
 * each pass reconfigures the single shared Paint.
 */
package com.lanrovan.android.creditbaseui.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.annotation.Keep;
import android.util.AttributeSet;
import android.view.View;

import com.sdkcreditbaseui.R;

public class CbCircularProgressView extends View {

    //圆圈的颜色
    protected int ringColor;
    //圆圈背景的颜色
    protected int ringBackColor;
    //圆圈的宽度
    protected int ringWidth;
    //进度条字体的颜色
    protected int proTextColor;
    //进度条字体的大小
    protected int proTextSize;
    //圆弧的画笔
    protected final Paint paint;
    //表示进度
    protected float progress;
    //圆弧的范围
    protected final RectF arcRect;

    private Rect textBounds;



    public CbCircularProgressView(Context context) {
        this(context, null);
    }

    public CbCircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.CbCircularProgressView);
        ringColor = a.getColor(R.styleable.CbCircularProgressView_ringColor, Color.parseColor("#4088db"));
        ringBackColor = a.getColor(R.styleable.CbCircularProgressView_ringBackColor, Color.parseColor("#d5e4ff"));
        // Fallback sizes are raw pixels (a 2 px ring and 10 px text). Attribute values come back
        // in pixels and are truncated by the int cast.
        ringWidth = (int)a.getDimension(R.styleable.CbCircularProgressView_ringWidth, 2);
        proTextColor = a.getColor(R.styleable.CbCircularProgressView_proTextColor, Color.parseColor("#4088db"));
        proTextSize = (int)a.getDimension(R.styleable.CbCircularProgressView_proTextSize, 10);
        progress = 0;
        paint = new Paint();
        paint.setAntiAlias(true);
        arcRect = new RectF();

        textBounds = new Rect();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //计算圆的大小
        int mMinRadius = Math.min(canvas.getHeight(), canvas.getWidth());
        //外圆半径
        float outerRadius = mMinRadius / 2 - ringWidth / 2;
        //计算绘制起始点的x/y偏移
        float offsetX = (canvas.getWidth() - 2 * outerRadius) / 2;
        // The offsets centre a 2*outerRadius square on the canvas, so a non-square view keeps a
        // round ring. The radius uses integer division first, so an odd ringWidth such as 3 gives
        // 3/2 = 1.
        float offsetY = (canvas.getHeight() - 2 * outerRadius) / 2;
        int halfRingWidth = ringWidth / 2;
        //计算圆环的范围
        float arcLeft = offsetX + halfRingWidth;
        // Insetting by half the ring width keeps the stroke inside the square. For example, a
        // 200x100 canvas with ringWidth 10 gives outerRadius 45, offsets 55 and 5, and arcRect
        // (60, 10, 140, 90). The stroke then spans x from 55 to 145.
        float arcTop = offsetY + halfRingWidth;
        float arcRight = 2 * outerRadius + offsetX - halfRingWidth;
        float arcBottom = 2 * outerRadius + offsetY - halfRingWidth;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(ringWidth);
        paint.setStrokeCap(Paint.Cap.ROUND);
        arcRect.set(arcLeft, arcTop, arcRight, arcBottom);

        //画背景圆圈
        paint.setColor(ringBackColor);
        // The background circle is drawn first so the progress arc paints over it.
        canvas.drawArc(arcRect, 0, 360, false, paint);

        //画进度圆圈
        paint.setColor(ringColor);
        //画文字
        if(progress < 100f && progress >= 0) {

            // -90 starts the arc at the top and the positive sweep runs clockwise; progress 25
            // gives a 90-degree sweep.
            canvas.drawArc(arcRect, -90, progress / 100 * 360, false, paint);
            // Fractional progress is truncated, so 99.9 shows "99%".
            int nowProgress = (int)progress;
            //要显示的字符串
            String info = nowProgress + "%";
            // The text reuses the stroke paint in FILL style. The next pass switches the style
            // back to STROKE, but the text size stays set.
            paint.setShader(null);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(proTextColor);
            paint.setTextSize(proTextSize);
            //拿出文字的边框
            paint.getTextBounds(info, 0, info.length(), textBounds);
            //拿出文字的宽高
            int textWidth = textBounds.width();
            int textHeight = textBounds.height();
            //计算文字的起始x/y坐标
            int textX = (canvas.getWidth() - textWidth) / 2;
            // textX centres the measured width, and textY puts the baseline half the text height
            // below the centre. A 200-high canvas with 20-high text gets baseline 110.
            int textY = (canvas.getHeight() + textHeight) / 2;
            //绘制文字
            canvas.drawText(info, textX, textY, paint);
        } else if(progress < 0) {

            // Negative progress uses a zero sweep and shows the failure image instead of text.
            canvas.drawArc(arcRect, -90, 0, false, paint);
            // The image is decoded again on every draw and copied at half size with filtering. The
            // copy is centred, and it is recycled once drawn.
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.cb_parse_fail);
            int bitmapWidth = bitmap.getWidth();
            int bitmapHeight = bitmap.getHeight();
            Matrix matrix = new Matrix();
            matrix.postScale(0.5f, 0.5f);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0 , bitmapWidth, bitmapHeight, matrix, true);
            bitmapWidth = bitmap.getWidth();
            bitmapHeight = bitmap.getHeight();
            canvas.drawBitmap(bitmap, (canvas.getWidth() - bitmapWidth) / 2, (canvas.getHeight() - bitmapHeight) / 2, paint );
            bitmap.recycle();
        } else {

            // Reached for 100 or more, and also for NaN, because NaN fails both earlier
            // comparisons; either way a full ring and the success image are drawn.
            canvas.drawArc(arcRect, -90, 360, false, paint);
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.cb_parse_succ);
            int bitmapWidth = bitmap.getWidth();
            int bitmapHeight = bitmap.getHeight();
            Matrix matrix = new Matrix();
            matrix.postScale(0.5f, 0.5f);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0 , bitmapWidth, bitmapHeight, matrix, true);
            bitmapWidth = bitmap.getWidth();
            bitmapHeight = bitmap.getHeight();
            canvas.drawBitmap(bitmap, (canvas.getWidth() - bitmapWidth) / 2, (canvas.getHeight() - bitmapHeight) / 2, paint );
            bitmap.recycle();
        }
    }

    public float getProgress() {
        return this.progress;
    }

    @Keep
    public void setProgress(float progress) {
        // No clamping is applied; onDraw picks the branch from whatever value is stored.
        this.progress = progress;
        invalidate();
    }
}

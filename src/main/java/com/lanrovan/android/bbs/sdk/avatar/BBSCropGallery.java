package com.lanrovan.android.bbs.sdk.avatar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Shows the adapter's bitmap under a crop frame as wide as the view and getRatio() times as high;
 * the bitmap, scaled to cover the frame, is dragged under it, and saveCroppedImage writes what the
 * frame holds.
 */
public class BBSCropGallery extends View {

    public interface CropAdapter {
        Bitmap getBitmap();

        float getRatio();
    }

    private final Paint maskPaint = new Paint();
    private final Paint framePaint = new Paint();
    private CropAdapter adapter;
    private float offsetX, offsetY, lastX, lastY;

    public BBSCropGallery(Context context) {
        this(context, null);
    }

    public BBSCropGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
        maskPaint.setColor(Color.argb(160, 0, 0, 0));
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2);
    }

    public void setAdapter(CropAdapter adapter) {
        this.adapter = adapter;
        offsetX = offsetY = 0;
        invalidate();
    }

    /** The frame in view coordinates. */
    RectF getFrame() {
        float width = getWidth();
        float height = width * adapter.getRatio();
        float top = (getHeight() - height) / 2;
        return new RectF(0, top, width, top + height);
    }

    /** The scale that makes the bitmap cover the frame. */
    private float getScale(RectF frame) {
        Bitmap bitmap = adapter.getBitmap();
        return Math.max(frame.width() / bitmap.getWidth(), frame.height() / bitmap.getHeight());
    }

    /** Where the bitmap is drawn, kept so that it always covers the frame. */
    private RectF getImageRect(RectF frame) {
        Bitmap bitmap = adapter.getBitmap();
        float scale = getScale(frame);
        float width = bitmap.getWidth() * scale;
        float height = bitmap.getHeight() * scale;
        float maxX = (width - frame.width()) / 2;
        float maxY = (height - frame.height()) / 2;
        offsetX = Math.max(-maxX, Math.min(maxX, offsetX));
        offsetY = Math.max(-maxY, Math.min(maxY, offsetY));
        float left = frame.centerX() - width / 2 + offsetX;
        float top = frame.centerY() - height / 2 + offsetY;
        return new RectF(left, top, left + width, top + height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (adapter == null || getWidth() == 0) {
            return;
        }
        RectF frame = getFrame();
        canvas.drawBitmap(adapter.getBitmap(), null, getImageRect(frame), null);
        canvas.drawRect(0, 0, getWidth(), frame.top, maskPaint);
        canvas.drawRect(0, frame.bottom, getWidth(), getHeight(), maskPaint);
        canvas.drawRect(frame, framePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                offsetX += event.getX() - lastX;
                offsetY += event.getY() - lastY;
                lastX = event.getX();
                lastY = event.getY();
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** The part of the bitmap inside the frame, in bitmap pixels. */
    Rect getCropRect() {
        RectF frame = getFrame();
        RectF image = getImageRect(frame);
        float scale = getScale(frame);
        Bitmap bitmap = adapter.getBitmap();
        int left = Math.max(0, Math.round((frame.left - image.left) / scale));
        int top = Math.max(0, Math.round((frame.top - image.top) / scale));
        int right = Math.min(bitmap.getWidth(), Math.round((frame.right - image.left) / scale));
        int bottom = Math.min(bitmap.getHeight(), Math.round((frame.bottom - image.top) / scale));
        return new Rect(left, top, right, bottom);
    }

    /** Writes the framed part of the bitmap to path as a JPEG. */
    public void saveCroppedImage(String path) {
        Rect crop = getCropRect();
        Bitmap cropped = Bitmap.createBitmap(adapter.getBitmap(), crop.left, crop.top, crop.width(), crop.height());
        try (OutputStream out = new FileOutputStream(path)) {
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            throw new IllegalStateException("cannot save the cropped image to " + path, e);
        }
    }
}

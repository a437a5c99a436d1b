/*
 * Paints the capture overlay from view-relative proportions on each onDraw. The colors are loaded
 * once in the constructor. When frameBitmap is set, the area outside the frame uses resultColor
 * and the bitmap is drawn at the frame's top-left. Otherwise the mask uses maskColor, and a
 * border, green corner marks and a hint line are drawn instead.
 */
package com.lanrovan.android.sdkcreditocr.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.lanrovan.android.sdkcreditocr.R;

/**
 * This view is overlaid on top of the camera preview. It adds the viewfinder rectangle and partial
 * transparency outside it.
 */
public final class ViewFinderView extends View {

    /**
     * Static, so every new instance overwrites it and all instances share the last value; it
     * scales only the hint text size and offset.
     */
    private static float density;

    private final Paint paint;

    private final int maskColor;
    private final int resultColor;
    private final int frameColor;

    private boolean frameDrawn;
    private Bitmap frameBitmap;

    // This constructor is used when the class is built from an XML resource.
    public ViewFinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Initialize these once for performance rather than calling them every time in onDraw().
        density = context.getResources().getDisplayMetrics().density;

        paint = new Paint();

        Resources resources = getResources();

        maskColor = resources.getColor(R.color.sco_viewfinder_mask);
        resultColor = resources.getColor(R.color.sco_result_view);

        frameColor = resources.getColor(R.color.sco_viewfinder_frame);
    }

    @Override
    public void onDraw(Canvas canvas) {
        getResources().getDisplayMetrics();
        // The frame is a fixed fraction of the view. For a 1080x1920 view: left 1080/9.5=113, top
        // 1920/4.10544=467, right 1080/1.1=981, bottom 1920/1.7569=1092.
        Rect frame = new Rect((int) (getWidth() / 9.5), (int) (getHeight() / 4.10544), (int) (getWidth() / 1.1), (int) (getHeight() / 1.7569));
        if (frame == null) {
            return;
        }
      if (!frameDrawn) {
            frameDrawn = true;
        }
        int width = canvas.getWidth();
        int height = canvas.getHeight();

        // Draw the exterior (i.e. outside the framing rect) darkened
        paint.setColor(frameBitmap != null ? resultColor : maskColor);
        // Four bands cover the top, the left side, the right side and the bottom. The side bands
        // end at bottom+1, and the right band starts at right+1, so the right and bottom frame
        // edges stay unmasked.
        canvas.drawRect(0, 0, width, frame.top, paint );
        canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint);
        canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1, paint);
        canvas.drawRect(0, frame.bottom + 1, width, height, paint);

        if (frameBitmap != null) {
            // Draw the opaque result bitmap over the scanning rectangle
            paint.setAlpha(255);
            canvas.drawBitmap(frameBitmap, frame.left, frame.top, paint);
        } else {
            // Draw the frame border
            paint.setColor(frameColor);
            // Border strokes are 2 raw pixels thick and are not scaled by density.
            canvas.drawRect(frame.left, frame.top, frame.right + 1, frame.top + 2, paint);
            canvas.drawRect(frame.left, frame.top + 2, frame.left + 2, frame.bottom - 1, paint);
            canvas.drawRect(frame.right - 1, frame.top, frame.right + 1, frame.bottom - 1, paint);
            canvas.drawRect(frame.left, frame.bottom - 1, frame.right + 1, frame.bottom + 1, paint);

            // 四个角
            paint.setColor(getResources().getColor(R.color.sco_green));
            // Each corner is an L made of a 55x15 and a 15x55 rectangle in raw pixels, so the
            // marks look smaller on denser screens.
            canvas.drawRect(frame.left, frame.top, frame.left + 55, frame.top + 15, paint);
            canvas.drawRect(frame.left, frame.top, frame.left + 15, frame.top + 55, paint);

            canvas.drawRect(frame.right - 55, frame.top, frame.right, frame.top + 15, paint);
            canvas.drawRect(frame.right - 15, frame.top, frame.right, frame.top + 55, paint);

            canvas.drawRect(frame.left, frame.bottom - 15, frame.left + 55, frame.bottom+0, paint);
            canvas.drawRect(frame.left, frame.bottom - 55, frame.left + 15, frame.bottom+0, paint);

            canvas.drawRect(frame.right - 55, frame.bottom - 15, frame.right, frame.bottom+0, paint);
            canvas.drawRect(frame.right - 15, frame.bottom - 55, frame.right, frame.bottom+0, paint);
            paint.setColor(getResources().getColor(R.color.sco_white_80));
            paint.setTextSize(12.0f * density);
            paint.setTextAlign(Paint.Align.CENTER);
            // The text is centered on the frame's horizontal midpoint with its baseline 24dp below
            // the bottom. At density 3 that is 72 px below, and the text size is 36 px.
            canvas.drawText(getResources().getString(R.string.sco_putcard_remind), (frame.left +frame.right)/2, frame.bottom+24.0f*density , paint);

        }
    }

}

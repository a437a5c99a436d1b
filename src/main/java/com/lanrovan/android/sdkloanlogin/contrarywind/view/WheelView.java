package com.lanrovan.android.sdkloanlogin.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.lanrovan.android.sdkloanlogin.contrarywind.adapter.WheelAdapter;
import com.lanrovan.android.sdkloanlogin.contrarywind.interfaces.IPickerViewData;
import com.lanrovan.android.sdkloanlogin.contrarywind.listener.LoopViewGestureListener;
import com.lanrovan.android.sdkloanlogin.contrarywind.listener.OnItemSelectedListener;

/**
 * A wheel of items: the current one in the middle between two dividers, its neighbours above and
 * below. Dragging moves it item by item, a fling moves it further; it stops at either end.
 */
public class WheelView extends View {
    private static final int VISIBLE_ITEMS = 5;

    private WheelAdapter adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private int currentItem;
    private String label;
    private float dragOffset;
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint();
    private final GestureDetector gestureDetector;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new LoopViewGestureListener(this));
        centerPaint.setTextAlign(Paint.Align.CENTER);
        outerPaint.setTextAlign(Paint.Align.CENTER);
        setTextSize(18);
        setTextColorCenter(0xff2a2a2a);
        setTextColorOut(0xffa8a8a8);
        setDividerColor(0xffd5d5d5);
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        setCurrentItem(currentItem);
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setCurrentItem(int index) {
        int count = adapter == null ? 0 : adapter.getItemCount();
        currentItem = count == 0 ? 0 : Math.max(0, Math.min(index, count - 1));
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setTextSize(float sp) {
        float px = sp * getResources().getDisplayMetrics().scaledDensity;
        centerPaint.setTextSize(px);
        outerPaint.setTextSize(px);
    }

    public void setTextColorCenter(int color) {
        centerPaint.setColor(color);
    }

    public void setTextColorOut(int color) {
        outerPaint.setColor(color);
    }

    public void setDividerColor(int color) {
        dividerPaint.setColor(color);
    }

    /** Moves by the items a fling of this speed (pixels a second) passes in about a third of a second. */
    public void fling(float velocityY) {
        moveBy(-Math.round(velocityY / 3 / itemHeight()));
    }

    private float itemHeight() {
        return centerPaint.getTextSize() * 2;
    }

    private void moveBy(int items) {
        int before = currentItem;
        setCurrentItem(currentItem + items);
        if (before != currentItem && onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(currentItem);
        }
    }

    private String textOf(int index) {
        Object item = adapter.getItem(index);
        String text = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        return label == null || index != currentItem ? text : text + label;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                (int) (itemHeight() * VISIBLE_ITEMS));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (adapter == null || adapter.getItemCount() == 0) {
            return;
        }
        float h = itemHeight();
        float centerTop = (getHeight() - h) / 2;
        canvas.drawLine(0, centerTop, getWidth(), centerTop, dividerPaint);
        canvas.drawLine(0, centerTop + h, getWidth(), centerTop + h, dividerPaint);
        for (int i = -VISIBLE_ITEMS / 2; i <= VISIBLE_ITEMS / 2; i++) {
            int index = currentItem + i;
            if (index < 0 || index >= adapter.getItemCount()) {
                continue;
            }
            float baseline = centerTop + i * h + h / 2 + centerPaint.getTextSize() / 3;
            canvas.drawText(textOf(index), getWidth() / 2f, baseline, i == 0 ? centerPaint : outerPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (gestureDetector.onTouchEvent(event)) {
            dragOffset = 0;
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            dragOffset = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            int items = Math.round((dragOffset - event.getY()) / itemHeight());
            if (items != 0) {
                moveBy(items);
                dragOffset = event.getY();
            }
        }
        return true;
    }
}

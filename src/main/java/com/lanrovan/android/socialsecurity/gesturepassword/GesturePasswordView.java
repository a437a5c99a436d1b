/*
 * A ViewGroup that lays out a 3×3 grid of dot views, lets the user drag across them to form a
 * gesture, and reports each outcome to a listener. Down and move events activate each dot the
 * finger enters and append it once to selectedCircles. onDraw then joins the selected dots in
 * order and adds a line from the last dot to the finger. On lift or cancel, the current action
 * decides what happens: Open runs a two-pass enrolment held in savedGesture, while Close and
 * Verify compare against the gesture stored by GesturePasswordUtil and count failures in
 * errorTimes. A gesture is the string of dot indices 0–8 in the order they were touched, and the
 * selection is cleared after every lift.
 */
package com.lanrovan.android.socialsecurity.gesturepassword;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class GesturePasswordView extends ViewGroup {

    private int circleSizeDp = 64;
    private int screenWidth;
    private int circleSize;
    private int margin;
    /**
     * A divisor for the spacing unit, not the number of dots: cellSize is the screen width divided
     * by this value.
     */
    private int gridCount = 9;
    private int cellSize;
    /**
     * Distance between the left edges of neighbouring dots: one cell of gap plus one dot.
     */
    private int cellStride;
    /**
     * Last touch point, where onDraw ends the trailing line.
     */
    private int touchX, touchY;
    /**
     * Holds the first-pass pattern during Open. It is null until a valid first gesture is drawn.
     */
    private String savedGesture;
    /**
     * Failed attempts in this view, starting from whatever setErrorTime supplies.
     */
    private int errorTimes;

    private OnGesturePasswordFinishListener finishListener;
    private GesturePasswordAction action;

    private Paint paint;
    private Drawable inactiveDrawable;
    private Drawable activeDrawable;
    /**
     * Dots in the order touched. Only inactive dots are added, so no dot appears twice.
     */
    private List<Circle> selectedCircles = new ArrayList<>();

    protected interface OnGesturePasswordFinishListener{
        void onGestureState(GesturePasswordState gesturePasswordState, String gesture, int errorTimes);
    }

    protected void setOnGesturePasswordFinishListener(OnGesturePasswordFinishListener listener){
        this.finishListener = listener;
    }

    protected void setGesturePasswordAction(GesturePasswordAction actionValue){
        action = actionValue;
    }

    public GesturePasswordView(Context context) {
        super(context);
        initView(context);
    }

    public GesturePasswordView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public GesturePasswordView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        screenWidth = GesturePasswordUtil.getScreenWidth(context);
        circleSize = dpToPx(circleSizeDp);
        cellSize = screenWidth / gridCount;
        // Worked example with width 1080 and density 3: circleSize 192, cellSize 120, margin
        // (1080−(360+576))/2 = 72, cellStride 312. This leaves 132 px on each side of the grid.
        margin = (screenWidth - ((cellSize * 3) + (circleSize * 3))) / 2;
        cellStride = cellSize + circleSize;

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dpToPx(1));
        paint.setColor(Color.parseColor("#0197FF"));

        inactiveDrawable = context.getResources().getDrawable(R.drawable.point_inactive);
        activeDrawable = context.getResources().getDrawable(R.drawable.point_active);

        // Dots are added in index order, so getChildAt(i) is the dot with position i. findCircleAt
        // and clearSelection cast every child to Circle, so no other child views may be added.
        for (int i = 0; i < 9; i++) {
            Circle circle = new Circle(context, i);
            addView(circle);
        }

        // A ViewGroup skips onDraw by default. Without this call the connecting lines would never
        // be painted.
        setWillNotDraw(false);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        // Forces the view to be square, with height equal to the measured width.
        setMeasuredDimension(width, width);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Lays out only when the bounds change. Dot i goes to row i/3 and column i%3, offset by
        // margin plus half a cell. In the 1080 px example, dot 4 lands at left = top = 444.
        if (changed) {
            for (int i = 0; i < 9; i++) {
                View child = this.getChildAt(i);
                int row = i / 3;
                int col = i % 3;

                int left = (cellStride * col) + margin + (cellSize / 2);
                int top = (cellStride * row) + margin + (cellSize / 2);
                int right = left + circleSize;
                int bottom = top + circleSize;

                child.layout(left, top, right, bottom);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returns true for every event so that, after ACTION_DOWN, the view keeps receiving the
        // move and up events.
        switch (event.getAction()) {
            default:
                break;
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                touchX = (int) event.getX();
                touchY = (int) event.getY();
                Circle circle = findCircleAt(touchX, touchY);
                if (circle != null && !circle.isActive()) {
                    circle.setActive(true);
                    selectedCircles.add(circle);
                }
                // Redraws so the trailing line follows the finger, but only once something is
                // selected.
                if (selectedCircles.size() > 0) invalidate();
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:

                // Cancel is handled like a lift. With no action set, nothing is reported but the
                // selection is still cleared.
                if (GesturePasswordAction.Open.equals(action)){
                    resetGesture();
                }else if (GesturePasswordAction.Close.equals(action)){
                    verifyGesture();
                }else if (GesturePasswordAction.Verify.equals(action)){
                    verifyGesture();
                }

                // Clearing must come after evaluation, because resetGesture and verifyGesture read
                // selectedCircles.
                clearSelection();
                invalidate();
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.save();

        if (selectedCircles.size() > 0) {
            // The trailing line runs from the newest dot to the touch point. After a lift the list
            // is already empty, so the line vanishes.
            Circle circle = selectedCircles.get(selectedCircles.size() - 1);
            if (circle != null)
                canvas.drawLine(circle.getCenterX(), circle.getCenterY(), touchX, touchY, paint);

            if (selectedCircles.size() > 1) {
                // Joins consecutive dots in touch order: a selection of 0, 4, 8 draws 0→4 and then
                // 4→8.
                for (int i = 1; i < selectedCircles.size(); i++) {
                    Circle circle_one = selectedCircles.get(i - 1);
                    Circle circle_two = selectedCircles.get(i);
                    canvas.drawLine(circle_one.getCenterX(), circle_one.getCenterY(), circle_two.getCenterX(), circle_two.getCenterY(), paint);
                }
            }
        }

        canvas.restore();
    }

    /**
     * An empty selection, such as a lift that touched no dot, reports nothing and does not count
     * as an error. A match reports success with a count of 0, and a mismatch increments errorTimes
     * and reports the new value.
     */
    private void verifyGesture(){
        String currentGestureResult = getCurrentGestureResult();

        if(!TextUtils.isEmpty(currentGestureResult)) {
            if(GesturePasswordUtil.isGestureMatch(currentGestureResult)) {
                notifyState(GesturePasswordState.VerifyGestureSuccess,"",0);
            }else{
                errorTimes ++;
                notifyState(GesturePasswordState.VerifyGestureError,"",errorTimes);
            }
        }
    }

    /**
     * Two-pass enrolment. The first lift needs at least four dots: it stores the pattern and
     * reports ResetGesture, while one to three dots report SetGestureError. The second lift has no
     * minimum. It reports ResetGestureSuccess with the pattern if it equals the first, so "0125"
     * then "0125" succeeds. Otherwise it clears savedGesture and reports ResetGestureError, so
     * "0125" then "012" returns to the first pass. Nothing here writes to GesturePasswordUtil.
     */
    private void resetGesture(){
        if(!TextUtils.isEmpty(savedGesture)){
            String currentGestureResult = getCurrentGestureResult();

            boolean success = savedGesture.equals(currentGestureResult);

            if(success){
                notifyState(GesturePasswordState.ResetGestureSuccess,currentGestureResult,0);
            }else{
                savedGesture = null;
                notifyState(GesturePasswordState.ResetGestureError,"",0);
            }
        }else{
            //第一次设置手势密码，至少4个点
            if(selectedCircles.size() >= 4){
                rememberGesture();

                notifyState(GesturePasswordState.ResetGesture,"",0);

            }else if(selectedCircles.size() > 0){
                notifyState(GesturePasswordState.SetGestureError,"",0);
            }
        }
    }

    private void notifyState(GesturePasswordState gesturePasswordState, String gesture, int errorTimes){
        if(finishListener != null){
            finishListener.onGestureState(gesturePasswordState,gesture,errorTimes);
        }
    }

    /**
     * Each index is a single digit, so the string is unambiguous: the top row followed by the
     * centre gives "0124".
     */
    private String getCurrentGestureResult(){
        StringBuilder sBuilder = new StringBuilder();
        for (Circle circle : selectedCircles) {
            if (circle != null)
                sBuilder.append(circle.getPosition());
        }
        return sBuilder.toString();
    }

    /**
     * Uses the same encoding as getCurrentGestureResult, so the same path drawn twice gives equal
     * strings.
     */
    private void rememberGesture(){
        StringBuilder sBuilder = new StringBuilder();
        for (Circle circle : selectedCircles) {
            if (circle != null)
                sBuilder.append(circle.getPosition());
        }
        this.savedGesture = sBuilder.toString();
    }

    /**
     * Empties the list and restores the inactive background on every dot that is still lit.
     */
    private void clearSelection() {
        selectedCircles.clear();
        for (int i = 0; i < getChildCount(); i++) {
            Circle circle = (Circle)getChildAt(i);
            if (circle != null && circle.isActive())
                circle.setActive(false);
        }
    }

    /**
     * Returns the first dot whose bounds strictly contain the point. Gaps and exact edges give
     * null.
     */
    private Circle findCircleAt(int x, int y) {
        for (int i = 0; i < getChildCount(); i++) {
            Circle circle = (Circle)getChildAt(i);
            if (circle.containsPoint(x, y)) return circle;
        }
        return null;
    }

    /**
     * One dot. Its position is its grid index, and its background switches between the two
     * drawables as its state changes.
     */
    private class Circle extends View {

        private boolean active;
        private int position;

        public Circle(Context context, int position) {
            super(context);
            this.position = position;
            setBackground(inactiveDrawable);
        }

        /**
         * The midpoint of the laid-out bounds. It is 0 before the first layout.
         */
        public int getCenterX(){
            return (this.getLeft() + this.getRight()) / 2;
        }

        public int getCenterY(){
            return (this.getTop() + this.getBottom()) / 2;
        }

        public int getPosition() {
            return position;
        }

        public boolean isActive() {
            return active;
        }

        public void setActive(boolean isActive) {
            // Touches the background only on a real change of state.
            if (active != isActive) {
                setBackground(isActive ? activeDrawable : inactiveDrawable);
                active = isActive;
            }
        }

        public boolean containsPoint(int x, int y) {
            return x > getLeft() && x < getRight() &&
                    y > getTop() && y < getBottom();
        }
    }

    /**
     * Sends the next Open gesture back to the first pass.
     */
    protected void clearSavedGesture(){
        savedGesture = null;
    }

    /**
     * The next failed verification increments from this value instead of from 0.
     */
    protected void setErrorTime(int time){
        errorTimes = time;
    }

    private int dpToPx(int dp) {
        float px = getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: 1 dp at density 2.625 gives 2.625 + 0.5, truncated to 3.
        return (int) (dp * px + 0.5f);
    }
}

package com.jalvobex.views.subviews.rangebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Horizontal bar with ticks from tickStart to tickEnd every tickInterval, and two thumbs that stop
 * on the ticks. Thumbs are addressed by tick index (0 is tickStart); the value of a tick is
 * tickStart + index * tickInterval. The listener is told the indices and values whenever a thumb
 * moves, by touch or by setRangePinsByIndices / setSeekPinByIndex.
 */
public class CustomRangeBar extends View {

    public interface OnRangeBarChangeListener {

        void onRangeChangeListener(CustomRangeBar rangeBar, int leftPinIndex, int rightPinIndex,
                                   String leftPinValue, String rightPinValue);
    }

    private static final float DEFAULT_TICK_START = 0;
    private static final float DEFAULT_TICK_END = 5;
    private static final float DEFAULT_TICK_INTERVAL = 1;
    private static final float THUMB_RADIUS_DP = 10;
    private static final float BAR_HEIGHT_DP = 2;
    private static final float VIEW_HEIGHT_DP = 36;

    private float mTickStart = DEFAULT_TICK_START;
    private float mTickEnd = DEFAULT_TICK_END;
    private float mTickInterval = DEFAULT_TICK_INTERVAL;

    private int mLeftIndex = 0;
    private int mRightIndex = getTickCount() - 1;
    private boolean mIsRangeBar = true;

    private OnRangeBarChangeListener mListener;

    /**
     * Thumb being dragged: 0 none, 1 left, 2 right.
     */
    private int mPressedThumb = 0;

    private final Paint mBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mSelectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mThumbRadius;

    public CustomRangeBar(Context context) {
        this(context, null);
    }

    public CustomRangeBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomRangeBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        mThumbRadius = THUMB_RADIUS_DP * density;
        mBarPaint.setColor(Color.LTGRAY);
        mBarPaint.setStrokeWidth(BAR_HEIGHT_DP * density);
        mSelectedPaint.setColor(Color.DKGRAY);
        mSelectedPaint.setStrokeWidth(BAR_HEIGHT_DP * density);
    }

    public void setOnRangeBarChangeListener(OnRangeBarChangeListener listener) {
        mListener = listener;
    }

    public boolean isRangeBar() {
        return mIsRangeBar;
    }

    public float getTickStart() {
        return mTickStart;
    }

    public void setTickStart(float tickStart) {
        mTickStart = tickStart;
        resetPinsIntoRange();
    }

    public float getTickEnd() {
        return mTickEnd;
    }

    public void setTickEnd(float tickEnd) {
        mTickEnd = tickEnd;
        resetPinsIntoRange();
    }

    public void setTickInterval(float tickInterval) {
        mTickInterval = tickInterval;
        resetPinsIntoRange();
    }

    /**
     * Goes back to an interval of 1, so new start and end values give a valid tick count before
     * the interval of the new range is set.
     */
    public void setDefaultTickInterval() {
        setTickInterval(DEFAULT_TICK_INTERVAL);
    }

    /**
     * Number of ticks, both ends included: start 0, end 100 and interval 10 give 11.
     */
    public int getTickCount() {
        return (int) ((mTickEnd - mTickStart) / mTickInterval) + 1;
    }

    public int getLeftIndex() {
        return mLeftIndex;
    }

    public int getRightIndex() {
        return mRightIndex;
    }

    public String getLeftPinValue() {
        return getValueForIndex(mLeftIndex);
    }

    public String getRightPinValue() {
        return getValueForIndex(mRightIndex);
    }

    /**
     * Indices outside the ticks are moved to the nearest end, and a left index above the right one
     * is moved down to it.
     */
    public void setRangePinsByIndices(int leftPinIndex, int rightPinIndex) {
        mRightIndex = clampIndex(rightPinIndex);
        mLeftIndex = Math.min(clampIndex(leftPinIndex), mRightIndex);
        invalidate();
        notifyListener();
    }

    /**
     * Places the right thumb; the left one goes back to the first tick.
     */
    public void setSeekPinByIndex(int pinIndex) {
        setRangePinsByIndices(0, pinIndex);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int desiredHeight = (int) (VIEW_HEIGHT_DP * getResources().getDisplayMetrics().density);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(desiredHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float y = getHeight() / 2f;
        canvas.drawLine(getBarLeft(), y, getBarRight(), y, mBarPaint);
        float leftX = getXForIndex(mLeftIndex);
        float rightX = getXForIndex(mRightIndex);
        canvas.drawLine(leftX, y, rightX, y, mSelectedPaint);
        if (mIsRangeBar) {
            canvas.drawCircle(leftX, y, mThumbRadius, mSelectedPaint);
        }
        canvas.drawCircle(rightX, y, mThumbRadius, mSelectedPaint);
    }

    /**
     * A press takes the thumb nearest to it, and moving drags that thumb from tick to tick without
     * passing the other one.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                float leftDistance = Math.abs(event.getX() - getXForIndex(mLeftIndex));
                float rightDistance = Math.abs(event.getX() - getXForIndex(mRightIndex));
                // With both thumbs on the same tick, a press right of them takes the right one.
                if (mIsRangeBar && (leftDistance < rightDistance
                        || (leftDistance == rightDistance && event.getX() < getXForIndex(mLeftIndex)))) {
                    mPressedThumb = 1;
                } else {
                    mPressedThumb = 2;
                }
                getParent().requestDisallowInterceptTouchEvent(true);
                moveThumbTo(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                moveThumbTo(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mPressedThumb = 0;
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
            default:
                return false;
        }
    }

    private void moveThumbTo(float x) {
        int index = getIndexForX(x);
        if (mPressedThumb == 1) {
            index = Math.min(index, mRightIndex);
            if (index != mLeftIndex) {
                setRangePinsByIndices(index, mRightIndex);
            }
        } else if (mPressedThumb == 2) {
            index = Math.max(index, mLeftIndex);
            if (index != mRightIndex) {
                setRangePinsByIndices(mLeftIndex, index);
            }
        }
    }

    private void notifyListener() {
        if (mListener != null) {
            mListener.onRangeChangeListener(this, mLeftIndex, mRightIndex,
                    getValueForIndex(mLeftIndex), getValueForIndex(mRightIndex));
        }
    }

    private void resetPinsIntoRange() {
        mRightIndex = clampIndex(mRightIndex);
        mLeftIndex = Math.min(clampIndex(mLeftIndex), mRightIndex);
        invalidate();
    }

    private int clampIndex(int index) {
        return Math.max(0, Math.min(index, getTickCount() - 1));
    }

    private String getValueForIndex(int index) {
        return String.valueOf(Math.round(mTickStart + index * mTickInterval));
    }

    private float getBarLeft() {
        return getPaddingLeft() + mThumbRadius;
    }

    private float getBarRight() {
        return getWidth() - getPaddingRight() - mThumbRadius;
    }

    private float getXForIndex(int index) {
        int segments = getTickCount() - 1;
        if (segments <= 0) {
            return getBarLeft();
        }
        return getBarLeft() + (getBarRight() - getBarLeft()) * index / segments;
    }

    private int getIndexForX(float x) {
        int segments = getTickCount() - 1;
        float barWidth = getBarRight() - getBarLeft();
        if (segments <= 0 || barWidth <= 0) {
            return 0;
        }
        return clampIndex(Math.round((x - getBarLeft()) / barWidth * segments));
    }
}

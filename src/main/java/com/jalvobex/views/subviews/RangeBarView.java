package com.jalvobex.views.subviews;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.jalvobex.views.listeners.FilterChangeListener;
import com.jalvobex.views.subviews.rangebar.CustomRangeBar;
import com.jalvobex.views.utils.TrackingUtils;

/**
 * Base for filter bars whose pins map to values through getCoefficientPerStep. Subclasses must
 * assign mSeekBar and the min/max text views before setUpFilter or any tracking call.
 */
public abstract class RangeBarView implements CustomRangeBar.OnRangeBarChangeListener {

    protected ViewGroup mView;
    protected TextView mMinTextView;
    protected TextView mMaxTextView;
    protected CustomRangeBar mSeekBar;
    private boolean mRound;
    //Editable numbers
    protected CheckBox mCustomPriceCheckbox;
    protected EditText mMaxCustomPriceEditTextView;
    protected EditText mMinCustomPriceEditTextView;
    protected FilterChangeListener mListener;
    protected Integer mResIdPrice;
    private int mTag;
    private Boolean mAvoidZeroValueOnRangeBar;

    /**
     * Constructor
     * @param parent View parent
     * @param viewId to inflate
     * @param listener Filter change interface
     * @param priceRes id to display
     * @param round whether computed values are rounded
     */
    public RangeBarView(ViewGroup parent, int viewId, FilterChangeListener listener, Integer priceRes, boolean round) {
        mListener = listener;
        // With attachToRoot true, inflate returns the parent rather than the inflated root, so
        // mView and its tag refer to the parent.
        mView = (ViewGroup) LayoutInflater.from(parent.getContext()).inflate(viewId, parent, true);
        mView.setTag(viewId);
        mResIdPrice = priceRes;
        mTag = viewId;
        mRound = round;
    }

    public void updateAvoidZeroValue(Boolean avoidZero){
        mAvoidZeroValueOnRangeBar = avoidZero;
    }

    /**
     * Notifies the listener and tracks the filter when the user releases the bar
     * @param mMaxRangeBar bar to observe
     * @param listener notified on touch release
     */
    protected void setListenerEventActionUp(CustomRangeBar mMaxRangeBar, final FilterChangeListener listener) {
        mMaxRangeBar.setOnTouchListener(new View.OnTouchListener(){
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction()==MotionEvent.ACTION_UP) {
                    listener.onFilterChanged();
                    trackRangeBarSelectedFilter();
                }
                // Returning false leaves the event unconsumed, so the bar still moves its pins.
                return false;
            }
        });
    }

    protected void trackRangeBarSelectedFilter(){
    }

    private void trackPriceFilter(){
        // The cast requires the listener to be an Activity; any other listener throws
        // ClassCastException.
        TrackingUtils.trackEvent((Activity) mListener, "filter_interaction", "CHANGE_PRICE", mMinTextView.getText().toString() +" - "+ mMaxTextView.getText().toString());
    }

    private void trackAreaFilter(){
        TrackingUtils.trackEvent((Activity) mListener, "filter_interaction", "CHANGE_AREA", mMinTextView.getText().toString() +" - "+ mMaxTextView.getText().toString());
    }

    /**
     * Converts de seekbar index to multiply by the coef. Must be overrided in its local use
     * @param index of seekbar
     * @return coefficient to multiply the max with
     */
    public abstract double getCoefficientPerStep(int index);

    /**
     * Configures the ticks and places the pins for the given values
     * @param start first tick value
     * @param end last tick value
     * @param lowerValue selected lower value
     * @param upperValue selected upper value
     * @param step tick interval
     */
    public void setUpFilter(Integer start, Integer end, Integer lowerValue, Integer upperValue, Integer step){
        mSeekBar.setDefaultTickInterval();

        // Set TickEnd value
        if (end != null) {
            // A null start or end leaves the bar's current bound in place; the pins below then
            // read the bar's end.
            mSeekBar.setTickEnd(end.floatValue());
        } else {
            end = Math.round(mSeekBar.getTickEnd());
        }

        // Set TickStart value
        if (start != null) {
            mSeekBar.setTickStart(start.floatValue());
        }

        mSeekBar.setTickInterval(step);

        if(!mSeekBar.isRangeBar()){
            // Set Alone tick steps

            if((step>0)&&(((upperValue) / step)>=0)&&(((upperValue) / step)<= mSeekBar.getTickCount())){
                mSeekBar.setSeekPinByIndex( ((upperValue) /step ) - (int)( mSeekBar.getTickStart() ));
            }else {
                // The pin goes to the last tick.
                mSeekBar.setSeekPinByIndex(mSeekBar.getTickCount() - 1);
            }

        }else {
            // Set range tick step
            int lowerIndex = 0;
            int upperIndex = 0;
            // If greater than zero
            if ( calculateStep( lowerValue, step, end) >= 0){
                lowerIndex = calculateStep( lowerValue, step, end);
            }
            if ((calculateStep( upperValue, step, end)) >= 0){
                upperIndex = calculateStep( upperValue, step, end);
            }
            // If lower than the Max
            if (upperIndex >= mSeekBar.getTickCount()){
                upperIndex = mSeekBar.getTickCount()-1;
            }
            mSeekBar.setRangePinsByIndices(lowerIndex, upperIndex);
        }
        mSeekBar.setOnRangeBarChangeListener(this);
    }

    @Override
    public void onRangeChangeListener(CustomRangeBar rangeBar, int leftPinIndex, int rightPinIndex, String leftPinValue, String rightPinValue) {
        // Clamps any index outside [0, tickCount) and re-places the pins. A single seek bar uses
        // only the right pin.
        if (leftPinIndex < 0 || leftPinIndex >= mSeekBar.getTickCount() || rightPinIndex < 0 || rightPinIndex >= mSeekBar.getTickCount()){
            Log.d("Jalvobex", "Out of range!!!");
            if (leftPinIndex < 0){
                leftPinIndex = 0;
            } else if (leftPinIndex >= mSeekBar.getTickCount()){
                leftPinIndex = mSeekBar.getTickCount()-1;
            }
            if (rightPinIndex < 0){
                rightPinIndex = 0;
            } else if (rightPinIndex >= mSeekBar.getTickCount()){
                rightPinIndex = mSeekBar.getTickCount()-1;
            }
            if (!mSeekBar.isRangeBar()) {
                mSeekBar.setSeekPinByIndex(rightPinIndex);
            } else {
                rangeBar.setRangePinsByIndices(leftPinIndex, rightPinIndex);
            }
        }
    }

    /**
     * Scales the max value by the coefficient of the given step
     * @param index of seekbar
     * @param max value
     * @return scaled value, rounded when required
     */
    protected Long applyProgressionCoefficient( int index, long max) {
        // Rounding uses the absolute coefficient, while the unrounded path keeps its sign. With
        // avoid-zero set, a scaled 0 becomes 1, so the first step never reads as zero.
        if(mRound){
            long value =(long) (max * Math.abs(getCoefficientPerStep(index)));
            if((mAvoidZeroValueOnRangeBar!=null)&&(mAvoidZeroValueOnRangeBar)&&(value==0)){
                value= 1;
            }
            return calculateRounded(value, max);
        }
        return (long) (max * getCoefficientPerStep(index));
    }

    /**
     * Function that will round the number to a reasonable length
     * @param number to convert
     * @param max upper limit for the rounded value
     * @return rounded value
     */
    protected Long calculateRounded( Long number, Long max){
        long rounded = number;

        // Values above 100 round up to a multiple that grows with magnitude: 101 becomes 110, 1234
        // becomes 1300 and 150000 becomes 150000. Values of 100 or less are unchanged.
        if (number > 100 && number <= 1000){
            rounded = (number+9) /10 *10;
        }else if (number > 1000 && number <= 10000){
            rounded = (number+99) /100 *100;
        }else if (number > 10000 && number <= 100000){
            rounded = (number+999) /1000 *1000;
        }else if (number > 100000 && number <= 1000000){
            rounded = (number+9999) /10000 *10000;
        }else if (number > 1000000 && number <= 10000000){
            rounded = (number+99999) /100000 *100000;
        }else if (number > 10000000){
            rounded = (number+999999) /1000000 *1000000;
        }

        // Rounding never pushes past max; if it would, the raw number is returned. For example,
        // 1234 with max 1250 stays 1234.
        if (rounded > max){
            return number;
        }

        return rounded;

    }

    /**
     * Finds the first seekbar index whose scaled value reaches the given value.
     * @param value to look for
     * @param step tick interval
     * @param max value
     * @return index of seekbar
     */
    protected int calculateStep(long value, int step, long max) {
        // Returns the first index in [0, max/step) whose scaled value reaches the value. If the
        // value equals max, the result is max/step. If no index reaches it, the result is 99. Each
        // probe calls applyProgressionCoefficient, so the cost grows with max/step.
        int desiredIndex = 99;// if there is no desiredIndex because is above the max
        if (value == max){
            desiredIndex = (int) (max / step);
        }else {
            for (int i = 0; i < (max / step); i++) {
                long reverted = applyProgressionCoefficient(i, max );
                if (reverted >= value){
                    desiredIndex = i;
                    break;
                }
            }
        }
        return desiredIndex;
    }

    /**
     * Reverts the progression coefficient.
     * @param value value to revert
     * @param index index of seekbar
     * @return value divided by the coefficient of the step
     */
    protected Long revertProgessionCoefficient(long value, int index) {
        // The first parameter is a value and the second is a seek bar index. A zero coefficient
        // makes the division infinite, and Math.round then yields Long.MAX_VALUE.
        return Math.round(value / (Math.abs(getCoefficientPerStep(index))));
    }

    /**
     * Regenerates the progression coefficient for the given value.
     * @param value value to convert
     * @param step tick interval
     * @param max value
     * @return step index when the interval is 1, reverted value otherwise
     */
    protected Long regenerateProgressionCoefficient(long value, int step, long max) {
        // With step 1 the result is the index itself. Otherwise it is the value divided by the
        // coefficient of the index found for it.
        if(step == 1){
            return (long) calculateStep(value, step, max );
        } else {
            return revertProgessionCoefficient(value, calculateStep(value, step, max ));
        }
    }

}

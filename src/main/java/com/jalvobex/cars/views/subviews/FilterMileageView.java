/*
 * Range-bar mileage filter that turns thumb positions into mileage bounds and writes them back
 * into a MileageFilter. setFilterViewValues stores the filter, configures the bar, and immediately
 * runs onRangeChangeListener so the labels and selections match the starting thumbs. On each
 * change, in-range thumb indexes go through the inherited applyProgressionCoefficient against the
 * filter's max. Out-of-range pins are clamped to min or max. Labels are formatted with the
 * country's language and distance symbol.
 */
package com.jalvobex.cars.views.subviews;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvobex.cars.R;
import com.jalvobex.mobile.model.entities.v4.cars.MileageFilter;
import com.jalvobex.mobile.model.entities.v4.common.Country;
import com.jalvobex.views.listeners.FilterChangeListener;
import com.jalvobex.views.subviews.RangeBarView;
import com.jalvobex.views.subviews.rangebar.CustomRangeBar;

import java.text.NumberFormat;
import java.util.Locale;

public class FilterMileageView extends RangeBarView {

    /**
     * Stays 1 in this class, so every division by it leaves values unchanged.
     */
    private int divider = 1;
    /**
     * 61 non-decreasing factors from 0 to 1, read by getCoefficientPerStep at indexes 0 to 60.
     */
    private double[] coefficients = {
            0, 0.00625, 0.0125, 0.025, 0.0375, 0.05,
            0.0625, 0.075, 0.0875, 0.1, 0.1125, 0.12,
            0.125, 0.14, 0.15, 0.16, 0.175, 0.18,
            0.2, 0.22, 0.24, 0.25, 0.26, 0.28, 0.3,
            0.32, 0.34, 0.35, 0.38, 0.4, 0.42, 0.44, 0.45, 0.48, 0.5,
            0.52, 0.54, 0.56, 0.58, 0.6, 0.62, 0.64, 0.66, 0.68, 0.7,
            0.72, 0.74, 0.76, 0.78, 0.8, 0.82, 0.84, 0.86, 0.88, 0.9,
            0.92, 0.94, 0.96, 0.98, 1, 1};
    private Country mCountry;

    public FilterMileageView(ViewGroup container, MileageFilter mileageFilter, Country country, FilterChangeListener changeListener) {
        super(container, R.layout.filter_mileage, changeListener, R.layout.filter_mileage, true);
        ((TextView) mView.findViewById(R.id.mileage_filter_text)).setText(container.getResources().getString(R.string.filter_mileage_title));
        // These views and mCountry must be set before setFilterViewValues, because it ends by
        // calling onRangeChangeListener, which writes to the text views and formats with the
        // country.
        mSeekBar = (CustomRangeBar) mView.findViewById(R.id.mileage_range_bar);
        mMinTextView = (TextView) mView.findViewById(R.id.mileage_min_value);
        mMaxTextView = (TextView) mView.findViewById(R.id.mileage_max_value);
        mCountry = country;
        //-- Transform init values
        setFilterViewValues(mileageFilter);
        //-- Set listeners
        setListenerEventActionUp(mSeekBar, changeListener);
    }

    /**
     * Bar setup turns each value into an int through a String, so every value must fit in an int.
     * Null selected bounds fall back to the defaults, and the last argument is max divided by 60
     * in integer arithmetic (300000 gives 5000).
     */
    public void setFilterViewValues(MileageFilter mileageFilter) {
        mMileageFilter = mileageFilter;
        if (mMileageFilter.getMinSel() != null) {
            regenerateProgressionCoefficient(mMileageFilter.getMinSel(), (int) (mMileageFilter.getStep() / divider), mMileageFilter.getMax()).intValue();
        }
        if (mMileageFilter.getMaxSel() != null) {
            regenerateProgressionCoefficient(mMileageFilter.getMaxSel(), (int) (mMileageFilter.getStep() / divider), mMileageFilter.getMax()).intValue();
        }

        //-- Init range bar values
        setUpFilter(
                Integer.valueOf(mMileageFilter.getMin().toString()),
                Integer.valueOf(Long.toString((mMileageFilter.getMax() / divider))),
                Integer.valueOf(Long.toString(mMileageFilter.getMinSel() != null ? mMileageFilter.getMinSel() : (mMileageFilter.getMinDef() / divider))),
                Integer.valueOf(Long.toString(mMileageFilter.getMaxSel() != null ? mMileageFilter.getMaxSel() : (mMileageFilter.getMaxDef() / divider))),
                Integer.valueOf(String.valueOf(mMileageFilter.getMax()/60))
        );

        // Runs the change handler once with the current thumbs, so labels and minSel/maxSel are
        // set without user input.
        onRangeChangeListener(mSeekBar, mSeekBar.getLeftIndex(), mSeekBar.getRightIndex(), mSeekBar.getLeftPinValue(), mSeekBar.getRightPinValue());
    }

    /**
     * @param value
     * @return String with value+unit
     * <p>
     * Add the proper mileage unit depending on locale and append plus symbol if it is needed
     */
    private String getMileageWithUnit(Long value) {
        // The locale's first two characters choose the number formatting language. With locale
        // en_US, symbol mi and a value equal to a max of 200000, the result is "+ 200,000 mi".
        String countryCode = mCountry.getLocale().substring(0, 2);
        String unit = "";

        if (mCountry != null && !TextUtils.isEmpty(mCountry.getDistanceSymbol())) {
            unit = mCountry.getDistanceSymbol();
        }

        if (value.equals(mMileageFilter.getMax())) {
            return "+ " + NumberFormat.getNumberInstance(new Locale(countryCode)).format(value) + " " + unit;
        }

        return NumberFormat.getNumberInstance(new Locale(countryCode)).format(value) + " " + unit;
    }

    @Override
    public void onRangeChangeListener(CustomRangeBar rangeBar, int leftThumbIndex, int rightThumbIndex, String leftValue, String rightValue) {
        super.onRangeChangeListener(rangeBar, leftThumbIndex, rightThumbIndex, leftValue, rightValue);
        int left = Integer.parseInt(leftValue);
        int right = Integer.parseInt(rightValue);
        // When both pins lie within min and max, the labels and selections come from the thumb
        // indexes, not from the raw pin values.
        if (left >= mMileageFilter.getMin() && left <= mMileageFilter.getMax() && right >= mMileageFilter.getMin() && right <= mMileageFilter.getMax()) {
            //-- Update seekbar numbers
            mMinTextView.setText(getMileageWithUnit(applyProgressionCoefficient(leftThumbIndex, mMileageFilter.getMax())));
            mMileageFilter.setMinSel(applyProgressionCoefficient(leftThumbIndex, mMileageFilter.getMax()));
            mMaxTextView.setText(getMileageWithUnit(applyProgressionCoefficient(rightThumbIndex, mMileageFilter.getMax())));
            mMileageFilter.setMaxSel(applyProgressionCoefficient(rightThumbIndex, mMileageFilter.getMax()));
        } else {
            // Otherwise only out-of-range pins are clamped: a low value writes min to the min
            // label and minSel, and a high one writes max to the max label and maxSel. An in-range
            // pin keeps its previous label.
            if (left < mMileageFilter.getMin()) {
                mMinTextView.setText(getMileageWithUnit(mMileageFilter.getMin()));
                mMileageFilter.setMinSel(mMileageFilter.getMin());
            } else if (left > mMileageFilter.getMax()) {
                mMaxTextView.setText(getMileageWithUnit(mMileageFilter.getMax()));
                mMileageFilter.setMaxSel(mMileageFilter.getMax());
            }
            if (right < mMileageFilter.getMin()) {
                mMinTextView.setText(getMileageWithUnit(mMileageFilter.getMin()));
                mMileageFilter.setMinSel(mMileageFilter.getMin());
            } else if (right > mMileageFilter.getMax()) {
                mMaxTextView.setText(getMileageWithUnit(mMileageFilter.getMax()));
                mMileageFilter.setMaxSel(mMileageFilter.getMax());
            }
        }
    }

    @Override
    public double getCoefficientPerStep(int step){
        // Steps past 60 return 1 instead of reading beyond the table; a negative step throws
        // ArrayIndexOutOfBoundsException.
        if (step > 60){
            return 1;
        }
        return coefficients[step];
    }

    private MileageFilter mMileageFilter;
}

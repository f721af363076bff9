/*
 * Builds a price filter panel on a range bar. The constructor finds the widgets, picks a divider
 * and loads the filter through setFilterViewValues, then wires the custom-price checkbox and two
 * text fields. The range bar and the text fields both write into the shared PriceFilter
 * (minSel/maxSel), and each change ends in FilterChangeListener.onFilterChanged. A selection that
 * matches a step of the coefficients table drives the bar; any other selection switches the view
 * into custom-price mode with the bar disabled. Labels are formatted with the country's locale and
 * currency settings, and a value equal to max gets a "+ " prefix.
 */
package com.jalvobex.views.subviews.filters;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.jalvobex.mobile.model.entities.v4.common.Country;
import com.jalvobex.mobile.model.entities.v4.common.filter.PriceFilter;
import com.jalvobex.views.R;
import com.jalvobex.views.listeners.FilterChangeListener;
import com.jalvobex.views.subviews.RangeBarView;
import com.jalvobex.views.subviews.rangebar.CustomRangeBar;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

public class FilterPriceView extends RangeBarView {

    /**
     * Filter being edited; it is replaced on each setFilterViewValues call and written by the pin
     * and text-field listeners, so it must be set before any of them fires.
     */
    private PriceFilter mPriceFilter;
    private Country mCountry;
    /**
     * Scale applied to max, selections and tick interval before they go to the int-based range
     * bar; it stays 1 unless the constructor sees a max above Integer.MAX_VALUE. Example: max
     * 3,000,000,000 gives divider 1000, a bar end of 3,000,000 and a tick interval of
     * 3,000,000,000 / 50,000 = 60,000.
     */
    private int divider = 1;
    private final int dividerWhenMaxValueExceeded = 1000;
    /**
     * Ascending fractions from 0.0 to 1.0, read by pin index through getCoefficientPerStep and
     * scaled by the filter max in isRangeBarStep; a selection counts as a bar position only if it
     * matches one of these products after calculateRounded.
     */
    private double[] coefficients = {
            0.0,
            0.006666666667,
            0.01333333333,
            0.02,
            0.02666666667,
            0.03333333333,
            0.04,
            0.04666666667,
            0.05333333333,
            0.06,
            0.06666666667,
            0.07333333333,
            0.08,
            0.08666666667,
            0.09333333333,
            0.1,
            0.1066666667,
            0.1133333333,
            0.12,
            0.1266666667,
            0.1333333333,
            0.15,
            0.1666666667,
            0.1833333333,
            0.2,
            0.2166666667,
            0.2333333333,
            0.25,
            0.2666666667,
            0.2833333333,
            0.3,
            0.3166666667,
            0.3333333333,
            0.3666666667,
            0.4,
            0.4333333333,
            0.4666666667,
            0.5,
            0.5333333333,
            0.5666666667,
            0.6,
            0.6333333333,
            0.6666666667,
            0.7,
            0.7333333333,
            0.7666666667,
            0.8,
            0.8333333333,
            0.8666666667,
            0.9333333333,
            1.0
    };


    public FilterPriceView(final ViewGroup rootView, PriceFilter priceFilter, Country country, final FilterChangeListener listener) {
        super(rootView, R.layout.filter_price, listener, R.layout.filter_price, true);

        mCountry = country;
        mMinTextView = (TextView) mView.findViewById(R.id.price_min_value);
        mMaxTextView = (TextView) mView.findViewById(R.id.price_max_value);
        mSeekBar = (CustomRangeBar) mView.findViewById(R.id.price_range_bar);
        mCustomPriceCheckbox = (CheckBox) mView.findViewById(R.id.price_custom_checkout);
        mMinCustomPriceEditTextView = (EditText) mView.findViewById(R.id.price_min_edittext);
        mMaxCustomPriceEditTextView = (EditText) mView.findViewById(R.id.price_max_edittext);

        setListenerEventActionUp(mSeekBar, listener);

        // The divider is chosen once here, before setFilterViewValues, because the bar's ends are
        // built with Integer.valueOf and a larger max would not parse as an int; later calls with
        // another filter keep this divider.
        if (priceFilter.getMax() != null && priceFilter.getMax() > Integer.MAX_VALUE) {
            divider = dividerWhenMaxValueExceeded;
        }
        // Runs before the checkbox and text watchers are attached, so loading the initial state
        // calls setChecked and setText without firing them.
        setFilterViewValues(rootView.getContext(), priceFilter);

        mCustomPriceCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Custom mode grays and disables the bar and labels, resets the pins to the full
                // range (index 0 to the last tick), and shows the panel with both fields editable.
                if (isChecked) {
                    mMinTextView.setEnabled(false);
                    mMinTextView.setTextColor(ContextCompat.getColor(rootView.getContext(), R.color.grey));
                    mMaxTextView.setEnabled(false);
                    mMaxTextView.setTextColor(ContextCompat.getColor(rootView.getContext(), R.color.grey));
                    mSeekBar.setEnabled(false);
                    mSeekBar.setRangePinsByIndices(0, mSeekBar.getTickCount() - 1);
                    listener.onFilterChanged();

                    LinearLayout containerPrices = (LinearLayout) mView.findViewById(R.id.price_container_linearlayout);
                    containerPrices.setVisibility(View.VISIBLE);
                    mMinCustomPriceEditTextView.setEnabled(true);
                    mMaxCustomPriceEditTextView.setEnabled(true);

                } else {
                    mMinTextView.setEnabled(true);
                    mMinTextView.setTextColor(ContextCompat.getColor(rootView.getContext(), R.color.black));
                    mMaxTextView.setEnabled(true);
                    mMaxTextView.setTextColor(ContextCompat.getColor(rootView.getContext(), R.color.black));
                    mSeekBar.setEnabled(true);
                    // Rebuilds labels and selection from the current pin indices; the rounded tick
                    // start and end are passed only as pin values for the bounds check.
                    onRangeChangeListener(mSeekBar, mSeekBar.getLeftIndex(), mSeekBar.getRightIndex(), String.valueOf(Math.round(mSeekBar.getTickStart())), String.valueOf(Math.round(mSeekBar.getTickEnd())));
                    listener.onFilterChanged();

                    LinearLayout containerPrices = (LinearLayout) mView.findViewById(R.id.price_container_linearlayout);
                    containerPrices.setVisibility(View.GONE);

                    // Both fields are cleared and locked before focus is moved away from them.
                    mMinCustomPriceEditTextView.setText(null);
                    mMinCustomPriceEditTextView.setEnabled(false);
                    mMaxCustomPriceEditTextView.setText(null);
                    mMaxCustomPriceEditTextView.setEnabled(false);
                    unsetFocus();

                }
            }
        });

        mMinCustomPriceEditTextView.addTextChangedListener(
                new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // An empty field sets the lower bound to null; any other text is parsed as
                        // a whole number, so the selection follows every keystroke and each
                        // keystroke notifies the listener.
                        if (!TextUtils.isEmpty(s)) {
                            mPriceFilter.setMinSel(Long.parseLong(s.toString()));
                        } else {
                            mPriceFilter.setMinSel(null);
                        }
                        listener.onFilterChanged();
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });

        mMaxCustomPriceEditTextView.addTextChangedListener(
                new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Same rule for the upper bound: empty means null, otherwise the parsed
                        // long becomes maxSel.
                        if (!TextUtils.isEmpty(s)) {
                            mPriceFilter.setMaxSel(Long.parseLong(s.toString()));
                        } else {
                            mPriceFilter.setMaxSel(null);
                        }
                        listener.onFilterChanged();
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });
    }

    private String getNumberWithFormat(CharSequence pSeq) {
        // The language comes from the first two characters of the country locale string, so a
        // locale shorter than two characters throws; the sequence is parsed as a double and
        // printed with that language's grouping and decimal marks.
        String language = mCountry.getLocale().substring(0, 2);
        NumberFormat nf = NumberFormat.getNumberInstance(new Locale(language));
        return nf.format(Double.valueOf(pSeq.toString()));
    }

    public void setFilterViewValues(Context pContext, PriceFilter priceFilter) {
        mPriceFilter = priceFilter;
        // Selected values that the range bar can represent use the range bar; any other values are shown as a custom price
        if ((priceFilter.getMinSel() == null && priceFilter.getMaxSel() == null) || (isRangeBarStep(priceFilter.getMinSel(), priceFilter.getMax()) && isRangeBarStep(priceFilter.getMaxSel(), priceFilter.getMax()))) {
            // Clamps the selection into [min, max] before it is divided and passed to setUpFilter;
            // a missing selection falls back to minDef or maxDef.
            if (priceFilter.getMaxSel() != null && priceFilter.getMaxSel() > priceFilter.getMax()) {
                priceFilter.setMaxSel(priceFilter.getMax());
            }
            if (priceFilter.getMinSel() != null && priceFilter.getMinSel() < priceFilter.getMin()) {
                priceFilter.setMinSel(priceFilter.getMin());
            }
            // Arguments are bar start (min, undivided), bar end, left pin, right pin and tick
            // interval, each converted through a string to Integer; the interval is
            // max/(50*divider), e.g. max 5000 with divider 1 gives 100, and a max below 50*divider
            // gives 0.
            setUpFilter(Integer.valueOf(priceFilter.getMin().toString()), Integer.valueOf(Long.toString(priceFilter.getMax()/divider)), Integer.valueOf(Long.toString(priceFilter.getMinSel() != null ? priceFilter.getMinSel()/divider : priceFilter.getMinDef()/divider)), Integer.valueOf(Long.toString(priceFilter.getMaxSel() != null ? priceFilter.getMaxSel()/divider : priceFilter.getMaxDef()/divider)), Integer.valueOf(String.valueOf(priceFilter.getMax()/(50*divider))));

            // Fires the range handler once with the pins that setUpFilter placed, so the labels
            // are formatted and minSel/maxSel are rewritten from the pin indices.
            onRangeChangeListener(mSeekBar, mSeekBar.getLeftIndex(), mSeekBar.getRightIndex(), mSeekBar.getLeftPinValue(), mSeekBar.getRightPinValue());

            LinearLayout containerPrices = (LinearLayout) mView.findViewById(R.id.price_container_linearlayout);
            containerPrices.setVisibility(View.GONE);
            // Android fires the checkbox listener only when the state changes, so on later calls
            // this runs the unchecked branch only if the box was checked.
            mCustomPriceCheckbox.setChecked(false);

        } else {
            // Custom branch: the bar is disabled and spread over the whole range while the raw
            // selection lives in the text fields; colors change only when a context is given.
            mMinTextView.setEnabled(false);
            mMaxTextView.setEnabled(false);
            if (null != pContext) {
                mMinTextView.setTextColor(ContextCompat.getColor(pContext, R.color.grey));
                mMaxTextView.setTextColor(ContextCompat.getColor(pContext, R.color.grey));
            }
            mSeekBar.setEnabled(false);

            setUpFilter(Integer.valueOf(priceFilter.getMin().toString()), Integer.valueOf(Long.toString(priceFilter.getMax()/divider)), Integer.valueOf(priceFilter.getMin().toString()), Integer.valueOf(Long.toString(priceFilter.getMax()/divider)), Integer.valueOf(String.valueOf(priceFilter.getMax()/(50*divider))));

            mMinTextView.setText(priceFilter.getMin().toString());
            // In this mode the labels show the plain min and max without currency formatting.
            mMaxTextView.setText(priceFilter.getMax().toString());

            LinearLayout containerPrices = (LinearLayout) mView.findViewById(R.id.price_container_linearlayout);
            containerPrices.setVisibility(View.VISIBLE);
            mCustomPriceCheckbox.setChecked(true);
            mMinCustomPriceEditTextView.setEnabled(true);
            mMaxCustomPriceEditTextView.setEnabled(true);
            // On calls after construction these setText calls fire the attached watchers, which
            // parse the same values back into the filter and notify the listener.
            mMinCustomPriceEditTextView.setText(priceFilter.getMinSel() != null ? priceFilter.getMinSel().toString() : "");
            mMaxCustomPriceEditTextView.setText(priceFilter.getMaxSel() != null ? priceFilter.getMaxSel().toString() : "");
            unsetFocus();
        }
    }

    private void unsetFocus() {
        // Gives focus to a dedicated view so the price fields lose the cursor.
        View view = mView.findViewById(R.id.price_view_unfocus);
        view.requestFocus();
    }

    /**
     * Returns true when step (null counts as 0) equals calculateRounded of max times some
     * coefficient; with max 3000, the coefficient 0.02 yields 60 before rounding. The loop stops
     * at the first match; max is unboxed, so it must not be null.
     */
    private boolean isRangeBarStep(Long step, Long maxValueProvider) {
        for (int i = 0; i < coefficients.length; i++) {
            long stepToCompare = Math.round(maxValueProvider * Math.abs(coefficients[i]));
            if (calculateRounded(stepToCompare, maxValueProvider) == (step != null ? step : 0) ) {
                return true;
            }
        }
        return false;
    }

    ////////////////////////////////////////////////
    //// Methods for VALIDATION of FILTER PRICES //
    ///////////////////////////////////////////////
    private void validateMaxSelectedValue(PriceFilter priceFilter) {
        // A missing or too-large upper selection becomes max.
        if (priceFilter.getMaxSel() == null || priceFilter.getMaxSel() > priceFilter.getMax()) {
            priceFilter.setMaxSel(priceFilter.getMax());
        }
    }

    private void validateMinSelectedValue(PriceFilter priceFilter) {
        // A missing lower selection, or one above max, becomes 0.
        if (priceFilter.getMinSel() == null || priceFilter.getMinSel() > priceFilter.getMax()) {
            priceFilter.setMinSel(0L);
        }
    }

    ///////////////////////////////////////////////
    //// Methods for formatting PRICE with CURRENCY//
    ///////////////////////////////////////////////
    private String getPriceFormattedWithCurrency(Long priceToFormat) {
        String currencySymbol = "";
        // Long.equals compares values, so the "+ " prefix appears only when the price equals max
        // exactly, e.g. max 5000 is shown as "+ 5000".
        boolean isMaxReached = priceToFormat.equals(mPriceFilter.getMax());
        String isMaxReachedSymbol = isMaxReached ? "+ " : "";

        // Without a pattern, the number is printed unformatted with the currency symbol appended,
        // or with nothing when the symbol is empty: 1200 and "€" give "1200€".
        if (null == mCountry.getCurrencyFormatter()) {
            currencySymbol = (!TextUtils.isEmpty(mCountry.getCurrencySymbol()) ? mCountry.getCurrencySymbol() : currencySymbol);
            return isMaxReachedSymbol + priceToFormat + currencySymbol;
        }

        String language = mCountry.getLocale().substring(0, 2);
        // The country's pattern is applied over the language's symbols, so the pattern decides
        // digits and placement while the language decides separators.
        DecimalFormat nf = (DecimalFormat) NumberFormat.getNumberInstance(new Locale(language));
        nf.applyPattern(mCountry.getCurrencyFormatter());

        return isMaxReachedSymbol + nf.format(priceToFormat);
    }

    @Override
    public void onRangeChangeListener(CustomRangeBar rangeBar, int leftPinIndex, int rightPinIndex, String leftPinValue, String rightPinValue) {
        // Superclass handling runs first, then both pin value strings are parsed as int, so they
        // must be integer text.
        super.onRangeChangeListener(rangeBar, leftPinIndex, rightPinIndex, leftPinValue, rightPinValue);

        int leftpinValueInt = Integer.parseInt(leftPinValue);
        int righpinValueInt = Integer.parseInt(rightPinValue);
        // Pin values outside the filter's min/max range are clamped to those limits
        if (leftpinValueInt >= mPriceFilter.getMin() && leftpinValueInt <= (mPriceFilter.getMax()/divider) && righpinValueInt >= mPriceFilter.getMin() && righpinValueInt <= (mPriceFilter.getMax()/divider)) {
            // When both pins lie in [min, max/divider], labels and selection come from
            // applyProgressionCoefficient on the pin index and the full max, so they are in
            // undivided units even when divider is 1000.
            mMinTextView.setText(getPriceFormattedWithCurrency(applyProgressionCoefficient(leftPinIndex, mPriceFilter.getMax())));
            mPriceFilter.setMinSel(applyProgressionCoefficient(leftPinIndex, mPriceFilter.getMax()));
            mMaxTextView.setText(getPriceFormattedWithCurrency(applyProgressionCoefficient(rightPinIndex, mPriceFilter.getMax())));
            mPriceFilter.setMaxSel(applyProgressionCoefficient(rightPinIndex, mPriceFilter.getMax()));
        } else {
            // Out-of-range case: each pin is checked separately and only the offending side is set
            // to min or max; a left pin above the end sets the max label, and a right pin below
            // min sets the min label. With max 5000, a right pin of "6000" sets maxSel to 5000 and
            // the label to "+ 5000".
            if (leftpinValueInt < mPriceFilter.getMin()) {
                mMinTextView.setText(getPriceFormattedWithCurrency(mPriceFilter.getMin()));
                mPriceFilter.setMinSel(mPriceFilter.getMin());
            } else if (leftpinValueInt > (mPriceFilter.getMax()/divider)) {
                mMaxTextView.setText(getPriceFormattedWithCurrency(mPriceFilter.getMax()));
                mPriceFilter.setMaxSel(mPriceFilter.getMax());
            }
            if (righpinValueInt < mPriceFilter.getMin()) {
                mMinTextView.setText(getPriceFormattedWithCurrency(mPriceFilter.getMin()));
                mPriceFilter.setMinSel(mPriceFilter.getMin());
            } else if (righpinValueInt > (mPriceFilter.getMax()/divider)) {
                mMaxTextView.setText(getPriceFormattedWithCurrency(mPriceFilter.getMax()));
                mPriceFilter.setMaxSel(mPriceFilter.getMax());
            }
        }
    }

    @Override
    public double getCoefficientPerStep(int step) {
        // Indices past the table end return 1.0, the same as the table's last value.
        if (step >= coefficients.length) {
            return 1.0d;
        }
        return coefficients[step];
    }

}

package com.jalvobex.cars.views.subviews;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvobex.cars.R;
import com.jalvobex.mobile.model.entities.v4.cars.YearFilter;
import com.jalvobex.views.listeners.FilterChangeListener;
import com.jalvobex.views.subviews.rangebar.CustomRangeBar;

/**
 * Year range bar with one tick per year from the filter's min to its max. The thumbs write the
 * selected years into the filter; the change is reported when the bar is released.
 */
public class FilterYearView implements CustomRangeBar.OnRangeBarChangeListener {

    private CustomRangeBar mRangeBar;
    private TextView mMinTextView;
    private TextView mMaxTextView;
    private YearFilter mYearFilter;

    public FilterYearView(ViewGroup container, YearFilter yearFilter, final FilterChangeListener listener) {
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.filter_year, container, false);
        container.addView(view);
        ((TextView) view.findViewById(R.id.year_filter_text)).setText(container.getResources().getString(R.string.filter_year_title));
        mRangeBar = (CustomRangeBar) view.findViewById(R.id.year_range_bar);
        mMinTextView = (TextView) view.findViewById(R.id.year_min_value);
        mMaxTextView = (TextView) view.findViewById(R.id.year_max_value);
        mRangeBar.setOnRangeBarChangeListener(this);
        setFilterViewValues(yearFilter);

        mRangeBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    listener.onFilterChanged();
                }
                // Not consumed, so the bar still moves its thumbs.
                return false;
            }
        });
    }

    /**
     * Places the thumbs on the selected years, or on the defaults when nothing is selected.
     */
    public void setFilterViewValues(YearFilter yearFilter) {
        mYearFilter = yearFilter;
        int min = yearFilter.getMin();
        int lower = yearFilter.getMinSel() != null ? yearFilter.getMinSel() : (yearFilter.getMinDef() != null ? yearFilter.getMinDef() : min);
        int upper = yearFilter.getMaxSel() != null ? yearFilter.getMaxSel() : (yearFilter.getMaxDef() != null ? yearFilter.getMaxDef() : yearFilter.getMax());
        mRangeBar.setDefaultTickInterval();
        mRangeBar.setTickEnd(yearFilter.getMax());
        mRangeBar.setTickStart(min);
        mRangeBar.setRangePinsByIndices(lower - min, upper - min);
    }

    /**
     * The lowest year reads as "older than" that year, as in the year tag.
     */
    @Override
    public void onRangeChangeListener(CustomRangeBar rangeBar, int leftPinIndex, int rightPinIndex, String leftPinValue, String rightPinValue) {
        int left = Integer.parseInt(leftPinValue);
        int right = Integer.parseInt(rightPinValue);
        mYearFilter.setMinSel(left);
        mYearFilter.setMaxSel(right);
        if (leftPinIndex == 0) {
            mMinTextView.setText(mMinTextView.getContext().getString(R.string.filter_year_olderthan) + " " + left);
        } else {
            mMinTextView.setText(String.valueOf(left));
        }
        mMaxTextView.setText(String.valueOf(right));
    }
}

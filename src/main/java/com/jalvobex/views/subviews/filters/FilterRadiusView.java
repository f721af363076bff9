package com.jalvobex.views.subviews.filters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jalvobex.mobile.model.entities.v4.common.Country;
import com.jalvobex.mobile.model.entities.v4.common.Location;
import com.jalvobex.mobile.model.entities.v4.common.filter.RadiusSearchFilter;
import com.jalvobex.views.R;
import com.jalvobex.views.listeners.RadiusChangeListener;
import com.jalvobex.views.utils.LocationUtils;

/**
 * Radius bar of the location filter. It runs from the lowest radius to the filter's max in steps
 * of the filter's step, writes the chosen value into the filter's selection and shows it with the
 * country's distance symbol.
 */
public class FilterRadiusView {

    private View mView;
    private SeekBar mSeekBar;
    private TextView mValueTextView;
    private RadiusSearchFilter mRadiusFilter;
    private Country mCountry;
    private RadiusChangeListener mRadiusChangeListener;
    private int mMinRadius;

    /**
     * @param container view the radius layout is added to
     * @param layoutId  radius layout to inflate
     */
    public FilterRadiusView(ViewGroup container, RadiusSearchFilter radiusSearchFilter, Country country, int layoutId) {
        mView = LayoutInflater.from(container.getContext()).inflate(layoutId, container, false);
        container.addView(mView);
        mSeekBar = (SeekBar) mView.findViewById(R.id.seekbar_radius);
        mValueTextView = (TextView) mView.findViewById(R.id.textview_radius_value);
        mCountry = country;
        mRadiusFilter = radiusSearchFilter;
        mMinRadius = getValue(mRadiusFilter.getMin());

        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only the user's moves change the filter; setting the bar from the filter does not.
                if (fromUser) {
                    mRadiusFilter.setSel(mMinRadius + progress * getStep());
                    showValue();
                    if (mRadiusChangeListener != null) {
                        mRadiusChangeListener.onRadiusChanged(mRadiusFilter);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (mRadiusChangeListener != null) {
                    mRadiusChangeListener.onRadiusPressed();
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (mRadiusChangeListener != null) {
                    mRadiusChangeListener.onRadiusReleased();
                }
            }
        });
        refreshBar();
    }

    public View getView() {
        return mView;
    }

    public RadiusSearchFilter getRadiusFilter() {
        return mRadiusFilter;
    }

    public void setRadiusChangeListener(RadiusChangeListener radiusChangeListener) {
        mRadiusChangeListener = radiusChangeListener;
    }

    public void setFilterViewValue(RadiusSearchFilter radiusSearchFilter) {
        mRadiusFilter = radiusSearchFilter;
        refreshBar();
    }

    public void updateCountry(Country country) {
        mCountry = country;
        showValue();
    }

    public boolean isSelectedValueNull() {
        return mRadiusFilter.getSel() == null;
    }

    /**
     * A location with coordinates selects the filter's default for a located search, any other
     * location the plain default.
     */
    public void setDefaultValueForCurrentLocation(Location location) {
        if (LocationUtils.getMostAccurateCoordinates(location) != null) {
            mRadiusFilter.setSel(mRadiusFilter.getDefLocation());
        } else {
            mRadiusFilter.setSel(mRadiusFilter.getDef());
        }
        refreshBar();
    }

    /**
     * A radius needs a centre, so only a location with coordinates gets the filter's minimum; any
     * other starts the bar at 0.
     */
    public void setMinRadiusBasedOnLocation(Location location) {
        if (LocationUtils.getMostAccurateCoordinates(location) != null) {
            mMinRadius = getValue(mRadiusFilter.getMin());
        } else {
            mMinRadius = 0;
        }
        refreshBar();
    }

    public void enableDisableRangeBar(boolean enabled) {
        mSeekBar.setEnabled(enabled);
        mValueTextView.setEnabled(enabled);
    }

    public void resetRadiusToZero() {
        mRadiusFilter.setSel(0);
        refreshBar();
    }

    public void showRadiusView(boolean show) {
        mView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void refreshBar() {
        mSeekBar.setMax(Math.max(0, (getValue(mRadiusFilter.getMax()) - mMinRadius) / getStep()));
        mSeekBar.setProgress(Math.max(0, (getValue(mRadiusFilter.getSel()) - mMinRadius) / getStep()));
        showValue();
    }

    /**
     * Shows the selection, e.g. "10 km"; no selection reads as 0.
     */
    private void showValue() {
        String distanceSymbol = mCountry != null && mCountry.getDistanceSymbol() != null ? mCountry.getDistanceSymbol() : "";
        mValueTextView.setText(getValue(mRadiusFilter.getSel()) + " " + distanceSymbol);
    }

    private int getStep() {
        return mRadiusFilter.getStep() != null && mRadiusFilter.getStep() > 0 ? mRadiusFilter.getStep() : 1;
    }

    private int getValue(Integer value) {
        return value != null ? value : 0;
    }
}

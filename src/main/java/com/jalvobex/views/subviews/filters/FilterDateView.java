/*
 * Puts the update-date layout into the container and fills its radio group with one button per
 * value the filter offers, tagging each button with that value. When the user checks a button, its
 * tag becomes the filter's selection and the listener is told. The listener reads
 * mUpdateDateFilter when it runs, so it always writes into the filter most recently passed to
 * setFilterViewValues.
 */
package com.jalvobex.views.subviews.filters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.jalvobex.mobile.model.entities.v4.common.UpdateDateValue;
import com.jalvobex.mobile.model.entities.v4.common.filter.UpdateDateFilter;
import com.jalvobex.views.R;
import com.jalvobex.views.listeners.FilterChangeListener;

/**
 * Update-date filter: one radio button per value the filter offers. Picking one writes its value
 * into the filter's selection and reports the change.
 */
public class FilterDateView {

    private RadioGroup mRadioGroup;
    private UpdateDateFilter mUpdateDateFilter;
    /**
     * Kept so setFilterViewValues can detach it while rebuilding and attach it again afterwards.
     */
    private RadioGroup.OnCheckedChangeListener mCheckedChangeListener;

    public FilterDateView(ViewGroup container, UpdateDateFilter updateDateFilter, final FilterChangeListener listener) {
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.filter_date, container, false);
        container.addView(view);
        mRadioGroup = (RadioGroup) view.findViewById(R.id.radiogroup_update_date);
        mCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // A checkedId that matches no child, such as -1 when the check is cleared, finds
                // no button and changes nothing.
                RadioButton button = (RadioButton) group.findViewById(checkedId);
                if (button != null) {
                    // The tag is the Long stored in setFilterViewValues, so a value that is null
                    // sets a null selection.
                    mUpdateDateFilter.setSel((Long) button.getTag());
                    listener.onFilterChanged();
                }
            }
        };
        // The listener must be created before this call, because setFilterViewValues attaches
        // mCheckedChangeListener at its end.
        setFilterViewValues(updateDateFilter);
    }

    /**
     * Rebuilds the buttons from the filter's values and checks the selected one. Showing the
     * filter is not reported as a change.
     */
    public void setFilterViewValues(UpdateDateFilter updateDateFilter) {
        mUpdateDateFilter = updateDateFilter;
        // While detached, removeAllViews and check do not write to the filter or report a change.
        mRadioGroup.setOnCheckedChangeListener(null);
        mRadioGroup.removeAllViews();
        if (updateDateFilter.getUpdateDateValues() != null) {
            for (UpdateDateValue value : updateDateFilter.getUpdateDateValues()) {
                RadioButton button = new RadioButton(mRadioGroup.getContext());
                // A unique id lets check and the listener's findViewById find this button.
                button.setId(View.generateViewId());
                button.setText(value.getName());
                button.setTag(value.getValue());
                mRadioGroup.addView(button);
                if (value.getValue() != null && value.getValue().equals(updateDateFilter.getSel())) {
                    mRadioGroup.check(button.getId());
                }
            }
        }
        mRadioGroup.setOnCheckedChangeListener(mCheckedChangeListener);
    }
}

package com.jalvobex.views.subviews.filters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.jalvobex.mobile.model.entities.v4.common.filter.OnlyWithPhotosFilter;
import com.jalvobex.views.R;
import com.jalvobex.views.listeners.FilterChangeListener;

/**
 * Check box for showing only listings with photos. The user's changes are written into the
 * filter's selection and reported to the listener.
 */
public class FilterPhotoView {

    private CheckBox mCheckBox;
    private OnlyWithPhotosFilter mOnlyWithPhotosFilter;
    private CompoundButton.OnCheckedChangeListener mCheckedChangeListener;

    public FilterPhotoView(ViewGroup container, OnlyWithPhotosFilter onlyWithPhotosFilter, final FilterChangeListener listener) {
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.filter_photo, container, false);
        container.addView(view);
        mCheckBox = (CheckBox) view.findViewById(R.id.checkbox_only_photos);
        mCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mOnlyWithPhotosFilter.setSel(isChecked);
                listener.onFilterChanged();
            }
        };
        setFilterViewValue(onlyWithPhotosFilter);
    }

    /**
     * A null selection shows as unchecked. Showing the filter is not reported as a change.
     */
    public void setFilterViewValue(OnlyWithPhotosFilter onlyWithPhotosFilter) {
        mOnlyWithPhotosFilter = onlyWithPhotosFilter;
        mCheckBox.setOnCheckedChangeListener(null);
        mCheckBox.setChecked(Boolean.TRUE.equals(onlyWithPhotosFilter.getSel()));
        mCheckBox.setOnCheckedChangeListener(mCheckedChangeListener);
    }
}

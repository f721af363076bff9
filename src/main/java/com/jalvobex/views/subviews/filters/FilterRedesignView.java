package com.jalvobex.views.subviews.filters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.jalvobex.views.R;
import com.jalvobex.views.listeners.OnRedesignListener;

/**
 * Switch between the classic and the redesigned (big images) result rows. Each change is passed to
 * the listener.
 */
public class FilterRedesignView {

    private View mView;
    private CompoundButton mRedesignSwitch;

    /**
     * @param container    view the layout is added to
     * @param layoutId     layout holding the switch, with or without a title
     * @param showRedesign initial state of the switch
     */
    public FilterRedesignView(ViewGroup container, int layoutId, boolean showRedesign, final OnRedesignListener listener) {
        mView = LayoutInflater.from(container.getContext()).inflate(layoutId, container, false);
        container.addView(mView);
        mRedesignSwitch = (CompoundButton) mView.findViewById(R.id.switch_redesign);
        // Set before the listener, so the initial state is not reported as a change.
        mRedesignSwitch.setChecked(showRedesign);
        mRedesignSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                listener.onRedesignChecked(isChecked);
            }
        });
    }
}

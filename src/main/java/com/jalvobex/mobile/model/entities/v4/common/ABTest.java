package com.jalvobex.mobile.model.entities.v4.common;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * An A/B test shown in the debug list: its title and its current value, which may be null.
 */
public class ABTest implements Serializable {
    @Expose private String mABTestTitle;
    @Expose private Boolean mABTestValue;

    public ABTest() {
    }

    public String getmABTestTitle() {
        return mABTestTitle;
    }

    public Boolean ismABTestValue() {
        return mABTestValue;
    }
}

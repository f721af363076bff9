/*
 * Holds a mileage range as Long values: absolute bounds, defaults, the user's selection and a
 * step. FilterCars copies it through the copy constructor and resets the selection from the
 * defaults. Equality and hashing look only at the selection, so two filters with different bounds
 * but the same chosen range compare equal.
 */
package com.jalvobex.mobile.model.entities.v4.cars;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * Mileage range: absolute bounds, defaults, selection and the slider step, all nullable.
 */
public class MileageFilter implements Serializable {
    @Expose private Long min;
    @Expose private Long max;
    @Expose private Long minDef;
    @Expose private Long maxDef;
    @Expose private Long minSel;
    @Expose private Long maxSel;
    @Expose private Long step;

    public MileageFilter() {
    }

    /**
     * Copies all seven fields, and Long values are immutable, so the copy can change its selection
     * without touching the source. A null argument throws NullPointerException, which is why
     * FilterCars checks for null before calling this.
     */
    public MileageFilter(MileageFilter mileageFilter) {
        min = mileageFilter.min;
        max = mileageFilter.max;
        minDef = mileageFilter.minDef;
        maxDef = mileageFilter.maxDef;
        minSel = mileageFilter.minSel;
        maxSel = mileageFilter.maxSel;
        step = mileageFilter.step;
    }

    public Long getMin() {
        return min;
    }

    public Long getMax() {
        return max;
    }

    public Long getMinDef() {
        return minDef;
    }

    public Long getMaxDef() {
        return maxDef;
    }

    public Long getMinSel() {
        return minSel;
    }

    /**
     * Stores the value as given, with no check against min, max or step.
     */
    public void setMinSel(Long minSel) {
        this.minSel = minSel;
    }

    public Long getMaxSel() {
        return maxSel;
    }

    public void setMaxSel(Long maxSel) {
        this.maxSel = maxSel;
    }

    public Long getStep() {
        return step;
    }

    /**
     * Only the selected bounds decide equality and the hash.
     */
    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        MileageFilter that = (MileageFilter) o;

        // Long.equals compares values, so minSel 10000 on both sides counts as equal even when the
        // two objects differ.
        if (minSel != null ? !minSel.equals(that.minSel) : that.minSel != null) return false;
        return maxSel != null ? maxSel.equals(that.maxSel) : that.maxSel == null;
    }

    @Override public int hashCode() {
        int result = minSel != null ? minSel.hashCode() : 0;
        result = 31 * result + (maxSel != null ? maxSel.hashCode() : 0);
        return result;
    }

    @Override public String toString() {
        return "MileageFilter{" +
                "min=" + min +
                ", max=" + max +
                ", minDef=" + minDef +
                ", maxDef=" + maxDef +
                ", minSel=" + minSel +
                ", maxSel=" + maxSel +
                ", step=" + step +
                '}';
    }
}

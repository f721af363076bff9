/*
 * Carries an area range filter as four nullable Long values: default bounds, read through getters,
 * and the user's selected bounds, written through setters. The copy constructor copies all four
 * values, so the selection of a copy can change without touching the filter it came from. Equality
 * and the hash look only at the selected pair, so two filters with different defaults but the same
 * selection compare equal.
 */
package com.jalvobex.mobile.model.entities.v4.homes;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * Area range holding defaults and the selection, all nullable.
 */
public class AreaFilter implements Serializable {
    /**
     * No setter writes the defaults; they are filled only by deserialization or by the copy
     * constructor.
     */
    @Expose private Long minDef;
    @Expose private Long maxDef;
    @Expose private Long minSel;
    @Expose private Long maxSel;

    public AreaFilter() {
    }

    public AreaFilter(AreaFilter areaFilter) {
        minDef = areaFilter.minDef;
        maxDef = areaFilter.maxDef;
        minSel = areaFilter.minSel;
        maxSel = areaFilter.maxSel;
    }

    public Long getMinDef() {
        return minDef;
    }

    public Long getMaxDef() {
        return maxDef;
    }

    public void setMinSel(Long minSel) {
        this.minSel = minSel;
    }

    public void setMaxSel(Long maxSel) {
        this.maxSel = maxSel;
    }

    /**
     * Only the selected bounds decide equality and the hash.
     */
    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AreaFilter that = (AreaFilter) o;

        // Null-safe per bound: two nulls count as equal, a null and a value count as different.
        if (minSel != null ? !minSel.equals(that.minSel) : that.minSel != null) return false;
        return maxSel != null ? maxSel.equals(that.maxSel) : that.maxSel == null;
    }

    @Override public int hashCode() {
        // Example: minSel 50 and maxSel null give 31 * 50 + 0 = 1550.
        int result = minSel != null ? minSel.hashCode() : 0;
        result = 31 * result + (maxSel != null ? maxSel.hashCode() : 0);
        return result;
    }

    @Override public String toString() {
        return "AreaFilter{" +
                "minDef=" + minDef +
                ", maxDef=" + maxDef +
                ", minSel=" + minSel +
                ", maxSel=" + maxSel +
                '}';
    }
}

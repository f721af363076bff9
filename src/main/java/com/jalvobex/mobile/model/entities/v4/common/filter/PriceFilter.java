/*
 * Carries a price range as three pairs of nullable Long bounds: the limits, the defaults and the
 * user's selection. Only the selection pair can be changed after construction. The copy
 * constructor reads every pair from another filter, so the copy's selection can change without
 * touching the source. equals then tells whether the two selections differ.
 */
package com.jalvobex.mobile.model.entities.v4.common.filter;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * Price range: bounds, default bounds and the selected bounds, all nullable Longs.
 */
public class PriceFilter implements Serializable {
    @Expose private Long min;
    @Expose private Long max;
    @Expose private Long minDef;
    @Expose private Long maxDef;
    @Expose private Long minSel;
    @Expose private Long maxSel;

    public PriceFilter() {
    }

    /**
     * Throws NullPointerException if priceFilter is null. The Long values are shared, which cannot
     * leak changes because Long is immutable.
     */
    public PriceFilter(PriceFilter priceFilter) {
        min = priceFilter.getMin();
        max = priceFilter.getMax();
        minDef = priceFilter.getMinDef();
        maxDef = priceFilter.getMaxDef();
        minSel = priceFilter.getMinSel();
        maxSel = priceFilter.getMaxSel();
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

    public void setMinSel(Long minSel) {
        this.minSel = minSel;
    }

    public Long getMaxSel() {
        return maxSel;
    }

    public void setMaxSel(Long maxSel) {
        this.maxSel = maxSel;
    }

    /**
     * Only the selected bounds count, so filters that differ only in limits or defaults are
     * equal. hashCode follows the same rule.
     */
    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PriceFilter that = (PriceFilter) o;

        // A null bound equals only a null bound, so minSel=null and minSel=0 are different
        // selections.
        if (getMinSel() != null ? !getMinSel().equals(that.getMinSel()) : that.getMinSel() != null) return false;
        return getMaxSel() != null ? getMaxSel().equals(that.getMaxSel()) : that.getMaxSel() == null;
    }

    @Override public int hashCode() {
        // Example: minSel=null and maxSel=5000 give 31*0 + Long.hashCode(5000) = 5000.
        int result = getMinSel() != null ? getMinSel().hashCode() : 0;
        result = 31 * result + (getMaxSel() != null ? getMaxSel().hashCode() : 0);
        return result;
    }

    @Override public String toString() {
        return "PriceFilter{" +
                "min=" + min +
                ", max=" + max +
                ", minDef=" + minDef +
                ", maxDef=" + maxDef +
                ", minSel=" + minSel +
                ", maxSel=" + maxSel +
                '}';
    }
}

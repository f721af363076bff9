/*
 * Holds a year range as Integer values: absolute bounds, defaults and the user's selection, with
 * no step. FilterCars copies it through the copy constructor and resets the selection from the
 * defaults. Equality and hashing use only minSel and maxSel.
 */
package com.jalvobex.mobile.model.entities.v4.cars;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * Year range: absolute bounds, defaults and selection, all nullable.
 */
public class YearFilter implements Serializable {
    @Expose private Integer min;
    @Expose private Integer max;
    @Expose private Integer minDef;
    @Expose private Integer maxDef;
    @Expose private Integer minSel;
    @Expose private Integer maxSel;

    public YearFilter() {
    }

    /**
     * Copies all six fields, and Integer values are immutable, so the copy's selection can change
     * without touching the source. A null argument throws NullPointerException.
     */
    public YearFilter(YearFilter yearFilter) {
        min = yearFilter.min;
        max = yearFilter.max;
        minDef = yearFilter.minDef;
        maxDef = yearFilter.maxDef;
        minSel = yearFilter.minSel;
        maxSel = yearFilter.maxSel;
    }

    public Integer getMin() {
        return min;
    }

    public Integer getMax() {
        return max;
    }

    public Integer getMinDef() {
        return minDef;
    }

    public Integer getMaxDef() {
        return maxDef;
    }

    public Integer getMinSel() {
        return minSel;
    }

    public void setMinSel(Integer minSel) {
        this.minSel = minSel;
    }

    public Integer getMaxSel() {
        return maxSel;
    }

    public void setMaxSel(Integer maxSel) {
        this.maxSel = maxSel;
    }

    /**
     * Only the selected bounds decide equality and the hash.
     */
    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        YearFilter that = (YearFilter) o;

        if (minSel != null ? !minSel.equals(that.minSel) : that.minSel != null) return false;
        return maxSel != null ? maxSel.equals(that.maxSel) : that.maxSel == null;
    }

    @Override public int hashCode() {
        // Built from the same two fields as equals, so equal filters hash alike. For example,
        // minSel 2010 and maxSel 2020 give 31 * 2010 + 2020 = 64330.
        int result = minSel != null ? minSel.hashCode() : 0;
        result = 31 * result + (maxSel != null ? maxSel.hashCode() : 0);
        return result;
    }

    @Override public String toString() {
        return "YearFilter{" +
                "min=" + min +
                ", max=" + max +
                ", minDef=" + minDef +
                ", maxDef=" + maxDef +
                ", minSel=" + minSel +
                ", maxSel=" + maxSel +
                '}';
    }
}

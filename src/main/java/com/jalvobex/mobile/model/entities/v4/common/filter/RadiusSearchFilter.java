/*
 * Describes a radius choice: the bounds min and max, a step, two defaults (def and defLocation)
 * and the selected value sel, all nullable Integers. Equality and hashing rest on sel alone, so
 * two filters with the same selection but different bounds are equal, and Filters inherits this
 * when it compares its radius part.
 */
package com.jalvobex.mobile.model.entities.v4.common.filter;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class RadiusSearchFilter implements Serializable {
    @Expose private Integer min;
    @Expose private Integer max;
    @Expose private Integer def;
    @Expose private Integer defLocation;
    @Expose private Integer sel;
    @Expose private Integer step;

    public RadiusSearchFilter() {
    }

    /**
     * Copies every field, including defLocation, which has no setter and otherwise gets a value
     * only through deserialization.
     */
    public RadiusSearchFilter(RadiusSearchFilter radiusSearchFilter) {
        min = radiusSearchFilter.getMin();
        max = radiusSearchFilter.getMax();
        def = radiusSearchFilter.getDef();
        defLocation = radiusSearchFilter.getDefLocation();
        sel = radiusSearchFilter.getSel();
        step = radiusSearchFilter.getStep();
    }

    /**
     * Sets only sel; the bounds, step and defaults stay null, so code reading them must cope with
     * null.
     */
    public RadiusSearchFilter(Integer sel) {
        this.sel = sel;
    }

    public Integer getMin() {
        return min;
    }

    public void setMin(Integer min) {
        this.min = min;
    }

    public Integer getMax() {
        return max;
    }

    public void setMax(Integer max) {
        this.max = max;
    }

    public Integer getDef() {
        return def;
    }

    public void setDef(Integer def) {
        this.def = def;
    }

    public Integer getSel() {
        return sel;
    }

    public void setSel(Integer sel) {
        this.sel = sel;
    }

    public Integer getStep() {
        return step;
    }

    public void setStep(Integer step) {
        this.step = step;
    }

    public Integer getDefLocation() {
        return defLocation;
    }

    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        RadiusSearchFilter that = (RadiusSearchFilter) o;

        // With both selections null the filters are equal; one null and one set are not.
        return getSel() != null ? getSel().equals(that.getSel()) : that.getSel() == null;
    }

    @Override public int hashCode() {
        return getSel() != null ? getSel().hashCode() : 0;
    }

    @Override public String toString() {
        return "RadiusSearchFilter{" +
                "min=" + min +
                ", max=" + max +
                ", def=" + def +
                ", defLocation=" + defLocation +
                ", sel=" + sel +
                ", step=" + step +
                '}';
    }
}

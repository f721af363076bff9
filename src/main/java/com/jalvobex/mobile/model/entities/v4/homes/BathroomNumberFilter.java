/*
 * Carries a count filter as a nullable default, read through getDef, and a nullable selection,
 * written through setSel. The copy constructor copies both values, and equality and the hash use
 * only sel, so two filters with the same selection but different defaults are equal.
 */
package com.jalvobex.mobile.model.entities.v4.homes;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * Number choice holding a default and a selected value. Either may be null.
 */
public class BathroomNumberFilter implements Serializable {
    @Expose private Integer def;
    @Expose private Integer sel;

    public BathroomNumberFilter() {
    }

    public BathroomNumberFilter(BathroomNumberFilter filter) {
        def = filter.def;
        sel = filter.sel;
    }

    public Integer getDef() {
        return def;
    }

    public void setSel(Integer sel) {
        this.sel = sel;
    }

    /**
     * Only sel decides equality and the hash.
     */
    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        BathroomNumberFilter that = (BathroomNumberFilter) o;
        // Null-safe: two null selections are equal, a null and a value are not.
        return sel != null ? sel.equals(that.sel) : that.sel == null;
    }

    @Override public int hashCode() {
        // A null selection hashes to 0, the same as a selection of 0, though the two are not
        // equal.
        return sel != null ? sel.hashCode() : 0;
    }

    @Override public String toString() {
        return "BathroomNumberFilter{" +
                "def=" + def +
                ", sel=" + sel +
                '}';
    }
}

/*
 * Carries a count filter as a nullable default, read through getDef, and a nullable selection,
 * written through setSel. The copy constructor copies both values; equality and the hash ignore
 * the default, so filters that share a selection are equal even with different defaults.
 */
package com.jalvobex.mobile.model.entities.v4.homes;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * Number choice holding a default and a selected value. Either may be null.
 */
public class BedroomNumberFilter implements Serializable {
    @Expose private Integer def;
    @Expose private Integer sel;

    public BedroomNumberFilter() {
    }

    public BedroomNumberFilter(BedroomNumberFilter filter) {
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
        BedroomNumberFilter that = (BedroomNumberFilter) o;
        // Null-safe: two null selections are equal, a null and a value are not.
        return sel != null ? sel.equals(that.sel) : that.sel == null;
    }

    @Override public int hashCode() {
        // A null selection hashes to 0, the same as a selection of 0, though the two are not
        // equal.
        return sel != null ? sel.hashCode() : 0;
    }

    @Override public String toString() {
        return "BedroomNumberFilter{" +
                "def=" + def +
                ", sel=" + sel +
                '}';
    }
}

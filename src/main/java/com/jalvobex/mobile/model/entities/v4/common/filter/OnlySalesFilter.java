/*
 * Carries a yes-or-no choice with its default, def, and the user's current selection, sel. Only
 * sel takes part in equality and hashing, so two filters with different defaults but the same
 * selection are equal.
 */
package com.jalvobex.mobile.model.entities.v4.common.filter;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class OnlySalesFilter implements Serializable {
    @Expose private Boolean def;
    @Expose private Boolean sel;

    public OnlySalesFilter() {
    }

    /**
     * Copies both values; Boolean objects are immutable, so the copy stays independent of later
     * setter calls on the source.
     */
    public OnlySalesFilter(OnlySalesFilter onlySalesFilter) {
        def = onlySalesFilter.getDef();
        sel = onlySalesFilter.getSel();
    }

    public Boolean getDef() {
        return def;
    }

    public void setDef(Boolean def) {
        this.def = def;
    }

    public Boolean getSel() {
        return sel;
    }

    public void setSel(Boolean sel) {
        this.sel = sel;
    }

    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        OnlySalesFilter that = (OnlySalesFilter) o;
        return getSel() != null ? getSel().equals(that.getSel()) : that.getSel() == null;
    }

    @Override public int hashCode() {
        return getSel() != null ? getSel().hashCode() : 0;
    }

    @Override public String toString() {
        return "OnlySalesFilter{" +
                "def=" + def +
                ", sel=" + sel +
                '}';
    }
}

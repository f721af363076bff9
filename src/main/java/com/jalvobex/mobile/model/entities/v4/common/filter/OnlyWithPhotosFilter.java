/*
 * Holds a default, def, and the user's selection, sel, for a yes-or-no choice; equality and
 * hashing look at sel alone, so def can differ between equal filters.
 */
package com.jalvobex.mobile.model.entities.v4.common.filter;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class OnlyWithPhotosFilter implements Serializable {
    @Expose private Boolean def;
    @Expose private Boolean sel;

    public OnlyWithPhotosFilter() {
    }

    /**
     * Copies both Boolean references; they are immutable, so later setter calls on one filter
     * leave the other unchanged.
     */
    public OnlyWithPhotosFilter(OnlyWithPhotosFilter onlyWithPhotosFilter) {
        def = onlyWithPhotosFilter.getDef();
        sel = onlyWithPhotosFilter.getSel();
    }

    /**
     * The primitive argument is boxed, so sel is never null after this constructor, while def
     * stays null until it is set.
     */
    public OnlyWithPhotosFilter(boolean sel) {
        this.sel = sel;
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
        OnlyWithPhotosFilter that = (OnlyWithPhotosFilter) o;
        return getSel() != null ? getSel().equals(that.getSel()) : that.getSel() == null;
    }

    @Override public int hashCode() {
        return getSel() != null ? getSel().hashCode() : 0;
    }

    @Override public String toString() {
        return "OnlyWithPhotosFilter{" +
                "def=" + def +
                ", sel=" + sel +
                '}';
    }
}

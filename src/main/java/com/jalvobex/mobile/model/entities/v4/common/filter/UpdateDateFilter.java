/*
 * Holds a list of update-date options, a default def and the selected value sel, both Longs.
 * Equality and hashing use sel alone, and Filters.resetSelectedValuesToDefault copies def into sel
 * to restore the default.
 */
package com.jalvobex.mobile.model.entities.v4.common.filter;

import com.google.gson.annotations.Expose;
import com.jalvobex.mobile.model.entities.v4.common.UpdateDateValue;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UpdateDateFilter implements Serializable {
    @Expose private Long def;
    @Expose private List<UpdateDateValue> updateDateValues = new ArrayList<>();
    @Expose private Long sel;

    public UpdateDateFilter() {
    }

    /**
     * The option list is not copied like the other values: the new filter and the source hold the
     * same list, so adding to or removing from it through one is seen by the other.
     */
    public UpdateDateFilter(UpdateDateFilter updateDateFilter) {
        def = updateDateFilter.getDef();
        updateDateValues = updateDateFilter.getUpdateDateValues();
        sel = updateDateFilter.getSel();
    }

    /**
     * Leaves def null and the option list empty.
     */
    public UpdateDateFilter(Long sel) {
        this.sel = sel;
    }

    public List<UpdateDateValue> getUpdateDateValues() {
        return updateDateValues;
    }

    public void setUpdateDateValues(List<UpdateDateValue> updateDateValues) {
        this.updateDateValues = updateDateValues;
    }

    public Long getSel() {
        return sel;
    }

    public void setSel(Long sel) {
        this.sel = sel;
    }

    public Long getDef() {
        return def;
    }

    public void setDef(Long def) {
        this.def = def;
    }

    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        UpdateDateFilter that = (UpdateDateFilter) o;
        // A null sel on both sides counts as equal; a null on one side only does not.
        return getSel() != null ? getSel().equals(that.getSel()) : that.getSel() == null;
    }

    @Override public int hashCode() {
        return getSel() != null ? getSel().hashCode() : 0;
    }

    @Override public String toString() {
        return "UpdateDateFilter{" +
                "updateDateValues=" + updateDateValues +
                ", sel=" + sel +
                ", def=" + def +
                '}';
    }
}

/*
 * Keeps the keywords the user chose and a maxElems limit, and compares filters by their chosen
 * words regardless of order; maxElems has no part in equality or hashing.
 */
package com.jalvobex.mobile.model.entities.v4.common.filter;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class KeywordsFilter implements Serializable {
    @Expose private List<String> elemsSel = new ArrayList<>();
    @Expose private Integer maxElems;

    public KeywordsFilter() {
    }

    /**
     * Copies the list, so later edits to one filter leave the other alone; a null list in the
     * source becomes an empty one. The argument must not be null.
     */
    public KeywordsFilter(KeywordsFilter keywordsFilter) {
        maxElems = keywordsFilter.maxElems;
        elemsSel = keywordsFilter.elemsSel != null ? new ArrayList<>(keywordsFilter.elemsSel) : new ArrayList<>();
    }

    /**
     * Stores the given list itself, so caller and filter share it.
     */
    public KeywordsFilter(List<String> elemsSel) {
        this.elemsSel = elemsSel;
    }

    public Integer getMaxElems() {
        return maxElems;
    }

    public void setMaxElems(Integer maxElems) {
        this.maxElems = maxElems;
    }

    public List<String> getElemsSel() {
        return elemsSel;
    }

    public void setElemsSel(List<String> elemsSel) {
        this.elemsSel = elemsSel;
    }

    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        KeywordsFilter that = (KeywordsFilter) o;
        // Lists of the same size whose every word is found on the other side count as equal: [a,
        // a, b] and [a, b, b] both have size 3 and pass, and hashCode agrees because it hashes
        // only the distinct words. Two empty lists or two null lists are equal, and a null list
        // never equals a list.
        if (that != null && getElemsSel() != null && that.getElemsSel() != null) {
            if (getElemsSel().size() != that.getElemsSel().size()) {
                return false;
            } else if (getElemsSel() != null && that.getElemsSel() != null && getElemsSel().size() > 0 && that.getElemsSel().size() > 0) {
                for (String elemSel : elemsSel) {
                    if (!that.getElemsSel().contains(elemSel)) {
                        return false;
                    }
                }
                return getElemsSel().containsAll(that.getElemsSel());
            } else {
                return true;
            }
        } else if (that != null && getElemsSel() == null && that.getElemsSel() == null) {
            return true;
        } else {
            return false;
        }
    }

    @Override public int hashCode() {
        return getElemsSel() != null ? new HashSet<>(getElemsSel()).hashCode() : 0;
    }

    @Override public String toString() {
        return "KeywordsFilter{" +
                "maxElems=" + maxElems +
                ", elemsSel=" + elemsSel +
                '}';
    }
}

/*
 * Holds the search criteria shared by every filter set: a location, keywords, a radius and an
 * update-date choice, each nullable and serialized through Gson's @Expose marks. The copy
 * constructor builds new part objects through each part's own copy constructor, so the copy and
 * the source do not share those part objects. Equality and hashing cover just these four parts.
 * resetSelectedValuesToDefault clears the user's keyword and update-date choices and leaves
 * location and radius as they are. Subclasses must supply clone.
 */
package com.jalvobex.mobile.model.entities.v4.common.filter;

import com.google.gson.annotations.Expose;
import com.jalvobex.mobile.model.entities.v4.common.Location;

import java.io.Serializable;

public abstract class Filters implements Serializable {
    @Expose private Location location;
    @Expose private KeywordsFilter keywords;
    @Expose private RadiusSearchFilter radiusSearch;
    @Expose private UpdateDateFilter updateDate;

    public Filters() {
    }

    /**
     * A null source leaves every field null, as the no-argument constructor does; a null part in
     * the source stays null in the copy.
     */
    public Filters(Filters filters) {
        if (filters != null) {
            location = filters.location != null ? new Location(filters.location) : null;
            keywords = filters.keywords != null ? new KeywordsFilter(filters.keywords) : null;
            radiusSearch = filters.radiusSearch != null ? new RadiusSearchFilter(filters.radiusSearch) : null;
            updateDate = filters.updateDate != null ? new UpdateDateFilter(filters.updateDate) : null;
        }
    }

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public KeywordsFilter getKeywords() {
        return keywords;
    }

    public void setKeywords(KeywordsFilter keywords) {
        this.keywords = keywords;
    }

    public RadiusSearchFilter getRadiusSearch() {
        return radiusSearch;
    }

    public void setRadiusSearch(RadiusSearchFilter radiusSearch) {
        this.radiusSearch = radiusSearch;
    }

    public UpdateDateFilter getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(UpdateDateFilter updateDate) {
        this.updateDate = updateDate;
    }

    /**
     * Keywords become a null list rather than an empty one, so afterwards this object is not equal
     * to one whose keywords hold an empty list; the update date falls back to its def value, which
     * may itself be null.
     */
    public void resetSelectedValuesToDefault() {
        if (keywords != null) {
            keywords.setElemsSel(null);
        }

        if (updateDate != null) {
            updateDate.setSel(updateDate.getDef());
        }
    }

    @Override public boolean equals(Object o) {
        if (this == o) return true;
        // The instanceof test lets two different subclasses compare equal when their four shared
        // parts match.
        if (!(o instanceof Filters)) return false;

        Filters filters = (Filters) o;

        if (getLocation() != null ? !getLocation().equals(filters.getLocation()) : filters.getLocation() != null)
            return false;
        if (getKeywords() != null ? !getKeywords().equals(filters.getKeywords()) : filters.getKeywords() != null)
            return false;
        if (getRadiusSearch() != null ? !getRadiusSearch().equals(filters.getRadiusSearch()) : filters.getRadiusSearch() != null)
            return false;
        return getUpdateDate() != null ? getUpdateDate().equals(filters.getUpdateDate()) : filters.getUpdateDate() == null;
    }

    @Override public int hashCode() {
        int result = getLocation() != null ? getLocation().hashCode() : 0;
        result = 31 * result + (getKeywords() != null ? getKeywords().hashCode() : 0);
        result = 31 * result + (getRadiusSearch() != null ? getRadiusSearch().hashCode() : 0);
        result = 31 * result + (getUpdateDate() != null ? getUpdateDate().hashCode() : 0);
        return result;
    }

    @Override public String toString() {
        return "location='" + location + '\'' +
                ", keywords='" + keywords + '\'' +
                ", radiusSearch='" + radiusSearch + '\'' +
                ", updateDate='" + updateDate + '\'' +
                '}';
    }

    @Override public abstract Filters clone();
}

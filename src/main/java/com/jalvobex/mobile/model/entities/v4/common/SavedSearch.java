package com.jalvobex.mobile.model.entities.v4.common;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * A search stored on the server, or a recent search kept on the device. Recent searches carry the
 * country they were made in; stored ones have no country id.
 */
public class SavedSearch implements Serializable {
    @Expose private String storedSearchID;
    @Expose private SearchParameters searchParameters;
    @Expose private Integer numberOfResults;
    @Expose private Integer newListings;
    @Expose private Boolean mobileNotificationSelected;
    @Expose private Boolean emailNotificationSelected;
    @Expose private String countryId;

    public SavedSearch() {
    }

    public String getStoredSearchID() {
        return storedSearchID;
    }

    public void setStoredSearchID(String storedSearchID) {
        this.storedSearchID = storedSearchID;
    }

    public SearchParameters getSearchParameters() {
        return searchParameters;
    }

    public void setSearchParameters(SearchParameters searchParameters) {
        this.searchParameters = searchParameters;
    }

    public Integer getNumberOfResults() {
        return numberOfResults;
    }

    public void setNumberOfResults(Integer numberOfResults) {
        this.numberOfResults = numberOfResults;
    }

    public Integer getNewListings() {
        return newListings;
    }

    public Boolean getMobileNotificationSelected() {
        return mobileNotificationSelected;
    }

    public void setMobileNotificationSelected(Boolean mobileNotificationSelected) {
        this.mobileNotificationSelected = mobileNotificationSelected;
    }

    public Boolean getEmailNotificationSelected() {
        return emailNotificationSelected;
    }

    public void setEmailNotificationSelected(Boolean emailNotificationSelected) {
        this.emailNotificationSelected = emailNotificationSelected;
    }

    public String getCountryId() {
        return countryId;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    /**
     * Only the search parameters decide equality and the hash, so a recent search equals the
     * stored search it repeats even though ids, counts and country differ.
     */
    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SavedSearch that = (SavedSearch) o;

        return searchParameters != null ? searchParameters.equals(that.searchParameters) : that.searchParameters == null;
    }

    @Override public int hashCode() {
        return searchParameters != null ? searchParameters.hashCode() : 0;
    }
}

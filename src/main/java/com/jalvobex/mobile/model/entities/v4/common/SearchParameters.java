package com.jalvobex.mobile.model.entities.v4.common;

import com.google.gson.annotations.Expose;
import com.jalvobex.mobile.model.entities.v4.common.filter.Filters;
import com.jalvobex.mobile.model.entities.v4.enums.EnumMobileSearchTypeSource;

import java.io.Serializable;

/**
 * What a search asks for: the filters, a free search text, the sort order and where the search
 * was started from.
 */
public class SearchParameters implements Serializable {
    @Expose private Filters filters;
    @Expose private String searchText;
    @Expose private String orderID;
    @Expose private EnumMobileSearchTypeSource searchTypeSource;
    /**
     * The link a search opened from outside the app stands for; the server answers its search.
     */
    @Expose private String deepLinkURL;

    public SearchParameters() {
    }

    /**
     * The filters are cloned, so changing the copy's filters leaves the source's unchanged. A null
     * source leaves every field null.
     */
    public SearchParameters(SearchParameters searchParameters) {
        if (searchParameters != null) {
            filters = searchParameters.filters != null ? searchParameters.filters.clone() : null;
            searchText = searchParameters.searchText;
            orderID = searchParameters.orderID;
            searchTypeSource = searchParameters.searchTypeSource;
        }
    }

    public Filters getFilters() {
        return filters;
    }

    public void setFilters(Filters filters) {
        this.filters = filters;
    }

    public String getSearchText() {
        return searchText;
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    public String getOrderID() {
        return orderID;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public EnumMobileSearchTypeSource getSearchTypeSource() {
        return searchTypeSource;
    }

    public void setSearchTypeSource(EnumMobileSearchTypeSource searchTypeSource) {
        this.searchTypeSource = searchTypeSource;
    }

    public String getDeepLinkURL() {
        return deepLinkURL;
    }

    public void setDeepLinkURL(String deepLinkURL) {
        this.deepLinkURL = deepLinkURL;
    }

    /**
     * Only the filters and the search text decide equality and the hash, so the same search run
     * from another source or with another sort order counts as equal.
     */
    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SearchParameters that = (SearchParameters) o;

        if (filters != null ? !filters.equals(that.filters) : that.filters != null) return false;
        return searchText != null ? searchText.equals(that.searchText) : that.searchText == null;
    }

    @Override public int hashCode() {
        int result = filters != null ? filters.hashCode() : 0;
        result = 31 * result + (searchText != null ? searchText.hashCode() : 0);
        return result;
    }
}

package com.jalvobex.mvp.presenters;

import android.content.Context;

import com.jalvobex.domain.common.location.LastLocationsUseCaseController;
import com.jalvobex.domain.common.search.SearchUseCaseController;
import com.jalvobex.mobile.model.entities.v4.common.SearchParameters;
import com.jalvobex.mobile.model.entities.v4.common.filter.Filters;
import com.jalvobex.mobile.model.entities.v4.common.request.SearchRequest;
import com.jalvobex.mobile.model.entities.v4.enums.EnumFilterTypes;
import com.jalvobex.mobile.model.entities.v4.enums.EnumMobileSearchTypeSource;
import com.jalvobex.mvp.views.ErrorView;
import com.jalvobex.mvp.views.FiltersView;
import com.jalvobex.views.application.BaseApplication;

import javax.inject.Inject;

/**
 * Holds the search parameters edited on a filters screen and asks how many results they give.
 * The answer arrives as a SearchResponse on the UI bus, which subclasses subscribe to.
 * Injection is left to the subclass's component.
 */
public abstract class BaseFilterPresenter extends Presenter {

    @Inject
    public LastLocationsUseCaseController mLastLocationsUseCase;

    protected FiltersView mFiltersView;
    protected ErrorView mErrorView;
    protected SearchParameters mSearchParameters;

    public BaseFilterPresenter(FiltersView filtersView, ErrorView errorView) {
        mFiltersView = filtersView;
        mErrorView = errorView;
    }

    protected abstract SearchUseCaseController getSearchUseCaseController();

    public abstract Filters getFiltersCopyFromConfiguration(Object... params);

    @Override
    protected Context getContext() {
        return mFiltersView != null ? mFiltersView.getContext() : BaseApplication.getAppContext();
    }

    public SearchParameters getSearchParameters() {
        return mSearchParameters;
    }

    public void setSearchParameters(SearchParameters searchParameters) {
        mSearchParameters = searchParameters;
    }

    /**
     * Null while no search parameters are set.
     */
    public Filters getFilters() {
        return mSearchParameters != null ? mSearchParameters.getFilters() : null;
    }

    /**
     * Creates the search parameters when there are none yet.
     */
    public void setFilters(Filters filters) {
        if (mSearchParameters == null) {
            mSearchParameters = new SearchParameters();
        }
        mSearchParameters.setFilters(filters);
    }

    /**
     * Sends a copy of the current parameters, marked as a filter search, so the parameters kept
     * here are not changed.
     */
    public void getNumberOfSearchResults() {
        SearchParameters params = new SearchParameters(mSearchParameters);
        params.setSearchTypeSource(EnumMobileSearchTypeSource.FILTER);
        SearchRequest searchRequest = new SearchRequest();
        searchRequest.setSearchParameters(params);
        getSearchUseCaseController().requestSearch(searchRequest);
    }

    public void setRegularSearchSourceType() {
        mSearchParameters.setSearchTypeSource(EnumMobileSearchTypeSource.REGULAR);
    }

    public boolean isDeepLinkTypeSource(EnumMobileSearchTypeSource typeSource) {
        return typeSource == EnumMobileSearchTypeSource.DEEPLINK;
    }

    public boolean isStoredSearchTypeSource(EnumMobileSearchTypeSource typeSource) {
        return typeSource == EnumMobileSearchTypeSource.STORED_SEARCH;
    }

    /**
     * A filter code is a tag of the form "TYPE" or "TYPE - key", e.g. "KEYWORDS - garage".
     */
    public EnumFilterTypes getFilterType(String filterCode) {
        return EnumFilterTypes.valueOf(filterCode.split(" - ")[0]);
    }

    /**
     * Removes the filters shared by every app: a keyword ("KEYWORDS - key", or all keywords with
     * no key), the radius, set back to 0, and the update date, set back to its default.
     */
    public void removeFilter(Filters filters, String filterCodeToRemove) {
        switch (getFilterType(filterCodeToRemove)) {
            case KEYWORDS:
                String[] tokens = filterCodeToRemove.split(" - ");
                if (tokens.length > 1) {
                    filters.getKeywords().getElemsSel().remove(tokens[1]);
                } else {
                    filters.getKeywords().setElemsSel(null);
                }
                break;
            case RADIUS:
                filters.getRadiusSearch().setSel(0);
                break;
            case UPDATE_DATE:
                filters.getUpdateDate().setSel(filters.getUpdateDate().getDef());
                break;
            default:
                break;
        }
    }
}

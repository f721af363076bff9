/*
 * Holds the search parameters the search screen builds, together with injected controllers for
 * locations, countries, user listings, last searches and listing data. Subclasses supply the
 * app-specific parts through the abstract methods. The parameters start as null. They are set
 * either whole through the setter or lazily by setLocationInSearchParameters, which asks the
 * subclass to create them.
 */
package com.jalvobex.mvp.presenters;

import android.content.Context;

import com.jalvobex.di.BaseDomainComponent;
import com.jalvobex.domain.common.CountriesUseCaseController;
import com.jalvobex.domain.common.listing.ListingDataUseCaseController;
import com.jalvobex.domain.common.location.LastLocationsUseCaseController;
import com.jalvobex.domain.common.search.LastSearchesUseCaseController;
import com.jalvobex.domain.common.user.UserListingUseCaseController;
import com.jalvobex.mobile.model.entities.v4.common.Listing;
import com.jalvobex.mobile.model.entities.v4.common.Location;
import com.jalvobex.mobile.model.entities.v4.common.SavedSearch;
import com.jalvobex.mobile.model.entities.v4.common.SearchParameters;
import com.jalvobex.mobile.model.entities.v4.common.filter.Filters;
import com.jalvobex.mvp.views.RecommendedListingsView;

import javax.inject.Inject;

/**
 * Builds the search parameters on the search screen before the results open. Subclasses know
 * their app's filters and listings.
 */
public abstract class BaseSearchPresenter extends Presenter {

    @Inject
    public LastLocationsUseCaseController mLastLocationsUseCase;

    @Inject
    public CountriesUseCaseController mCountriesUseCaseController;

    @Inject
    public UserListingUseCaseController mUserListingUseCase;

    @Inject
    public LastSearchesUseCaseController mLastSearchesController;

    @Inject
    public ListingDataUseCaseController mListingDataController;

    /**
     * This is set only by the constructor, and nothing here checks it for null.
     */
    protected RecommendedListingsView mSearchView;
    /**
     * This stays null until the setter or setLocationInSearchParameters runs, and
     * getSearchParameters returns it as it is, so callers can get null.
     */
    protected SearchParameters mSearchParameters;

    public BaseSearchPresenter(RecommendedListingsView searchView, BaseDomainComponent baseDomainComponent) {
        mSearchView = searchView;
        // The view is stored before injection. The component's inject call runs inside this
        // constructor, so the injected fields are set before any subclass constructor body runs.
        dependencyDomainInjection(baseDomainComponent);
    }

    private void dependencyDomainInjection(BaseDomainComponent baseDomainComponent) {
        baseDomainComponent.inject(this);
    }

    /**
     * Replaces the search parameters with new ones holding the given filters.
     */
    protected abstract void initSearchParametersWithFilters(Filters filters);

    public abstract String getPriceWithCurrencySymbol(Listing listing);

    public abstract boolean areValidParemetersForRecommender(SearchParameters searchParameters);

    public abstract boolean showRecommendedListings(Context context);

    public abstract SavedSearch getValidLastSearch();

    public abstract void addLastLocation(Location location, String countryId);

    public abstract boolean getRecommendedListingsRealtimeDatabase(SearchParameters searchParameters);

    public abstract Listing deserializeListing(String key);

    public abstract SavedSearch getLastSearch();

    public SearchParameters getSearchParameters() {
        return mSearchParameters;
    }

    public void setSearchParameters(SearchParameters searchParameters) {
        // The reference is kept, not copied, so a later setLocationInSearchParameters changes the
        // filters of the caller's own object.
        mSearchParameters = searchParameters;
    }

    /**
     * Without search parameters they are first built from the configured filters. A null location
     * clears it.
     */
    public void setLocationInSearchParameters(Location location) {
        if (mSearchParameters == null) {
            // The subclass must leave mSearchParameters non-null, with non-null filters, or the
            // next line throws a NullPointerException. Because null is passed, the subclass picks
            // the starting filters.
            initSearchParametersWithFilters(null);
        }
        mSearchParameters.getFilters().setLocation(location);
    }
}

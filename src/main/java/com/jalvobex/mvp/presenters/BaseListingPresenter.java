package com.jalvobex.mvp.presenters;

import android.content.Context;

import com.jalvobex.di.BaseDomainComponent;
import com.jalvobex.domain.common.ConfigurationUseCaseController;
import com.jalvobex.domain.common.CountriesUseCaseController;
import com.jalvobex.domain.common.SingletonCommon;
import com.jalvobex.domain.common.listing.SimilarListingsUseCaseController;
import com.jalvobex.domain.common.search.LastSearchesUseCaseController;
import com.jalvobex.domain.common.search.SearchUseCaseController;
import com.jalvobex.domain.common.user.UserListingUseCaseController;
import com.jalvobex.domain.common.user.UserUseCaseController;
import com.jalvobex.mobile.model.entities.v4.common.Listing;
import com.jalvobex.mobile.model.entities.v4.common.OrderType;
import com.jalvobex.mobile.model.entities.v4.common.PartnerListing;
import com.jalvobex.mobile.model.entities.v4.common.SavedSearch;
import com.jalvobex.mobile.model.entities.v4.common.SearchParameters;
import com.jalvobex.mobile.model.entities.v4.common.Status;
import com.jalvobex.mobile.model.entities.v4.common.configuration.FavoritesConfiguration;
import com.jalvobex.mobile.model.entities.v4.common.configuration.ResultsConfiguration;
import com.jalvobex.mobile.model.entities.v4.common.filter.Filters;
import com.jalvobex.mobile.model.entities.v4.common.filter.RadiusSearchFilter;
import com.jalvobex.mobile.model.entities.v4.common.request.SearchRequest;
import com.jalvobex.mobile.model.entities.v4.common.request.SimilarListingsRequest;
import com.jalvobex.mobile.model.entities.v4.common.request.StoredSearchesRequest;
import com.jalvobex.mobile.model.entities.v4.common.response.SavedSearchesResponse;
import com.jalvobex.mobile.model.entities.v4.common.response.SearchResponse;
import com.jalvobex.mobile.model.entities.v4.common.response.SimilarListingsResponse;
import com.jalvobex.mobile.model.entities.v4.enums.EnumMobileSearchTypeSource;
import com.jalvobex.mobile.model.entities.v4.enums.EnumMobileStoredAction;
import com.jalvobex.mobile.model.rest.RestUtils;
import com.jalvobex.mvp.views.ListingView;
import com.jalvobex.mvp.views.LoadDataView;
import com.jalvobex.mvp.views.MVPView;
import com.jalvobex.mvp.views.RecommendedListingsView;
import com.jalvobex.views.application.BaseApplication;
import com.jalvobex.views.utils.PreferencesManager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Runs the search of a results screen and keeps its search parameters, the pages received and
 * the stored search made from it. Responses come through the UI bus, to which subclasses
 * subscribe. Listings and saved-search outcomes reach the view only when it is a ListingView.
 */
public abstract class BaseListingPresenter extends Presenter {

    @Inject
    public CountriesUseCaseController mCountriesController;

    @Inject
    public ConfigurationUseCaseController mConfigurationController;

    @Inject
    public UserUseCaseController mUserUseCase;

    @Inject
    public UserListingUseCaseController mListingUseCase;

    @Inject
    public LastSearchesUseCaseController mLastSearchesController;

    @Inject
    public SimilarListingsUseCaseController mSimilarUseCase;

    @Inject
    public UserListingUseCaseController mUserListingUseCaseController;

    protected MVPView mListingView;
    protected LoadDataView mLoadDataView;
    protected SearchParameters mSearchParameters;

    /**
     * Pages received since the search parameters were last set.
     */
    private int mPageCounter;
    private Integer mTotalResults;
    private String mSavedSearchID;

    /**
     * The search being saved or removed, while its answer is awaited.
     */
    private SavedSearch mPendingSavedSearch;
    private EnumMobileStoredAction mPendingSavedSearchAction;

    /**
     * Set while a count with default filters is awaited, so that answer is not shown as results.
     */
    private boolean mWaitingNumberOfResults;

    public BaseListingPresenter(MVPView listingView, LoadDataView loadDataView, BaseDomainComponent baseDomainComponent) {
        mListingView = listingView;
        mLoadDataView = loadDataView;
        initSearchParameters();
        dependencyDomainInjection(baseDomainComponent);
    }

    private void dependencyDomainInjection(BaseDomainComponent baseDomainComponent) {
        baseDomainComponent.inject(this);
    }

    protected abstract void initSearchParameters();

    protected abstract SearchParameters getSearchParametersCopy();

    protected abstract SearchParameters processSearchParameters(SearchParameters searchParameters);

    public abstract void requestSearch(SearchRequest request);

    public abstract void performSavedSearchRequest(StoredSearchesRequest storedSearchesRequest);

    protected abstract void reportExelate(SearchRequest request);

    public abstract String getDefaultSortType();

    public abstract ArrayList<OrderType> getSortTypes();

    public abstract ConfigurationUseCaseController getConfigurationUseCaseController();

    public abstract SearchUseCaseController getSearchUseCaseController();

    protected abstract String buildLongTailString();

    public abstract Filters getFiltersCopyFromConfiguration(Object... params);

    public abstract Filters getNewFilters();

    public abstract ArrayList<PartnerListing> deserializePartnerListings(String json);

    @Override
    protected Context getContext() {
        return mListingView != null ? mListingView.getContext() : BaseApplication.getAppContext();
    }

    public SearchParameters getSearchParameters() {
        return mSearchParameters;
    }

    /**
     * New parameters start a new search, so the page count starts again.
     */
    public void setSearchParameters(SearchParameters searchParameters) {
        mSearchParameters = searchParameters;
        mPageCounter = 0;
    }

    /**
     * Marks the current parameters as a regular search started anew.
     */
    public void setRegularSearch() {
        mSearchParameters.setSearchTypeSource(EnumMobileSearchTypeSource.REGULAR);
        mPageCounter = 0;
    }

    public int getPageCounter() {
        return mPageCounter;
    }

    /**
     * Null until a search has answered.
     */
    public Integer getTotalResults() {
        return mTotalResults;
    }

    public boolean isResponseEmpty() {
        return mTotalResults == null || mTotalResults == 0;
    }

    /**
     * The radius of the current filters, or else the configured one.
     */
    public RadiusSearchFilter getRadiusSearchFilter() {
        if (mSearchParameters != null && mSearchParameters.getFilters() != null
                && mSearchParameters.getFilters().getRadiusSearch() != null) {
            return mSearchParameters.getFilters().getRadiusSearch();
        }
        Filters configurationFilters = getFiltersCopyFromConfiguration();
        return configurationFilters != null ? configurationFilters.getRadiusSearch() : null;
    }

    /**
     * Exelate is told once per search, with its first page.
     */
    protected void verifyNielsenReport(SearchRequest request) {
        if (mPageCounter == 0) {
            reportExelate(request);
        }
    }

    /**
     * Only marks that the next search answer is such a count; subclasses send the request.
     */
    public void requestNumberOfResultsWithDefaultFilters() {
        mWaitingNumberOfResults = true;
    }

    protected void searchReceived(SearchResponse response) {
        if (mWaitingNumberOfResults) {
            mWaitingNumberOfResults = false;
            return;
        }
        if (mLoadDataView != null) {
            mLoadDataView.hideLoading();
        }
        if (RestUtils.responseWithError(response.getStatus())) {
            if (mLoadDataView != null) {
                mLoadDataView.showError(response.getStatus());
            }
            return;
        }
        if (mSearchParameters.getDeepLinkURL() != null) {
            handleDeeplinkSearch(response);
        }
        mPageCounter++;
        mTotalResults = response.getTotalResults();
        if (mPageCounter == 1) {
            // Each new search, with its first page, becomes the newest of the recent searches.
            SearchParameters searchParameters = getSearchParametersCopy();
            if (searchParameters != null) {
                SavedSearch lastSearch = new SavedSearch();
                lastSearch.setSearchParameters(searchParameters);
                lastSearch.setNumberOfResults(mTotalResults);
                lastSearch.setCountryId(mCountriesController.obtainSelectedCountry().getCountryID());
                mLastSearchesController.addToLastSearches(lastSearch);
            }
        }
        if (mListingView instanceof ListingView) {
            ((ListingView) mListingView).showListings(response);
        }
    }

    /**
     * Asks the server for the listings similar to this one, found by these search parameters. The
     * answer reaches a RecommendedListingsView through onReceivedSimilar, to which subclasses
     * subscribe.
     */
    public void requestSimilarListings(Listing listing, SearchParameters searchParameters) {
        register();
        SimilarListingsRequest request = new SimilarListingsRequest();
        request.setListingID(listing.getPartnerListing().getId());
        request.setSearchParameters(searchParameters);
        mSimilarUseCase.requestSimilarListings(request);
    }

    public void onReceivedSimilar(SimilarListingsResponse response) {
        if (!RestUtils.responseWithError(response.getStatus()) && response.getListings() != null
                && mListingView instanceof RecommendedListingsView) {
            ((RecommendedListingsView) mListingView).setRecommendedListings(new ArrayList<>(response.getListings()));
        }
    }

    /**
     * A search opened from a link becomes the search the server found in it, and the first listing
     * of a listing's share link is kept as shared with the user.
     */
    protected void handleDeeplinkSearch(SearchResponse searchResponse) {
        SingletonCommon.getInstance().setDeeplinkSharedLink(searchResponse.isSharedListing());
        if (searchResponse.getSearchParameters() != null) {
            setSearchParameters(searchResponse.getSearchParameters());
        }
    }

    /**
     * Stores the current search with its number of results. True once the request is sent; the
     * outcome reaches the view through onSavedSearchSuccess.
     */
    public boolean saveSearch() {
        SavedSearch savedSearch = new SavedSearch();
        savedSearch.setSearchParameters(getSearchParametersCopy());
        savedSearch.setNumberOfResults(mTotalResults);
        List<SavedSearch> savedSearches = new ArrayList<>();
        savedSearches.add(savedSearch);
        sendSavedSearchRequest(EnumMobileStoredAction.ADD, savedSearches);
        return true;
    }

    public void removeSavedSearch(List<SavedSearch> savedSearches) {
        sendSavedSearchRequest(EnumMobileStoredAction.REMOVE, savedSearches);
    }

    /**
     * Null while the current search is not stored.
     */
    public String getSavedSearchID() {
        return mSavedSearchID;
    }

    /**
     * Answers with no save or removal pending belong to another presenter and are ignored.
     */
    protected void receivedSavedSearch(SavedSearchesResponse response) {
        if (mPendingSavedSearchAction == null) {
            return;
        }
        EnumMobileStoredAction action = mPendingSavedSearchAction;
        mPendingSavedSearchAction = null;
        if (RestUtils.responseWithError(response.getStatus())) {
            if (mLoadDataView != null) {
                mLoadDataView.showError(response.getStatus());
            }
            return;
        }
        if (action == EnumMobileStoredAction.ADD) {
            mSavedSearchID = findStoredSearchID(response, mPendingSavedSearch);
            if (mListingView instanceof ListingView) {
                ((ListingView) mListingView).onSavedSearchSuccess();
            }
        } else {
            mSavedSearchID = null;
            if (mListingView instanceof ListingView) {
                ((ListingView) mListingView).onRemovedSavedSearch();
            }
        }
    }

    public void setListingAsVisited(Listing listing) {
        mUserListingUseCaseController.addVisited(listing);
    }

    /**
     * With notify, the listing is posted on the UI bus so other screens learn of the change.
     */
    public void discardListing(Listing listing, boolean notify) {
        mUserListingUseCaseController.addDiscarded(listing);
        if (notify) {
            mUIBus.post(listing);
        }
    }

    public void removeListingDiscarded(Listing listing, boolean notify) {
        mUserListingUseCaseController.removeDiscarded(listing);
        if (notify) {
            mUIBus.post(listing);
        }
    }

    /**
     * A new list without the discarded listings, in the same order.
     */
    public List<Listing> filterDiscardedElements(List<Listing> listings) {
        List<Listing> notDiscarded = new ArrayList<>();
        if (listings != null) {
            for (Listing listing : listings) {
                if (!mUserListingUseCaseController.isDiscarded(listing)) {
                    notDiscarded.add(listing);
                }
            }
        }
        return notDiscarded;
    }

    /**
     * The user's choice of design wins; otherwise the configuration decides, and no setting means
     * no redesign.
     */
    public boolean isRedesign(Context context) {
        PreferencesManager.initializeInstance(context);
        if (PreferencesManager.getInstance().containsKey("is_redesign")) {
            return PreferencesManager.getInstance().getBoolean("is_redesign");
        }
        ResultsConfiguration resultsConfiguration = mConfigurationController.obtainConfigurationSync().getResultsConfiguration();
        return resultsConfiguration != null && Boolean.TRUE.equals(resultsConfiguration.isShowRedesign());
    }

    public FavoritesConfiguration getFavoritesConfiguration() {
        return mConfigurationController.obtainConfigurationSync().getFavoritesConfiguration();
    }

    protected void incrementFavoriteAddedPref(Context context) {
        PreferencesManager.initializeInstance(context);
        PreferencesManager.getInstance().setIntValue("number_of_favorites_added",
                PreferencesManager.getInstance().getIntValue("number_of_favorites_added") + 1);
    }

    protected void trackTransactionTiming(Status status) {
        if (mListingView != null && status != null) {
            mListingView.trackResponseTiming(status.getResponseTimingMillis());
        }
    }

    private void sendSavedSearchRequest(EnumMobileStoredAction action, List<SavedSearch> savedSearches) {
        register();
        mPendingSavedSearchAction = action;
        mPendingSavedSearch = savedSearches.get(0);
        StoredSearchesRequest request = new StoredSearchesRequest();
        request.setAction(action);
        request.setSavedSearches(savedSearches);
        performSavedSearchRequest(request);
    }

    /**
     * The stored search equal to the one sent (same search parameters), or null.
     */
    private String findStoredSearchID(SavedSearchesResponse response, SavedSearch sentSearch) {
        if (response.getSavedSearches() != null) {
            for (SavedSearch savedSearch : response.getSavedSearches()) {
                if (savedSearch.equals(sentSearch)) {
                    return savedSearch.getStoredSearchID();
                }
            }
        }
        return null;
    }
}

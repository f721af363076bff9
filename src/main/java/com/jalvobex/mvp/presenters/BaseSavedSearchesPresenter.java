package com.jalvobex.mvp.presenters;

import android.content.Context;

import com.jalvobex.di.BaseDomainComponent;
import com.jalvobex.domain.common.ConfigurationUseCaseController;
import com.jalvobex.domain.common.CountriesUseCaseController;
import com.jalvobex.domain.common.search.LastSearchesUseCaseController;
import com.jalvobex.domain.common.user.UserUseCaseController;
import com.jalvobex.mobile.model.entities.v4.common.OrderType;
import com.jalvobex.mobile.model.entities.v4.common.SavedSearch;
import com.jalvobex.mobile.model.entities.v4.common.SearchParameters;
import com.jalvobex.mobile.model.entities.v4.common.configuration.SavedSearchesConfiguration;
import com.jalvobex.mobile.model.entities.v4.common.request.StoredSearchesRequest;
import com.jalvobex.mobile.model.entities.v4.common.response.SavedSearchesResponse;
import com.jalvobex.mobile.model.entities.v4.enums.EnumMobilePropSortType;
import com.jalvobex.mobile.model.entities.v4.enums.EnumMobileStoredAction;
import com.jalvobex.mobile.model.rest.RestUtils;
import com.jalvobex.mvp.views.ListDataView;
import com.jalvobex.mvp.views.LoadDataView;
import com.jalvobex.mvp.views.SavedSearchesView;
import com.jalvobex.views.application.BaseApplication;
import com.jalvobex.views.utils.PreferencesManager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Gets, saves, edits and removes the user's stored searches. Each request registers on the UI bus
 * first. A stored-searches response does not say which action it answers, so the action of the
 * request in flight is kept; a response arriving with none pending answers another presenter and
 * is ignored. Results go to the list view only when it is a SavedSearchesView.
 */
public abstract class BaseSavedSearchesPresenter extends Presenter {

    @Inject
    public CountriesUseCaseController mCountriesController;

    @Inject
    public LastSearchesUseCaseController mLastSearchesUseCase;

    @Inject
    public UserUseCaseController mUserUseCase;

    protected ListDataView mListDataView;
    protected LoadDataView mLoadDataView;

    private EnumMobileStoredAction mPendingAction;
    private boolean mPendingEdit;
    private List<SavedSearch> mPendingSearches;

    public BaseSavedSearchesPresenter(ListDataView listDataView, LoadDataView loadDataView, BaseDomainComponent baseDomainComponent) {
        mListDataView = listDataView;
        mLoadDataView = loadDataView;
        dependencyDomainInjection(baseDomainComponent);
    }

    private void dependencyDomainInjection(BaseDomainComponent baseDomainComponent) {
        baseDomainComponent.inject(this);
    }

    public abstract void performSavedSearchRequest(StoredSearchesRequest storedSearchesRequest);

    public abstract String getSavedSearchTitle(SearchParameters searchParameters, Integer savedSearchesCount);

    public abstract String getSavedSearchDescription(SearchParameters searchParameters);

    public abstract List<SavedSearch> loadLastSearchesForCurrentCountry();

    public abstract ConfigurationUseCaseController getConfigurationController();

    @Override
    protected Context getContext() {
        return mListDataView != null ? mListDataView.getContext() : BaseApplication.getAppContext();
    }

    public void loadSavedSearches() {
        if (mLoadDataView != null) {
            mLoadDataView.showLoading();
        }
        sendRequest(EnumMobileStoredAction.GET, null, false);
    }

    public void saveSearch(SavedSearch savedSearch) {
        List<SavedSearch> savedSearches = new ArrayList<>();
        savedSearches.add(savedSearch);
        saveSearch(savedSearches);
    }

    public void saveSearch(List<SavedSearch> savedSearches) {
        sendRequest(EnumMobileStoredAction.ADD, savedSearches, false);
    }

    /**
     * Searches that keep their stored search ID are added again, which updates their notification
     * flags.
     */
    public void editSavedSearch(List<SavedSearch> savedSearches) {
        sendRequest(EnumMobileStoredAction.ADD, new ArrayList<>(savedSearches), true);
    }

    /**
     * The new listings of the removed searches are taken off the menu badge counts.
     */
    public void removeSavedSearch(List<SavedSearch> savedSearches) {
        sendRequest(EnumMobileStoredAction.REMOVE, savedSearches, false);
        updateBadgeWithNewListings(savedSearches, -1);
    }

    /**
     * Puts back on the menu badge counts what removeSavedSearch took off.
     */
    public void undoUpdateBadgeWithRemovedListings(List<SavedSearch> removedSearches) {
        updateBadgeWithNewListings(removedSearches, 1);
    }

    public void removeFromLastSearches(SavedSearch lastSearch) {
        mLastSearchesUseCase.removeFromLastSearches(lastSearch);
    }

    /**
     * Returns null when no order type matches the update-date key.
     */
    public String getSortByMostRecentID() {
        for (OrderType order : getConfigurationController().obtainConfigurationSync().getResultsConfiguration().getOrderTypes()) {
            if (order.getOrderName().equals(EnumMobilePropSortType.UPDATE_DATE.getLocalizableKey())) {
                return order.getOrderID();
            }
        }
        return null;
    }

    public SavedSearchesConfiguration getSavedSearchesConfiguration() {
        return getConfigurationController().obtainConfigurationSync().getSavedSearchesConfiguration();
    }

    /**
     * Separates the parts of a search description: ", " after any text that does not already end
     * with it.
     */
    protected void appendComaIfNotEmpty(StringBuilder description) {
        if (description.length() > 0 && !description.toString().endsWith(", ")) {
            description.append(", ");
        }
    }

    /**
     * Appends the name of the configured sort order with this ID, taken from the string resource
     * its order name names. An unknown ID leaves the description as it is.
     */
    protected StringBuilder getOrderDescription(StringBuilder description, String orderID) {
        for (OrderType order : getConfigurationController().obtainConfigurationSync().getResultsConfiguration().getOrderTypes()) {
            if (order.getOrderID().equals(orderID)) {
                int resId = getContext().getResources().getIdentifier(order.getOrderName(), "string", BaseApplication.PACKAGE_NAME);
                if (resId != 0) {
                    appendComaIfNotEmpty(description);
                    description.append(getContext().getResources().getString(resId));
                }
                break;
            }
        }
        return description;
    }

    protected void savedSearchReceived(SavedSearchesResponse response) {
        if (mPendingAction == null) {
            return;
        }
        EnumMobileStoredAction action = mPendingAction;
        boolean edit = mPendingEdit;
        List<SavedSearch> sentSearches = mPendingSearches;
        mPendingAction = null;

        if (mLoadDataView != null) {
            mLoadDataView.hideLoading();
        }
        if (RestUtils.responseWithError(response.getStatus())) {
            if (mLoadDataView != null) {
                mLoadDataView.showError(response.getStatus());
            }
            return;
        }
        if (mListDataView instanceof SavedSearchesView) {
            SavedSearchesView savedSearchesView = (SavedSearchesView) mListDataView;
            switch (action) {
                case GET:
                    savedSearchesView.showSavedSearches(response);
                    break;
                case ADD:
                    if (edit) {
                        savedSearchesView.savedSearchModified();
                    } else {
                        // The searches sent take the stored search ID and alerts of the answer, so
                        // they are listed with them and a later remove names them.
                        for (SavedSearch sent : sentSearches) {
                            int index = response.getSavedSearches().indexOf(sent);
                            if (index >= 0) {
                                SavedSearch stored = response.getSavedSearches().get(index);
                                sent.setStoredSearchID(stored.getStoredSearchID());
                                sent.setMobileNotificationSelected(stored.getMobileNotificationSelected());
                                sent.setEmailNotificationSelected(stored.getEmailNotificationSelected());
                            }
                        }
                        SavedSearch added = sentSearches.get(0);
                        savedSearchesView.savedSearchAdded(getSavedSearchTitle(added.getSearchParameters(), added.getNumberOfResults()));
                    }
                    break;
                case REMOVE:
                    savedSearchesView.savedSearchRemoved();
                    break;
            }
        }
    }

    private void sendRequest(EnumMobileStoredAction action, List<SavedSearch> savedSearches, boolean edit) {
        register();
        mPendingAction = action;
        mPendingEdit = edit;
        mPendingSearches = savedSearches;
        StoredSearchesRequest request = new StoredSearchesRequest();
        request.setAction(action);
        request.setSavedSearches(savedSearches);
        performSavedSearchRequest(request);
    }

    /**
     * Adds (sign 1) or takes off (sign -1) the new listings of the given searches on the counts
     * the splash stored, then lets the view refresh its badge.
     */
    private void updateBadgeWithNewListings(List<SavedSearch> savedSearches, int sign) {
        int newListings = 0;
        int searchesWithNewListings = 0;
        for (SavedSearch savedSearch : savedSearches) {
            if (savedSearch.getNewListings() != null && savedSearch.getNewListings() > 0) {
                newListings += savedSearch.getNewListings();
                searchesWithNewListings++;
            }
        }
        PreferencesManager.initializeInstance(getContext());
        PreferencesManager preferences = PreferencesManager.getInstance();
        preferences.setIntValue("number_of_new_listings",
                preferences.getIntValue("number_of_new_listings") + sign * newListings);
        preferences.setIntValue("number_of_searches_with_new_listings",
                preferences.getIntValue("number_of_searches_with_new_listings") + sign * searchesWithNewListings);
        if (mListDataView instanceof SavedSearchesView) {
            ((SavedSearchesView) mListDataView).updateMenuBadge();
        }
    }
}

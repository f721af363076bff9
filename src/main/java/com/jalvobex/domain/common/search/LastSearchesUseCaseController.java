package com.jalvobex.domain.common.search;

import com.jalvobex.domain.common.SingletonCommon;
import com.jalvobex.mobile.model.db.FilePersistence;
import com.jalvobex.mobile.model.entities.v4.common.LastSearches;
import com.jalvobex.mobile.model.entities.v4.common.SavedSearch;

import java.util.List;

/**
 * Keeps the user's recent searches on file, newest first, at most 8 per country like the last
 * locations.
 */
public class LastSearchesUseCaseController {

    private static final int MAX_LAST_SEARCHES_BY_COUNTRY = 8;

    FilePersistence persistence = new FilePersistence(SingletonCommon.getInstance().getPathToPersist());

    /**
     * Null while no search has been stored.
     */
    public LastSearches getLastSearches() {
        return (LastSearches) persistence.loadObject(LastSearches.class);
    }

    /**
     * Puts the search first among those of its country. An equal search of the same country is
     * moved rather than repeated, and the oldest one of the country goes when there are too many.
     */
    public void addToLastSearches(SavedSearch pSavedSearch) {
        LastSearches lastSearches = getLastSearches();
        if (lastSearches == null) {
            lastSearches = new LastSearches();
        }
        List<SavedSearch> searches = lastSearches.getLastSearches();
        removeSearch(searches, pSavedSearch);
        if (lastSearches.getLastSearchesForCountry(pSavedSearch.getCountryId()).size() >= MAX_LAST_SEARCHES_BY_COUNTRY) {
            removeOldestOfCountry(searches, pSavedSearch.getCountryId());
        }
        searches.add(0, pSavedSearch);
        persistence.storeObject(lastSearches);
    }

    public void removeFromLastSearches(SavedSearch pSavedSearch) {
        LastSearches lastSearches = getLastSearches();
        if (lastSearches != null && removeSearch(lastSearches.getLastSearches(), pSavedSearch)) {
            persistence.storeObject(lastSearches);
        }
    }

    private boolean removeSearch(List<SavedSearch> pSearches, SavedSearch pSavedSearch) {
        for (int i = 0; i < pSearches.size(); i++) {
            SavedSearch search = pSearches.get(i);
            if (search.equals(pSavedSearch) && sameCountry(search, pSavedSearch.getCountryId())) {
                pSearches.remove(i);
                return true;
            }
        }
        return false;
    }

    private void removeOldestOfCountry(List<SavedSearch> pSearches, String pCountryId) {
        for (int i = pSearches.size() - 1; i >= 0; i--) {
            if (sameCountry(pSearches.get(i), pCountryId)) {
                pSearches.remove(i);
                return;
            }
        }
    }

    private boolean sameCountry(SavedSearch pSearch, String pCountryId) {
        return pSearch.getCountryId() != null ? pSearch.getCountryId().equals(pCountryId) : pCountryId == null;
    }
}

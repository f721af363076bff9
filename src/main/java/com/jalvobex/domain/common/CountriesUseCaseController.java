/*
 * Manages the country list that is shared through SingletonCommon, and which country and language
 * the user has selected. The list can be fetched asynchronously: the response arrives through the
 * subscribed handler, is cached when it carries no error status, and is posted to the UI bus. It
 * can also be loaded synchronously. Most lookup and selection methods first reload the shared
 * CountriesResponse through objectRepositorySync and then read it back from the singleton. Changes
 * to the selected country or language are written to persistence. A missing selection is filled
 * from the user's country code, or else from the response's default country.
 */
package com.jalvobex.domain.common;

import com.jalvobex.mobile.model.entities.v4.common.Country;
import com.jalvobex.mobile.model.entities.v4.common.response.CountriesResponse;
import com.jalvobex.mobile.model.rest.RestDataSource;
import com.jalvobex.mobile.model.rest.RestUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Controller for the Countries Use Case.
 */
public class CountriesUseCaseController extends BaseUseCase implements CountriesUseCase {

    /**
     * Locale returned by decideSelectedLanguage when the device locale is not available and no
     * selected country can supply one.
     */
    private static final String DEFAULT_LOCALE = "en_GB";

    /**
     * Constructor with needed parameters.
     * @param pDataSource data source use to perform server requests.
     * @param pUiBus event bus use to communication between ui and domain.
     * @param pRestBus event bus use to communication between domain and domain.
     */
    public CountriesUseCaseController(RestDataSource pDataSource, EventBus pUiBus, EventBus pRestBus) {
        super(pDataSource, pUiBus, pRestBus);
    }

    @Override
    public void requestCountries() {
        // Passes the cached countries along with the request; a CountriesResponse posted as an
        // event is handled by onCountriesReceived.
        objectRepository(null, SingletonCommon.getInstance().getCountries(), CountriesResponse.class, false);
    }

    @Subscribe
    @Override
    public void onCountriesReceived(CountriesResponse pCountriesResponse) {
        // The response goes through processResponseObject before it is cached and forwarded.
        sendObjectToPresenter(processResponseObject(pCountriesResponse));
    }

    @Override
    protected void sendObjectToPresenter(Object pObject) {
        // Only a response without an error status replaces the shared cache, so a failed request
        // leaves the previous countries in place; the response is still posted to the UI bus, so
        // the presenter sees errors too.
        if (!RestUtils.responseWithError(RestUtils.getStatus(pObject))) {
            SingletonCommon.getInstance().setCountries((CountriesResponse) pObject);
        }
        sendCountriesToPresenter((CountriesResponse) pObject);
    }

    @Override
    public void sendCountriesToPresenter(CountriesResponse pCountries) {
        mUiBus.post(pCountries);
    }

    @Override
    public CountriesResponse requestCountriesSync() {
        // The synchronous result is written to the cache without any status check, and the value
        // returned is whatever the cache holds afterwards.
        CountriesResponse countries = (CountriesResponse) objectRepositorySync(
                null, SingletonCommon.getInstance().getCountries(), CountriesResponse.class, true);

        SingletonCommon.getInstance().setCountries(countries);

        return SingletonCommon.getInstance().getCountries();
    }

    @Override
    protected boolean mergeUserPrefsInResponse(Object pResponseToMergeFrom, Object pResponseToMerge) {
        // Copies only the selected country id from the older response into the newer one, so a
        // refreshed list keeps the user's choice; returns false when either response is null.
        boolean done = false;
        if (pResponseToMerge != null && pResponseToMergeFrom != null) {
            CountriesResponse pCountriesToMerge = (CountriesResponse) pResponseToMerge;
            CountriesResponse pCountriesToRetrieve = (CountriesResponse) pResponseToMergeFrom;
            pCountriesToMerge.setCountrySelected(pCountriesToRetrieve.getCountrySelected());
            done = true;
        }
        return done;

    }

    @Override
    public boolean storeCountries(CountriesResponse pCountries) {
        // Null input is rejected without touching the cache; otherwise the cache is updated first,
        // and the result reports only whether persisting succeeded.
        if (pCountries != null) {
            SingletonCommon.getInstance().setCountries(pCountries);

            return persistence.storeObject(pCountries);
        }
        return false;
    }

    @Override
    public Country obtainSelectedCountry() {

        // The selection is resolved in one of three ways: a saved id is looked up in the list;
        // with no saved id and a non-empty list, decideSelectedCountry picks one and obtainCountry
        // resolves it; otherwise the result stays null.
        SingletonCommon.getInstance().setCountries((CountriesResponse) objectRepositorySync(null,
                SingletonCommon.getInstance().getCountries(), CountriesResponse.class, true));
        Country selectedCountry = null;

        if (SingletonCommon.getInstance().getCountries() != null &&
                SingletonCommon.getInstance().getCountries().getCountrySelected() != null) {

            for (Country country : SingletonCommon.getInstance().getCountries().getCountries()) {
                if (country.getCountryID()
                        .equals(SingletonCommon.getInstance().getCountries().getCountrySelected())) {
                    selectedCountry = country;
                    break;
                }
            }

            if (selectedCountry == null) {
                // A saved id that matches no country in the list leaves the result null and clears
                // the list's ETag and expiration period through expireCountries.
                expireCountries();
            }
        } else if (SingletonCommon.getInstance().getCountries() != null &&
                SingletonCommon.getInstance().getCountries().getCountries() != null &&
                SingletonCommon.getInstance().getCountries().getCountries().size() > 0) {

            decideSelectedCountry();
            selectedCountry = obtainCountry(SingletonCommon.getInstance().getCountries().getCountrySelected());
        }

        return selectedCountry;
    }

    @Override
    public Country obtainCountry(String pCountryID) {
        SingletonCommon.getInstance().setCountries((CountriesResponse) objectRepositorySync(null,
                SingletonCommon.getInstance().getCountries(), CountriesResponse.class, true));

        if (SingletonCommon.getInstance().getCountries() != null) {
            for (Country country : SingletonCommon.getInstance().getCountries().getCountries()) {
                // compareTo returning 0 means an exact string match; the first country with that
                // id is returned, or null when there is none or the cache is null.
                if (country.getCountryID().compareTo(pCountryID) == 0) {
                    return country;
                }
            }
        }
        return null;
    }

    @Override
    public boolean decideSelectedCountry() {
        boolean countryFound = false;

        SingletonCommon.getInstance().setCountries((CountriesResponse) objectRepositorySync(null,
                SingletonCommon.getInstance().getCountries(), CountriesResponse.class, true));

        // Acts only when no country is selected yet; an existing selection, or a null cache,
        // returns false without any change.
        if (SingletonCommon.getInstance().getCountries() != null &&
                SingletonCommon.getInstance().getCountries().getCountrySelected() == null) {

            // The user's country code is compared with the country part of each candidate's
            // locale. For example, a locale of "es_ES" builds Locale("es", "ES"), whose
            // getCountry() is "ES". Locale upper-cases that part, so "es_es" also yields "ES".
            String country = SingletonCommon.getInstance().getUserCountryCode();

            for (Country candidate : SingletonCommon.getInstance().getCountries().getCountries()) {
                if (new Locale(candidate.getLocale().split("_")[0], candidate.getLocale().split("_")[1]).getCountry().equals(country)) {
                    SingletonCommon.getInstance().getCountries().setCountrySelected(candidate.getCountryID());
                    countryFound = true;
                    break;
                }
            }

            // Falls back to the response's default country, but only when that id resolves to a
            // country in the list.
            if (!countryFound && SingletonCommon.getInstance().getCountries().getCountryDefault() != null &&
                    obtainCountry(SingletonCommon.getInstance().getCountries().getCountryDefault()) != null) {
                SingletonCommon.getInstance().getCountries().setCountrySelected(SingletonCommon.getInstance().getCountries().getCountryDefault());
                countryFound = true;
            }

            // The countries are persisted whether or not a match was found; the return value tells
            // whether a selection was made.
            persistence.storeObject(SingletonCommon.getInstance().getCountries());

            return countryFound;
        }
        return false;
    }

    public String decideSelectedLanguage(String pDeviceLocale, HashMap<String, String> pAvailableLanguages) {
        // The device locale wins when it equals one of the map's values; keys are not checked.
        // Otherwise the selected country's locale is used, then DEFAULT_LOCALE.
        if (deviceLocaleIsAvailableLanguage(pDeviceLocale, pAvailableLanguages)) {
            return pDeviceLocale;
        } else {
            SingletonCommon.getInstance().setCountries((CountriesResponse) objectRepositorySync(null,
                    SingletonCommon.getInstance().getCountries(),
                    CountriesResponse.class, true));

            if (SingletonCommon.getInstance().getCountries() != null && SingletonCommon.getInstance().getCountries().getCountrySelected() != null) {
                Country selectedCountry = obtainCountry(SingletonCommon.getInstance().getCountries().getCountrySelected());
                return selectedCountry != null ? selectedCountry.getLocale() : DEFAULT_LOCALE;
            } else {
                return DEFAULT_LOCALE;
            }
        }
    }

    @Override
    public Country getCountryByDomain(String pDomain) {
        if (SingletonCommon.getInstance().getCountries() != null) {
            // obtainSelectedCountry reloads the cache and may choose and persist a selection as a
            // side effect.
            Country selectedCountry = obtainSelectedCountry();

            // pDomain is looked up in other countries only when no country is selected or it is
            // neither the selected country's main domain nor one of its other domains.
            if (pDomain != null && (selectedCountry == null ||
                    !pDomain.equals(selectedCountry.getDomain()) &&
                    (selectedCountry.getOtherDomains() == null ||
                            selectedCountry.getOtherDomains() != null && !Arrays.asList(selectedCountry.getOtherDomains()).contains(pDomain)))) {
                // Returns the first country whose main domain or other domains contain pDomain.
                // For example, a domain listed only under a second country returns that country
                // instead of the selected one.
                for (Country country : SingletonCommon.getInstance().getCountries().getCountries()) {
                    if (pDomain.equals(country.getDomain()) ||
                            (country.getOtherDomains() != null && Arrays.asList(country.getOtherDomains()).contains(pDomain))) {
                        return country;
                    }
                }
            }
            // Also reached when pDomain is null or matches no country; null when none is selected.
            return selectedCountry;
        }
        return null;
    }

    @Override
    public boolean setSelectedCountryId(String pCountryId) {

        // The id is stored as given. If it matches no country, obtainSelectedCountry later returns
        // null and expires the list.
        SingletonCommon.getInstance().setCountries((CountriesResponse) objectRepositorySync(null,
                SingletonCommon.getInstance().getCountries(), CountriesResponse.class, false));

        SingletonCommon.getInstance().getCountries().setCountrySelected(pCountryId);

        return persistence.storeObject(SingletonCommon.getInstance().getCountries());
    }

    @Override
    public boolean setSelectedLanguage(String pLocaleSelected) {
        // The language choice is kept in the headers info, not in the countries response, and is
        // persisted separately.
        SingletonCommon.getInstance().getHeadersInfo().setLocaleSelected(pLocaleSelected);

        return persistence.storeObject(SingletonCommon.getInstance().getHeadersInfo());
    }

    @Override
    public void expireCountries() {
        // Clearing the ETag and expiration period on the cached status and persisting it marks the
        // stored list as having neither; nothing happens when the cache is null.
        SingletonCommon.getInstance().setCountries((CountriesResponse) objectRepositorySync(null,
                SingletonCommon.getInstance().getCountries(), CountriesResponse.class, false));

        if (SingletonCommon.getInstance().getCountries() != null) {
            SingletonCommon.getInstance().getCountries().getStatus().setETag(null);
            SingletonCommon.getInstance().getCountries().getStatus().setExpirationPeriod(null);
            persistence.storeObject(SingletonCommon.getInstance().getCountries());
        }
    }

    public String getSelectedCountryCode() {
        // Example: a selected locale of "es_ES" returns "ES". Null when no country is selected.
        Country selectedCountry = obtainSelectedCountry();
        return selectedCountry != null ? getCountryCodeFromLocale(selectedCountry.getLocale()) : null;
    }

    protected boolean deviceLocaleIsAvailableLanguage(String pDeviceLocale, HashMap<String, String> pAvailableLanguages) {
        if (pDeviceLocale != null) {
            // A null device locale is never reported as available; only the map's values are
            // compared, with equals.
            for (Map.Entry<String, String> entry : pAvailableLanguages.entrySet()) {
                if (entry.getValue().equals(pDeviceLocale)) {
                    return true;
                }
            }
        }
        return false;
    }

    //just the country code: "es_ES" -> "ES"
    private static String getCountryCodeFromLocale(String pLocaleToCheck) {
        // A locale without "_" is returned unchanged, e.g. "ES" gives "ES". "es_" splits into just
        // ["es"] because trailing empty strings are dropped, so "es_" itself is returned.
        String localeToCheck = pLocaleToCheck;
        if (pLocaleToCheck.contains("_")) {
            String[] locale = pLocaleToCheck.split("_");
            if (locale.length > 1) {
                localeToCheck = locale[1];
            }
        }
        return localeToCheck;
    }
}

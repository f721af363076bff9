/*
 * Declares the countries operations that a controller offers. Countries can be requested
 * asynchronously, with the answer going through onCountriesReceived and sendCountriesToPresenter,
 * or read synchronously. They can also be stored and expired, and a country can be looked up by ID
 * or domain, selected, or have its language chosen.
 */
package com.jalvobex.domain.common;

import com.jalvobex.mobile.model.entities.v4.common.Country;
import com.jalvobex.mobile.model.entities.v4.common.response.CountriesResponse;

/**
 * Countries use case: the list of countries the app serves and the one the user selected.
 */
public interface CountriesUseCase {

    void requestCountries();

    void onCountriesReceived(CountriesResponse pCountriesResponse);

    void sendCountriesToPresenter(CountriesResponse pCountries);

    CountriesResponse requestCountriesSync();

    boolean storeCountries(CountriesResponse pCountries);

    Country obtainSelectedCountry();

    Country obtainCountry(String pCountryID);

    boolean decideSelectedCountry();

    Country getCountryByDomain(String pDomain);

    boolean setSelectedCountryId(String pCountryId);

    boolean setSelectedLanguage(String pLocaleSelected);

    void expireCountries();
}

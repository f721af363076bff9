/*
 * Holds process-wide mutable state behind one lazily created instance: cached countries, user and
 * configuration responses, request headers, the persist directory and flags handed between
 * screens. Each field is a plain reference that its setter stores and its getter returns, with no
 * copying or locking, so every later caller of getInstance sees the last value set.
 * LastSearchesUseCaseController and UserListingUseCaseController read the persist path once, when
 * they are constructed, so it has to be set before either of them is created.
 */
package com.jalvobex.domain.common;

import com.jalvobex.mobile.model.entities.v4.common.ConfigurationResponse;
import com.jalvobex.mobile.model.entities.v4.common.HeadersInfo;
import com.jalvobex.mobile.model.entities.v4.common.Listing;
import com.jalvobex.mobile.model.entities.v4.common.response.CountriesResponse;
import com.jalvobex.mobile.model.entities.v4.common.response.UserResponse;
import com.jalvobex.mobile.model.entities.v4.enums.EnumMobileSearchTypeSource;

import java.util.Locale;

/**
 * The one in-memory copy of the app state that the use cases and views share: the cached server
 * responses, the request headers, the persist path and a few flags handed between screens.
 */
public class SingletonCommon {

    /**
     * Created on the first getInstance call and then kept for the life of the class; nothing here
     * resets it.
     */
    private static SingletonCommon instance;

    /**
     * Null until a setter stores a value, like every object field below.
     */
    private CountriesResponse countries;
    private UserResponse userResponse;
    private ConfigurationResponse configuration;
    private HeadersInfo headersInfo;
    /**
     * Read by the file-backed controllers only in their field initializers, so a later change does
     * not reach instances that already exist.
     */
    private String pathToPersist;
    private Listing listingModifiedFromChromeTab;
    /**
     * Both flags start false and change only through their setters.
     */
    private boolean listingDiscarded;
    private boolean deeplinkSharedLink;
    private String sessionSource;
    private EnumMobileSearchTypeSource searchType;

    private SingletonCommon() {
    }

    /**
     * Synchronized so that two threads making the first call at the same time cannot each build an
     * instance; every later call returns the same object.
     */
    public static synchronized SingletonCommon getInstance() {
        if (instance == null) {
            instance = new SingletonCommon();
        }
        return instance;
    }

    public CountriesResponse getCountries() {
        return countries;
    }

    public void setCountries(CountriesResponse countries) {
        this.countries = countries;
    }

    public UserResponse getUserResponse() {
        return userResponse;
    }

    public void setUserResponse(UserResponse userResponse) {
        this.userResponse = userResponse;
    }

    public ConfigurationResponse getConfiguration() {
        return configuration;
    }

    public void setConfiguration(ConfigurationResponse configuration) {
        this.configuration = configuration;
    }

    public HeadersInfo getHeadersInfo() {
        return headersInfo;
    }

    public void setHeadersInfo(HeadersInfo headersInfo) {
        this.headersInfo = headersInfo;
    }

    public String getPathToPersist() {
        return pathToPersist;
    }

    public void setPathToPersist(String pathToPersist) {
        this.pathToPersist = pathToPersist;
    }

    public Listing getListingModifiedFromChromeTab() {
        return listingModifiedFromChromeTab;
    }

    public void setModifiedListingFromChromeTab(Listing listing) {
        this.listingModifiedFromChromeTab = listing;
    }

    public boolean isListingDiscarded() {
        return listingDiscarded;
    }

    public void setListingDiscarded(boolean listingDiscarded) {
        this.listingDiscarded = listingDiscarded;
    }

    public boolean isDeeplinkSharedLink() {
        return deeplinkSharedLink;
    }

    public void setDeeplinkSharedLink(boolean deeplinkSharedLink) {
        this.deeplinkSharedLink = deeplinkSharedLink;
    }

    public void setSessionSource(String sessionSource) {
        this.sessionSource = sessionSource;
    }

    public void setSearchType(EnumMobileSearchTypeSource searchType) {
        this.searchType = searchType;
    }

    /**
     * The country of the device's locale, e.g. "ES" for es_ES. Empty when the locale names none.
     */
    public String getUserCountryCode() {
        // Read from the default locale on every call and never cached here, so a later change of
        // the default is reflected at once.
        return Locale.getDefault().getCountry();
    }
}

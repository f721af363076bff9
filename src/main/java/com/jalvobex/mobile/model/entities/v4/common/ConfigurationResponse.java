/*
 * Holds the app configuration that the server returns. It has a status, one section each for
 * filters, results, login, ads, app rating, favorites and saved searches, a click-reporting flag
 * and a list of apps. The fields are filled from JSON through their Gson exposure. Status is the
 * only field with a setter, so the other values are set during deserialization.
 */
package com.jalvobex.mobile.model.entities.v4.common;

import com.google.gson.annotations.Expose;
import com.jalvobex.mobile.model.entities.v4.common.configuration.AdsConfiguration;
import com.jalvobex.mobile.model.entities.v4.common.configuration.FavoritesConfiguration;
import com.jalvobex.mobile.model.entities.v4.common.configuration.FiltersConfiguration;
import com.jalvobex.mobile.model.entities.v4.common.configuration.LoginConfiguration;
import com.jalvobex.mobile.model.entities.v4.common.configuration.RateAppConfiguration;
import com.jalvobex.mobile.model.entities.v4.common.configuration.ResultsConfiguration;
import com.jalvobex.mobile.model.entities.v4.common.configuration.SavedSearchesConfiguration;

import java.io.Serializable;
import java.util.List;

/**
 * The app configuration sent by the server. It must keep the default toString, which RestUtils
 * reads the class name from.
 */
public class ConfigurationResponse implements Serializable {
    @Expose private Status status;
    /**
     * Declared as the base configuration type, which FiltersConfigurationCars extends with a
     * FilterCars set.
     */
    @Expose private FiltersConfiguration filtersConfiguration;
    @Expose private ResultsConfiguration resultsConfiguration;
    @Expose private LoginConfiguration loginConfiguration;
    @Expose private AdsConfiguration adsConfiguration;
    @Expose private RateAppConfiguration rateAppConfiguration;
    @Expose private FavoritesConfiguration favoritesConfiguration;
    @Expose private SavedSearchesConfiguration savedSearchesConfiguration;
    /**
     * Whether listing clicks are sent to the current-clicks service. Null when the server does not
     * say.
     */
    @Expose private Boolean showCurrentClicks;
    /**
     * The company's apps that the about screen lists.
     */
    @Expose private List<AppToShow> appsToShow;

    public ConfigurationResponse() {
    }

    public Status getStatus() {
        return status;
    }

    /**
     * The one setter in the class, letting a caller replace the status on a response that is
     * already built.
     */
    public void setStatus(Status status) {
        this.status = status;
    }

    public FiltersConfiguration getFiltersConfiguration() {
        return filtersConfiguration;
    }

    public ResultsConfiguration getResultsConfiguration() {
        return resultsConfiguration;
    }

    public LoginConfiguration getLoginConfiguration() {
        return loginConfiguration;
    }

    public AdsConfiguration getAdsConfiguration() {
        return adsConfiguration;
    }

    public RateAppConfiguration getRateAppConfiguration() {
        return rateAppConfiguration;
    }

    public FavoritesConfiguration getFavoritesConfiguration() {
        return favoritesConfiguration;
    }

    public SavedSearchesConfiguration getSavedSearchesConfiguration() {
        return savedSearchesConfiguration;
    }

    /**
     * Returns the Boolean as stored, so assigning it to a boolean when the server left it out
     * throws NullPointerException on unboxing.
     */
    public Boolean getShowCurrentClicks() {
        return showCurrentClicks;
    }

    /**
     * Null when the reply has no apps list. The list is handed out as stored.
     */
    public List<AppToShow> getAppsToShow() {
        return appsToShow;
    }
}

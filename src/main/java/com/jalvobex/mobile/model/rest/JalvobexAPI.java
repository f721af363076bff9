/*
 * Retrofit interface declaring the server calls the app makes. Countries, configuration and the
 * three autocompletes are GET requests; searches, stored searches, favorites, user actions,
 * tracking, reports, similar listings, own listings and listing data are POST requests that send
 * their request object as the body. Each method returns void and hands its typed response to the
 * Callback, so callers act inside the callback and never on a return value.
 */
package com.jalvobex.mobile.model.rest;

import com.jalvobex.mobile.model.entities.v4.cars.AutocompleteCarsResponseCars;
import com.jalvobex.mobile.model.entities.v4.common.ConfigurationResponse;
import com.jalvobex.mobile.model.entities.v4.common.request.FavoritesRequest;
import com.jalvobex.mobile.model.entities.v4.common.request.ListingDataRequest;
import com.jalvobex.mobile.model.entities.v4.common.request.MyListingsRequest;
import com.jalvobex.mobile.model.entities.v4.common.request.ReportListingRequest;
import com.jalvobex.mobile.model.entities.v4.common.request.SearchRequest;
import com.jalvobex.mobile.model.entities.v4.common.request.SimilarListingsRequest;
import com.jalvobex.mobile.model.entities.v4.common.request.StoredSearchesRequest;
import com.jalvobex.mobile.model.entities.v4.common.request.TrackDataRequest;
import com.jalvobex.mobile.model.entities.v4.common.request.UserRequest;
import com.jalvobex.mobile.model.entities.v4.common.response.AutocompleteLocationsResponse;
import com.jalvobex.mobile.model.entities.v4.common.response.CountriesResponse;
import com.jalvobex.mobile.model.entities.v4.common.response.FavoritesResponse;
import com.jalvobex.mobile.model.entities.v4.common.response.ListingDataResponse;
import com.jalvobex.mobile.model.entities.v4.common.response.MyListingsResponse;
import com.jalvobex.mobile.model.entities.v4.common.response.ReportListingResponse;
import com.jalvobex.mobile.model.entities.v4.common.response.SavedSearchesResponse;
import com.jalvobex.mobile.model.entities.v4.common.response.SearchResponse;
import com.jalvobex.mobile.model.entities.v4.common.response.SimilarListingsResponse;
import com.jalvobex.mobile.model.entities.v4.common.response.TrackDataResponse;
import com.jalvobex.mobile.model.entities.v4.common.response.UserResponse;
import com.jalvobex.mobile.model.entities.v4.jobs.AutocompleteProfessionsResponseJobs;
import com.jalvobex.mobile.model.entities.v4.jobs.CandidateSearchRequest;
import com.jalvobex.mobile.model.entities.v4.jobs.CandidateSearchResponse;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

/**
 * Server API. Every call is asynchronous and answers through its Callback.
 */
public interface JalvobexAPI {

    /**
     * Takes no parameters; the server returns the full country list.
     */
    @GET("/countries")
    void requestCountries(Callback<CountriesResponse> callback);

    @GET("/configuration")
    void requestConfiguration(Callback<ConfigurationResponse> callback);

    /**
     * Shared search endpoint: the SearchRequest wraps the search parameters, including the source
     * the search came from.
     */
    @POST("/search")
    void requestSearch(@Body SearchRequest request, Callback<SearchResponse> callback);

    /**
     * The request type has no fields, so the body carries no search criteria of its own.
     */
    @POST("/candidateSearch")
    void requestCandidateSearch(@Body CandidateSearchRequest request, Callback<CandidateSearchResponse> callback);

    @POST("/storedSearches")
    void requestStoredSearches(@Body StoredSearchesRequest request, Callback<SavedSearchesResponse> callback);

    /**
     * The typed text goes into the query parameter named query, e.g. "Madr" is sent as
     * /autocomplete/locations?query=Madr.
     */
    @GET("/autocomplete/locations")
    void requestAutocompleteLocations(@Query("query") String query, Callback<AutocompleteLocationsResponse> callback);

    @POST("/favorites")
    void requestFavorites(@Body FavoritesRequest request, Callback<FavoritesResponse> callback);

    /**
     * One endpoint serves every user action; the response carries the action back, which
     * BaseCountriesPresenter reads to tell a registration from a notification token request.
     */
    @POST("/user")
    void requestUser(@Body UserRequest request, Callback<UserResponse> callback);

    @POST("/trackData")
    void requestTrackData(@Body TrackDataRequest request, Callback<TrackDataResponse> callback);

    @POST("/reportListing")
    void requestReportListing(@Body ReportListingRequest request, Callback<ReportListingResponse> callback);

    @POST("/similar")
    void requestSimilar(@Body SimilarListingsRequest request, Callback<SimilarListingsResponse> callback);

    /**
     * Jobs-only autocomplete, answered with a type that holds just a Status.
     */
    @GET("/autocomplete/professions")
    void requestProfessionsJobs(@Query("query") String query, Callback<AutocompleteProfessionsResponseJobs> callback);

    /**
     * Despite the method name, this posts a MyListingsRequest to /myListings and answers with the
     * user's own listings.
     */
    @POST("/myListings")
    void requestListing(@Body MyListingsRequest request, Callback<MyListingsResponse> callback);

    /**
     * Cars-only autocomplete, with the typed text sent as the query parameter.
     */
    @GET("/autocomplete/cars")
    void requestAutocompleteCars(@Query("query") String query, Callback<AutocompleteCarsResponseCars> callback);

    /**
     * Fetches the data of one listing described by the ListingDataRequest.
     */
    @POST("/listingData")
    void requestListingData(@Body ListingDataRequest request, Callback<ListingDataResponse> callback);
}

/*
 * Sends REST calls through Retrofit and posts each result or failure to an EventBus instead of
 * returning it. requestObject stores the request, the expected response type and the headers, then
 * picks the API call by the response type's canonical name. Every call shares retrofitCallback:
 * success posts the parsed body, and failure retries once, then posts an empty instance of the
 * stored response type carrying an error Status. The fields request, transactionType, headersInfo,
 * retries and the mutable endpoint describe only the latest transaction, so a new call made before
 * an earlier one completes replaces the state that the callback reads.
 */
package com.jalvobex.mobile.model.rest;

import com.google.gson.Gson;
import com.jakewharton.retrofit.Ok3Client;
import com.jalvobex.mobile.model.DataSource;
import com.jalvobex.mobile.model.entities.v4.cars.AutocompleteCarsResponseCars;
import com.jalvobex.mobile.model.entities.v4.common.ConfigurationResponse;
import com.jalvobex.mobile.model.entities.v4.common.HeadersInfo;
import com.jalvobex.mobile.model.entities.v4.common.Status;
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
import com.jalvobex.mobile.model.entities.v4.common.response.FileUploadResponse;
import com.jalvobex.mobile.model.entities.v4.common.response.ListingDataResponse;
import com.jalvobex.mobile.model.entities.v4.common.response.MyListingsResponse;
import com.jalvobex.mobile.model.entities.v4.common.response.ReportListingResponse;
import com.jalvobex.mobile.model.entities.v4.common.response.SavedSearchesResponse;
import com.jalvobex.mobile.model.entities.v4.common.response.SearchResponse;
import com.jalvobex.mobile.model.entities.v4.common.response.SimilarListingsResponse;
import com.jalvobex.mobile.model.entities.v4.common.response.StatusResponseTiming;
import com.jalvobex.mobile.model.entities.v4.common.response.TrackDataResponse;
import com.jalvobex.mobile.model.entities.v4.common.response.UserResponse;
import com.jalvobex.mobile.model.entities.v4.jobs.AutocompleteProfessionsResponseJobs;
import com.jalvobex.mobile.model.entities.v4.jobs.CandidateSearchRequest;
import com.jalvobex.mobile.model.entities.v4.jobs.CandidateSearchResponse;

import java.io.File;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit.Callback;
import retrofit.Endpoint;
import retrofit.Profiler;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.converter.GsonConverter;
import retrofit.mime.TypedByteArray;
import retrofit.mime.TypedFile;

public final class RestDataSource implements DataSource {
    /* Destination point to final data */
    private EventBus mRestBus;
    /**
     * Built once in the constructor against the shared endpoint. Every request except uploads goes
     * through this service.
     */
    private JalvobexAPI mJalvobexApi;

    /**
     * Set by requestObject and read by both interceptors, so uploadImage sends whatever headers
     * the last requestObject call stored.
     */
    private HeadersInfo headersInfo;
    /**
     * Any response instance, used only for its class name, which selects the call in requestObject
     * and the error response type in handleError and handleETagNotModified.
     */
    private Object transactionType;
    /**
     * Kept so retryRequest can re-send the same payload. While it is null, no retry happens.
     */
    private Object request;

    /**
     * Counts failed attempts of the current transaction. Posting a response or giving up resets it
     * to 0, so each transaction starts with one retry available.
     */
    private int retries = 0;

    /**
     * One mutable endpoint shared by every service this instance creates. Changing its URL
     * redirects later requests of all of them.
     */
    private CustomEndPoint endPoint = new CustomEndPoint();

    /**
     * Replaced by the profiler after each HTTP call and attached to the successful response in the
     * callback.
     */
    private StatusResponseTiming statusResponseTiming = new StatusResponseTiming();

    // create an instance of Retrofit adapter
    public RestDataSource(EventBus bus) {
        this.mRestBus = bus;

        // The interceptor runs for each request and adds headers from headersInfo. requestObject
        // sets headersInfo before any call goes through this service, and a non-null endpoint URL
        // in it is copied into the shared endpoint.
        mJalvobexApi = createService(JalvobexAPI.class, new RequestInterceptor() {
            @Override
            public void intercept(RequestFacade request) {
                RestUtils.addHeaders(headersInfo, request);
                if (headersInfo.getEndPointURL() != null) {
                    endPoint.setUrl(RestUtils.getProtocol(headersInfo.getEndPointURL()) + headersInfo.getEndPointURL() + "/");
                }
            }
        }, buildOkHttpClientWithTimeOuts());
    }

    private <S> S createService(Class<S> serviceClass, RequestInterceptor requestInterceptor, OkHttpClient client) {
        // The Gson instance skips fields not marked @Expose and uses the type adapters supplied by
        // RestUtils.
        Gson gson = RestUtils.getGsonWithTypeAdaptersExcludingNotExposed();
        // The first call sets the shared endpoint to this default until requestObject or setDomain
        // replaces it; later calls, such as each uploadImage, keep the current one.
        if (endPoint.url == null) {
            endPoint.setUrl("https://listings.example/");
        }

        // The adapter keeps the Endpoint object rather than a fixed string, so setUrl calls made
        // after this build still change where requests go.
        RestAdapter adapter = new RestAdapter.Builder()
                .setEndpoint(endPoint)
                .setProfiler(new Profiler() {
                    @Override
                    public Object beforeCall() {
                        return null;
                    }

                    @Override
                    public void afterCall(RequestInformation requestInfo, long elapsedTime, int statusCode, Object beforeCallData) {
                        // Runs after every HTTP call made through this adapter. It records the
                        // status, method, path and elapsed time for success() to attach, and
                        // formats messages such as "HTTP 200 GET /path (120ms)".
                        statusResponseTiming = new StatusResponseTiming(statusCode, requestInfo.getMethod(), requestInfo.getRelativePath(), elapsedTime);
                        final String message = String.format("HTTP %d %s %s (%dms)", statusCode, requestInfo.getMethod(), requestInfo.getRelativePath(), elapsedTime);
                        logDebugMessage("Retrofit Profiler: " + message);
                    }
                })
                .setLogLevel(getLogLevel())
                .setRequestInterceptor(requestInterceptor)
                .setClient(new Ok3Client(client))
                .setConverter(new GsonConverter(gson))
                .build();
        return adapter.create(serviceClass);
    }

    /**
     * Read timeout 25 s, connect timeout 12 s. A new client is built for each service, so each
     * upload gets its own client.
     */
    private OkHttpClient buildOkHttpClientWithTimeOuts() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        builder.readTimeout(25000, TimeUnit.MILLISECONDS);
        builder.connectTimeout(12000, TimeUnit.MILLISECONDS);

        return builder.build();
    }

    private static RestAdapter.LogLevel getLogLevel() {
        // Retrofit's own logging is off, so the only request trace is the profiler message passed
        // to logDebugMessage.
        return RestAdapter.LogLevel.NONE;
    }

    @Subscribe
    public void setDomain(String domain) {
        // Because of @Subscribe, posting a String on a bus this object is registered with sets the
        // base URL: the domain gets its protocol prefix from RestUtils.getProtocol and a trailing
        // "/". A later requestObject whose headers carry an endpoint URL overrides it.
        endPoint.setUrl(RestUtils.getProtocol(domain) + domain + "/");
    }

    //---------------------------------------------
    //Upload Image
    //---------------------------------------------

    public void uploadImage(String path, final String appId) {
        // Cleared so a failed upload is not retried. Errors are posted as upload responses; the
        // headers are still those of the previous requestObject call.
        request = null;
        // With this set, any upload error goes through handleError and arrives on the bus as a
        // FileUploadResponse with an error Status.
        transactionType = new FileUploadResponse();

        // A fresh service is built per upload. Its interceptor leaves out the content type, since
        // the TypedFile declares multipart/form-data itself.
        FileUploadService service = createService(FileUploadService.class, new RequestInterceptor() {
            @Override
            public void intercept(RequestFacade request) {
                RestUtils.addHeadersWithNoContentType(headersInfo, request);
            }
        }, buildOkHttpClientWithTimeOuts());

        // Shares retrofitCallback, so a successful upload is posted on the bus like any other
        // response.
        service.uploadImage(appId, new TypedFile("multipart/form-data", new File(path)), retrofitCallback);
    }

    //---------------------------------------------
    //Generic
    //---------------------------------------------
    @Override
    public void requestObject(Object requestParam, Object transactionTypeParam, HeadersInfo headersInfoParam) {
        // These three fields are overwritten on every call, including the re-send from
        // retryRequest, which passes the same values back in.
        this.headersInfo = headersInfoParam;
        this.transactionType = transactionTypeParam;
        this.request = requestParam;
        // Retrofit reads the endpoint before the interceptor runs, so the headers' endpoint URL is
        // applied here too, for this very request.
        if (headersInfoParam.getEndPointURL() != null) {
            endPoint.setUrl(RestUtils.getProtocol(headersInfoParam.getEndPointURL()) + headersInfoParam.getEndPointURL() + "/");
        }

        // Dispatch is by the canonical class name of transactionTypeParam, and requestParam must be the
        // matching request type or the cast throws. An unmatched type sends no request and fires
        // no callback.
        String type = RestUtils.getCanonicalNameFromObject(transactionTypeParam);

        // FileUploadResponse is not in this chain, so uploads go only through uploadImage. Each
        // branch calls the one API method for that response type.
        if (type.equals(CountriesResponse.class.getCanonicalName())) {
            requestCountries();
        } else if (type.equals(ConfigurationResponse.class.getCanonicalName())) {
            requestConfiguration();
        } else if (type.equals(SearchResponse.class.getCanonicalName())) {
            requestSearch((SearchRequest) requestParam);
        } else if (type.equals(SavedSearchesResponse.class.getCanonicalName())) {
            requestStoredSearches((StoredSearchesRequest) requestParam);
        } else if (type.equals(AutocompleteLocationsResponse.class.getCanonicalName())) {
            requestAutocompleteLocations((String) requestParam);
        } else if (type.equals(FavoritesResponse.class.getCanonicalName())) {
            requestFavorites((FavoritesRequest) requestParam);
        } else if (type.equals(UserResponse.class.getCanonicalName())) {
            requestUser((UserRequest) requestParam);
        } else if (type.equals(TrackDataResponse.class.getCanonicalName())) {
            requestTrackData((TrackDataRequest) requestParam);
        } else if (type.equals(ReportListingResponse.class.getCanonicalName())) {
            requestReportListing((ReportListingRequest) requestParam);
        } else if (type.equals(SimilarListingsResponse.class.getCanonicalName())) {
            requestRelated((SimilarListingsRequest) requestParam);
        } else if (type.equals(AutocompleteProfessionsResponseJobs.class.getCanonicalName())) {
            requestAutocompleteProfessionsJobs((String) requestParam);
        } else if (type.equals(MyListingsResponse.class.getCanonicalName())) {
            requestListing((MyListingsRequest) requestParam);
        } else if (type.equals(CandidateSearchResponse.class.getCanonicalName())) {
            requestCandidateSearch((CandidateSearchRequest) requestParam);
        } else if (type.equals(AutocompleteCarsResponseCars.class.getCanonicalName())) {
            requestAutocompleteCars((String) requestParam);
        } else if (type.equals(ListingDataResponse.class.getCanonicalName())) {
            requestListingData((ListingDataRequest) requestParam);
        }

    }

    private void requestCountries() {
        mJalvobexApi.requestCountries(retrofitCallback);
    }

    private void requestConfiguration() {
        mJalvobexApi.requestConfiguration(retrofitCallback);
    }

    private void requestSearch(SearchRequest request) {
        mJalvobexApi.requestSearch(request, retrofitCallback);
    }

    private void requestCandidateSearch(CandidateSearchRequest request) {
        mJalvobexApi.requestCandidateSearch(request, retrofitCallback);
    }

    private void requestStoredSearches(StoredSearchesRequest request) {
        mJalvobexApi.requestStoredSearches(request, retrofitCallback);
    }

    private void requestAutocompleteLocations(String query) {
        mJalvobexApi.requestAutocompleteLocations(query, retrofitCallback);
    }

    private void requestFavorites(FavoritesRequest request) {
        mJalvobexApi.requestFavorites(request, retrofitCallback);
    }

    private void requestUser(UserRequest request) {
        mJalvobexApi.requestUser(request, retrofitCallback);
    }

    private void requestTrackData(TrackDataRequest request) {
        mJalvobexApi.requestTrackData(request, retrofitCallback);
    }

    private void requestReportListing(ReportListingRequest request) {
        mJalvobexApi.requestReportListing(request, retrofitCallback);
    }

    private void requestRelated(SimilarListingsRequest request) {
        mJalvobexApi.requestSimilar(request, retrofitCallback);
    }

    private void requestAutocompleteProfessionsJobs(String query) {
        mJalvobexApi.requestProfessionsJobs(query, retrofitCallback);
    }

    private void requestListing(MyListingsRequest request) {
        mJalvobexApi.requestListing(request, retrofitCallback);
    }

    private void requestAutocompleteCars(String query) {
        mJalvobexApi.requestAutocompleteCars(query, retrofitCallback);
    }

    private void requestListingData(ListingDataRequest request) {
        mJalvobexApi.requestListingData(request, retrofitCallback);
    }

    //--------------------------------------------------------------
    // Handling
    //--------------------------------------------------------------

    private String buildErrorLog(RetrofitError error) {
        // Builds a text of the form "|kind=...|message=...|status=...|reason=...|response=..." and
        // skips missing parts. The body is cut to its first 400 chars, so a 1000-char error page
        // keeps only its start. Any exception, such as a body that is not a TypedByteArray,
        // returns null, which buildStatusWithCode then treats like having no message.
        StringBuilder errorLog = new StringBuilder();
        try {
            if (error.getKind() != null) {
                errorLog.append("|kind=");
                errorLog.append(error.getKind().toString());
            }
            if (error.getMessage() != null && !error.getMessage().isEmpty()) {
                errorLog.append("|message=");
                errorLog.append(error.getMessage());
            }
            if (error.getResponse() != null) {
                errorLog.append("|status=");
                errorLog.append(String.valueOf(error.getResponse().getStatus()));
            }
            if (error.getResponse() != null && !error.getResponse().getReason().isEmpty()) {
                errorLog.append("|reason=");
                errorLog.append(error.getResponse().getReason());
            }

            if (error.getResponse() != null && error.getResponse().getBody() != null) {
                errorLog.append("|response=");
                // Decodes the bytes with the platform default charset.
                String body = new String(((TypedByteArray) error.getResponse().getBody()).getBytes());
                if (body.length() > 400) {
                    errorLog.append(body.substring(0, 400));
                } else {
                    errorLog.append(body);
                }
            }
        } catch (Exception e) {
            return null;
        }
        return errorLog.toString();
    }

    /**
     * Maps a failure that has no response. A socket timeout whose message is exactly "timeout"
     * gives code 7, any other socket timeout gives 13, and every other cause, such as an unknown
     * host, gives 10 through handleServerError.
     */
    private void handleNoResponseError(RetrofitError error) {
        if (error.getCause() instanceof SocketTimeoutException) {
            if (error.getMessage() != null && error.getMessage().equals("timeout")) {
                handleError(7, buildErrorLog(error));
            } else {
                handleError(13, buildErrorLog(error));
            }
        } else {
            handleServerError(buildErrorLog(error));
        }
    }

    private void handleServerError(String errorString) {
        // Code 10 covers both HTTP error statuses and connection failures that are not timeouts.
        handleError(10, errorString);
    }

    /**
     * On the first failure retries becomes 1 and, with a request stored, the method sleeps 500 ms
     * on the thread running the callback and re-sends through requestObject. It returns true so no
     * error is posted yet. On the next failure retries reaches 2, is reset to 0, and false tells
     * the caller to post the error. When request is null, as for uploads, the first failure
     * already takes the give-up branch.
     */
    private boolean retryRequest() {
        if (++retries <= 1 && request != null) {
            logDebugMessage("HTTP ERROR: Retry transaction. Attemp number: " + Integer.toString(retries));
            waitForNextRequest(500);
            this.requestObject(request, transactionType, headersInfo);
            return true;
        } else {
            logDebugMessage("HTTP ERROR: Transaction aborted");
            retries = 0;
            return false;
        }
    }

    private void waitForNextRequest(long delay) {
        try {
            // An interrupt only cuts the wait short; the retry is still sent.
            Thread.sleep(delay);
        } catch (InterruptedException e) {
            logDebugMessage(e.getMessage() + "Exception");
        }
    }

    //--------------------------------------------------------------
    // Callback
    //--------------------------------------------------------------

    public Callback retrofitCallback = new Callback() {
        @Override
        public void success(Object o, Response response) {
            // RestUtils copies cache headers and the profiler's timing onto the parsed object
            // before it is posted.
            RestUtils.setCacheHeadersOnResponse(o, response, statusResponseTiming);
            postResponseOnBus(o);
        }

        /**
         * 304 CODE STATUS HANDLED AS AN ERROR
         */
        @Override
        public void failure(RetrofitError retrofitError) {
            // There are three paths. With no response, the call is retried or the error is mapped
            // by its cause. A 304 is never retried and becomes a not-modified status. Any other
            // status gets one retry and then code 10 with the error log.
            if (retrofitError.getResponse() == null) {
                logDebugMessage(retrofitError.getMessage());
                if (!retryRequest()) {
                    handleNoResponseError(retrofitError);
                }
            } else if (retrofitError.getResponse().getStatus() == 304) {
                handleETagNotModified();
            } else if (!retryRequest()) {
                handleServerError(buildErrorLog(retrofitError));
            }

            logDebugMessage(retrofitError.getMessage());
        }
    };

    private void postResponseOnBus(Object o) {
        // Subscribers receive the response object itself. Resetting retries here means a success
        // after a retry does not leave the counter at 1.
        mRestBus.post(o);
        retries = 0;
    }

    private void handleETagNotModified() {
        // Only countries and configuration get a 304 response. For any other stored type nothing
        // is posted, so those subscribers receive no event for that request.
        String type = RestUtils.getCanonicalNameFromObject(transactionType);

        Status status = buildStatusWithCode(304, type, null);

        if (type.equals(CountriesResponse.class.getCanonicalName())) {
            CountriesResponse response = new CountriesResponse();
            response.setStatus(status);
            postResponseOnBus(response);
        } else if (type.equals(ConfigurationResponse.class.getCanonicalName())) {
            ConfigurationResponse response = new ConfigurationResponse();
            response.setStatus(status);
            postResponseOnBus(response);
        }
    }

    private void handleError(int errorCode, String errorString) {
        // Posts an empty instance of the stored response type whose Status carries the code and
        // message. A type not listed here posts nothing.
        String type = RestUtils.getCanonicalNameFromObject(transactionType);

        Status status = buildStatusWithCode(errorCode, type, errorString);

        if (type.equals(CountriesResponse.class.getCanonicalName())) {
            CountriesResponse response = new CountriesResponse();
            response.setStatus(status);
            postResponseOnBus(response);
        } else if (type.equals(ConfigurationResponse.class.getCanonicalName())) {
            ConfigurationResponse response = new ConfigurationResponse();
            response.setStatus(status);
            postResponseOnBus(response);
        } else if (type.equals(SearchResponse.class.getCanonicalName())) {
            SearchResponse response = new SearchResponse();
            response.setStatus(status);
            postResponseOnBus(response);
        } else if (type.equals(AutocompleteLocationsResponse.class.getCanonicalName())) {
            AutocompleteLocationsResponse response = new AutocompleteLocationsResponse();
            response.setStatus(status);
            postResponseOnBus(response);
        } else if (type.equals(UserResponse.class.getCanonicalName())) {
            UserResponse response = new UserResponse();
            response.setStatus(status);
            postResponseOnBus(response);
        } else if (type.equals(SavedSearchesResponse.class.getCanonicalName())) {
            SavedSearchesResponse response = new SavedSearchesResponse();
            response.setStatus(status);
            postResponseOnBus(response);
        } else if (type.equals(TrackDataResponse.class.getCanonicalName())) {
            TrackDataResponse response = new TrackDataResponse();
            response.setStatus(status);
            postResponseOnBus(response);
        } else if (type.equals(ReportListingResponse.class.getCanonicalName())) {
            ReportListingResponse response = new ReportListingResponse();
            response.setStatus(status);
            postResponseOnBus(response);
        } else if (type.equals(FavoritesResponse.class.getCanonicalName())) {
            FavoritesResponse response = new FavoritesResponse();
            response.setStatus(status);
            postResponseOnBus(response);
        } else if (type.equals(SimilarListingsResponse.class.getCanonicalName())) {
            SimilarListingsResponse response = new SimilarListingsResponse();
            response.setStatus(status);
            postResponseOnBus(response);
        } else if (type.equals(AutocompleteProfessionsResponseJobs.class.getCanonicalName())) {
            AutocompleteProfessionsResponseJobs response = new AutocompleteProfessionsResponseJobs();
            response.setStatus(status);
            postResponseOnBus(response);
        } else if (type.equals(MyListingsResponse.class.getCanonicalName())) {
            MyListingsResponse response = new MyListingsResponse();
            response.setStatus(status);
            postResponseOnBus(response);
        } else if (type.equals(FileUploadResponse.class.getCanonicalName())) {
            FileUploadResponse response = new FileUploadResponse();
            response.setStatus(status);
            postResponseOnBus(response);
        } else if (type.equals(CandidateSearchResponse.class.getCanonicalName())) {
            CandidateSearchResponse response = new CandidateSearchResponse();
            response.setStatus(status);
            postResponseOnBus(response);
        } else if (type.equals(ListingDataResponse.class.getCanonicalName())) {
            ListingDataResponse response = new ListingDataResponse();
            response.setStatus(status);
            postResponseOnBus(response);
        } else if (type.equals(AutocompleteCarsResponseCars.class.getCanonicalName())) {
            AutocompleteCarsResponseCars response = new AutocompleteCarsResponseCars();
            response.setStatus(status);
            postResponseOnBus(response);
        }
    }

    /**
     * The message is the simple class name taken after the last ".", followed by the error text
     * when there is one. For example, type "...SearchResponse" with error "|kind=NETWORK" gives
     * "SearchResponse|kind=NETWORK", and with null error it gives "SearchResponse".
     */
    private Status buildStatusWithCode(int statusCode, String type, String errorMessage) {
        Status status = new Status();
        status.setCode(statusCode);
        if (errorMessage == null || errorMessage.isEmpty()) {
            status.setMessage(type.substring(type.lastIndexOf(".") + 1));
        } else {
            status.setMessage(type.substring(type.lastIndexOf(".") + 1) + errorMessage);
        }
        return status;

    }

    //--------------------------------------------------------------
    // Logger
    //--------------------------------------------------------------

    private void logDebugMessage(final String msg) {
    }

    /**
     * An endpoint whose URL can change after the adapters are built, which lets headers and
     * setDomain redirect existing services.
     */
    private final class CustomEndPoint implements Endpoint {
        private String url;

        public void setUrl(String url) {
            if (url.contains("_")) {
                try {
                    String[] arr = url.split("_");
                    url = arr[0];
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            this.url = url;
        }

        @Override
        public String getUrl() {
            // Throws until setUrl has run. createService sets a default before building any
            // adapter, so adapters always find a URL.
            if (url == null) {
                throw new IllegalStateException("url not set.");
            }
            return url;
        }

        @Override
        public String getName() {
            // The name is fixed; only the URL ever varies.
            return "default";
        }

    }
}

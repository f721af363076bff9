/*
 * Helpers for the REST layer. They read cache headers from Retrofit responses and stamp them onto
 * the Status carried by known response objects. They also add the client's request headers, judge
 * expiry and result codes, count days between date strings and build Gson instances. Most
 * object-level methods first turn a result into its runtime class name through
 * getCanonicalNameFromObject, and getStatus is the hub that setCacheHeadersOnResponse,
 * objectHasExpired, getETag and resetTimestampMillis all go through. The cache flow writes a
 * timestamp, ETag and expiration period onto a Status, and checkIfStatusHasExpired later compares
 * the current time against timestamp plus period.
 */
package com.jalvobex.mobile.model.rest;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.typeadapters.RuntimeTypeAdapterFactory;
import com.jalvobex.mobile.model.entities.v4.cars.FilterCars;
import com.jalvobex.mobile.model.entities.v4.cars.FiltersConfigurationCars;
import com.jalvobex.mobile.model.entities.v4.cars.LastCars;
import com.jalvobex.mobile.model.entities.v4.cars.PartnerListingCar;
import com.jalvobex.mobile.model.entities.v4.cars.SearchExtrasCars;
import com.jalvobex.mobile.model.entities.v4.common.ConfigurationResponse;
import com.jalvobex.mobile.model.entities.v4.common.Discarded;
import com.jalvobex.mobile.model.entities.v4.common.Featured;
import com.jalvobex.mobile.model.entities.v4.common.HeadersInfo;
import com.jalvobex.mobile.model.entities.v4.common.LastLocations;
import com.jalvobex.mobile.model.entities.v4.common.LastSearches;
import com.jalvobex.mobile.model.entities.v4.common.PartnerListing;
import com.jalvobex.mobile.model.entities.v4.common.SearchExtras;
import com.jalvobex.mobile.model.entities.v4.common.Shared;
import com.jalvobex.mobile.model.entities.v4.common.SharedListing;
import com.jalvobex.mobile.model.entities.v4.common.Sharing;
import com.jalvobex.mobile.model.entities.v4.common.Status;
import com.jalvobex.mobile.model.entities.v4.common.User;
import com.jalvobex.mobile.model.entities.v4.common.Visited;
import com.jalvobex.mobile.model.entities.v4.common.configuration.FiltersConfiguration;
import com.jalvobex.mobile.model.entities.v4.common.filter.Filters;
import com.jalvobex.mobile.model.entities.v4.common.response.AutocompleteLocationsResponse;
import com.jalvobex.mobile.model.entities.v4.common.response.CountriesResponse;
import com.jalvobex.mobile.model.entities.v4.common.response.FavoritesResponse;
import com.jalvobex.mobile.model.entities.v4.common.response.ListingDataResponse;
import com.jalvobex.mobile.model.entities.v4.common.response.SavedSearchesResponse;
import com.jalvobex.mobile.model.entities.v4.common.response.SearchResponse;
import com.jalvobex.mobile.model.entities.v4.common.response.SimilarListingsResponse;
import com.jalvobex.mobile.model.entities.v4.common.response.StatusResponseTiming;
import com.jalvobex.mobile.model.entities.v4.common.response.UserResponse;
import com.jalvobex.mobile.model.entities.v4.enums.EnumMobileUserType;
import com.jalvobex.mobile.model.entities.v4.homes.FilterHomes;
import com.jalvobex.mobile.model.entities.v4.homes.FiltersConfigurationHomes;
import com.jalvobex.mobile.model.entities.v4.homes.PartnerListingHome;
import com.jalvobex.mobile.model.entities.v4.jobs.AutocompleteProfessionsResponseJobs;
import com.jalvobex.mobile.model.entities.v4.jobs.Candidate;
import com.jalvobex.mobile.model.entities.v4.jobs.CandidateSearchRequest;
import com.jalvobex.mobile.model.entities.v4.jobs.FilterJobs;
import com.jalvobex.mobile.model.entities.v4.jobs.FiltersConfigurationJobs;
import com.jalvobex.mobile.model.entities.v4.jobs.LastProfessions;
import com.jalvobex.mobile.model.entities.v4.jobs.PartnerListingJob;
import com.jalvobex.mobile.model.entities.v4.jobs.Publisher;
import com.jalvobex.mobile.model.entities.v4.jobs.SearchExtrasJobs;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import retrofit.RequestInterceptor;
import retrofit.client.Header;
import retrofit.client.Response;

public class RestUtils {
	/**
	 * Name of the JSON field that the runtime type adapters read and write to choose a subtype;
	 * its values are the package strings below, not the short ids.
	 */
	public static final String APPID_TYPE_FIELD = "appId";

	/**
	 * JSON field naming the user subtype, matched against EnumMobileUserType names in
	 * getUserTypeAdapter.
	 */
	public static final String USER_TYPE = "userType";

	public static final String HOMES_APPID = "homes";
	public static final String JOBS_APPID = "jobs";
	public static final String CARS_APPID = "cars";

	public static final String HOMES_APP_PACKAGE = "com.jalvobex.homes";
	public static final String JOBS_APP_PACKAGE = "com.jalvobex.jobs";
	public static final String CARS_APP_PACKAGE = "com.jalvobex.cars";

	/**
	 * getHeaderValue compares names with case-sensitive equals, so the lowercase and mixed-case
	 * spellings are tried in turn; a missing header gives null, which removeGzipFromEtag passes
	 * through unchanged.
	 */
	static String getETagHeader(Response response) {
		String ETag = getHeaderValue("etag", response);

		if (ETag == null)
			ETag = getHeaderValue("ETag", response);

		return removeGzipFromEtag(ETag);
	}

	/**
	 * Removes every "-gzip" marker, so a tag "abc-gzip" becomes "abc"; null and empty tags are
	 * returned as they are.
	 */
	static String removeGzipFromEtag(String ETag) {
		if (ETag != null && !ETag.isEmpty()) {
			if (ETag.contains("-gzip"))
				ETag = ETag.replace("-gzip", "");
		}
		return ETag;
	}

	/**
	 * Same two spellings as the ETag lookup; the raw string is later parsed by
	 * checkIfStatusHasExpired as a number of milliseconds added to the timestamp.
	 */
	static String getExpiresHeader(Response response) {
		String expiresHeader = getHeaderValue("expirationperiod", response);

		if (expiresHeader == null) {
			expiresHeader = getHeaderValue("ExpirationPeriod", response);
		}

		return expiresHeader;
	}

	/**
	 * Returns the value of the first header whose name equals headerName exactly, or null when
	 * none does.
	 */
	static String getHeaderValue(String headerName, Response response) {
		for (Header header : response.getHeaders()) {
			if (header.getName().equals(headerName)) {
				return header.getValue();
			}
		}

		return null;
	}

	/**
	 * Only result types that getStatus knows are stamped; for null or any other object nothing
	 * happens. The timestamp is taken at this moment, so the expiration period counts from when
	 * the client handled the response.
	 */
	static void setCacheHeadersOnResponse(Object result, Response response, StatusResponseTiming timing) {
		if (getStatus(result) != null) {
			getStatus(result).setTimestampMillis(String.valueOf(System.currentTimeMillis()));
			getStatus(result).setETag(getETagHeader(response));
			getStatus(result).setExpirationPeriod(getExpiresHeader(response));
			getStatus(result).setResponseTimingMillis(timing);
		}
	}

	/**
	 * Adds a JSON Content-Type header, then every header that addHeadersWithNoContentType adds.
	 */
	static void addHeaders(HeadersInfo headersInfo, RequestInterceptor.RequestFacade request) {
		request.addHeader("Content-Type", "application/json");
		addHeadersWithNoContentType(headersInfo, request);
	}

	static String getProtocol(String domain) {
		String protocol = "http://";
		if (domain.equals("secure-listings.example")) {
			protocol = "https://";
		} else if (domain.equals("secure-listings.example")) {
			protocol = "http://";
		}
		return protocol;
	}

	/**
	 * Values from headersInfo are passed on as they are, with no null check, except for the ETag
	 * and the three test flags below.
	 */
	static void addHeadersWithNoContentType(HeadersInfo headersInfo, RequestInterceptor.RequestFacade request) {
		request.addHeader("Accept", "application/json");
		request.addHeader("Token", headersInfo.getToken());
		request.addHeader("RequestDate", headersInfo.getDate());
		request.addHeader("Model", headersInfo.getModel());
		request.addHeader("VersionCode", headersInfo.getVersionCode());
		request.addHeader("Version_OS", headersInfo.getVersionOS());
		request.addHeader("VersionWS", headersInfo.getVersionWS());
		request.addHeader("Locale", headersInfo.getLocaleSelected());
		request.addHeader("CountryID", headersInfo.getCountryIdSelected());
		request.addHeader("DeviceID", headersInfo.getDeviceId());
		request.addHeader("InstallationID", headersInfo.getInstallationId());
		request.addHeader("AuthToken", headersInfo.getAuthToken());
		request.addHeader("gAuthToken", headersInfo.getGAuthToken());
		request.addHeader("UserID", headersInfo.getUserID());
		request.addHeader("Platform", headersInfo.getPlatform());
		request.addHeader("PackageName", headersInfo.getPackageName());

		// If-None-Match is sent only for a non-empty tag, making the request conditional on the
		// cached copy.
		String etag = headersInfo.getETag();
		if (etag != null && !etag.isEmpty())
			request.addHeader("If-None-Match", etag);

        // Each test flag is sent as "true" or "false" and is left out entirely when unset.
        Boolean testABNotificationEnabled = headersInfo.getTestABNotificationEnabled();
        if (testABNotificationEnabled != null){
            request.addHeader("TestABNotificationEnabled", testABNotificationEnabled.toString());
        }
        Boolean testABNewSearchesEnabled = headersInfo.getTestABNewSearchesEnabled();
        if (testABNewSearchesEnabled != null){
            request.addHeader("TestABNewSearchesEnabled", testABNewSearchesEnabled.toString());
        }
        Boolean testEnableFilteredSearch = headersInfo.getTestEnableFilteredSearch();
        if (testEnableFilteredSearch != null){
            request.addHeader("TestEnableFilteredSearch", testEnableFilteredSearch.toString());
        }
	}

	/**
	 * Reads the class name out of toString, which for a default toString looks like
	 * "com.a.B@1f2e3d": the text from the first "com." up to "@" gives "com.a.B". A toString with
	 * no "@" is returned from "com." to its end. One with no "com." makes indexOf return -1, and
	 * substring then throws. Null gives an empty string, which matches no class name.
	 */
	public static String getCanonicalNameFromObject(Object object) {

		if (object != null) {

			String fullName = object.toString().substring(object.toString().indexOf("com."));

			if (fullName.contains("@")) {
				return object.toString().substring(object.toString().indexOf("com."), object.toString().indexOf("@"));
			}

			return fullName;
		} else {
			return "";
		}
	}

	/**
	 * Maps a result to its persistence key by exact class name, so a subclass instance does not
	 * match its parent's entry; unlisted types such as SearchResponse give null.
	 */
	public static String getPersistTransactionType(Object result) {

		String canonicalName = getCanonicalNameFromObject(result);

		if (canonicalName.equals(CountriesResponse.class.getCanonicalName())) {
			return "countries";
		} else if (canonicalName.equals(ConfigurationResponse.class.getCanonicalName())) {
			return "configuration";
		} else if (canonicalName.equals(LastLocations.class.getCanonicalName())) {
			return "lastLocations";
		} else if (canonicalName.equals(LastSearches.class.getCanonicalName())) {
			return "lastSearches";
		} else if (canonicalName.equals(UserResponse.class.getCanonicalName())) {
			return "user";
		} else if (canonicalName.equals(HeadersInfo.class.getCanonicalName())) {
			return "headers";
		} else if (canonicalName.equals(Discarded.class.getCanonicalName())) {
			return "discarded";
		} else if (canonicalName.equals(Visited.class.getCanonicalName())) {
			return "visited";
		} else if (canonicalName.equals(LastProfessions.class.getCanonicalName())) {
			return "lastProfessions";
		} else if (canonicalName.equals(CandidateSearchRequest.class.getCanonicalName())) {
			return "lastCandidateSearch";
		} else if (canonicalName.equals(LastCars.class.getCanonicalName())) {
			return "lastCars";
		} else if (canonicalName.equals(Shared.class.getCanonicalName())) {
			return "shared";
		} else if (canonicalName.equals(Sharing.class.getCanonicalName())) {
			return "sharing";
		} else if (canonicalName.equals(SharedListing.class.getCanonicalName())) {
			return "saved_shared";
		} else if (canonicalName.equals(Featured.class.getCanonicalName())) {
			return "featured";
		}

		return null;
	}

	/**
	 * Objects without a Status count as expired, and that includes every type getStatus does not
	 * list.
	 */
	public static boolean objectHasExpired(Object result) {
		return checkIfStatusHasExpired(getStatus(result));
	}

	/**
	 * Timestamp and period are strings of milliseconds. With timestamp "1000" and period "500",
	 * the status expires once the current time passes 1500. A non-numeric value makes parseLong
	 * throw NumberFormatException, and any missing piece counts as expired.
	 */
	static boolean checkIfStatusHasExpired(Status status) {
		return status == null || status.getExpirationPeriod() == null || status.getTimestampMillis() == null
				|| System.currentTimeMillis() > (Long.parseLong(status.getTimestampMillis()) + Long.parseLong(status
						.getExpirationPeriod()));
	}

	/**
	 * A 304 means the cached copy is still current. A missing status or code counts as changed.
	 */
	public static boolean eTagResponseHasChanged(Status status) {
		return status == null || status.getCode() == null || status.getCode() != 304;
	}

	// Codes 1 and 304 count as success; code 6 is never reported as an error
	public static boolean responseWithError(Status status) {
		// A null status or null code counts as an error; because && binds tighter than ||, any
		// other code is an error only when it is none of 1, 304 and 6.
		return status == null || status.getCode() == null
				|| status.getCode() != 1 && status.getCode() != 304 && status.getCode() != 6;
	}

	/**
	 * The class name is worked out before the null check, and null yields an empty string there.
	 * Only these ten response types give a Status here; anything else returns null. Each cast is
	 * to the type whose name was just matched exactly.
	 */
	public static Status getStatus(Object result) {
		String canonicalName = getCanonicalNameFromObject(result);

		if (result != null) {
			if (canonicalName.equals(CountriesResponse.class.getCanonicalName())) {
				return ((CountriesResponse) result).getStatus();
			} else if (canonicalName.equals(ConfigurationResponse.class.getCanonicalName())) {
				return ((ConfigurationResponse) result).getStatus();
			} else if (canonicalName.equals(SearchResponse.class.getCanonicalName())) {
				return ((SearchResponse) result).getStatus();
			} else if (canonicalName.equals(AutocompleteLocationsResponse.class.getCanonicalName())) {
				return ((AutocompleteLocationsResponse) result).getStatus();
			} else if (canonicalName.equals(SavedSearchesResponse.class.getCanonicalName())) {
				return ((SavedSearchesResponse) result).getStatus();
			} else if (canonicalName.equals(UserResponse.class.getCanonicalName())) {
				return ((UserResponse) result).getStatus();
			} else if (canonicalName.equals(FavoritesResponse.class.getCanonicalName())) {
				return ((FavoritesResponse) result).getStatus();
			} else if (canonicalName.equals(AutocompleteProfessionsResponseJobs.class.getCanonicalName())) {
				return ((AutocompleteProfessionsResponseJobs) result).getStatus();
			} else if (canonicalName.equals(SimilarListingsResponse.class.getCanonicalName())) {
				return ((SimilarListingsResponse) result).getStatus();
			} else if (canonicalName.equals(ListingDataResponse.class.getCanonicalName())) {
				return ((ListingDataResponse) result).getStatus();
			}
		}
		return null;
	}

	/**
	 * Gives the ETag stored on the result's Status, or null when the result is null or has no
	 * Status.
	 */
	public static String getETag(Object result) {
		if (result == null && getStatus(result) == null) {
			return null;
		} else if (getStatus(result) != null) {
			return getStatus(result).getETag();
		}
		return null;
	}

	/**
	 * Today's date in the default time zone, in the same yyyy-MM-dd form that stringToCalendar
	 * parses.
	 */
	public static String getDatePhone() {
		Date c = new GregorianCalendar().getTime();
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		return df.format(c);
	}

	/**
	 * Returns a non-negative day count whatever the order of the arguments. In the same year,
	 * 2023-03-01 is day 60 and 2023-01-01 is day 1, giving 59. Across years, the later date is
	 * moved into date1_clone. For 2023-12-31 and 2024-01-02, dayOfYear is 2; one step back to 2023
	 * adds 365, then 365 for Dec 31 is subtracted and 2 is added, giving 2. Working on clones
	 * leaves the parsed calendars untouched.
	 */
	public static int daysBetween(String date_string_min, String date_string_max) {
		Calendar date1 = stringToCalendar(date_string_min);
		Calendar date2 = stringToCalendar(date_string_max);
		Calendar date1_clone = (Calendar) date1.clone();
		Calendar date2_clone = (Calendar) date2.clone();
		int result = 0;
		if (date1_clone.get(Calendar.YEAR) == date2_clone.get(Calendar.YEAR)) {
			result = Math.abs(date1_clone.get(Calendar.DAY_OF_YEAR) - date2_clone.get(Calendar.DAY_OF_YEAR));
		} else {
			if (date2_clone.get(Calendar.YEAR) > date1_clone.get(Calendar.YEAR)) {
				Calendar tmp = date1_clone;
				date1_clone = date2_clone;
				date2_clone = tmp;
			}
			// The later date's day of year is read before stepping back, which may drop a leap day.
			// Each step adds the length of the year just stepped into, so a leap year contributes
			// 366.
			int dayOfYear = date1_clone.get(Calendar.DAY_OF_YEAR);
			while (date1_clone.get(Calendar.YEAR) > date2_clone.get(Calendar.YEAR)) {
				date1_clone.add(Calendar.YEAR, -1);
				result += (date1_clone.getActualMaximum(Calendar.DAY_OF_YEAR));
			}
			result -= date2_clone.get(Calendar.DAY_OF_YEAR);
			result += dayOfYear;
		}
		return result;
	}

	/**
	 * Parses yyyy-MM-dd in the default time zone. On a parse failure the stack trace is printed
	 * and the calendar keeps the current time, so daysBetween counts from now for that argument. A
	 * null date throws from parse instead.
	 */
	private static Calendar stringToCalendar(String date) {
		Calendar calendar = Calendar.getInstance();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		try {
			calendar.setTime(sdf.parse(date));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return calendar;
	}

	/**
	 * Restarts the expiry window without touching the ETag: objectHasExpired stays false until the
	 * current time passes the new timestamp plus the stored period.
	 */
	public static void resetTimestampMillis(Object result) {
		Status status = getStatus(result);
		if (status != null) {
			status.setTimestampMillis(String.valueOf(System.currentTimeMillis()));
		}
	}

	/**
	 * Only fields marked with Gson's Expose annotation are read or written; apart from that it
	 * matches getGsonWithTypeAdapters.
	 */
	public static Gson getGsonWithTypeAdaptersExcludingNotExposed() {
		GsonBuilder gsonBuilder = new GsonBuilder();
		gsonBuilder.excludeFieldsWithoutExposeAnnotation();

		registerTypeAdapters(gsonBuilder);

		return gsonBuilder.create();
	}

	public static Gson getGsonWithTypeAdapters() {
		GsonBuilder gsonBuilder = new GsonBuilder();

		registerTypeAdapters(gsonBuilder);

		return gsonBuilder.create();
	}

	/**
	 * Each factory picks a concrete subclass from the JSON "appId" field when reading and writes
	 * that field when writing; a missing or unregistered label makes reading fail with a
	 * JsonParseException.
	 */
	private static void registerTypeAdapters(GsonBuilder gsonBuilder) {
		gsonBuilder.registerTypeAdapterFactory(getPartnerListingTypeAdapter());
		gsonBuilder.registerTypeAdapterFactory(getFiltersConfigurationTypeAdapter());
		gsonBuilder.registerTypeAdapterFactory(getSearchExtrasTypeAdapter());
		gsonBuilder.registerTypeAdapterFactory(getFiltersTypeAdapter());
	}

	/**
	 * Chooses the user subtype from the "userType" field, whose values are the REGULAR, CANDIDATE
	 * and PUBLISHER names; User itself serves as the regular case.
	 */
	private static RuntimeTypeAdapterFactory<User> getUserTypeAdapter() {
		return RuntimeTypeAdapterFactory.of(User.class, USER_TYPE)
				.registerSubtype(User.class, EnumMobileUserType.REGULAR.toString())
				.registerSubtype(Candidate.class, EnumMobileUserType.CANDIDATE.toString())
				.registerSubtype(Publisher.class, EnumMobileUserType.PUBLISHER.toString());
	}

	/**
	 * The "appId" field carries the package string, for example "com.jalvobex.jobs", not the short
	 * app id. The JSON must hold one of the three packages to pick a subtype.
	 */
	private static RuntimeTypeAdapterFactory<Filters> getFiltersTypeAdapter() {
		return RuntimeTypeAdapterFactory.of(Filters.class, APPID_TYPE_FIELD)
				.registerSubtype(FilterHomes.class, HOMES_APP_PACKAGE)
				.registerSubtype(FilterJobs.class, JOBS_APP_PACKAGE)
				.registerSubtype(FilterCars.class, CARS_APP_PACKAGE);
	}

	/**
	 * Same package labels as the filters adapter, here choosing the listing subclass for each app.
	 */
	private static RuntimeTypeAdapterFactory<PartnerListing> getPartnerListingTypeAdapter() {
		return RuntimeTypeAdapterFactory.of(PartnerListing.class, APPID_TYPE_FIELD)
				.registerSubtype(PartnerListingHome.class, HOMES_APP_PACKAGE)
				.registerSubtype(PartnerListingJob.class, JOBS_APP_PACKAGE)
				.registerSubtype(PartnerListingCar.class, CARS_APP_PACKAGE);
	}

	/**
	 * Same package labels again, choosing the filters configuration subclass for each app.
	 */
	private static RuntimeTypeAdapterFactory<FiltersConfiguration> getFiltersConfigurationTypeAdapter() {
		return RuntimeTypeAdapterFactory.of(FiltersConfiguration.class, APPID_TYPE_FIELD)
				.registerSubtype(FiltersConfigurationHomes.class, HOMES_APP_PACKAGE)
				.registerSubtype(FiltersConfigurationJobs.class, JOBS_APP_PACKAGE)
				.registerSubtype(FiltersConfigurationCars.class, CARS_APP_PACKAGE);
	}

	/**
	 * Homes has no subclass: the base SearchExtras class is registered under the homes package,
	 * while jobs and cars use their own subclasses.
	 */
	private static RuntimeTypeAdapterFactory<SearchExtras> getSearchExtrasTypeAdapter() {

		return RuntimeTypeAdapterFactory.of(SearchExtras.class, APPID_TYPE_FIELD)
				.registerSubtype(SearchExtras.class, HOMES_APP_PACKAGE)
				.registerSubtype(SearchExtrasJobs.class, JOBS_APP_PACKAGE)
				.registerSubtype(SearchExtrasCars.class, CARS_APP_PACKAGE);
	}
}

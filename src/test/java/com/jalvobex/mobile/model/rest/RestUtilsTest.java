/*
 * Plain JUnit checks, without Robolectric, of the static helpers in RestUtils and of
 * KeywordsFilter equality. They cover a Gson round trip of search parameters, the rule for which
 * status codes count as errors, status expiry, etag and persist-key lookups, and day counts
 * between dates. Each test stands alone and builds its own values.
 */
package com.jalvobex.mobile.model.rest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.jalvobex.mobile.model.entities.v4.cars.FilterCars;
import com.jalvobex.mobile.model.entities.v4.common.SearchParameters;
import com.jalvobex.mobile.model.entities.v4.common.Status;
import com.jalvobex.mobile.model.entities.v4.common.filter.KeywordsFilter;
import com.jalvobex.mobile.model.entities.v4.common.filter.PriceFilter;
import com.jalvobex.mobile.model.entities.v4.common.response.CountriesResponse;
import com.jalvobex.mobile.model.entities.v4.common.response.SearchResponse;

import java.util.Arrays;

import org.junit.Test;

public class RestUtilsTest {

    @Test
    public void searchParametersTravelAsJsonAndComeBackWhole() {
        PriceFilter price = new PriceFilter();
        price.setMinSel(2000L);
        price.setMaxSel(9000L);
        FilterCars filter = new FilterCars();
        filter.setPrice(price);
        SearchParameters sent = new SearchParameters();
        sent.setSearchText("golf");
        sent.setFilters(filter);

        // The instanceof check below proves that this Gson turns the filters back into FilterCars
        // and not just their declared type.
        Gson gson = RestUtils.getGsonWithTypeAdapters();
        String json = gson.toJson(sent);
        // appId is never set by the test, so it must come from a default in SearchParameters or
        // from the serializer.
        assertTrue(json, json.contains("\"appId\":\"com.jalvobex.cars\""));

        SearchParameters read = gson.fromJson(json, SearchParameters.class);
        assertTrue(read.getFilters() instanceof FilterCars);
        assertEquals(Long.valueOf(9000), ((FilterCars) read.getFilters()).getPrice().getMaxSel());
        // The whole object, not just the price, must survive the round trip.
        assertEquals(sent, read);
    }

    @Test
    public void statusCodesOneAnd304AndSixAreNoErrorAndAMissingStatusIs() {
        // Codes 1, 304 and 6 are not errors; code 10, a null status and a status with no code all
        // are.
        assertFalse(RestUtils.responseWithError(status(1)));
        assertFalse(RestUtils.responseWithError(status(304)));
        assertFalse(RestUtils.responseWithError(status(6)));
        assertTrue(RestUtils.responseWithError(status(10)));
        assertTrue(RestUtils.responseWithError(null));
        assertTrue(RestUtils.responseWithError(new Status()));
    }

    @Test
    public void statusExpiresOncePastTimestampPlusPeriod() {
        Status status = status(1);
        // Stamped 1000 ms ago, a 60000 ms period ends 59000 ms ahead, so it has not expired; a 10
        // ms period ended 990 ms ago, so it has.
        status.setTimestampMillis(String.valueOf(System.currentTimeMillis() - 1000));
        status.setExpirationPeriod("60000");
        assertFalse(RestUtils.checkIfStatusHasExpired(status));
        status.setExpirationPeriod("10");
        assertTrue(RestUtils.checkIfStatusHasExpired(status));
        assertTrue(RestUtils.checkIfStatusHasExpired(null));
    }

    @Test
    public void statusAndPersistKeyFollowTheExactResponseClass() {
        CountriesResponse countries = new CountriesResponse();
        countries.setStatus(status(304));
        assertEquals(Integer.valueOf(304), RestUtils.getStatus(countries).getCode());
        // Code 304 means the etag is unchanged, while a status without a code counts as changed.
        assertFalse(RestUtils.eTagResponseHasChanged(countries.getStatus()));
        assertTrue(RestUtils.eTagResponseHasChanged(new Status()));
        // CountriesResponse is stored under "countries"; SearchResponse has no key, so null marks
        // it as not stored.
        assertEquals("countries", RestUtils.getPersistTransactionType(countries));
        assertNull(RestUtils.getPersistTransactionType(new SearchResponse()));
        assertEquals("x1", RestUtils.removeGzipFromEtag("x1-gzip"));
    }

    @Test
    public void daysBetweenCountsAcrossYearsInEitherOrder() {
        // 27 to 31 December is 5 days plus 2 in January, 7 in all, whichever date comes first.
        assertEquals(7, RestUtils.daysBetween("2023-12-26", "2024-01-02"));
        assertEquals(7, RestUtils.daysBetween("2024-01-02", "2023-12-26"));
        // 2024 is a leap year, so the full year counts 366 days.
        assertEquals(366, RestUtils.daysBetween("2024-01-01", "2025-01-01"));
        // 1 day to 1 January, plus 31 in January and 29 in February, gives 61.
        assertEquals(61, RestUtils.daysBetween("2023-12-31", "2024-03-01"));
        // The same path ending on 29 February gives 1 + 31 + 28 = 60.
        assertEquals(60, RestUtils.daysBetween("2024-02-29", "2023-12-31"));
    }

    @Test
    public void keywordsInAnotherOrderMakeEqualFiltersWithEqualHashes() {
        // Equality must ignore keyword order, and equal filters must then have equal hashes, as
        // hashing requires.
        KeywordsFilter ab = new KeywordsFilter(Arrays.asList("diesel", "navi"));
        KeywordsFilter ba = new KeywordsFilter(Arrays.asList("navi", "diesel"));
        assertEquals(ab, ba);
        assertEquals(ab.hashCode(), ba.hashCode());
    }

    /**
     * Only the code is set, so timestamp, period and message stay unset unless a test sets them.
     */
    private static Status status(int code) {
        Status status = new Status();
        status.setCode(code);
        return status;
    }
}

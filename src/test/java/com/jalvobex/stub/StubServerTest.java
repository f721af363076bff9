/*
 * Drives the stub server end to end through RestCalls, with a fresh instance built before each
 * test and its server stopped after it. Each test fills a v4 request with setters, sends it with
 * an empty response object to fill and a HeadersInfo, and then asserts on the filled response. The
 * search test takes its expected count from the stub's data file. The login and favourites tests
 * depend on fixed stub entries: a password for user u1 and listing mx-004 for user u2.
 */
package com.jalvobex.stub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.jalvobex.mobile.model.entities.v4.cars.Car;
import com.jalvobex.mobile.model.entities.v4.cars.FilterCars;
import com.jalvobex.mobile.model.entities.v4.cars.PartnerListingCar;
import com.jalvobex.mobile.model.entities.v4.common.HeadersInfo;
import com.jalvobex.mobile.model.entities.v4.common.Listing;
import com.jalvobex.mobile.model.entities.v4.common.Location;
import com.jalvobex.mobile.model.entities.v4.common.SearchParameters;
import com.jalvobex.mobile.model.entities.v4.common.User;
import com.jalvobex.mobile.model.entities.v4.common.request.FavoritesRequest;
import com.jalvobex.mobile.model.entities.v4.common.request.SearchRequest;
import com.jalvobex.mobile.model.entities.v4.common.request.UserRequest;
import com.jalvobex.mobile.model.entities.v4.common.response.FavoritesResponse;
import com.jalvobex.mobile.model.entities.v4.common.response.SearchResponse;
import com.jalvobex.mobile.model.entities.v4.common.response.UserResponse;
import com.jalvobex.mobile.model.entities.v4.enums.EnumMobileStoredAction;
import com.jalvobex.mobile.model.entities.v4.enums.EnumMobileUserAction;
import com.jalvobex.mobile.model.rest.RestUtils;

import java.io.FileReader;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.StreamSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StubServerTest {

    private RestCalls calls;

    @Before
    public void startStub() throws Exception {
        calls = new RestCalls();
    }

    @After
    public void stopStub() throws Exception {
        calls.server.stop();
    }

    @Test
    public void searchForAMakeInACityAnswersOnlyItsListingsByPriceWithTheTotal() throws Exception {
        // Counts the expected matches straight from the data file: listings whose make is exactly
        // Volkswagen and whose city is exactly sevilla, so the expectation follows the data
        // instead of a fixed number.
        long inData = StreamSupport.stream(JsonParser.parseReader(new FileReader(StubServer.DATA_FILE)).getAsJsonObject()
                .getAsJsonArray("listings").spliterator(), false).map(JsonElement::getAsJsonObject)
                .filter(l -> l.get("make").getAsString().equals("Volkswagen") && l.get("city").getAsString().equals("sevilla")).count();
        Car car = new Car();
        car.setFreeText("Volkswagen");
        Location sevilla = new Location();
        sevilla.setId("sevilla");
        FilterCars filters = new FilterCars();
        filters.setCar(car);
        filters.setLocation(sevilla);
        SearchParameters parameters = new SearchParameters();
        parameters.setFilters(filters);
        parameters.setOrderID("3"); // price, highest first
        SearchRequest request = new SearchRequest();
        request.setSearchParameters(parameters);

        SearchResponse response = calls.send(request, new SearchResponse(), new HeadersInfo());

        assertEquals(Integer.valueOf(1), response.getStatus().getCode());
        // Guards the ordering check below, since with one match or none the price loop would
        // compare nothing and pass.
        assertTrue(inData > 1);
        // The reported total and the number of listings returned must both equal the count, so the
        // whole match set has to come back in one response.
        assertEquals(Integer.valueOf((int) inData), response.getTotalResults());
        assertEquals(inData, response.getListings().size());
        // Starts above any price so the first listing always passes. Each later price may not
        // exceed the one before, so 18000, 15000, 15000 passes and 15000, 18000 fails.
        double previous = Double.MAX_VALUE;
        for (Listing listing : response.getListings()) {
            // Every listing in this answer must carry a PartnerListingCar, or the cast fails the
            // test with a ClassCastException.
            PartnerListingCar found = (PartnerListingCar) listing.getPartnerListing();
            assertTrue(found.getCar().getDisplayName().startsWith("Volkswagen "));
            assertEquals("sevilla", found.getLocation().getId());
            assertTrue(found.getPrice() <= previous);
            previous = found.getPrice();
        }
    }

    @Test
    public void loginWithARegisteredUsersPasswordAndAWrongPasswordAnswersCode8() throws Exception {
        UserResponse loggedIn = calls.send(login("coches2024"), new UserResponse(), new HeadersInfo());
        assertEquals(Integer.valueOf(1), loggedIn.getStatus().getCode());
        assertEquals(EnumMobileUserAction.LOGIN, loggedIn.getAction());
        assertEquals("u1", loggedIn.getUser().getUserID());
        assertNotNull(loggedIn.getUser().getAuthToken());

        // Same email with a wrong password: the stub must answer with status code 8, not fail the
        // call.
        UserResponse refused = calls.send(login("wrong"), new UserResponse(), new HeadersInfo());
        assertEquals(Integer.valueOf(8), refused.getStatus().getCode());
    }

    @Test
    public void addAndRemoveAFavouriteForAUser() throws Exception {
        HeadersInfo headers = new HeadersInfo();
        // The favourites calls name their user only through the headers, while the request carries
        // just the action and the listing.
        headers.setUserID("u2");
        // Parsed with the app's Gson setup, this listing holds only an appId and an id, which is
        // all the favourites call gets to identify it.
        Listing listing = RestUtils.getGsonWithTypeAdapters().fromJson(
                "{\"partnerListing\":{\"appId\":\"com.jalvobex.cars\",\"id\":\"mx-004\"}}", Listing.class);

        FavoritesResponse added = calls.send(favorite(EnumMobileStoredAction.ADD, listing), new FavoritesResponse(), headers);
        assertEquals(Integer.valueOf(1), added.getStatus().getCode());
        assertEquals(EnumMobileStoredAction.ADD, added.getAction());
        assertTrue(ids(added).contains("mx-004"));

        // Both calls go to the same stub instance, so the remove sees the favourite that the add
        // stored.
        FavoritesResponse removed = calls.send(favorite(EnumMobileStoredAction.REMOVE, listing), new FavoritesResponse(), headers);
        assertEquals(Integer.valueOf(1), removed.getStatus().getCode());
        assertFalse(ids(removed).contains("mx-004"));
    }

    private static UserRequest login(String password) {
        User user = new User();
        user.setEmail("ana@example.com");
        user.setPassword(password);
        UserRequest request = new UserRequest();
        request.setAction(EnumMobileUserAction.LOGIN);
        request.setUser(user);
        return request;
    }

    private static FavoritesRequest favorite(EnumMobileStoredAction action, Listing listing) {
        FavoritesRequest request = new FavoritesRequest();
        request.setAction(action);
        request.setListing(listing);
        return request;
    }

    /**
     * Reduces a favourites answer to its listing ids for membership checks; a null favourites list
     * throws NullPointerException here.
     */
    private static List<String> ids(FavoritesResponse response) {
        return response.getFavorites().stream().map(l -> l.getPartnerListing().getId()).collect(Collectors.toList());
    }
}

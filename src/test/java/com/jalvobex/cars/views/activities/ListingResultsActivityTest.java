/*
 * Drives the car results screen under Robolectric, from the launcher intent against a stub server
 * that is started before each test and stopped after it. The allCars helper opens the app, submits
 * the search screen with nothing chosen and returns the results activity once rows are bound; most
 * tests start from it and then page, sort, open details or use the quick filters. The Screens
 * instance tracks the started activities, so tests move with next, top and back. Screen changes
 * settle through idle, which runs the main looper, and through RestCalls.await, which polls until
 * a network-backed condition holds.
 */
package com.jalvobex.cars.views.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvobex.cars.AppStart;
import com.jalvobex.cars.R;
import com.jalvobex.cars.Screens;
import com.jalvobex.stub.RestCalls;
import com.jalvobex.stub.StubServer;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The results screen, reached from the app's start against the stub: the search screen's Search
 * with nothing chosen gives the 38 listings of Spain, 20 a page.
 */
@RunWith(RobolectricTestRunner.class)
public class ListingResultsActivityTest {

    /**
     * Started again for each test and read back through getPort, so every launcher intent points
     * at the stub running for that test.
     */
    private StubServer stub;
    /**
     * JUnit builds a new instance for each test, so each test starts with an empty activity stack.
     */
    private final Screens screens = new Screens();

    @Before
    public void startStub() throws Exception {
        stub = StubServer.start(0);
    }

    @After
    public void stopStub() throws Exception {
        // Runs after failing tests too, so one broken test does not leave the stub holding its
        // port for the next.
        stub.stop();
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPagesUntilAllAreShown() throws Exception {
        // The list holds only the first page of 20 rows at this point.
        RecyclerView rows = rows(allCars());

        // Index 19 is the last row of the first page, since positions count from 0; reaching it
        // asks for page two, whose 18 listings bring the total to 20 + 18 = 38.
        rows.scrollToPosition(19);

        assertTrue(RestCalls.await(() -> rows.getAdapter().getItemCount() == 38));
    }

    @Test
    public void onceAllPagesAreInNoPageIsAskedPastTheLastAfterARowWasHidden() throws Exception {
        // The first row is discarded before paging, so the first page holds 19 rows and index 18
        // is now its last.
        Activity results = allCars();
        fromTheFirstDetail(R.id.action_discard);
        rows(results).scrollToPosition(18);
        // After the second page the list holds 19 + 18 = 37 rows, which is every listing left.
        assertTrue(RestCalls.await(() -> rows(results).getAdapter().getItemCount() == 37));

        // Index 36 is the last of the 37 rows. A third page would be a request past the end, so
        // the progress bar must stay hidden and the presenter's page counter must stay at 2.
        rows(results).scrollToPosition(36);
        idle();

        assertFalse(results.findViewById(R.id.search_progress).isShown());
        assertEquals(2, ((ListingResultsActivity) results).getListingPresenter().getPageCounter());
    }

    @Test
    public void relevancePickedAfterPriceSortsByRelevanceAgainAndIsTheOneHighlighted() throws Exception {
        Activity results = allCars();
        // Taken under the default order so it can be compared after the sort changes twice.
        String firstByRelevance = title(results, 0);

        // Option 2 must reorder the list, or the return to relevance below would prove nothing.
        sortBy(results, 2);
        assertNotEquals(firstByRelevance, title(results, 0));
        sortBy(results, 0);

        assertEquals(firstByRelevance, title(results, 0));
        // The sort panel is reopened so the check reads which option the panel marks as picked,
        // not only the row order.
        results.findViewById(R.id.linearlayout_buttontoolbar_sort).performClick();
        idle();
        ViewGroup options = (ViewGroup) results.findViewById(R.id.linearlayout_sort_options);
        assertTrue(options.getChildAt(0).isSelected());
        assertFalse(options.getChildAt(2).isSelected());
    }

    @Test
    public void theRedesignSwitchOfTheQuickFiltersGivesBigRowsWhoseMapToggleShowsTheMap() throws Exception {
        Activity results = allCars();
        // The switch lives in the quick-filters panel that this menu item opens.
        shadowOf(results).clickMenuItem(R.id.action_filters);
        ((CompoundButton) results.findViewById(R.id.switch_redesign)).setChecked(true);
        idle();
        // The redesigned list opens as a new activity on top, so it is read from top and not from
        // the old results screen.
        Activity bigRows = screens.top();
        // Rows may be null until the new layout is inflated, hence the null check before the child
        // count.
        assertTrue(RestCalls.await(() -> rows(bigRows) != null && rows(bigRows).getChildCount() > 0));

        View row = rows(bigRows).getChildAt(0);
        ((CompoundButton) row.findViewById(R.id.imageview_icon_map)).setChecked(true);
        // Lets the flip to the map side finish before visibility is read.
        idle();

        assertTrue(row.findViewById(R.id.back_view_container).isShown());
        assertTrue(row.findViewById(R.id.mapView_listingitem_staticMap).isShown());
    }

    @Test
    public void aRowReadsEachDetailOnceAndNoTagStandsForTheUntouchedDate() throws Exception {
        Activity results = allCars();

        // Row index 1 is read. The description joins listing id, make and model, fuel, year,
        // mileage and place with " - ".
        TextView description = (TextView) rows(results).getChildAt(1).findViewById(R.id.textview_listingitem_description);
        assertEquals("8 - Tesla Model 3 - Eléctrico - 2020 - 73,000 km - Valencia, Comunidad Valenciana", description.getText().toString());
        // An untouched search adds no filter, so the tag strip above the list stays empty.
        assertEquals(0, ((ViewGroup) results.findViewById(R.id.filter_tags_linearlayout)).getChildCount());
    }

    @Test
    @Config(qualifiers = "es-rMX")
    public void seeMoreAfterNoResultsOpensTheFiltersOfTheSearchWhereAKeywordAfterClearingCountsAndSearches() throws Exception {
        screens.open(AppStart.launcherIntent(stub.getPort()));
        Activity search = screens.next();
        // The view is found by its tag, because the fuel chips are matched by that tag and not by
        // an id.
        search.getWindow().getDecorView().findViewWithTag("diesel").performClick();
        search.findViewById(R.id.button_search_submit).performClick();
        Activity noResults = screens.next();
        View seeMore = noResults.findViewById(R.id.linearlayout_seemorelistings);
        // A search with no results shows the see-more row instead of listings.
        assertTrue(RestCalls.await(seeMore::isShown));

        seeMore.performClick();
        Activity filters = screens.next();
        TextView count = (TextView) filters.findViewById(R.id.search_button);
        // The filters screen opens on the search that found nothing, so its button first shows a
        // count of 0.
        assertTrue(RestCalls.await(() -> count.getText().toString().equals("0 listings")));
        shadowOf(filters).clickMenuItem(R.id.action_remove);
        // Removing every filter widens the search to 26 listings.
        assertTrue(RestCalls.await(() -> count.getText().toString().equals("Show 26 results")));
        EditText keyword = (EditText) filters.findViewById(R.id.edittext_keywords);
        keyword.setText("jetta");
        // IME_ACTION_DONE stands for the keyboard's done key, which adds the keyword and counts
        // again, giving 4 listings.
        keyword.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertTrue(RestCalls.await(() -> count.getText().toString().equals("Show 4 results")));

        count.performClick();
        Activity jettas = screens.next();
        // Tapping the count runs the search, and the new results screen must hold exactly those 4
        // rows.
        assertTrue(RestCalls.await(() -> rows(jettas) != null && rows(jettas).getAdapter().getItemCount() == 4));
    }

    @Test
    public void aKeywordThatBeginsAnotherOneGetsATagOfItsOwnOnTheFiltersScreen() throws Exception {
        allCars().findViewById(R.id.button_advanced_filters_toolbar).performClick();
        Activity filters = screens.next();
        assertTrue(RestCalls.await(() -> filters.findViewById(R.id.edittext_keywords) != null));
        EditText keyword = (EditText) filters.findViewById(R.id.edittext_keywords);
        // "golfs" goes in first, so "golf" is a prefix of a keyword already present and must still
        // get a tag of its own.
        for (String word : new String[]{"golfs", "golf"}) {
            keyword.setText(word);
            keyword.onEditorAction(EditorInfo.IME_ACTION_DONE);
        }

        ViewGroup tags = (ViewGroup) filters.findViewById(R.id.filter_tags_linearlayout);
        Set<String> keywords = new HashSet<>();
        for (int i = 0; i < tags.getChildCount(); i++) {
            // String.valueOf turns a null tag into "null" rather than throwing, so tags without a
            // keyword prefix are skipped.
            if (String.valueOf(tags.getChildAt(i).getTag()).startsWith("KEYWORDS")) {
                keywords.add(((TextView) tags.getChildAt(i).findViewById(R.id.filter_tag_text)).getText().toString());
            }
        }
        // Sets are compared, so the order of the tags on screen does not matter.
        assertEquals(new HashSet<>(Arrays.asList("golf", "golfs")), keywords);
    }

    @Test
    public void aListingHiddenOrFavouritedInItsDetailShowsSoInTheListOnReturn() throws Exception {
        Activity results = allCars();
        String second = title(results, 1);

        // Discarding in the detail removes the row, so the old second row moves up to index 0.
        fromTheFirstDetail(R.id.action_discard);
        assertEquals(second, title(results, 0));
        // The favourite is set on what is now the first row, the one that moved up.
        fromTheFirstDetail(R.id.action_favorite);
        assertTrue(rows(results).getChildAt(0).findViewById(R.id.imageview_listingitem_favoriteicon).isSelected());
    }

    /**
     * Opens the detail of the list's first row, picks the menu item there and goes back.
     */
    private void fromTheFirstDetail(int menuItem) throws Exception {
        // Works on whatever activity is on top, which is the results screen in every caller.
        rows(screens.top()).getChildAt(0).performClick();
        shadowOf(screens.next()).clickMenuItem(menuItem);
        screens.back();
        // Gives the list time to apply the change made in the detail once the results screen is
        // back.
        idle();
    }

    @Test
    public void theRateAppRowAppearsAtTheFifthSearchAndRatingOpensTheStorePageAndEndsTheAsking() throws Exception {
        Activity results = fiveSearches();
        assertEquals("Do you like Jalvobex?", ((TextView) rateApp(results).findViewById(R.id.textview_rate_app_title)).getText().toString());

        rateApp(results).findViewById(R.id.button_rate_app_rate).performClick();
        // Screens.next with the activity reads the intent it started, here the store page for the
        // app's package.
        assertEquals("market://details?id=com.jalvobex.cars", Screens.next(results).getDataString());
        // Any further search after rating must no longer bring the row back.
        sortBy(results, 0);
        assertFalse(rateApp(results).isShown());
    }

    @Test
    @Config(qualifiers = "es-rES")
    public void theDevicesPlaceAskedInTheQuickFiltersComesAfterTheScreenIsPausedAndResumed() throws Exception {
        // Granted before the screen opens, so the geolocation tap proceeds to a location request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        ListingResultsActivity results = (ListingResultsActivity) allCars();
        shadowOf(results).clickMenuItem(R.id.action_filters);
        results.findViewById(R.id.imageview_geolocation).performClick();
        // The location client must be connected before a fix can be fed in.
        assertTrue(RestCalls.await(() -> results.getGoogleAPIClient() != null && results.getGoogleAPIClient().isConnected()));

        Location fix = new Location(LocationManager.GPS_PROVIDER); // known only once the request waits
        fix.setLatitude(40.4168);
        fix.setLongitude(-3.7038);
        // Without a time the Location keeps its default of 0.
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) results.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        // The fix must reach the field only after the screen passes through pause and resume.
        screens.pauseAndResume();

        EditText place = results.findViewById(R.id.edittext_location);
        // Polls until the fix has been turned into a place name containing "Madrid".
        assertTrue(RestCalls.await(() -> place.getText().toString().contains("Madrid")));
    }

    @Test
    public void theRateAppRowPutOffIsGoneAndNotAskedAgainTheSameDay() throws Exception {
        Activity results = fiveSearches();

        rateApp(results).findViewById(R.id.button_rate_app_later).performClick();
        idle();
        // "Later" hides the row as soon as the looper settles.
        assertFalse(rateApp(results).isShown());
        // A sixth search on the same day must not bring the row back.
        sortBy(results, 0);
        assertFalse(rateApp(results).isShown());
        // Putting the rating off starts no activity, unlike the rate button.
        assertNull(shadowOf(results).getNextStartedActivity());
    }

    /**
     * All cars, then sorted four times: the fifth search, the configured number before the
     * rate-app row shows.
     */
    private Activity fiveSearches() throws Exception {
        // allCars counts as the first search, and sorts 1 to 3 make searches two to four.
        Activity results = allCars();
        for (int order = 1; order <= 3; order++) {
            sortBy(results, order);
        }
        // After four searches the row must still be hidden.
        assertFalse(rateApp(results).isShown());
        // The fourth sort is the fifth search, the first one that shows the row.
        sortBy(results, 4);
        assertTrue(rateApp(results).isShown());
        return results;
    }

    private static View rateApp(Activity results) {
        // Looks only in row 0, so the rate-app layout is expected in the list's first row.
        return rows(results).getChildAt(0).findViewById(R.id.app_rating_layout);
    }

    /**
     * Opens the sort options and picks the one at this place; returns once its results are in.
     */
    private static void sortBy(Activity results, int option) throws Exception {
        results.findViewById(R.id.linearlayout_buttontoolbar_sort).performClick();
        // Lets the sort panel lay out its options before one is picked by child index.
        idle();
        ((ViewGroup) results.findViewById(R.id.linearlayout_sort_options)).getChildAt(option).performClick();
        idle();
        // The progress view is hidden once the sorted results are in.
        assertTrue(RestCalls.await(() -> !results.findViewById(R.id.search_progress).isShown()));
        // A last idle so the adapter binds the new rows before callers read titles.
        idle();
    }

    private static String title(Activity results, int row) {
        // Reads a laid-out child, not an adapter position, so it only holds while the list sits at
        // its top.
        return ((TextView) rows(results).getChildAt(row).findViewById(R.id.textview_listingitem_title)).getText().toString();
    }

    /**
     * From the app's start, the search screen's Search with nothing chosen; the results screen
     * once its first page is shown.
     */
    private Activity allCars() throws Exception {
        screens.open(AppStart.launcherIntent(stub.getPort()));
        screens.next().findViewById(R.id.button_search_submit).performClick();
        Activity results = screens.next();
        // The results screen can exist before its list, hence the null check before the item
        // count.
        assertTrue(RestCalls.await(() -> rows(results) != null && rows(results).getAdapter().getItemCount() > 0));
        return results;
    }

    private static RecyclerView rows(Activity results) {
        // Returns null until the results layout is inflated.
        return (RecyclerView) results.findViewById(R.id.recycler_view);
    }

    private static void idle() {
        // Advances the looper's clock by one second and runs every task due in that span,
        // including delayed posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}

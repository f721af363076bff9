/*
 * Opens a listing's detail from the search results of a stub-backed app start and checks what that
 * screen does: the similar listings it shows, the photos, the clicks the stub counts per listing,
 * and how the listing's page opens with and without a Custom Tabs browser, including the report
 * started from a tab's menu item. A Screens instance carries each test from one started screen to
 * the next, and RestCalls.await waits for what arrives from the stub.
 */
package com.jalvobex.cars.views.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.browser.customtabs.CustomTabsService;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvobex.cars.AppStart;
import com.jalvobex.cars.R;
import com.jalvobex.cars.Screens;
import com.jalvobex.mobile.model.entities.v4.cars.PartnerListingCar;
import com.jalvobex.mobile.model.entities.v4.common.Listing;
import com.jalvobex.stub.RestCalls;
import com.jalvobex.stub.StubServer;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class IntermediateDetailActivityTest {

    private StubServer stub;
    /**
     * One per test instance, so screens opened in one test never reach another.
     */
    private final Screens screens = new Screens();

    @Before
    public void startStub() throws Exception {
        stub = StubServer.start(0);
    }

    @After
    public void stopStub() throws Exception {
        stub.stop();
    }

    @Test
    public void aResultShowsTheStubsSimilarListingsOneOfWhichOpensWithItsPlaceAndEveryPhotoAndCountsOneClick() throws Exception {
        Activity detail = openFirstResult();
        PartnerListingCar listing = partnerListing(detail.getIntent());

        RecyclerView similar = detail.findViewById(R.id.similar_listings_recycler);
        assertTrue(RestCalls.await(() -> similar.getChildCount() > 0));
        // The first similar listing is opened from the detail screen.
        similar.getChildAt(0).performClick();
        Activity opened = screens.next();
        PartnerListingCar similarListing = partnerListing(opened.getIntent());
        assertEquals(IntermediateDetailActivity.class, opened.getClass());
        // A similar listing shares the first word of the listing's name, followed by a space.
        assertTrue(similarListing.getCar().getDisplayName().startsWith(listing.getCar().getDisplayName().split(" ")[0] + " "));

        assertEquals(similarListing.getLocation().getDisplayName(),
                ((TextView) opened.findViewById(R.id.textview_listingitem_location)).getText().toString());
        // every photo, then the map of the listing's place
        assertTrue(similarListing.getImageURLs().getImageFileNames().size() > 1);
        // More than one photo is required above, so the count checks every photo and not just a
        // single image.
        assertEquals(similarListing.getImageURLs().getImageFileNames().size() + 1,
                ((RecyclerView) opened.findViewById(R.id.recyclerview_intermediate_images)).getAdapter().getItemCount());

        RecyclerView openedSimilar = opened.findViewById(R.id.similar_listings_recycler);
        // Waited for until the opened screen shows its own similar listings and the stub has
        // counted its click.
        assertTrue(RestCalls.await(() -> openedSimilar.getChildCount() > 0 && stub.clicks(similarListing.getId()) > 0));
        assertEquals(1, stub.clicks(listing.getId()));
        // Each listing opened is counted exactly once.
        assertEquals(1, stub.clicks(similarListing.getId()));
    }

    @Test
    public void withoutACustomTabsBrowserTheListingOpensInTheWebViewAndTheTabsReportReachesTheStubWithItsReason() throws Exception {
        Activity detail = openFirstResult();
        PartnerListingCar listing = partnerListing(detail.getIntent());
        // With no Custom Tabs browser on the device, opening goes to the web view screen.
        detail.findViewById(R.id.button_intermediate_open).performClick();
        Activity web = screens.next();
        assertEquals(ListingDetailActivity.class, web.getClass());
        RecyclerView similar = web.findViewById(R.id.similar_listings_recycler);
        assertTrue(RestCalls.await(() -> similar.getChildCount() > 0));
        assertEquals(1, stub.clicks(listing.getId())); // the summary's open, gone on to the partner page
        // Back to the detail screen before a browser is added.
        screens.back();

        // A browser service answering the Custom Tabs connection, and a handler for http view
        // links from the same package, make a Custom Tabs browser available to the app.
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.TabsService");
        ShadowPackageManager packages = shadowOf(detail.getPackageManager());
        packages.addServiceIfNotPresent(browser);
        packages.addIntentFilterForService(browser, new IntentFilter(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION));
        ResolveInfo viewer = new ResolveInfo();
        viewer.activityInfo = new ActivityInfo();
        viewer.activityInfo.packageName = browser.getPackageName();
        packages.addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("http://")), viewer);
        detail.findViewById(R.id.button_intermediate_open).performClick();
        // This time the open button starts a tab on the listing's page instead of a screen.
        Intent tab = Screens.next(detail);
        assertEquals(listing.getListingURL(), tab.getDataString());
        // The menu item titled as the report dialog is found by its title, and its pending intent
        // sent as a tap on it would.
        for (Bundle item : tab.<Bundle>getParcelableArrayListExtra(CustomTabsIntent.EXTRA_MENU_ITEMS)) {
            if (detail.getString(R.string.report_listing_dialog_title).equals(item.getString(CustomTabsIntent.KEY_MENU_ITEM_TITLE))) {
                ((PendingIntent) item.getParcelable(CustomTabsIntent.KEY_PENDING_INTENT)).send();
            }
        }
        Intent report = Screens.next(detail);
        // The report carries the listing's position 1, the first result.
        assertEquals(1, report.getIntExtra("listing_position", -1));
        screens.open(report);
        AlertDialog reasons = (AlertDialog) ShadowDialog.getLatestDialog();
        ((RadioGroup) reasons.findViewById(R.id.report_options_radio_group)).getChildAt(5).performClick();
        reasons.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        assertTrue(RestCalls.await(() -> !stub.reports(listing.getId()).isEmpty()));
        assertEquals(Arrays.asList("FRAUD"), stub.reports(listing.getId()));
    }

    @Test
    @Config(qualifiers = "es-rMX")
    public void aListingOfACountryWithoutTheSummaryOpensInTheWebViewWithTheStubsSimilarListingsOneOfWhichOpensEachCountingOneClick() throws Exception {
        // With a Mexican locale the listing skips the summary and opens straight in the web view.
        Activity detail = openFirstResult();
        PartnerListingCar listing = partnerListing(detail.getIntent());

        assertEquals(ListingDetailActivity.class, detail.getClass());
        assertEquals(listing.getListingURL(), shadowOf((WebView) detail.findViewById(R.id.web_view)).getLastLoadedUrl());
        RecyclerView similar = detail.findViewById(R.id.similar_listings_recycler);
        assertTrue(RestCalls.await(() -> similar.getChildCount() > 0));
        // Opening it from the results was counted once.
        assertEquals(1, stub.clicks(listing.getId()));

        similar.getChildAt(0).performClick();
        Activity opened = screens.next();
        PartnerListingCar similarListing = partnerListing(opened.getIntent());
        assertEquals(ListingDetailActivity.class, opened.getClass());
        assertTrue(similarListing.getCar().getDisplayName().startsWith(listing.getCar().getDisplayName().split(" ")[0] + " "));
        assertEquals(similarListing.getListingURL(), shadowOf((WebView) opened.findViewById(R.id.web_view)).getLastLoadedUrl());
        RecyclerView openedSimilar = opened.findViewById(R.id.similar_listings_recycler);
        assertTrue(RestCalls.await(() -> openedSimilar.getChildCount() > 0 && stub.clicks(similarListing.getId()) > 0));
        assertEquals(1, stub.clicks(similarListing.getId()));
    }

    /**
     * From the app's start: the search screen's search, then its first result.
     */
    private Activity openFirstResult() throws Exception {
        screens.open(AppStart.launcherIntent(stub.getPort()));
        // The screen after the splash is the search screen; its search is submitted as it stands.
        screens.next().findViewById(R.id.button_search_submit).performClick();
        Activity results = screens.next();
        RecyclerView list = results.findViewById(R.id.recycler_view);
        assertTrue(RestCalls.await(() -> list.getChildCount() > 0));
        list.getChildAt(0).performClick();
        return screens.next();
    }

    private static PartnerListingCar partnerListing(Intent intent) {
        // The listing comes as a serialized extra whose partner listing is a car listing.
        return (PartnerListingCar) ((Listing) intent.getSerializableExtra("listing")).getPartnerListing();
    }
}

/*
 * Drives whole screens under Robolectric against a stub server started for each test, feeding the
 * app what comes from outside: view links on the splash, an install-referrer broadcast, push
 * tokens and messages, and an installed version the stub finds too old. Screens are built with
 * Robolectric activity controllers; open blocks through RestCalls.await until a screen meets a
 * condition, and openResults chains the splash to the results screen it starts. find walks the
 * shown view tree for a view of a type and text, shows uses it to look for a text on a screen, and
 * stubUser reads back the stub's record of a user.
 */
package com.jalvobex.cars.views.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;
import com.jalvobex.cars.AppStart;
import com.jalvobex.cars.R;
import com.jalvobex.cars.views.application.CarsApplication;
import com.jalvobex.cars.views.services.FirebaseMessagingListenerService;
import com.jalvobex.domain.common.SingletonCommon;
import com.jalvobex.stub.RestCalls;
import com.jalvobex.stub.StubServer;
import com.jalvobex.views.listeners.ShortenUrlListener;
import com.jalvobex.views.utils.UtilsDeeplink;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Predicate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * What reaches the app from outside it: links, the install referrer, push tokens and messages, and
 * the server's outdated-version answer.
 */
@RunWith(RobolectricTestRunner.class)
public class FromOutsideTest {

    /**
     * JUnit makes a new test instance per test, so this is read once for each test.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    private StubServer stub;

    @Before
    public void startStub() throws Exception {
        stub = StubServer.start(0);
    }

    @After
    public void stopStub() throws Exception {
        stub.stop();
    }

    @Test
    public void aListingsShareLinkAndItsShortLinkOpenResultsWithItFirstThatTheSharedTabThenLists() throws Exception {
        AppStart.launcherIntent(stub.getPort());
        // A share link for listing es-027 on the stub's own host.
        String link = "http://localhost:" + stub.getPort() + "/listing/es-027";
        // A one-element array lets the anonymous listener hand the short link back to the test.
        String[] shortLink = new String[1];
        UtilsDeeplink.shortenUrl(link, new ShortenUrlListener() {
            @Override
            public void shortenUrlStarted() {
            }

            @Override
            public void shortenUrlFinished(String shortUrl) {
                shortLink[0] = shortUrl;
            }
        });
        // Shortening is waited for until a link containing "/s/" comes back.
        assertTrue(RestCalls.await(() -> shortLink[0] != null && shortLink[0].contains("/s/")));
        ActivityController<ListingResultsActivity> results = null;
        // The full link and then its short link are each opened on a new splash; the previous
        // results screen is paused and stopped first so only one is running.
        for (String url : new String[]{link, shortLink[0]}) {
            if (results != null) {
                results.pause().stop();
            }
            results = openResults(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), "Volkswagen Golf 2.0 TDI Sport");
            // The search title shows make and model, while the listing found on screen carries the
            // full name.
            assertEquals("Volkswagen Golf", ((TextView) results.get().findViewById(R.id.textview_listing_searchtitle)).getText().toString());
        }

        // The second item of the bottom menu starts the next screen; its intent is taken off the
        // results screen and built as SavedActivity.
        BottomNavigationView menu = find(results.get().getWindow().getDecorView(), BottomNavigationView.class, null);
        menu.setSelectedItemId(menu.getMenu().getItem(1).getItemId());
        Intent savedIntent = shadowOf(results.get()).getNextStartedActivity();
        results.pause().stop();
        SavedActivity saved = Robolectric.buildActivity(SavedActivity.class, savedIntent).setup().get();
        ((TabLayout) saved.findViewById(R.id.tabs)).getTabAt(1).select();
        // the results' first listing, the linked one, is the one shared with the user
        assertTrue(RestCalls.await(() -> shows(saved, "Volkswagen Golf 2.0 TDI Sport")));
    }

    @Test
    public void aSearchLinkAndAnInstallReferrerCarryingItOpenTheResultsOfTheSearchItCarries() throws Exception {
        AppStart.launcherIntent(stub.getPort());
        Uri link = Uri.parse("http://localhost:" + stub.getPort() + "/cars?q=volkswagen&location=sevilla");
        // The link resolves to the splash through the manifest's filters.
        assertEquals(SplashActivity.class.getName(),
                app.getPackageManager().resolveActivity(new Intent(Intent.ACTION_VIEW, link), 0).activityInfo.name);

        // Robolectric registers the manifest's receivers for their actions alone: the package manager
        // finds the one whose filter takes the link, and the broadcast is handed to it.
        Intent referrer = new Intent("com.android.vending.INSTALL_REFERRER", link).putExtra("referrer", "utm_source=web");
        ResolveInfo receiver = app.getPackageManager().queryBroadcastReceivers(referrer, 0).get(0);
        ((BroadcastReceiver) Class.forName(receiver.activityInfo.name).newInstance()).onReceive(app, referrer);
        // The receiver starts an activity from the application, and that intent is what the splash
        // is opened with.
        ListingResultsActivity results = openResults(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(),
                "Volkswagen Polo 1.0 TSI Advance").get();

        // The search title is the link's q value as it was written, lower case included.
        assertEquals("volkswagen", ((TextView) results.findViewById(R.id.textview_listing_searchtitle)).getText().toString());
        assertTrue(shows(results, "4 listings")); // the four Volkswagens in Sevilla
    }

    @Test
    public void withSpainSelectedALinkOnMexicosDomainSelectsMexicoAndOpensItsResultsThere() throws Exception {
        AppStart.launcherIntent(stub.getPort());
        // Spain is selected by default; a listing link on the Mexican domain must select Mexico
        // and put the listing first among the shared listings.
        openResults(new Intent(Intent.ACTION_VIEW, Uri.parse("http://autos.mx.example/listing/mx-017")), "Nissan Sentra Exclusive").pause().stop();
        assertEquals("mx", SingletonCommon.getInstance().getCountries().getCountrySelected());
        assertEquals("mx-017", CarsApplication.getBaseComponent(app).provideListingList().getSharedListings().get(0).getPartnerListing().getId());

        // Spain again, as the countries screen selects it
        CarsApplication.getBaseComponent(app).provideCountries().setSelectedCountryId("es");
        CarsApplication.getBaseComponent(app).provideConfiguration().expireConfiguration();
        ListingResultsActivity results = openResults(new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://autos.mx.example/cars?q=honda&location=guadalajara")), "Honda Civic Turbo Plus").get();
        // Even with Spain selected again, the Mexican domain of the link selects Mexico once more.
        assertEquals("mx", SingletonCommon.getInstance().getCountries().getCountrySelected());
        assertTrue(shows(results, "3 listings")); // the three Hondas in Guadalajara
    }

    @Test
    public void afterAStartTheStubHoldsTheDevicesTokenAndAMessageWithANotificationKeyIsPosted() throws Exception {
        // The splash is run until it starts another screen; the services it started are only
        // recorded by Robolectric, so each is built and run here by hand.
        open(SplashActivity.class, AppStart.launcherIntent(stub.getPort()), s -> shadowOf(s).peekNextStartedActivity() != null).pause().stop();
        for (Intent event; (event = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            Robolectric.buildService(Class.forName(event.getComponent().getClassName()).asSubclass(Service.class), event).create().startCommand(0, 1);
        }
        String token = FirebaseInstanceId.getInstance().getToken();
        String userID = SingletonCommon.getInstance().getUserResponse().getUser().getUserID();
        // Polled because the token reaches the stub through requests still in flight.
        assertTrue(RestCalls.await(() -> stubUser(userID).contains("\"firebaseToken\":\"" + token + "\"")));

        Map<String, String> data = new HashMap<>();
        // With this key set the message is posted as a notification.
        data.put("notification", "1");
        data.put("countryID", "es");
        data.put("title", "New cars");
        Robolectric.buildService(FirebaseMessagingListenerService.class).create().get().onMessageReceived(new RemoteMessage(data));
        // The notification is looked up under id 0.
        Notification posted = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(0);
        assertEquals("New cars", posted.extras.getString(Notification.EXTRA_TITLE));
        // Tapping the notification opens the splash.
        assertEquals(SplashActivity.class.getName(), shadowOf(posted.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void aMessageWhosePictureFailsToLoadIsPostedWithoutIt() throws Exception {
        // No start-up is run first: the message service is used on its own.
        Map<String, String> data = new HashMap<>();
        data.put("type", "SAVED_SEARCHES");
        data.put("countryID", "es");
        data.put("title", "New cars");
        // A picture address on the stub that does not exist, so its load fails.
        data.put("imageUrl", "http://localhost:" + stub.getPort() + "/missing.png");
        Robolectric.buildService(FirebaseMessagingListenerService.class).create().get().onMessageReceived(new RemoteMessage(data));

        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        // Polled because the notification is posted only once the picture's load has been tried.
        assertTrue(RestCalls.await(() -> shadowOf(notifications).getNotification(0) != null));
        assertEquals("New cars", shadowOf(notifications).getNotification(0).extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void belowTheStubsMinimumVersionTheUpdateDialogShowsAndDownloadOpensTheStorePage() throws Exception {
        // The installed version is set below the minimum the stub answers with, which makes the
        // splash show the update dialog.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 399;
        Activity splash = AppStart.open(AppStart.launcherIntent(stub.getPort()));

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(find(dialog.getWindow().getDecorView(), TextView.class, splash.getString(R.string.dialog_update_error_title)));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The click's work is posted on the main looper, so it is run before the started activity
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("market://details?id=com.jalvobex.cars", shadowOf(splash).getNextStartedActivity().getDataString());
    }

    /**
     * Opens the link's intent on the splash, then the results screen the splash starts, once it
     * shows the given listing; the splash goes through pause and stop.
     */
    private ActivityController<ListingResultsActivity> openResults(Intent link, String listing) throws Exception {
        ActivityController<SplashActivity> splash = open(SplashActivity.class, link, s -> shadowOf(s).peekNextStartedActivity() != null);
        // Taking the started intent off the splash's record keeps a later call from finding it
        // again.
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        splash.pause().stop();
        return open(ListingResultsActivity.class, next, r -> shows(r, listing));
    }

    private static <T extends Activity> ActivityController<T> open(Class<T> screen, Intent intent, Predicate<T> ready) throws Exception {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        // The test fails here when the screen never meets the condition.
        assertTrue(RestCalls.await(() -> ready.test(controller.get())));
        return controller;
    }

    /**
     * The stub's record of the user, as JSON.
     */
    private String stubUser(String userID) {
        try {
            HttpURLConnection post = (HttpURLConnection) new URL("http://localhost:" + stub.getPort() + "/user").openConnection();
            post.setDoOutput(true);
            // A SET_USER action with nothing but the user id, whose answer is the stub's stored
            // user.
            post.getOutputStream().write(("{\"action\":\"SET_USER\",\"user\":{\"userID\":\"" + userID + "\"}}").getBytes(StandardCharsets.UTF_8));
            return new String(post.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            // An empty answer simply fails the caller's contains check, so a polling caller tries
            // again.
            return "";
        }
    }

    /**
     * Only a TextView that is shown and holds exactly this text counts.
     */
    private static boolean shows(Activity screen, String text) {
        return find(screen.getWindow().getDecorView(), TextView.class, text) != null;
    }

    /**
     * The first shown view of the type, with the text when one is given; null when there is none.
     */
    private static <T extends View> T find(View view, Class<T> type, String text) {
        // The text is compared only when one is given, and then the view is read as a TextView, so
        // a text goes only with TextView types.
        if (view.isShown() && type.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString()))) {
            return type.cast(view);
        }
        // Depth first: a view is checked before its children, and children in order, so the first
        // match in that order is returned.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}

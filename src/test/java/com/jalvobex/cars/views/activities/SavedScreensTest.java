/*
 * Exercises favourites, saved and recent searches and shared listings through the bottom menu,
 * signing in as the stub's user u1. Each test begins on the launcher's first screen. It moves
 * between screens with menu and the Screens stack, and waits for list contents with rows, which
 * polls for an exact number of laid-out rows. Besides reading the screens, the tests check the
 * stub's own state, and sometimes set it up beforehand, through onStub. onStub posts an action
 * body as user u1, so a screen change and the server side can be checked together. Removals go
 * through selection or swipe and can be taken back with the snackbar's undo.
 */
package com.jalvobex.cars.views.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.jalvobex.cars.AppStart;
import com.jalvobex.cars.R;
import com.jalvobex.cars.Screens;
import com.jalvobex.mobile.model.entities.v4.common.Listing;
import com.jalvobex.stub.RestCalls;
import com.jalvobex.views.adapters.SavedSearchesRecyclerAdapter;
import com.jalvobex.stub.StubServer;
import com.jalvobex.views.utils.PreferencesManager;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Favourites, saved searches and shares, from the app's start against the stub, signing in as the
 * stub's user with one favourite. Each screen left goes through pause and stop, as on a device.
 */
@RunWith(RobolectricTestRunner.class)
public class SavedScreensTest {

    /**
     * Bottom-menu item ids, used both to select an entry and to look up its menu item by id.
     */
    private static final int MENU_SEARCH = 1;
    private static final int MENU_SAVED = 2;
    private static final int MENU_OTHERS = 3;
    private static final int MENU_FAVORITES = 4;

    private StubServer stub;
    private final Screens screens = new Screens();

    /**
     * Each test starts on the screen the launcher opens, so screens.top is that screen until
     * another one is opened.
     */
    @Before
    public void start() throws Exception {
        stub = StubServer.start(0);
        screens.open(AppStart.launcherIntent(stub.getPort()));
        screens.next();
    }

    @After
    public void stopStub() throws Exception {
        stub.stop();
    }

    @Test
    public void theFavouritesBroughtBackByTheMenuFollowTheSignInAndTheirRemovalShowsTheEmptyStateOrUndoes() throws Exception {
        // Favourites are opened before sign-in and must show the empty state.
        Activity favorites = menu(MENU_FAVORITES);
        emptyState(favorites);
        menu(MENU_OTHERS).findViewById(R.id.textview_others_signin).performClick();
        signIn(screens.next());
        // The favourites screen brought back by the menu is the same activity, which must now show
        // the user's favourite without being recreated.
        assertSame(favorites, menu(MENU_FAVORITES));
        RecyclerView list = rows(favorites, 1);
        assertEquals("Peugeot 3008 BlueHDi 130 GT Line",
                ((TextView) list.getChildAt(0).findViewById(R.id.textview_listingitem_title)).getText().toString());

        removeFirst(list);
        emptyState(favorites);
        // The stub must no longer list es-012 once removal on screen reaches it.
        assertTrue(RestCalls.await(() -> !onStub("/favorites").contains("es-012")));
        // Undo puts both the row and the stub's entry back.
        undo(favorites);
        rows(favorites, 1);
        assertTrue(RestCalls.await(() -> onStub("/favorites").contains("es-012")));
    }

    @Test
    public void aFavouriteSharedOffScreenGoesOutAsAShortLinkAndIsListedAsSharedByTheUser() throws Exception {
        signIn(screens.open(new Intent(screens.top(), SignInActivity.class)));
        for (String id : new String[]{"es-001", "es-002", "es-003"}) {
            // Added straight on the stub, so with the user's own favourite the list holds 4
            // listings.
            onStub("/favorites", "{\"action\":\"ADD\",\"listingID\":\"" + id + "\"}");
        }
        PreferencesManager.getInstance().setBoolean("is_redesign", true); // the big rows, which share
        // Registers a text/plain SEND target, so sharing finds an app to offer in the chooser.
        IntentFilter send = new IntentFilter(Intent.ACTION_SEND);
        send.addDataType("text/plain");
        send.addCategory(Intent.CATEGORY_DEFAULT);
        ComponentName mail = new ComponentName("mail.app", "mail.app.Send");
        shadowOf(screens.top().getPackageManager()).addActivityIfNotPresent(mail);
        shadowOf(screens.top().getPackageManager()).addIntentFilterForActivity(mail, send);
        Activity favorites = menu(MENU_FAVORITES);
        RecyclerView list = favorites.findViewById(R.id.recycler_view);
        assertTrue(RestCalls.await(() -> list.getAdapter().getItemCount() == 4));

        list.getChildAt(0).findViewById(R.id.imageview_listingitem_shareicon).performClick();
        // The row leaves the screen before the short link arrives, so the chooser must start
        // without its view holder.
        list.scrollBy(0, 100000); // its row off screen before the short link comes back
        assertNull(list.findViewHolderForAdapterPosition(0));

        assertTrue(RestCalls.await(() -> shadowOf(favorites).peekNextStartedActivity() != null));
        Intent chooser = shadowOf(favorites).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The shared text must be the stub's short link, built on the stub's own port.
        assertTrue(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT)
                .startsWith("http://localhost:" + stub.getPort() + "/s/"));

        SavedActivity saved = (SavedActivity) menu(MENU_SAVED);
        ((TabLayout) saved.findViewById(R.id.tabs)).getTabAt(1).select();
        View shared = rows(saved.getViewPagerAdapter().getRegisteredFragment(1).getView(), 1).getChildAt(0);
        assertEquals(View.VISIBLE, shared.findViewById(R.id.sharing_title).getVisibility());
        assertEquals(saved.getString(R.string.sharing_listing_title),
                ((TextView) shared.findViewById(R.id.textview_sharing_title)).getText().toString());
    }

    @Test
    public void aFavouriteChangedInItsDetailIsChangedInTheListOnReturn() throws Exception {
        signIn(screens.open(new Intent(screens.top(), SignInActivity.class)));
        Activity favorites = menu(MENU_FAVORITES);
        RecyclerView list = rows(favorites, 1);

        list.getChildAt(0).performClick();
        // Toggling favourite in the detail unfavourites es-012 on the stub.
        shadowOf(screens.next()).clickMenuItem(R.id.action_favorite);
        assertTrue(RestCalls.await(() -> !onStub("/favorites").contains("es-012")));
        screens.back();
        // After returning, the row's icon must be the bordered drawable, which is read from the
        // shadow's resource id.
        assertTrue(RestCalls.await(() -> shadowOf(((ImageView) list.getChildAt(0).findViewById(
                R.id.imageview_listingitem_favoriteicon)).getDrawable()).getCreatedFromResId()
                == R.drawable.ic_favorite_list_bordered_white));

        list.getChildAt(0).performClick();
        // Discarding in the detail must remove the row, leaving the empty state.
        shadowOf(screens.next()).clickMenuItem(R.id.action_discard);
        screens.back();
        emptyState(favorites);
    }

    @Test
    public void aFavouriteOpenedAndThenOpenedAgainFromTheSharedTabCountsOneClickEachTime() throws Exception {
        signIn(screens.open(new Intent(screens.top(), SignInActivity.class)));
        rows(menu(MENU_FAVORITES), 1).getChildAt(0).performClick();
        Activity detail = screens.next();
        // Opening from favourites counts one click on the stub.
        assertTrue(RestCalls.await(() -> stub.clicks("es-012") > 0));
        // The share in the detail is what puts the listing on the shared tab.
        shadowOf(detail).clickMenuItem(R.id.action_share);
        screens.back();
        SavedActivity saved = (SavedActivity) menu(MENU_SAVED);
        ((TabLayout) saved.findViewById(R.id.tabs)).getTabAt(1).select();
        rows(saved.getViewPagerAdapter().getRegisteredFragment(1).getView(), 1).getChildAt(0).performClick();
        Activity shared = screens.next();
        assertEquals("es-012", ((Listing) shared.getIntent().getSerializableExtra("listing")).getPartnerListing().getId());
        // Waits until the detail has loaded its similar listings and the second click is in.
        assertTrue(RestCalls.await(() -> ((RecyclerView) shared.findViewById(R.id.similar_listings_recycler)).getChildCount() > 0
                && stub.clicks("es-012") > 1));
        // Exactly 2: the second opening must not add a click beyond its own.
        assertEquals(2, stub.clicks("es-012"));
    }

    @Test
    public void theStoredSearchSavedDaysAgoShowsItsNewListingsOnTheMenuAndItsRowUntilDeletedAndBackOnUndo() throws Exception {
        signIn(screens.open(new Intent(screens.top(), SignInActivity.class)));
        // Relaunching makes the app fetch the new-listings count for stored searches again.
        screens.open(AppStart.launcherIntent(stub.getPort())); // the app started again
        Activity search = screens.next();
        String title = search.getString(R.string.title_slide_menu_saved_searches);
        // The saved entry's title carries the new-listings total in brackets, here 4.
        assertEquals(title + " (4)", bottomMenu(search).getMenu().findItem(MENU_SAVED).getTitle().toString());
        SavedActivity saved = (SavedActivity) menu(MENU_SAVED);
        RecyclerView list = rows(saved.getViewPagerAdapter().getRegisteredFragment(0).getView(), 1);
        TextView newListings = list.getChildAt(0).findViewById(R.id.textview_drawer_numberofelements);
        assertEquals(View.VISIBLE, newListings.getVisibility());
        assertEquals("4", newListings.getText().toString());

        removeCheckedFirst(saved, list);
        // With the stored search deleted the count disappears from the menu title.
        assertEquals(title, bottomMenu(saved).getMenu().findItem(MENU_SAVED).getTitle().toString());
        undo(saved);
        // Undo restores the search, and with it the count of 4.
        assertEquals(title + " (4)", bottomMenu(saved).getMenu().findItem(MENU_SAVED).getTitle().toString());
    }

    @Test
    public void aRecentSearchSavedIsListedWithItsIdAndAlertsAndDeletedOnTheStub() throws Exception {
        signIn(screens.open(new Intent(screens.top(), SignInActivity.class)));
        // The user's stored search is removed first, so the recent search created next is the only
        // row.
        onStub("/storedSearches", "{\"action\":\"REMOVE\",\"savedSearches\":[{\"storedSearchID\":\"ss-u1-1\"}]}");
        // Submitting from the search screen records a recent search.
        screens.top().findViewById(R.id.button_search_submit).performClick();
        Activity results = screens.next();
        assertTrue(RestCalls.await(() -> results.findViewById(R.id.recycler_view) != null
                && ((RecyclerView) results.findViewById(R.id.recycler_view)).getChildCount() > 0));
        SavedActivity saved = (SavedActivity) menu(MENU_SAVED);
        RecyclerView list = rows(saved.getViewPagerAdapter().getRegisteredFragment(0).getView(), 1);

        list.getChildAt(0).findViewById(R.id.button_recentsearches_savesearch).performClick();

        SavedSearchesRecyclerAdapter searches = (SavedSearchesRecyclerAdapter) list.getAdapter();
        assertTrue(RestCalls.await(() -> list.getChildAt(0).findViewById(R.id.saved_search_checkbox) != null));
        // Once saved, the recent search becomes a stored one with a checkbox and the id the stub
        // gave it.
        String id = searches.getSearch(0).getStoredSearchID();
        assertTrue(onStub("/storedSearches").contains("\"" + id + "\""));
        // A newly saved search has both mobile and email alerts on.
        assertTrue(searches.getSearch(0).getMobileNotificationSelected()
                && searches.getSearch(0).getEmailNotificationSelected());

        screens.back();
        saved = (SavedActivity) menu(MENU_SAVED); // a new one: its new listings now come from the stub
        RecyclerView reloaded = rows(saved.getViewPagerAdapter().getRegisteredFragment(0).getView(), 1);
        // The reloaded screen's first row is the search saved above.
        removeCheckedFirst(saved, reloaded);
        assertTrue(RestCalls.await(() -> !onStub("/storedSearches").contains("\"" + id + "\"")));
        undo(saved);
        SavedSearchesRecyclerAdapter restored = (SavedSearchesRecyclerAdapter) reloaded.getAdapter();
        // Undo saves the search anew, so it comes back under a different id that the stub then
        // holds.
        assertTrue(RestCalls.await(() -> !id.equals(restored.getSearch(0).getStoredSearchID())
                && onStub("/storedSearches").contains("\"" + restored.getSearch(0).getStoredSearchID() + "\"")));
        removeCheckedFirst(saved, reloaded);
        // After the second removal no stored search is left on the stub.
        assertTrue(RestCalls.await(() -> !onStub("/storedSearches").contains("storedSearchID")));
    }

    @Test
    public void aStoredSearchCheckedWhileARecentSearchIsSavedStaysCheckedAndIsTheOneDeleted() throws Exception {
        signIn(screens.open(new Intent(screens.top(), SignInActivity.class)));
        screens.top().findViewById(R.id.button_search_submit).performClick();
        Activity results = screens.next();
        assertTrue(RestCalls.await(() -> results.findViewById(R.id.recycler_view) != null
                && ((RecyclerView) results.findViewById(R.id.recycler_view)).getChildCount() > 0));
        SavedActivity saved = (SavedActivity) menu(MENU_SAVED);
        // Two rows: the stored search first and the recent search below it.
        RecyclerView list = rows(saved.getViewPagerAdapter().getRegisteredFragment(0).getView(), 2);
        SavedSearchesRecyclerAdapter searches = (SavedSearchesRecyclerAdapter) list.getAdapter();

        list.getChildAt(0).findViewById(R.id.saved_search_checkbox).performClick(); // "seat"
        list.getChildAt(1).findViewById(R.id.button_recentsearches_savesearch).performClick();
        // The saved recent search lands at position 0 with a fresh id, pushing the checked stored
        // search down.
        assertTrue(RestCalls.await(() -> searches.getSearch(0).getStoredSearchID() != null
                && !"ss-u1-1".equals(searches.getSearch(0).getStoredSearchID())));
        String id = searches.getSearch(0).getStoredSearchID();
        // Remove must delete only the checked stored search, even though its row has moved.
        saved.findViewById(R.id.action_remove).performClick();

        assertTrue(RestCalls.await(() -> !onStub("/storedSearches").contains("ss-u1-1")));
        // The search saved meanwhile must stay on the stub.
        assertTrue(onStub("/storedSearches").contains("\"" + id + "\""));
    }

    @Test
    public void theLastStoredSearchDeletedWhileTheUserGoesToTheSharedTabAndBackLeavesTheEmptyState() throws Exception {
        signIn(screens.open(new Intent(screens.top(), SignInActivity.class)));
        SavedActivity saved = (SavedActivity) menu(MENU_SAVED);
        RecyclerView list = rows(saved.getViewPagerAdapter().getRegisteredFragment(0).getView(), 1);
        TabLayout tabs = saved.findViewById(R.id.tabs);

        synchronized (stub) { // the stub answers the deletion once the user is back on the tab
            removeCheckedFirst(saved, list);
            tabs.getTabAt(1).select();
            tabs.getTabAt(0).select();
        }

        // Waits for the stub to hold the deletion, after the tab round trip has already happened.
        assertTrue(RestCalls.await(() -> !onStub("/storedSearches").contains("ss-u1-1")));
        // The await result is ignored, because it is used only to let about a second pass for the
        // answer to reach the screen.
        long answered = System.currentTimeMillis() + 1000;
        RestCalls.await(() -> System.currentTimeMillis() > answered);
        // The empty state must show even though the tabs were switched while the deletion was
        // waiting.
        assertTrue(saved.findViewById(R.id.button_empty_saved_searches_search).isShown());
    }

    @Test
    public void anAlertChangedOnARowIsSavedThoughTheBulkMobileActionFindsNotificationsOff() throws Exception {
        // The stub's user is set with notifications off before sign-in, so the bulk mobile action
        // sees them disabled.
        onStub("/user", "{\"action\":\"SET_USER\",\"user\":{\"userID\":\"u1\",\"notificationsEnabled\":false}}");
        signIn(screens.open(new Intent(screens.top(), SignInActivity.class)));
        SavedActivity saved = (SavedActivity) menu(MENU_SAVED);
        RecyclerView list = rows(saved.getViewPagerAdapter().getRegisteredFragment(0).getView(), 1);

        // The row's email alert is toggled off before the bulk action runs.
        list.getChildAt(0).findViewById(R.id.email_notification_icon).performClick();
        list.getChildAt(0).findViewById(R.id.saved_search_checkbox).performClick();
        // The bulk actions appear only once a row is checked.
        assertTrue(RestCalls.await(() -> saved.findViewById(R.id.action_mobile_notifications) != null));
        saved.findViewById(R.id.action_mobile_notifications).performClick();
        screens.back();

        // The row's own email change must reach the stub whatever the bulk action decides.
        assertTrue(RestCalls.await(() -> onStub("/storedSearches").contains("\"emailNotificationSelected\":false")));
    }

    /**
     * Signs in as the stub's user with one favourite on the sign-in screen shown, and closes it.
     */
    private void signIn(Activity signIn) throws Exception {
        ((EditText) signIn.findViewById(R.id.edittext_signin_email)).setText("ana@example.com");
        ((EditText) signIn.findViewById(R.id.edittext_signin_password)).setText("coches2024");
        // The fields are filled before the tap, so the stub receives this user's details.
        signIn.findViewById(R.id.button_signin_login).performClick();
        // The sign-in screen finishes itself on success, and back then pops it from the stack.
        assertTrue(RestCalls.await(signIn::isFinishing));
        screens.back();
    }

    /**
     * Taps the bottom menu's entry and opens the screen it starts.
     */
    private Activity menu(int entry) throws Exception {
        // Selecting by id acts like a tap on the bottom menu.
        bottomMenu(screens.top()).setSelectedItemId(entry);
        // Gives the activity the tap started, which can be one opened earlier and brought back.
        return screens.next();
    }

    private static BottomNavigationView bottomMenu(Activity activity) {
        // Depends on the layout: the content's first child is the root, and the bottom menu is
        // that root's second child. The casts fail if either changes.
        ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        return (BottomNavigationView) root.getChildAt(1);
    }

    /**
     * The list on the screen, once it shows the given number of rows.
     */
    private static RecyclerView rows(Activity activity, int count) throws Exception {
        // Searches the whole window, for screens whose list is not inside a fragment.
        return rows(activity.getWindow().getDecorView(), count);
    }

    private static RecyclerView rows(View root, int count) throws Exception {
        // Counts laid-out children, not adapter items, and waits for an exact match, so too many
        // rows fail as well as too few.
        assertTrue(RestCalls.await(() -> root.findViewById(R.id.recycler_view) != null
                && ((RecyclerView) root.findViewById(R.id.recycler_view)).getChildCount() == count));
        return root.findViewById(R.id.recycler_view);
    }

    /**
     * Taps the remove action that the first row slides aside to show.
     */
    private static void removeFirst(RecyclerView list) {
        ((ViewGroup) list.getChildAt(0).findViewById(R.id.swipe)).getChildAt(0).performClick();
    }

    /**
     * Checks the first saved search and taps the remove action.
     */
    private static void removeCheckedFirst(Activity saved, RecyclerView list) throws Exception {
        list.getChildAt(0).findViewById(R.id.saved_search_checkbox).performClick();
        // The remove action appears only after a row is checked, so the tap waits for it.
        assertTrue(RestCalls.await(() -> saved.findViewById(R.id.action_remove) != null));
        saved.findViewById(R.id.action_remove).performClick();
    }

    private static void emptyState(Activity favorites) throws Exception {
        // Waits for the empty view to exist, then checks that its text is the empty-favourites
        // message.
        assertTrue(RestCalls.await(() -> favorites.findViewById(R.id.textview_empty_tab_main) != null));
        assertEquals(favorites.getString(R.string.empty_favorites_main_text),
                ((TextView) favorites.findViewById(R.id.textview_empty_tab_main)).getText().toString());
    }

    private static void undo(Activity activity) throws Exception {
        // Uses the Material library's id for the snackbar's action button, which is the undo.
        assertTrue(RestCalls.await(() -> activity.findViewById(
                com.google.android.material.R.id.snackbar_action) != null));
        activity.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
    }

    /**
     * What the stub holds for the signed-in user at the path.
     */
    private String onStub(String path) {
        // A GET action returns what the stub holds, which the tests search with contains.
        return onStub(path, "{\"action\":\"GET\"}");
    }

    private String onStub(String path, String body) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL("http://localhost:" + stub.getPort() + path)
                    .openConnection();
            // setDoOutput with the default method makes HttpURLConnection send a POST with the
            // body.
            connection.setDoOutput(true);
            // The userid header makes the stub act for user u1.
            connection.setRequestProperty("userid", "u1");
            connection.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
            // getInputStream throws IOException on an error status, which ends up as the unchecked
            // exception below.
            return new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            // Unchecked, so onStub can be called inside the conditions passed to RestCalls.await.
            throw new UncheckedIOException(e);
        }
    }
}

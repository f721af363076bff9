/*
 * Builds the settings screen and applies each choice at once. The country, the language and, on
 * debuggable builds, the request host are each picked from a list dialog. A country different from
 * the current one goes to the countries presenter, the subclass clears the old search choices, and
 * the app restarts from the splash in a fresh task. The language list is read once in onCreate
 * from an XML resource into an ordered name-to-locale map, which both the dialog and the language
 * label use. The country list comes from the countries presenter, which is registered between
 * onResume and onPause. Logout calls logoffFromGooglePlus and then the login presenter's logout
 * request, and the subclass handles the answer.
 */
package com.jalvobex.views.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.jalvobex.domain.common.SingletonCommon;
import com.jalvobex.mobile.model.entities.v4.common.Country;
import com.jalvobex.mobile.model.entities.v4.common.Status;
import com.jalvobex.mvp.presenters.BaseCountriesPresenter;
import com.jalvobex.mvp.presenters.BaseListingPresenter;
import com.jalvobex.mvp.presenters.BaseLoginPresenter;
import com.jalvobex.mvp.views.ErrorView;
import com.jalvobex.mvp.views.LoadDataView;
import com.jalvobex.mvp.views.LoginView;
import com.jalvobex.mvp.views.SettingsView;
import com.jalvobex.views.R;
import com.jalvobex.views.utils.PreferencesManager;
import com.jalvobex.views.utils.TrackingUtils;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Settings: the country searched in, the language, the notifications, and logging out. Another
 * country starts the app again from the splash, which loads that country's data. The language
 * picked is kept in the preferences and sent as the requests' Locale. A debuggable app also
 * offers the development hosts.
 */
public abstract class BaseSettingsActivity extends BaseActionBarActivity implements SettingsView, ErrorView, LoginView,
        LoadDataView {

    protected BaseListingPresenter mBaseListingPresenter;
    protected BaseCountriesPresenter mCountriesPresenter;
    protected BaseLoginPresenter mLoginPresenter;
    /**
     * The countries from the last onCountriesReceived call; null until then, which keeps the
     * country dialog from opening.
     */
    private ArrayList<Country> mCountries;
    /**
     * Language name to locale, in the XML's order; a dialog item's index maps back to its locale
     * through this order.
     */
    private LinkedHashMap<String, String> mLanguages;

    protected abstract String[] getHostsListForDebug();

    protected abstract XmlResourceParser getLanguagesResource();

    protected abstract void logoffFromGooglePlus();

    protected abstract BaseListingPresenter getListingPresenter();

    protected abstract BaseCountriesPresenter getCountriesPresenter();

    protected abstract BaseLoginPresenter getLoginPresenter();

    protected abstract Class getNotificationSettingsActivity();

    protected abstract Class getSplashActivityClass();

    protected abstract String getMessageFromPublisherEnabledCountry();

    protected abstract String getMessageToPublisherEnabledCountry();

    protected abstract String getTitleCountryChangeAlert();

    /**
     * Called when the logout request has answered.
     */
    protected abstract void handleLogout(Status status);

    /**
     * Clears the app's search choices that belong to the previous country.
     */
    protected abstract void resetSearchValues();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        setupActionBar();
        // The returned presenter is not kept here; the logout click and onResume use
        // mLoginPresenter.
        getLoginPresenter();
        // Shown once at creation from the presenter's current choice, and shown again when the
        // country list arrives.
        showSelectedCountry();
        findViewById(R.id.linearlayout_settings_country).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCountriesDialog();
            }
        });
        // Read once per creation; showSelectedLanguage in onResume relies on the map being filled
        // before it runs.
        mLanguages = readLanguages(getLanguagesResource());
        findViewById(R.id.linearlayout_settings_language).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLanguagesDialog();
            }
        });
        // FLAG_DEBUGGABLE is one bit of the flags field, so it is masked out. Without this block,
        // the host row is neither made visible nor given a click listener.
        if ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            findViewById(R.id.linearlayout_settings_host).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.textview_settings_host)).setText(
                    PreferencesManager.getInstance().getStringValue("DevelopmentHost"));
            findViewById(R.id.linearlayout_settings_host).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showHostsDialog();
                }
            });
        }
        findViewById(R.id.textview_settings_notifications).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(BaseSettingsActivity.this, getNotificationSettingsActivity()));
            }
        });
        findViewById(R.id.textview_settings_logout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Called on every click before the server logout request, whatever that request
                // later answers.
                logoffFromGooglePlus();
                mLoginPresenter.userLogoutRequest();
            }
        });
        TrackingUtils.trackScreen(this, "SETTINGS");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on each resume, so the logout row follows the current login state each time the
        // screen returns.
        findViewById(R.id.textview_settings_logout).setVisibility(mLoginPresenter.isUserLogged() ? View.VISIBLE : View.GONE);
        // Asks for the countries to choose from.
        getCountriesPresenter().register();
        // Refreshed on each resume from the locale in the request headers.
        showSelectedLanguage();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Balances the register in onResume.
        getCountriesPresenter().unregister();
    }

    @Override
    public void onCountriesReceived(ArrayList<Country> countries) {
        // Kept for the dialog; the label is refreshed because the presenter may now know the
        // selected country.
        mCountries = countries;
        showSelectedCountry();
    }

    @Override
    public void onConfigurationReceived() {
    }

    private void showSelectedCountry() {
        // Without a selected country, the label gets null and so shows empty.
        Country selectedCountry = getCountriesPresenter().getSelectedCountry();
        ((TextView) findViewById(R.id.textview_settings_country)).setText(
                selectedCountry != null ? selectedCountry.getCountryName() : null);
    }

    private void showCountriesDialog() {
        // Clicks made before the country list has arrived do nothing.
        if (mCountries == null) {
            return;
        }
        // Names are built in list order, so the dialog's which index picks the same entry from
        // mCountries.
        String[] countryNames = new String[mCountries.size()];
        for (int i = 0; i < mCountries.size(); i++) {
            countryNames[i] = mCountries.get(i).getCountryName();
        }
        new AlertDialog.Builder(this)
                .setTitle(R.string.settings_country_title)
                .setItems(countryNames, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        changeCountry(mCountries.get(which));
                    }
                })
                .show();
    }

    private void changeCountry(Country country) {
        Country selectedCountry = getCountriesPresenter().getSelectedCountry();
        // Picking the country that is already selected does nothing; a different ID, or no current
        // selection, starts the switch.
        if (selectedCountry == null || !selectedCountry.getCountryID().equals(country.getCountryID())) {
            // The new choice is made and the old search values are cleared before the restart, so
            // the splash starts from the new country.
            getCountriesPresenter().changeSelectedCountry(country.getCountryID());
            resetSearchValues();
            TrackingUtils.trackEvent(this, "SETTINGS", "CHANGE_COUNTRY", country.getCountryID());
            Intent intent = new Intent(this, getSplashActivityClass());
            // NEW_TASK together with CLEAR_TASK removes every activity of the old task, so Back
            // cannot return to screens built for the previous country.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }
    }

    /**
     * The languages of the XML, name to locale, in its order. The parser is closed.
     */
    static LinkedHashMap<String, String> readLanguages(XmlResourceParser parser) {
        LinkedHashMap<String, String> languages = new LinkedHashMap<>();
        try {
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && parser.getName().equals("language")) {
                    // Only start tags named language count, and each adds its name and locale
                    // attributes. A repeated name keeps its first position but takes the later
                    // locale, because LinkedHashMap keeps insertion order when a key is put again.
                    languages.put(parser.getAttributeValue(null, "name"), parser.getAttributeValue(null, "locale"));
                }
            }
        } catch (XmlPullParserException | IOException e) {
            // After a parse or read error, the languages read so far are returned, possibly none.
            e.printStackTrace();
        } finally {
            // The parser passed in is closed whether or not reading succeeded, so the caller
            // cannot read it again.
            parser.close();
        }
        return languages;
    }

    /**
     * The name of the requests' language, or its locale when it is not one of the list.
     */
    private void showSelectedLanguage() {
        String locale = SingletonCommon.getInstance().getHeadersInfo().getLocaleSelected();
        String name = locale;
        // Every entry is checked and the last match wins. For a locale absent from the list, the
        // label shows the locale string itself.
        for (Map.Entry<String, String> language : mLanguages.entrySet()) {
            if (language.getValue().equals(locale)) {
                name = language.getKey();
            }
        }
        ((TextView) findViewById(R.id.textview_settings_language)).setText(name);
    }

    private void showLanguagesDialog() {
        // The names are in the map's order, so which indexes into names, and each name then gives
        // its locale from mLanguages.
        final String[] names = mLanguages.keySet().toArray(new String[0]);
        new AlertDialog.Builder(this)
                .setTitle(R.string.settings_language_title)
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        changeLanguage(mLanguages.get(names[which]));
                    }
                })
                .show();
    }

    /**
     * The splash applies the stored language again at each start.
     */
    private void changeLanguage(String locale) {
        // Stored first so the choice outlasts the process, then handed to the countries
        // controller, as the splash does at start.
        PreferencesManager.getInstance().setStringValue("selected_language", locale);
        getCountriesPresenter().mCountriesController.setSelectedLanguage(locale);
        showSelectedLanguage();
    }

    private void showHostsDialog() {
        // The dialog lists whatever hosts the subclass supplies, and which indexes into that same
        // array.
        final String[] hosts = getHostsListForDebug();
        new AlertDialog.Builder(this)
                .setTitle(R.string.settings_host_title)
                .setItems(hosts, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        changeHost(hosts[which]);
                    }
                })
                .show();
    }

    /**
     * The requests go to the host from now on, and from the preference at the next start.
     */
    private void changeHost(String host) {
        PreferencesManager.getInstance().setStringValue("DevelopmentHost", host);
        SingletonCommon.getInstance().getHeadersInfo().setEndPointURL(host);
        ((TextView) findViewById(R.id.textview_settings_host)).setText(host);
    }

    protected void trackLogout() {
        TrackingUtils.trackEvent(this, "ENGAGEMENT", "USER", "LOGOUT");
    }

    protected void trackLogoutError() {
        TrackingUtils.trackEvent(this, "ERROR", "LOGOUT_ERROR", null);
    }

    @Override
    public void logoutResult(Status status) {
        handleLogout(status);
    }

    /**
     * This screen sends only logout requests, so the other LoginView answers are left empty.
     */
    @Override
    public void loginResult(Status status) {
    }

    @Override
    public void checkUserExistResult(Status status) {
    }

    @Override
    public void forgotPasswordResult(Status status) {
    }

    /**
     * This screen shows no progress indicator, so the loading callbacks do nothing.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showError(Status status) {
        handleError(status);
    }

    @Override
    public Context getContext() {
        return this;
    }
}

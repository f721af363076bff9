/*
 * Checks that a language picked in the settings dialog becomes the locale sent in the request
 * headers at once and again after the next start-up. A first start-up against the stub sets the
 * locale from the selected country; the settings screen then changes it, and a second start-up
 * must keep the picked value rather than take the country's again.
 */
package com.jalvobex.cars.views.activities;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.jalvobex.cars.AppStart;
import com.jalvobex.cars.R;
import com.jalvobex.domain.common.SingletonCommon;
import com.jalvobex.mobile.model.entities.v4.common.Country;
import com.jalvobex.mobile.model.entities.v4.common.response.CountriesResponse;
import com.jalvobex.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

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
    public void aLanguagePickedInSettingsIsSentAsTheLocaleNowAndAtTheNextStart() throws Exception {
        // The device's en_US is not in the list, so the start-up takes the selected country's locale.
        AppStart.open(AppStart.launcherIntent(stub.getPort()));
        CountriesResponse countries = SingletonCommon.getInstance().getCountries();
        for (Country country : countries.getCountries()) {
            // Only the selected country is checked; if no ID matches the selected one, the loop
            // asserts nothing.
            if (country.getCountryID().equals(countries.getCountrySelected())) {
                assertEquals(country.getLocale(), SingletonCommon.getInstance().getHeadersInfo().getLocaleSelected());
            }
        }

        // The settings screen is built on its own and reads the shared singleton state that the
        // start-up left behind.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.linearlayout_settings_language).performClick();
        ListView languages = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Position 2 of the dialog's list is expected to be German, with locale de_DE.
        languages.performItemClick(null, 2, 2);

        assertEquals("German", ((TextView) settings.findViewById(R.id.textview_settings_language)).getText().toString());
        assertEquals("de_DE", SingletonCommon.getInstance().getHeadersInfo().getLocaleSelected());

        // A fresh start-up over the same state must not bring back the country's locale.
        AppStart.open(AppStart.launcherIntent(stub.getPort()));
        assertEquals("de_DE", SingletonCommon.getInstance().getHeadersInfo().getLocaleSelected());
    }
}

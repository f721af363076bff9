/*
 * Runs the start-up screen against the stub and checks what it leaves behind. A normal start
 * selects a country from the device locale, loads the countries and configuration, and opens
 * search. With no server listening, it shows the error dialog and starts nothing. With an older
 * stored version code and a still-valid cached countries file, it migrates the data and loads
 * everything anew.
 */
package com.jalvobex.cars.views.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.jalvobex.cars.AppStart;
import com.jalvobex.cars.R;
import com.jalvobex.domain.common.SingletonCommon;
import com.jalvobex.stub.StubServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private StubServer stub;

    @Before
    public void startStub() throws Exception {
        stub = StubServer.start(0);
    }

    @After
    public void stopStub() throws Exception {
        stub.stop();
    }

    /**
     * The es-rMX qualifier runs this test under a Spanish (Mexico) locale, from which the start-up
     * is expected to select country mx.
     */
    @Test
    @Config(qualifiers = "es-rMX")
    public void startUpLoadsCountriesAndConfigurationAndOpensSearchWithTheLocalesCountry() throws Exception {
        Activity splash = AppStart.open(AppStart.launcherIntent(stub.getPort()));

        // Search is started only once the start-up has finished its loading.
        assertEquals(SearchActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertEquals("mx", SingletonCommon.getInstance().getCountries().getCountrySelected());
        assertFalse(SingletonCommon.getInstance().getConfiguration().getFiltersConfiguration() == null);
    }

    @Test
    public void startUpWithTheServerStoppedShowsTheServerErrorDialog() throws Exception {
        // The port is read before stopping, so the launcher intent points at a port where nothing
        // answers.
        int port = stub.getPort();
        stub.stop();
        Activity splash = AppStart.open(AppStart.launcherIntent(port));

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(splash.getString(R.string.generic_error_message),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // After the failure no next screen has been started.
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void afterAnUpdateTheSplashMigratesDataAndLoadsCountriesAndConfigurationAnew() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // A stored version code of 100, below the value asserted after the start-up, marks this
        // run as coming after an update.
        app.getSharedPreferences("VersionCode", Context.MODE_PRIVATE).edit().putInt("VersionCode", 100).commit();
        // One country and a status stamped now with a period of 86400000 ms, one day, so the
        // cached file has not expired and only the migration explains a reload.
        String stale = "{\"countries\":[{\"countryID\":\"mx\"}],\"countrySelected\":\"mx\",\"status\":{\"code\":1,"
                + "\"timestampMillis\":\"" + System.currentTimeMillis() + "\",\"expirationPeriod\":\"86400000\"}}";
        Files.write(new File(app.getCacheDir(), "countries.json").toPath(), stale.getBytes(StandardCharsets.UTF_8));

        Activity splash = AppStart.open(AppStart.launcherIntent(stub.getPort()));

        assertEquals(SearchActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // The stored version code is rewritten to the running build's value.
        assertEquals(424, app.getSharedPreferences("VersionCode", Context.MODE_PRIVATE).getInt("VersionCode", 0));
        // The old file in the cache directory is deleted rather than read.
        assertFalse(new File(app.getCacheDir(), "countries.json").exists());
        assertEquals("mx", SingletonCommon.getInstance().getCountries().getCountrySelected());
        // The stub's two countries replace the single cached one.
        assertEquals(2, SingletonCommon.getInstance().getCountries().getCountries().size());
        // The fresh response is now stored in the files directory and contains "es", which the
        // stale file lacked.
        assertTrue(new String(Files.readAllBytes(new File(app.getFilesDir(), "countries.json").toPath()),
                StandardCharsets.UTF_8).contains("\"es\""));
    }
}

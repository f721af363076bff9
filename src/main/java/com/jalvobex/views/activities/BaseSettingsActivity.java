package com.jalvobex.views.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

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
import com.jalvobex.views.utils.TrackingUtils;

import java.util.ArrayList;

/**
 * Settings: the country searched in, the notifications, and logging out. Another country starts
 * the app again from the splash, which loads that country's data.
 */
public abstract class BaseSettingsActivity extends BaseActionBarActivity implements SettingsView, ErrorView, LoginView,
        LoadDataView {

    protected BaseListingPresenter mBaseListingPresenter;
    protected BaseCountriesPresenter mCountriesPresenter;
    protected BaseLoginPresenter mLoginPresenter;
    private ArrayList<Country> mCountries;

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
        getLoginPresenter();
        showSelectedCountry();
        findViewById(R.id.linearlayout_settings_country).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCountriesDialog();
            }
        });
        findViewById(R.id.textview_settings_notifications).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(BaseSettingsActivity.this, getNotificationSettingsActivity()));
            }
        });
        findViewById(R.id.textview_settings_logout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logoffFromGooglePlus();
                mLoginPresenter.userLogoutRequest();
            }
        });
        TrackingUtils.trackScreen(this, "SETTINGS");
    }

    @Override
    protected void onResume() {
        super.onResume();
        findViewById(R.id.textview_settings_logout).setVisibility(mLoginPresenter.isUserLogged() ? View.VISIBLE : View.GONE);
        // Asks for the countries to choose from.
        getCountriesPresenter().register();
    }

    @Override
    protected void onPause() {
        super.onPause();
        getCountriesPresenter().unregister();
    }

    @Override
    public void onCountriesReceived(ArrayList<Country> countries) {
        mCountries = countries;
        showSelectedCountry();
    }

    @Override
    public void onConfigurationReceived() {
    }

    private void showSelectedCountry() {
        Country selectedCountry = getCountriesPresenter().getSelectedCountry();
        ((TextView) findViewById(R.id.textview_settings_country)).setText(
                selectedCountry != null ? selectedCountry.getCountryName() : null);
    }

    private void showCountriesDialog() {
        if (mCountries == null) {
            return;
        }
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
        if (selectedCountry == null || !selectedCountry.getCountryID().equals(country.getCountryID())) {
            getCountriesPresenter().changeSelectedCountry(country.getCountryID());
            resetSearchValues();
            TrackingUtils.trackEvent(this, "SETTINGS", "CHANGE_COUNTRY", country.getCountryID());
            Intent intent = new Intent(this, getSplashActivityClass());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }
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

    @Override
    public void loginResult(Status status) {
    }

    @Override
    public void checkUserExistResult(Status status) {
    }

    @Override
    public void forgotPasswordResult(Status status) {
    }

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

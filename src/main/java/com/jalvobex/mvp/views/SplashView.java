package com.jalvobex.mvp.views;

import com.jalvobex.mobile.model.entities.v4.common.Status;

/**
 * Splash screen, told about each step of the start-up chain.
 */
public interface SplashView extends MVPView {

    /**
     * True once every start-up response has arrived, so nothing has to be requested again.
     */
    boolean allRequestReceived();

    void onCountriesReceived(Status status);

    void onUserReceived(Status status);

    void onConfigurationReceived(Status status);

    void onSavedSearchesReceived();

    void onMyListingsReceived(int requestInt, Status status);
}

/*
 * Handles a refreshed instance ID token: it reads the current token, builds an InitialPresenter
 * with null view arguments, pauses 50 ms, validates headers and then passes the token to the
 * presenter's registration.
 */
package com.jalvobex.cars.views.services;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.jalvobex.cars.mvp.presenters.InitialPresenter;
import com.jalvobex.cars.views.application.CarsApplication;

public class FirebaseIDListenerService extends FirebaseInstanceIdService {

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onTokenRefresh() {
        // Get updated InstanceID token.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();

        InitialPresenter mInitialPresenter = new InitialPresenter(null, null, CarsApplication.getBaseComponent(CarsApplication.getAppContext()), CarsApplication.getComponent(CarsApplication.getAppContext()));
        // An interrupted sleep is only printed; header validation and token registration still
        // run.
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // Headers are validated before registration, the same order the messaging service's
        // onNewToken uses.
        mInitialPresenter.validateHeaders();
        mInitialPresenter.registerUserNotificationsToken(refreshedToken);
    }
}

package com.jalvobex.mvp.views;

import com.jalvobex.mobile.model.entities.v4.common.Status;

/**
 * Receives the outcome of each login related request.
 */
public interface LoginView extends MVPView {

    void loginResult(Status status);

    void logoutResult(Status status);

    void checkUserExistResult(Status status);

    void forgotPasswordResult(Status status);
}

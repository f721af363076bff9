package com.jalvobex.mvp.views;

import com.jalvobex.mobile.model.entities.v4.common.Status;

/**
 * Receives the outcome of account creation and updates.
 */
public interface UserAccountView extends MVPView {

    void accountCreatedResult(Status status);

    void accountUpdatedResult(Status status);
}

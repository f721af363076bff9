package com.jalvobex.mvp.views;

import com.jalvobex.mobile.model.entities.v4.common.Status;

/**
 * View told about a response that came back with an error status.
 */
public interface ErrorView {

    void showError(Status status);
}

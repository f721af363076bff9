package com.jalvobex.mvp.views;

/**
 * View that shows progress while a request is pending.
 */
public interface LoadDataView extends ErrorView {

    void showLoading();

    void hideLoading();
}

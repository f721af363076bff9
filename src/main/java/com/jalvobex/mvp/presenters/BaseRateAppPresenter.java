package com.jalvobex.mvp.presenters;

import android.content.Context;

import com.jalvobex.di.BaseDomainComponent;
import com.jalvobex.mobile.model.entities.v4.common.configuration.RateAppConfiguration;
import com.jalvobex.mvp.views.RateAppView;
import com.jalvobex.views.utils.PreferencesManager;

/**
 * Counts the sessions and searches that decide when to ask the user to rate the app. The counts
 * are kept in preferences.
 */
public abstract class BaseRateAppPresenter {

    protected RateAppView mRateAppView;

    /**
     * Set by subclasses from their configuration controller.
     */
    protected RateAppConfiguration mRateAppConfiguration;

    public BaseRateAppPresenter(RateAppView rateAppView, BaseDomainComponent baseDomainComponent) {
        mRateAppView = rateAppView;
        baseDomainComponent.inject(this);
    }

    public void incrementSessions(Context context) {
        incrementCounter(context, "rate_app_number_of_sessions");
    }

    public void incrementSearches(Context context) {
        incrementCounter(context, "rate_app_number_of_searches");
    }

    private void incrementCounter(Context context, String key) {
        PreferencesManager.initializeInstance(context);
        PreferencesManager.getInstance().setIntValue(key, PreferencesManager.getInstance().getIntValue(key) + 1);
    }
}

package com.jalvobex.mvp.presenters;

import android.content.Context;

import com.jalvobex.di.BaseDomainComponent;
import com.jalvobex.mobile.model.entities.v4.common.configuration.RateAppConfiguration;
import com.jalvobex.mvp.views.RateAppView;
import com.jalvobex.views.utils.PreferencesManager;

import java.util.concurrent.TimeUnit;

/**
 * Counts the sessions and searches that decide when to ask the user to rate the app, and keeps
 * the user's answer. The counts and the answer are kept in preferences.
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

    /**
     * Once the configured rule is met, the view is asked to show the rate-app prompt.
     */
    public void incrementSearches(Context context) {
        incrementCounter(context, "rate_app_number_of_searches");
        if (mRateAppView != null && isTimeToAsk()) {
            mRateAppView.showRateApp();
        }
    }

    /**
     * The user rated the app or declined: the prompt is not shown again.
     */
    public void stopAsking(Context context) {
        PreferencesManager.initializeInstance(context);
        PreferencesManager.getInstance().setBoolean("rate_app_answered", true);
    }

    /**
     * The user put it off: the prompt waits the configured days.
     */
    public void askLater(Context context) {
        PreferencesManager.initializeInstance(context);
        PreferencesManager.getInstance().setIntValue("rate_app_later_day", today());
    }

    private boolean isTimeToAsk() {
        PreferencesManager preferences = PreferencesManager.getInstance();
        RateAppConfiguration rule = mRateAppConfiguration;
        return rule != null && rule.isEnabled() && !preferences.getBoolean("rate_app_answered")
                && (preferences.getIntValue("rate_app_number_of_searches") >= rule.getSearchesBeforeAsking()
                || preferences.getIntValue("number_of_favorites_added") >= rule.getFavoritesBeforeAsking())
                && (!preferences.containsKey("rate_app_later_day")
                || today() - preferences.getIntValue("rate_app_later_day") >= rule.getDaysBetweenRequests());
    }

    private static int today() {
        return (int) TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis());
    }

    private void incrementCounter(Context context, String key) {
        PreferencesManager.initializeInstance(context);
        PreferencesManager.getInstance().setIntValue(key, PreferencesManager.getInstance().getIntValue(key) + 1);
    }
}

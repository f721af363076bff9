package com.jalvobex.mvp.presenters;

import com.jalvobex.mobile.model.entities.v4.common.configuration.AdsConfiguration;

/**
 * Holds the advertising settings of the configuration. Subclasses read them from their own
 * configuration controller.
 */
public abstract class BaseAdsPresenter {

    protected AdsConfiguration mAdsConfiguration;

    /**
     * Reads the advertising settings again on each call.
     */
    protected abstract AdsConfiguration getAdsConfigurationByPetition();
}

/*
 * Gives the base feedback screen a configuration presenter, built on the first call from the
 * application's base and app components and reused after that.
 */
package com.jalvobex.cars.views.activities;

import com.jalvobex.cars.mvp.presenters.ConfigurationPresenter;
import com.jalvobex.cars.views.application.CarsApplication;
import com.jalvobex.mvp.presenters.BaseConfigurationPresenter;
import com.jalvobex.views.activities.BaseFeedbackActivity;

public class FeedbackActivity extends BaseFeedbackActivity {

    @Override
    protected BaseConfigurationPresenter getConfigurationPresenter() {
        if (null == mConfigurationPresenter) {
            mConfigurationPresenter = new ConfigurationPresenter(CarsApplication.getBaseComponent(this),
                    CarsApplication.getComponent(this));
        }
        return mConfigurationPresenter;
    }
}

/*
 * Gives the base about screen the cars app's countries and configuration presenters. Each getter
 * builds its presenter on the first call from the application's base and app components. It then
 * keeps returning that same instance, stored in a field the base activity declares.
 */
package com.jalvobex.cars.views.activities;

import com.jalvobex.cars.mvp.presenters.ConfigurationPresenter;
import com.jalvobex.cars.mvp.presenters.CountriesPresenter;
import com.jalvobex.cars.views.application.CarsApplication;
import com.jalvobex.mvp.presenters.BaseConfigurationPresenter;
import com.jalvobex.mvp.presenters.BaseCountriesPresenter;
import com.jalvobex.views.activities.BaseAboutActivity;

public class AboutActivity extends BaseAboutActivity {

    @Override
    protected BaseCountriesPresenter getCountriesPresenter() {
        if (null == mCountriesPresenter) {
            mCountriesPresenter = new CountriesPresenter(CarsApplication.getBaseComponent(this),
                    CarsApplication.getComponent(this));
        }
        return mCountriesPresenter;
    }

    @Override
    protected BaseConfigurationPresenter getConfigurationPresenter() {
        if (null == mConfigurationPresenter) {
            mConfigurationPresenter = new ConfigurationPresenter(CarsApplication.getBaseComponent(this),
                    CarsApplication.getComponent(this));
        }
        return mConfigurationPresenter;
    }
}

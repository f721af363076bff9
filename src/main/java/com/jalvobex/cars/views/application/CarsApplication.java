package com.jalvobex.cars.views.application;

import android.content.Context;

import com.jalvobex.cars.di.DaggerDomainComponent;
import com.jalvobex.cars.di.DomainComponent;
import com.jalvobex.views.application.BaseApplication;

/**
 * Application of the cars app; adds the cars component on top of the base one.
 */
public class CarsApplication extends BaseApplication {

    private DomainComponent mDomainComponent;

    /**
     * Built on the first call on top of the base component and then shared, so the cars
     * controllers are one of each for the whole app.
     */
    public static synchronized DomainComponent getComponent(Context context) {
        CarsApplication application = (CarsApplication) context.getApplicationContext();
        if (application.mDomainComponent == null) {
            application.mDomainComponent = DaggerDomainComponent.builder()
                    .baseDomainComponent(getBaseComponent(context))
                    .build();
        }
        return application.mDomainComponent;
    }
}

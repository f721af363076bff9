/*
 * Cars variant of the user-account presenter. It supplies the cars configuration controller to the
 * base class and, on top of the base handling of a user response, reports the response timing to
 * the view.
 */
package com.jalvobex.cars.mvp.presenters;

import com.jalvobex.cars.di.DomainComponent;
import com.jalvobex.di.BaseDomainComponent;
import com.jalvobex.domain.cars.ConfigurationCarsUseCaseController;
import com.jalvobex.domain.common.ConfigurationUseCaseController;
import com.jalvobex.mobile.model.entities.v4.common.response.UserResponse;
import com.jalvobex.mvp.presenters.BaseUserAccountPresenter;
import com.jalvobex.mvp.views.LoadDataView;
import com.jalvobex.mvp.views.UserAccountView;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

public class UserAccountPresenter extends BaseUserAccountPresenter {
    @Inject public ConfigurationCarsUseCaseController configurationController;

    public UserAccountPresenter(UserAccountView userAccountView, LoadDataView loadDataView, BaseDomainComponent viewDomainComponent, DomainComponent domainComponent) {
        super(userAccountView, loadDataView, viewDomainComponent);
        dependencyDomainInjection(domainComponent);
    }

    private void dependencyDomainInjection(DomainComponent domainComponent) {
        domainComponent.inject(this);
    }

    @Override
    protected ConfigurationUseCaseController getConfigurationController() {
        return configurationController;
    }

    @Subscribe
    public void onReceiveUserResponse(UserResponse userResponse) {
        // The base handling runs first. Timing is then reported only when the view, the response
        // and its status are all present.
        super.onReceivedUserResponse(userResponse);

        if(mUserAccountView != null && userResponse != null && userResponse.getStatus() != null){
            mUserAccountView.trackResponseTiming(userResponse.getStatus().getResponseTimingMillis());

        }

    }
}

package com.jalvobex.cars.mvp.presenters;

import com.jalvobex.cars.di.DomainComponent;
import com.jalvobex.di.BaseDomainComponent;
import com.jalvobex.domain.cars.ConfigurationCarsUseCaseController;
import com.jalvobex.domain.common.ConfigurationUseCaseController;
import com.jalvobex.mobile.model.entities.v4.common.response.UserResponse;
import com.jalvobex.mvp.presenters.BaseLoginPresenter;
import com.jalvobex.mvp.views.LoadDataView;
import com.jalvobex.mvp.views.LoginView;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

public class LoginPresenter extends BaseLoginPresenter {

    /**
     * @see DomainComponent API dependency injection component
     */
    @Inject
    public ConfigurationCarsUseCaseController configurationController;

    /**
     * Sets the login view and injects the presenter dependencies.
     *
     * @param loginView       holder to login view ( Login Activity )
     * @param view            holder to data view handled by the presenter (LoadDataView <- LoginView)
     * @param component       dependency injection for BasePresenter dependencies
     * @param domainComponent dependency injection for Cars dependencies
     */
    public LoginPresenter(LoginView loginView, LoadDataView view, BaseDomainComponent component, DomainComponent domainComponent) {
        super(loginView, view, component);
        // Stored here because onReceivedUser reads mLoginView, and tracks response timing only
        // when it is non-null.
        this.mLoginView = loginView;
        dependencyDomainInjection(domainComponent);
    }

    /**
     * This constructor takes no views, so mLoginView is not set here.
     */
    public LoginPresenter(BaseDomainComponent component, DomainComponent domainComponent) {
        super(component);
        dependencyDomainInjection(domainComponent);
    }

    /**
     * Dependency injection for Cars
     */
    private void dependencyDomainInjection(DomainComponent domainComponent) {
        // configurationController stays null until this call. It runs after super(...), so the
        // base constructor cannot rely on it.
        domainComponent.inject(this);
    }

    @Subscribe
    public void onReceivedUser(UserResponse userResponse) {
        // The base handling runs first. Timing is then tracked only when the response, the view
        // and the response status are all non-null.
        super.receivedUserResponse(userResponse);
        // Notify Cars analytics
        if (userResponse != null && mLoginView != null && userResponse.getStatus() != null) {
            mLoginView.trackResponseTiming(userResponse.getStatus().getResponseTimingMillis());
        }
    }

	@Override
	protected ConfigurationUseCaseController getConfigurationController() {
		return null;
	}
}

package com.jalvobex.mvp.presenters;

import android.content.Context;

import com.jalvobex.di.BaseDomainComponent;
import com.jalvobex.domain.common.ConfigurationUseCaseController;
import com.jalvobex.domain.common.user.UserUseCaseController;
import com.jalvobex.mobile.model.entities.v4.common.AppToShow;
import com.jalvobex.mobile.model.entities.v4.common.ConfigurationResponse;
import com.jalvobex.mobile.model.entities.v4.common.MenuItem;
import com.jalvobex.mobile.model.entities.v4.common.User;
import com.jalvobex.mobile.model.entities.v4.common.configuration.ResultsConfiguration;
import com.jalvobex.mvp.views.MenuView;
import com.jalvobex.views.application.BaseApplication;

import java.util.List;

import javax.inject.Inject;

/**
 * Reads the configuration of the selected country for the screens. Subclasses supply the
 * configuration controller of their app.
 */
public abstract class BaseConfigurationPresenter extends Presenter {

    @Inject
    public UserUseCaseController mUserUseCase;

    protected MenuView mMenuView;

    public BaseConfigurationPresenter(MenuView menuView, BaseDomainComponent baseDomainComponent) {
        mMenuView = menuView;
        dependencyDomainInjection(baseDomainComponent);
    }

    public BaseConfigurationPresenter(BaseDomainComponent baseDomainComponent) {
        dependencyDomainInjection(baseDomainComponent);
    }

    private void dependencyDomainInjection(BaseDomainComponent baseDomainComponent) {
        baseDomainComponent.inject(this);
    }

    protected abstract ConfigurationUseCaseController getConfigurationController();

    protected abstract boolean shouldRemoveThisMenuOption(User user, MenuItem menuItem);

    @Override
    protected Context getContext() {
        return mMenuView != null ? mMenuView.getContext() : BaseApplication.getAppContext();
    }

    /**
     * Null when no configuration is stored yet or it has no results settings.
     */
    public ResultsConfiguration getResultsConfiguration() {
        ConfigurationResponse configuration = getConfigurationController().obtainConfigurationSync();
        return configuration != null ? configuration.getResultsConfiguration() : null;
    }

    /**
     * The company's apps listed on the about screen; null when no configuration is stored yet.
     */
    public List<AppToShow> getAppsToShow() {
        ConfigurationResponse configuration = getConfigurationController().obtainConfigurationSync();
        return configuration != null ? configuration.getAppsToShow() : null;
    }
}

package com.jalvobex.domain.common;

import com.jalvobex.mobile.model.entities.v4.common.ConfigurationResponse;
import com.jalvobex.mobile.model.rest.RestDataSource;
import com.jalvobex.mobile.model.rest.RestUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Controller for the configuration of the selected country. The configuration in use is kept in
 * SingletonCommon and on file.
 */
public class ConfigurationUseCaseController extends BaseUseCase {

    public ConfigurationUseCaseController(RestDataSource pDataSource, EventBus pUiBus, EventBus pRestBus) {
        super(pDataSource, pUiBus, pRestBus);
    }

    public void requestConfiguration() {
        objectRepository(null, SingletonCommon.getInstance().getConfiguration(), ConfigurationResponse.class, false);
    }

    @Subscribe
    public void onConfigurationReceived(ConfigurationResponse pConfigurationResponse) {
        sendObjectToPresenter(processResponseObject(pConfigurationResponse));
    }

    @Override
    protected void sendObjectToPresenter(Object pObject) {
        // Only a good configuration replaces the one in use; errors still reach the presenter.
        if (!RestUtils.responseWithError(RestUtils.getStatus(pObject))) {
            SingletonCommon.getInstance().setConfiguration((ConfigurationResponse) pObject);
        }
        mUiBus.post(pObject);
    }

    /**
     * The configuration in use, or the stored one; null before any configuration arrived.
     */
    public ConfigurationResponse obtainConfigurationSync() {
        SingletonCommon.getInstance().setConfiguration((ConfigurationResponse) objectRepositorySync(null,
                SingletonCommon.getInstance().getConfiguration(), ConfigurationResponse.class, false));
        return SingletonCommon.getInstance().getConfiguration();
    }

    /**
     * Drops the ETag and expiry of the stored configuration, so the next request fetches it anew.
     */
    public void expireConfiguration() {
        ConfigurationResponse configuration = obtainConfigurationSync();
        if (configuration != null && configuration.getStatus() != null) {
            configuration.getStatus().setETag(null);
            configuration.getStatus().setExpirationPeriod(null);
            persistence.storeObject(configuration);
        }
    }

    /**
     * Clears the action the server asked for, once it has been carried out.
     */
    public void removeActionFromStatus() {
        ConfigurationResponse configuration = obtainConfigurationSync();
        if (configuration != null && configuration.getStatus() != null) {
            configuration.getStatus().setAction(null);
            persistence.storeObject(configuration);
        }
    }

    public boolean showCurrentClicks() {
        ConfigurationResponse configuration = obtainConfigurationSync();
        return configuration != null && Boolean.TRUE.equals(configuration.getShowCurrentClicks());
    }

    public String getPersistedFiltersConfigurationAsString() {
        ConfigurationResponse configuration = (ConfigurationResponse) persistence.loadObject(ConfigurationResponse.class);
        return RestUtils.getGsonWithTypeAdapters().toJson(configuration != null ? configuration.getFiltersConfiguration() : null);
    }

    public String getHeadersInfoAsString() {
        return RestUtils.getGsonWithTypeAdapters().toJson(SingletonCommon.getInstance().getHeadersInfo());
    }
}

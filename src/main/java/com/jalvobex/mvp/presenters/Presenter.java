/*
 * Base for presenters that talk to screens through the UI EventBus. register and unregister track
 * membership in a flag, so repeated calls do nothing extra. register first makes sure request
 * headers exist in SingletonCommon, building them from device data, an encrypted date-based token
 * and the endpoint. Subclasses supply the Context used for the endpoint lookup. mUIBus is set by
 * subclass injection and must be set before register or unregister is called.
 */
package com.jalvobex.mvp.presenters;

import android.content.Context;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.jalvobex.domain.common.ConfigurationUseCaseController;
import com.jalvobex.domain.common.SingletonCommon;
import com.jalvobex.mobile.model.entities.v4.common.HeadersInfo;
import com.jalvobex.views.application.BaseApplication;
import com.jalvobex.views.utils.PreferencesManager;
import com.jalvobex.views.utils.Utils;

import javax.inject.Inject;
import javax.inject.Named;

import org.greenrobot.eventbus.EventBus;

public abstract class Presenter {

    @Inject @Named("UIBus") public EventBus mUIBus;

    /**
     * Guards the bus calls, because greenrobot EventBus rejects registering the same subscriber
     * twice.
     */
    protected boolean mIsRegistered;

    public Presenter() {
        mIsRegistered = false;
    }

    public void register() {

        // Runs on every call, even when this presenter is already registered.
        validateHeaders();

        if (!mIsRegistered) {
            mUIBus.register(this);
            mIsRegistered = true;
        }
    }

    public void unregister() {
        if (mIsRegistered) {
            mUIBus.unregister(this);
            mIsRegistered = false;
        }
    }

    public EventBus getUIBus(){
        return mUIBus;
    }

    protected abstract Context getContext();

    /**
     * Copies the persisted filter configuration and the header info into Crashlytics custom keys;
     * a null controller leaves them unset.
     */
    protected void setCrashlyticsAdditionalCustomKeys(ConfigurationUseCaseController configurationController){
        if(configurationController != null){
            FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
            crashlytics.setCustomKey("persisted_configuration", configurationController.getPersistedFiltersConfigurationAsString());
            crashlytics.setCustomKey("http_headers", configurationController.getHeadersInfoAsString());
        }

    }

    public void validateHeaders() {

        // Headers are rebuilt only when absent or missing a token; otherwise the existing headers,
        // including their date, are kept.
        if (SingletonCommon.getInstance().getHeadersInfo() == null || SingletonCommon.getInstance().getHeadersInfo().getToken() == null) {
            SingletonCommon.getInstance().setHeadersInfo(buildHeaders());
        }
    }


    private HeadersInfo buildHeaders() {

        HeadersInfo headersInfo = new HeadersInfo();

        headersInfo.setDeviceId(Utils.getUniquePseudoID());
        headersInfo.setInstallationId(Utils.getInstallationID());
        headersInfo.setModel(Utils.getModel());
        headersInfo.setPlatform(Utils.getPlatform());
        headersInfo.setPackageName(BaseApplication.PACKAGE_NAME);
        headersInfo.setVersionCode(Utils.getVersionCode());
        headersInfo.setVersionWS(Utils.getVersionWS());
        headersInfo.setVersionOS(Utils.getVersionOS());
        headersInfo.setDate(Utils.getDateFormatted());


        String token = "TOKEN_PREFIX_PLACEHOLDER" + Utils.getDateFormatted() + "TOKEN_SUFFIX_PLACEHOLDER";
        // The token combines the current formatted date with fixed text and is encrypted with the
        // same helper used for user passwords.
        token = Utils.encryptString(token);
        headersInfo.setToken(token);

        // Calls the subclass getContext, so a presenter whose context lookup needs a view has to
        // have that view at register time.
        headersInfo.setEndPointURL(getEndPointForDevelopment(getContext()));
        return headersInfo;
    }

    /**
     * Initializes PreferencesManager with the given context on every call, then uses the
     * DevelopmentHost preference, or the built-in host when that value is null or empty.
     */
    String getEndPointForDevelopment(Context context) {
        PreferencesManager.initializeInstance(context);
        String endpoint = PreferencesManager.getInstance().getStringValue("DevelopmentHost");
        endpoint = (endpoint == null || endpoint.isEmpty()) ? "listings.nestora.example" : endpoint;
        return endpoint;
    }
}

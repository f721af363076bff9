/*
 * Notification settings screen for the cars app. It supplies the user-account and login
 * presenters, each built once from the CarsApplication components and then reused. It also sets up
 * the push, email and newsletter switches and sends response timing to TrackingUtils.
 */
package com.jalvobex.cars.views.activities;

import com.jalvobex.cars.mvp.presenters.LoginPresenter;
import com.jalvobex.cars.mvp.presenters.UserAccountPresenter;
import com.jalvobex.cars.views.application.CarsApplication;
import com.jalvobex.mobile.model.entities.v4.common.response.StatusResponseTiming;
import com.jalvobex.mvp.presenters.BaseLoginPresenter;
import com.jalvobex.mvp.presenters.BaseUserAccountPresenter;
import com.jalvobex.views.activities.BaseNotificationsSettingsActivity;
import com.jalvobex.views.utils.TrackingUtils;

public class NotificationSettingsActivity extends BaseNotificationsSettingsActivity {

    @Override
    protected BaseUserAccountPresenter getUserAccountPresenter() {
        if (mUserAccountPresenter == null) {
            mUserAccountPresenter = new UserAccountPresenter(this, this, CarsApplication.getBaseComponent(this), CarsApplication.getComponent(this));
        }
        return mUserAccountPresenter;
    }

    @Override
    protected BaseLoginPresenter getLoginPresenter() {
        if (mLoginPresenter == null) {
            mLoginPresenter = new LoginPresenter(CarsApplication.getBaseComponent(this), CarsApplication.getComponent(this));
        }

        return mLoginPresenter;
    }

    @Override
    protected void setNotificationOptions() {
        // Only these three switches are set up here, in the order push, email, newsletter.
        setPushNotificationsSwitch();
        setEmailNotificationsSwitch();
        setNewsletterNotificationsSwitch();
    }

    @Override
    public void trackResponseTiming(StatusResponseTiming responseTimeMillis) {
        // Response timing is forwarded to TrackingUtils with this activity as the context.
        TrackingUtils.trackTimingEvent(this, responseTimeMillis);
    }
}

/*
 * Change password screen of the cars app. It lazily builds a UserAccountPresenter with this
 * activity passed as both leading arguments, plus the base and app components. changePassword
 * sends mUser through that presenter. When the update result arrives, its response timing is
 * tracked and the password change is reported.
 */
package com.jalvobex.cars.views.activities;

import android.content.Context;

import com.jalvobex.cars.mvp.presenters.UserAccountPresenter;
import com.jalvobex.cars.views.application.CarsApplication;
import com.jalvobex.mobile.model.entities.v4.common.Status;
import com.jalvobex.mobile.model.entities.v4.common.response.StatusResponseTiming;
import com.jalvobex.mvp.presenters.BaseUserAccountPresenter;
import com.jalvobex.views.activities.BaseChangePasswordActivity;
import com.jalvobex.views.utils.TrackingUtils;

public class ChangePasswordActivity extends BaseChangePasswordActivity {

    @Override
    protected BaseUserAccountPresenter getAccountPresenter() {
        if (null == mAccountPresenter) {
            mAccountPresenter = new UserAccountPresenter(this, this,
                    CarsApplication.getBaseComponent(this), CarsApplication.getComponent(this));
        }
        return mAccountPresenter;
    }

    @Override
    protected void changePassword() {
        // Uses the field rather than getAccountPresenter, so the presenter must already exist when
        // this runs.
        mAccountPresenter.changeUserPassword(mUser);
    }

    @Override
    public void trackResponseTiming(StatusResponseTiming statusResponseTiming) {
        TrackingUtils.trackTimingEvent(this, statusResponseTiming);
    }

    @Override
    public void accountUpdatedResult(Status status) {
        // The timing is taken from the status and tracked before the update is reported.
        trackResponseTiming(status.getResponseTimingMillis());
        reportPasswordUpdated();
    }

    @Override
    public Context getContext() {
        return this;
    }
}

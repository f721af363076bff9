/*
 * Notification settings screen on which the subclass decides, in setNotificationOptions, which of
 * the push, email and newsletter switches to show. Each set method makes its switch visible and
 * sets it from the current value before attaching the listener, so the initial value sends no
 * update. Push and email changes load the user synchronously, change one flag and send the user
 * back through the account presenter, while the newsletter choice is stored in device preferences.
 * The account result callbacks and loading hooks do nothing, and errors go to handleError.
 */
package com.jalvobex.views.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import com.jalvobex.mobile.model.entities.v4.common.Status;
import com.jalvobex.mobile.model.entities.v4.common.User;
import com.jalvobex.mvp.presenters.BaseLoginPresenter;
import com.jalvobex.mvp.presenters.BaseUserAccountPresenter;
import com.jalvobex.mvp.views.LoadDataView;
import com.jalvobex.mvp.views.UserAccountView;
import com.jalvobex.views.R;
import com.jalvobex.views.utils.PreferencesManager;

/**
 * Switches for the notifications the user gets; the app shows the ones it offers. Push and email
 * notifications are settings of the user, sent to the server on each change.
 */
public abstract class BaseNotificationsSettingsActivity extends BaseActionBarActivity implements UserAccountView, LoadDataView {

    protected BaseUserAccountPresenter mUserAccountPresenter;
    protected BaseLoginPresenter mLoginPresenter;

    protected abstract BaseUserAccountPresenter getUserAccountPresenter();

    protected abstract BaseLoginPresenter getLoginPresenter();

    /**
     * Shows the switches of the app's notifications.
     */
    protected abstract void setNotificationOptions();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_settings);
        setupActionBar();
        getUserAccountPresenter();
        getLoginPresenter();
        // Runs last, after the layout is set, since the switches are looked up in it.
        setNotificationOptions();
    }

    protected void setPushNotificationsSwitch() {
        SwitchCompat pushSwitch = showSwitch(R.id.switch_notifications_push, mLoginPresenter.getUserNotificationsEnabled());
        pushSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The user is read again on each change, so the flag is set on its current state.
                User user = mUserAccountPresenter.getUserSync();
                user.setNotificationsEnabled(isChecked);
                mUserAccountPresenter.updateUser(user);
            }
        });
    }

    /**
     * Emails go to a signed-in user only.
     */
    protected void setEmailNotificationsSwitch() {
        if (mLoginPresenter.isUserLogged()) {
            User user = mUserAccountPresenter.getUserSync();
            // A null alerts flag shows the switch off.
            SwitchCompat emailSwitch = showSwitch(R.id.switch_notifications_email, Boolean.TRUE.equals(user.getAlertsEnabled()));
            emailSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    User user = mUserAccountPresenter.getUserSync();
                    user.setAlertsEnabled(isChecked);
                    mUserAccountPresenter.updateUser(user);
                }
            });
        }
    }

    /**
     * The user has no newsletter setting on the server, so the choice is kept on the device.
     */
    protected void setNewsletterNotificationsSwitch() {
        // Initialized here too, so the preference can be read even if nothing else has done it.
        PreferencesManager.initializeInstance(this);
        SwitchCompat newsletterSwitch = showSwitch(R.id.switch_notifications_newsletter,
                PreferencesManager.getInstance().getBoolean("newsletter_notifications_enabled"));
        newsletterSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PreferencesManager.getInstance().setBoolean("newsletter_notifications_enabled", isChecked);
            }
        });
    }

    private SwitchCompat showSwitch(int switchId, boolean checked) {
        SwitchCompat notificationsSwitch = (SwitchCompat) findViewById(switchId);
        notificationsSwitch.setChecked(checked);
        // Switches become visible only here; one the subclass never sets up keeps its layout
        // visibility.
        notificationsSwitch.setVisibility(View.VISIBLE);
        return notificationsSwitch;
    }

    /**
     * Results of account calls are not shown on this screen.
     */
    @Override
    public void accountCreatedResult(Status status) {
    }

    @Override
    public void accountUpdatedResult(Status status) {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showError(Status status) {
        handleError(status);
    }

    @Override
    public Context getContext() {
        return this;
    }
}

package com.jalvobex.views.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.jalvobex.mobile.model.entities.v4.common.Status;
import com.jalvobex.mobile.model.entities.v4.common.User;
import com.jalvobex.mvp.presenters.BaseUserAccountPresenter;
import com.jalvobex.mvp.views.LoadDataView;
import com.jalvobex.mvp.views.UserAccountView;
import com.jalvobex.views.R;

/**
 * The signed-in user gives the current password and a new one.
 */
public abstract class BaseChangePasswordActivity extends BaseActionBarActivity implements UserAccountView, LoadDataView {

    protected BaseUserAccountPresenter mAccountPresenter;
    /**
     * The signed-in user with both passwords, once the button is pressed.
     */
    protected User mUser;

    protected abstract BaseUserAccountPresenter getAccountPresenter();

    /**
     * Sends mUser's change of password.
     */
    protected abstract void changePassword();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        setupActionBar();
        getAccountPresenter();
        final EditText currentPassword = (EditText) findViewById(R.id.edittext_changepassword_current);
        final EditText newPassword = (EditText) findViewById(R.id.edittext_changepassword_new);
        findViewById(R.id.button_changepassword).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new user, so the passwords are not kept on the stored one.
                User signedInUser = getAccountPresenter().getUserSync();
                mUser = new User();
                mUser.setUserID(signedInUser.getUserID());
                mUser.setEmail(signedInUser.getEmail());
                mUser.setAuthToken(signedInUser.getAuthToken());
                mUser.setPassword(currentPassword.getText().toString());
                mUser.setNewPassword(newPassword.getText().toString());
                changePassword();
            }
        });
    }

    protected void reportPasswordUpdated() {
        Toast.makeText(this, R.string.change_password_done, Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void accountCreatedResult(Status status) {
    }

    @Override
    public void showLoading() {
        findViewById(R.id.progress_bar).setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        findViewById(R.id.progress_bar).setVisibility(View.GONE);
    }

    @Override
    public void showError(Status status) {
        handleError(status);
    }
}

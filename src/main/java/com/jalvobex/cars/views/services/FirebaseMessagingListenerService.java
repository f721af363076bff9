/*
 * Supplies what the shared messaging service needs from this app: the splash activity to open, the
 * notification icon, and a fixed prefix for notification text. onNewToken repeats the instance ID
 * refresh flow: a presenter with null view arguments, a 50 ms pause, header validation, then token
 * registration.
 */
package com.jalvobex.cars.views.services;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;

import com.jalvobex.cars.R;
import com.jalvobex.cars.mvp.presenters.InitialPresenter;
import com.jalvobex.cars.views.activities.SplashActivity;
import com.jalvobex.cars.views.application.CarsApplication;
import com.jalvobex.views.services.BaseFirebaseMessagingListenerService;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class FirebaseMessagingListenerService extends BaseFirebaseMessagingListenerService {

    @Override
    protected Class getSplashActivityClass() {
        return SplashActivity.class;
    }

    @Override
    protected int getNotificationIconResource() {
        return R.drawable.ic_notification;
    }

    @Override
    protected Spanned concatEmoji(String text) throws UnsupportedEncodingException {
        // From API 24 the two-argument Html.fromHtml with legacy mode is used, and older versions
        // use the single-argument overload. Both put the same percent-decoded string and a space
        // before text, so markup inside text is parsed as HTML.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(URLDecoder.decode("%F0%9F%9A%97") + " " + text, Html.FROM_HTML_MODE_LEGACY);
        } else {
            return Html.fromHtml(URLDecoder.decode("%F0%9F%9A%97") + " " + text);
        }
    }

    @Override
    public void onNewToken(String token) {
        Log.d("Firebase", "Refreshed token");

        InitialPresenter mInitialPresenter = new InitialPresenter(null, null, CarsApplication.getBaseComponent(CarsApplication.getAppContext()), CarsApplication.getComponent(CarsApplication.getAppContext()));
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        mInitialPresenter.validateHeaders();
        mInitialPresenter.registerUserNotificationsToken(token);
    }
}

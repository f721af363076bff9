/*
 * Drives the sign-in flow against the stub by building each screen with Robolectric controllers
 * rather than a launcher. screen always holds the controller of the screen in front. next() takes
 * the intent that screen started, pauses and stops it, then builds and sets up the started screen.
 * openSignIn walks from the splash screen to More and then to sign-in, keeping More's controller
 * in others so it can be restarted after sign-up. check types an email, taps the check button and
 * waits for the expected layout, so it needs a sign-in screen already open.
 */
package com.jalvobex.cars.views.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.jalvobex.cars.AppStart;
import com.jalvobex.cars.R;
import com.jalvobex.domain.common.SingletonCommon;
import com.jalvobex.stub.RestCalls;
import com.jalvobex.stub.StubServer;
import com.jalvobex.views.activities.TermsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SignInActivityTest {

    private StubServer stub;
    /**
     * Replaced by every next(); the previous controller is left paused and stopped.
     */
    private ActivityController<? extends Activity> screen;
    /**
     * Still paused and stopped while sign-in and welcome run, and restarted by hand once the
     * account exists.
     */
    private ActivityController<? extends Activity> others;

    @Before
    public void startStub() throws Exception {
        stub = StubServer.start(0);
    }

    @After
    public void stopStub() throws Exception {
        stub.stop();
    }

    @Test
    public void theTypedEmailIsCheckedFirstAndLeadsToLoggingInOrToCreatingTheAccountWithItsTerms() throws Exception {
        Activity signIn = openSignIn();
        // With an empty email the check sets an error on the field, and the test reads it straight
        // after the click without waiting.
        signIn.findViewById(R.id.button_signin_check).performClick();
        assertEquals(signIn.getString(R.string.signin_email_invalid),
                ((EditText) signIn.findViewById(R.id.edittext_signin_email)).getError().toString());

        // An email the stub knows leads to the login step and hides the create step; an unknown
        // one does the reverse.
        check(signIn, "ana@example.com", R.id.layout_signin_login);
        assertEquals(View.GONE, signIn.findViewById(R.id.layout_signin_create).getVisibility());
        check(signIn, "nueva@example.com", R.id.layout_signin_create);
        assertEquals(View.GONE, signIn.findViewById(R.id.layout_signin_login).getVisibility());

        // The terms link opens the terms screen, whose WebView loads the conditions page from the
        // stub, so the expected URL carries the stub's port.
        signIn.findViewById(R.id.textview_signin_terms).performClick();
        assertTrue(next() instanceof TermsActivity);
        assertEquals("http://localhost:" + stub.getPort() + "/legal/conditions",
                shadowOf((WebView) screen.get().findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void aNewEmailAndPasswordCreateTheAccountOnTheStubSignInAndWelcome() throws Exception {
        Activity signIn = openSignIn();
        check(signIn, "nueva@example.com", R.id.layout_signin_create);
        ((EditText) signIn.findViewById(R.id.edittext_signin_password)).setText("clave-nueva");
        signIn.findViewById(R.id.button_signin_create).performClick();

        // Account creation and sign-in go through the stub asynchronously; the next screen starts
        // only after both have answered.
        assertTrue(RestCalls.await(() -> shadowOf(signIn).peekNextStartedActivity() != null));
        assertTrue(next() instanceof WelcomeActivity);
        // Sign-in closes itself once it has started the welcome screen.
        assertTrue(signIn.isFinishing());
        assertEquals("nueva@example.com", SingletonCommon.getInstance().getUserResponse().getUser().getEmail());

        // Back on More, signed in; logged out, the same email is now known to the stub.
        screen.get().findViewById(R.id.button_welcome_continue).performClick();
        // Controllers do not return to earlier screens on their own, so the welcome screen is
        // stopped and More is restarted and resumed by hand.
        screen.pause().stop();
        screen = others.restart().resume();
        // The logout entry is shown only while a user is signed in.
        assertTrue(screen.get().findViewById(R.id.textview_others_logout).isShown());
        screen.get().findViewById(R.id.textview_others_logout).performClick();
        // Logout is asynchronous; the sign-in entry comes back once it has finished.
        assertTrue(RestCalls.await(() -> screen.get().findViewById(R.id.textview_others_signin).isShown()));
        screen.get().findViewById(R.id.textview_others_signin).performClick();
        // The account created above is now known to the stub, so the same email leads to the login
        // step.
        check(next(), "nueva@example.com", R.id.layout_signin_login);
    }

    /**
     * From the app's start, More and then Log in.
     */
    private Activity openSignIn() throws Exception {
        screen = Robolectric.buildActivity(SplashActivity.class, AppStart.launcherIntent(stub.getPort())).setup();
        // The splash starts its next screen only after its start-up calls have answered.
        assertTrue(RestCalls.await(() -> shadowOf(screen.get()).peekNextStartedActivity() != null));
        next().findViewById(3).performClick(); // More, the bottom menu's third entry
        next().findViewById(R.id.textview_others_signin).performClick();
        // After the two steps above, screen is the More screen; it is kept before next() moves on
        // to sign-in.
        others = screen;
        return next();
    }

    /**
     * Opens the screen the current one started, moving the current one through pause and stop.
     */
    private Activity next() throws Exception {
        // getNextStartedActivity takes the intent out of the queue, unlike
        // peekNextStartedActivity, so each started screen is entered only once.
        Intent intent = shadowOf(screen.get()).getNextStartedActivity();
        screen.pause().stop();
        // The class comes from the intent's component, and the intent itself is passed so the
        // screen receives its extras.
        screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        return screen.get();
    }

    private static void check(Activity signIn, String email, int step) throws Exception {
        ((EditText) signIn.findViewById(R.id.edittext_signin_email)).setText(email);
        signIn.findViewById(R.id.button_signin_check).performClick();
        // The layout switches only after the stub has answered the check.
        assertTrue(RestCalls.await(() -> signIn.findViewById(step).isShown()));
    }
}

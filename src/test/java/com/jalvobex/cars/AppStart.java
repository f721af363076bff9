package com.jalvobex.cars;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.Field;

import com.jalvobex.domain.common.SingletonCommon;
import com.jalvobex.stub.StubServer;
import com.jalvobex.views.utils.PreferencesManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the stub server and the app from its manifest's launcher activity under Robolectric,
 * pointed at the stub, and prints what each screen it reaches shows. README says how to run it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        StubServer stub = StubServer.start(Integer.getInteger("stub.port", 0));
        Intent intent = launcherIntent(stub.getPort());
        for (int screen = 0; intent != null && screen < 5; screen++) {
            Activity activity = open(intent);
            intent = shadowOf(activity).getNextStartedActivity();
            System.out.println("== " + activity.getClass().getSimpleName() + ": " + activity.getTitle());
            print(activity.getWindow().getDecorView());
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("  [dialog]");
                print(dialog.getWindow().getDecorView());
            }
        }
        stub.stop();
    }

    /**
     * Points the app at the stub on this port (the settings a run sets) and gives the intent of the
     * manifest's launcher activity. The app's singletons start empty, as in a new process.
     */
    public static Intent launcherIntent(int stubPort) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        for (Class<?> singleton : new Class<?>[] {SingletonCommon.class, PreferencesManager.class}) {
            for (Field field : singleton.getDeclaredFields()) {
                if (field.getType() == singleton) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
        SingletonCommon.getInstance().setPathToPersist(app.getFilesDir().getAbsolutePath() + "/");
        PreferencesManager.initializeInstance(app);
        PreferencesManager.getInstance().setStringValue("DevelopmentHost", "localhost:" + stubPort);
        PreferencesManager.getInstance().setStringValue("GoogleApisURL", "http://localhost:" + stubPort);
        PreferencesManager.getInstance().setStringValue("ShortLinksURL", "http://localhost:" + stubPort);
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    /**
     * Opens the intent's activity and runs the main looper until it starts another activity or
     * shows a dialog, or for some seconds.
     */
    public static Activity open(Intent intent) throws Exception {
        Activity activity = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        for (long end = System.currentTimeMillis() + 8000; System.currentTimeMillis() < end
                && shadowOf(activity).peekNextStartedActivity() == null && ShadowDialog.getLatestDialog() == null; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return activity;
    }

    private static void print(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

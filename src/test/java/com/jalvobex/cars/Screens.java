package com.jalvobex.cars;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.jalvobex.stub.RestCalls;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * The screens a test has opened, newest last, moved as Android moves them: the shown one goes
 * through pause and stop when another opens over it, and comes back with the result of the one
 * closed over it.
 */
public class Screens {

    private final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    /**
     * The intent of the screen the activity starts, once it does.
     */
    public static Intent next(Activity activity) throws Exception {
        assertTrue(RestCalls.await(() -> shadowOf(activity).peekNextStartedActivity() != null));
        return shadowOf(activity).getNextStartedActivity();
    }

    public Activity top() {
        return opened.get(opened.size() - 1).get();
    }

    /**
     * Opens the intent's screen over the shown one; with FLAG_ACTIVITY_REORDER_TO_FRONT, one already
     * open comes to the front with the intent instead.
     */
    public Activity open(Intent intent) throws Exception {
        ActivityController<? extends Activity> front = null;
        for (ActivityController<? extends Activity> screen : opened) {
            if ((intent.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0 && !screen.get().isFinishing()
                    && screen.get().getClass().getName().equals(intent.getComponent().getClassName())) {
                front = screen;
            }
        }
        if (!opened.isEmpty()) {
            opened.get(opened.size() - 1).pause().stop();
        }
        if (front != null) {
            opened.remove(front);
            opened.add(front.newIntent(intent).restart().resume());
        } else {
            opened.add(Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup());
        }
        return top();
    }

    /**
     * Pauses the shown screen and resumes it, as a window that opens over it and closes does.
     */
    public Activity pauseAndResume() {
        return opened.get(opened.size() - 1).pause().resume().get();
    }

    /**
     * Opens the screen that the shown one starts.
     */
    public Activity next() throws Exception {
        return open(next(top()));
    }

    /**
     * Closes the shown screen; the one below comes back with its result, if it set one.
     */
    public Activity back() {
        ActivityController<? extends Activity> closed = opened.remove(opened.size() - 1);
        closed.pause();
        ActivityController<? extends Activity> below = opened.get(opened.size() - 1).restart();
        if (shadowOf(closed.get()).getResultIntent() != null) {
            shadowOf(below.get()).receiveResult(closed.get().getIntent(), shadowOf(closed.get()).getResultCode(),
                    shadowOf(closed.get()).getResultIntent());
        }
        below.resume();
        closed.stop().destroy();
        return top();
    }
}

/*
 * Base for the Robolectric screen and data tests. Before each test it resets static fields on the
 * app's classes, which would otherwise carry over between tests in the same JVM, and installs a
 * media info provider for the shadow player. The static helpers start an activity and drain the
 * main looper; follow also checks which activity was started next.
 */
package com.quaravio.kickboxingworkout;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import app.kickboxing.data.AppDatabase;
import app.kickboxing.data.PlanRepository;
import app.kickboxing.data.PrefsStore;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Clears the app's singletons between tests, and offers the steps every screen test takes. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @Before
    public void resetSingletons() {
        PrefsStore.instance = null;
        AppDatabase.instance = null;
        PlanRepository.instance = null;
        MainActivity.versionCheckPending = false;
        c.q.y.signedIn = null;
        c.q.y.granted.clear();
        e.e.b.a.g.a.store.clear();
        // lets MediaPlayer.create open the app's raw sounds; an hour long, since the shadow player
        // restarts a looping short sound ever faster
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(
                source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(3_600_000, 0));
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static PrefsStore prefs() {
        return new PrefsStore(RuntimeEnvironment.getApplication());
    }

    /**
     * setup() runs create, start, postCreate, resume and visible; idle then runs whatever those
     * posted to the main looper.
     */
    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** The activity that the given one started last, built and shown. */
    public static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // Fails the test when a different class was started; when nothing was started, next is
        // null and the following call throws NullPointerException instead.
        org.junit.Assert.assertEquals(type.getName(), next.getComponent().getClassName());
        return start(type, next);
    }
}

/*
 * Robolectric tests of saving a finished workout as a Google Fit session, from the finished
 * screen's switch and from the settings switch, including a refused consent and a calorie rate
 * over the limit. Each switch starts a consent request for a result, which answerConsent answers
 * by request code. Only after an OK is the sync setting stored, and assertOneSession then expects
 * exactly one session with one data point in store. finished builds the screen from a known
 * HistoryWorkoutObject and DaySession, so the expected session name, identifier, times and
 * calories follow from its arguments.
 */
package com.quaravio.kickboxingworkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceFragment;
import android.preference.SwitchPreference;
import android.widget.ListView;

import com.google.android.gms.fitness.data.DataPoint;
import com.quaravio.kickboxingworkout.activity.FinishedActivity;
import com.quaravio.kickboxingworkout.model.HistoryWorkoutObject;

import app.kickboxing.model.DaySession;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;

public class GoogleFitTest extends AppTestBase {

    /**
     * Fixed start time in milliseconds. END is 600 000 ms, ten minutes, later; the calorie-rate
     * test and the session bounds both depend on that span.
     */
    static final long START = 1_700_000_000_000L;
    static final long END = START + 600_000;

    /** The finished screen of a 10-minute workout of the given plan type and calories. */
    static FinishedActivity finished(int type, int calories) {
        // type 1 gives a day-based session name and type 2 a plan-only name, as the tests below
        // show. plan 0 and day 3 make up the identifier.
        HistoryWorkoutObject history = new HistoryWorkoutObject();
        history.type = type;
        history.plan = 0;
        history.namePlan = "Kickboxing 30 days";
        history.day = 3;
        history.start = START;
        history.end = END;
        history.calories = calories;
        DaySession day = new DaySession();
        day.name = "Day 3";
        return start(FinishedActivity.class, new Intent().putExtra("DAY", day).putExtra("HISTORY", history));
    }

    /** Answers the consent request that the activity started for the given code. */
    static void answerConsent(Activity activity, int code, int result) {
        // Takes the next activity started for a result and checks its request code and action. It
        // hands the same intent back with the chosen result code, then idles so the result
        // handling finishes before the caller asserts.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(code, request.requestCode);
        assertEquals(c.q.y.CONSENT, request.intent.getAction());
        shadowOf(activity).receiveResult(request.intent, result, null);
        idle();
    }

    static void assertOneSession(String name, String identifier, float calories) {
        // Exactly one entry is required, so a second save within one test fails this check.
        assertEquals(1, e.e.b.a.g.a.store.size());
        e.e.b.a.g.e.a insert = e.e.b.a.g.a.store.get(0);
        // The session keeps the given name and identifier and spans START to END. It holds one
        // data set with one point. That point is compared with the calories-expended type name,
        // the bounds converted to nanoseconds, and the calories with zero tolerance.
        assertEquals(name, insert.session.name);
        assertEquals(identifier, insert.session.identifier);
        assertEquals(START, insert.session.startMs);
        assertEquals(END, insert.session.endMs);
        assertEquals(1, insert.dataSets.size());
        assertEquals(1, insert.dataSets.get(0).d.size());
        DataPoint point = insert.dataSets.get(0).d.get(0);
        assertEquals("com.google.calories.expended", point.b.b.b);
        assertEquals(TimeUnit.MILLISECONDS.toNanos(START), point.d);
        assertEquals(TimeUnit.MILLISECONDS.toNanos(END), point.c_4);
        assertEquals(calories, point.e[0].d, 0f);
    }

    @Test
    public void finishedScreenSwitchSavesTheWorkoutAfterConsent() {
        // The switch starts off. Tapping it only requests consent, so it stays off and nothing is
        // saved until the request is answered.
        FinishedActivity screen = finished(1, 80);
        assertFalse(screen.mSWGoogleFit.isChecked());
        screen.mSWGoogleFit.performClick();
        idle();
        assertFalse(screen.mSWGoogleFit.isChecked());
        assertTrue(e.e.b.a.g.a.store.isEmpty());

        // After an OK under request 999, the switch is on and the setting is stored. The session
        // name joins the plan name and DAY 3, and the identifier is built from plan 0 and day 3.
        answerConsent(screen, 999, Activity.RESULT_OK);
        assertTrue(screen.mSWGoogleFit.isChecked());
        assertTrue(prefs().isSyncGoogleFit());
        assertOneSession("Kickboxing 30 days - DAY 3", "KICKBOXING_ID_0_DAY_3", 80);
    }

    @Test
    public void refusedConsentLeavesTheSwitchAndSettingOff() {
        // A canceled consent leaves the switch, the setting and store exactly as before.
        FinishedActivity screen = finished(1, 80);
        screen.mSWGoogleFit.performClick();
        idle();
        answerConsent(screen, 999, Activity.RESULT_CANCELED);
        assertFalse(screen.mSWGoogleFit.isChecked());
        assertFalse(prefs().isSyncGoogleFit());
        assertTrue(e.e.b.a.g.a.store.isEmpty());
    }

    @Test
    public void settingsSyncSwitchConnectsAndTheNextFinishedScreenSaves() {
        // The settings switch uses request code 888, not the finished screen's 999. Its row is
        // found in the preference list by identity and clicked.
        MainActivity main = start(MainActivity.class, null);
        main.onNavigationItemSelected(new RoboMenuItem(R.id.nav_setting));
        idle();
        PreferenceFragment settings = (PreferenceFragment) main.getFragmentManager().findFragmentByTag("SETTING_FRAGMENT");
        SwitchPreference sync = (SwitchPreference) settings.findPreference("SYNC_GOOGLE_FIT");
        ListView list = settings.getView().findViewById(android.R.id.list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) == sync) {
                list.performItemClick(null, i, i);
            }
        }
        idle();
        answerConsent(main, 888, Activity.RESULT_OK);
        assertTrue(prefs().isSyncGoogleFit());
        assertTrue(sync.isChecked());

        // a level plan (type 2) names its session after the plan only
        FinishedActivity screen = finished(2, 80);
        // The stored setting starts the next finished screen with the switch on, and it saves
        // without a second consent.
        assertTrue(screen.mSWGoogleFit.isChecked());
        assertOneSession("Kickboxing 30 days", "KICKBOXING_ID_0", 80);
    }

    @Test
    public void caloriesOverTheRateLimitAreNotSentAndTheScreenStays() {
        FinishedActivity screen = finished(1, 400);
        screen.mSWGoogleFit.performClick();
        idle();
        // 400 kcal in 10 minutes is 2400 kcal an hour
        answerConsent(screen, 999, Activity.RESULT_OK);
        // Nothing is sent and the screen is not finished, even though consent was given.
        assertTrue(e.e.b.a.g.a.store.isEmpty());
        assertFalse(screen.isFinishing());
        // with the setting on, the next finished screen opens too
        assertTrue(finished(1, 400).mSWGoogleFit.isChecked());
        assertTrue(e.e.b.a.g.a.store.isEmpty());
    }
}

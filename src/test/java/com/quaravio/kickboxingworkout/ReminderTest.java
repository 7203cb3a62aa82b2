/*
 * Robolectric tests that drive the reminders screen, the finished screen's reminder picker, alarm
 * firing and the boot restore, and check three things after each action: the stored reminder rows,
 * the alarms scheduled on the shadow AlarmManager, and what is shown on screen. A reminder's days
 * are a seven-bit mask with bit i for box cb(i+1): 127 means every day, 0 means one time only.
 * Each day gets its own alarm with request code id * 10 + day index. The helpers follow the real
 * tap order, and each dialog is looked up as the latest shown: open the screen, press +, set the
 * time picker, then uncheck day boxes and confirm.
 */
package com.quaravio.kickboxingworkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.kickboxing.data.AppDatabase;
import app.kickboxing.model.Reminder;
import app.ui.widgets.ReminderDialog;

import com.quaravio.kickboxingworkout.activity.FinishedActivity;
import com.quaravio.kickboxingworkout.service.BootService;
import com.quaravio.kickboxingworkout.service.ReminderService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.TreeMap;
import java.util.TreeSet;

/** Reminders screen, the finished screen's reminder dialog, alarms, boot restore. */
public class ReminderTest extends AppTestBase {

    /** Alarms scheduled through the context's AlarmManager, by request code. */
    static TreeMap<Integer, ScheduledAlarm> alarms(Context context) {
        // Keying by the PendingIntent's request code lets tests check exactly which reminder and
        // day each alarm belongs to; the TreeMap keeps codes sorted, so firstEntry is the lowest
        // code.
        AlarmManager am = context.getSystemService(AlarmManager.class);
        TreeMap<Integer, ScheduledAlarm> map = new TreeMap<>();
        for (ScheduledAlarm a : shadowOf(am).getScheduledAlarms()) {
            // Two alarms with the same request code would collapse into one entry, so a size check
            // also shows that codes are unique.
            map.put(shadowOf(a.operation).getRequestCode(), a);
        }
        return map;
    }

    static List<Reminder> stored() {
        // Reads the same "data.db" database the app writes to, so every call sees the current rows
        // rather than a snapshot.
        return AppDatabase.getInstance(RuntimeEnvironment.getApplication(), "data.db").getReminders();
    }

    static RecyclerView openScreen() {
        MainActivity main = start(MainActivity.class, null);
        // Selecting the drawer item directly and then idling lets the reminders fragment attach
        // before its list is looked up.
        main.onNavigationItemSelected(new RoboMenuItem(R.id.nav_reminder));
        idle();
        return main.findViewById(R.id.rc_reminder);
    }

    static View row(RecyclerView list, int position) {
        // Without a layout pass the RecyclerView has no children; after it, getChildAt(position)
        // is a row among those laid out, which for these short lists is also the adapter position.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(position);
    }

    /** + then the time picker at h:m, then the days dialog: unchecks the given boxes, OK. */
    static void add(RecyclerView list, int hour, int minute, int... uncheck) {
        ((View) list.getParent()).findViewById(R.id.img_add_reminder).performClick();
        // The + button's click shows a TimePickerDialog, so the latest dialog is that picker.
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        days(uncheck);
    }

    static void days(int... uncheck) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        int[] boxes = {R.id.cb1, R.id.cb2, R.id.cb3, R.id.cb4, R.id.cb5, R.id.cb6, R.id.cb7};
        // Each click toggles a box that starts checked, so passing 0 clears bit 0: for example,
        // add(list, 7, 5, 0) stores 127 - 1 = 126.
        for (int i : uncheck) dialog.findViewById(boxes[i]).performClick();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void addSchedulesOneWeeklyAlarmPerDay() {
        RecyclerView list = openScreen();
        add(list, 7, 5, 0);
        Reminder r = stored().get(0);
        assertEquals("07:05", r.time);
        // 126 has bits 1 to 6 set, which become the six alarms checked below.
        assertEquals(126, r.days);
        TreeMap<Integer, ScheduledAlarm> alarms = alarms(list.getContext());
        assertEquals(6, alarms.size());
        for (int day = 1; day < 7; day++) {
            // Day index d fires on Calendar DAY_OF_WEEK d + 1, so index 0 is Sunday and index 6 is
            // Saturday, which matches the row text "Mon, ..., Sat, " for mask 126.
            ScheduledAlarm a = alarms.get(r.id * 10 + day);
            assertEquals(AlarmManager.RTC_WAKEUP, a.type);
            // A repeating weekly interval, 604800000 ms.
            assertEquals(7 * 24 * 3600 * 1000L, a.interval);
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(a.triggerAtTime);
            assertEquals(day + 1, c.get(Calendar.DAY_OF_WEEK));
            assertEquals(7, c.get(Calendar.HOUR_OF_DAY));
            assertEquals(5, c.get(Calendar.MINUTE));
            // The first trigger is the next matching day and time, never one already in the past.
            assertTrue(a.triggerAtTime >= System.currentTimeMillis());
        }
        View row = row(list, 0);
        assertEquals("07:05", ((TextView) row.findViewById(R.id.txt_reminder_time)).getText().toString());
        assertEquals("Mon, Tue, Wed, Thu, Fri, Sat, ",
                ((TextView) row.findViewById(R.id.txt_day_unit)).getText().toString());
    }

    @Test
    public void editDaysKeepsOnlyTheNewDaysAlarms() {
        RecyclerView list = openScreen();
        add(list, 9, 30);
        int id = stored().get(0).id;
        assertEquals(7, alarms(list.getContext()).size());
        assertEquals("Everyday", ((TextView) row(list, 0).findViewById(R.id.txt_day_unit)).getText().toString());
        // cancel keeps the days
        row(list, 0).findViewById(R.id.txt_repeat).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Unchecking cb1 and then pressing the negative button must leave the stored mask at 127.
        dialog.findViewById(R.id.cb1).performClick();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(127, stored().get(0).days);
        row(list, 0).findViewById(R.id.txt_repeat).performClick();
        // Unchecking indexes 0 to 5 leaves only bit 6, so the mask is 64 and just the Saturday
        // alarm id * 10 + 6 remains; the earlier seven alarms must all be cancelled.
        days(0, 1, 2, 3, 4, 5);
        assertEquals(64, stored().get(0).days);
        assertEquals(Collections.singleton(id * 10 + 6), alarms(list.getContext()).keySet());
        assertEquals("Sat, ", ((TextView) row(list, 0).findViewById(R.id.txt_day_unit)).getText().toString());
    }

    @Test
    public void switchTurnsAlarmsAndFlagOffAndOn() {
        RecyclerView list = openScreen();
        add(list, 6, 0);
        View sw = row(list, 0).findViewById(R.id.sw_active);
        // Toggling the switch both clears the enabled flag and cancels all of the reminder's
        // alarms; toggling it again restores all seven.
        sw.performClick();
        assertEquals(0, stored().get(0).enabled);
        assertTrue(alarms(list.getContext()).isEmpty());
        sw.performClick();
        assertEquals(1, stored().get(0).enabled);
        assertEquals(7, alarms(list.getContext()).size());
    }

    @Test
    public void deleteRemovesRowAndAlarmsWithoutWakingAnother() {
        RecyclerView list = openScreen();
        add(list, 6, 0);
        add(list, 8, 0);
        // Rows keep insertion order, so index 1 is the 8:00 reminder, and it is the one that
        // stays.
        int kept = stored().get(1).id;
        // The first reminder is already switched off when it is deleted, so any alarm that comes
        // back after the delete could only come from wrongly re-scheduling a row.
        row(list, 0).findViewById(R.id.sw_active).performClick();   // first one off
        row(list, 0).findViewById(R.id.img_delete).performClick();
        idle();
        // Lays the list out again so the adapter's removal is reflected in its children.
        row(list, 0);
        assertEquals(1, stored().size());
        assertEquals(kept, stored().get(0).id);
        assertEquals(1, list.getAdapter().getItemCount());
        // Every remaining code divided by 10 gives the kept reminder's id, and there are still
        // seven of them.
        for (int code : alarms(list.getContext()).keySet()) assertEquals(kept, code / 10);
        assertEquals(7, alarms(list.getContext()).size());
    }

    static RecyclerView pickList(FinishedActivity finished) {
        ReminderDialog dialog = (ReminderDialog) finished.getSupportFragmentManager()
                .findFragmentByTag("SelectReminder");
        RecyclerView list = dialog.getDialog().findViewById(R.id.rc_select_rm);
        // An exact 8000-pixel height lays out every option row, so indexes as high as 19 exist as
        // children.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        return list;
    }

    @Test
    public void finishedScreenDialogStoresPickedTimesOnce() {
        FinishedActivity finished = start(FinishedActivity.class, null);
        RecyclerView list = pickList(finished);
        list.getChildAt(0).performClick();                       // 6:00 besides the preset 21:00
        ((View) list.getParent()).findViewById(R.id.txt_ok_select).performClick();
        idle();
        List<Reminder> rs = stored();
        assertEquals(2, rs.size());
        assertEquals("6:00", rs.get(0).time);
        assertEquals("21:00", rs.get(1).time);
        assertEquals(127, rs.get(1).days);
        assertEquals(1, rs.get(1).enabled);
        // Two every-day reminders give 2 * 7 = 14 alarms.
        assertEquals(14, alarms(finished).size());
        // The IS_SET_REMINDER preference is what stops the picker from being shown on later
        // visits.
        assertTrue(prefs().prefs.getBoolean("IS_SET_REMINDER", false));
        assertNull(finished.getSupportFragmentManager().findFragmentByTag("SelectReminder"));
        // shown only the first time
        FinishedActivity again = start(FinishedActivity.class, null);
        assertNull(again.getSupportFragmentManager().findFragmentByTag("SelectReminder"));
    }

    @Test
    public void dontRemindClearsThePicks() {
        FinishedActivity finished = start(FinishedActivity.class, null);
        RecyclerView list = pickList(finished);
        list.getChildAt(0).performClick();
        // Tapping index 19 is what empties the list in this test: OK then saves no reminders and
        // schedules no alarms, yet the preference is still set so the picker is not offered again.
        list.getChildAt(19).performClick();
        ((View) list.getParent()).findViewById(R.id.txt_ok_select).performClick();
        assertTrue(stored().isEmpty());
        assertTrue(alarms(finished).isEmpty());
        assertTrue(prefs().prefs.getBoolean("IS_SET_REMINDER", false));
    }

    @Test
    public void oneTimeAlarmNotifiesAndDisablesItsReminder() {
        RecyclerView list = openScreen();
        // Unchecking all seven boxes gives mask 0, a one-time reminder.
        add(list, 7, 0, 0, 1, 2, 3, 4, 5, 6);                   // no day: one time
        Reminder r = stored().get(0);
        assertEquals(0, r.days);
        AlarmManager am = list.getContext().getSystemService(AlarmManager.class);
        // A one-time reminder uses the bare code id * 10 and interval 0, so it is not repeating.
        ScheduledAlarm alarm = alarms(list.getContext()).get(r.id * 10);
        assertEquals(0, alarm.interval);
        // It is set for the next time 7:00 comes round, at most a day from now.
        assertTrue(alarm.triggerAtTime - System.currentTimeMillis() <= 24 * 3600 * 1000L);
        shadowOf(am).fireAlarm(alarm);
        idle();
        Application app = RuntimeEnvironment.getApplication();
        // The alarm's receiver posts notification id 1, whose tap opens MainActivity.
        Notification n = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(1);
        assertEquals("Time to workout!", shadowOf(n).getContentTitle().toString());
        assertEquals(MainActivity.class.getName(),
                shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(ReminderService.class.getName(), service.getComponent().getClassName());
        // The service is built and its work run by hand, because Robolectric records the start but
        // does not run the service.
        Robolectric.buildService(ReminderService.class, service).create().get().onHandleIntent(service);
        assertEquals(0, stored().get(0).enabled);
        // the service stops itself once its queue is empty, so a second queued alarm is handled
        assertNull(shadowOf(app).getNextStoppedService());
    }

    @Test
    public void weeklyAlarmNotifiesAndKeepsItsReminder() {
        RecyclerView list = openScreen();
        add(list, 7, 0);
        AlarmManager am = list.getContext().getSystemService(AlarmManager.class);
        // Fires the lowest-coded of the seven weekly alarms.
        shadowOf(am).fireAlarm(alarms(list.getContext()).firstEntry().getValue());
        idle();
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(1, shadowOf(app.getSystemService(NotificationManager.class)).size());
        // No service is started for a repeating alarm, so the reminder stays enabled.
        assertNull(shadowOf(app).getNextStartedService());
        assertEquals(1, stored().get(0).enabled);
    }

    @Test
    public void bootRestoresAlarmsOfEnabledReminders() {
        Application app = RuntimeEnvironment.getApplication();
        AppDatabase db = AppDatabase.getInstance(app, "data.db");
        Reminder on = new Reminder();
        on.time = "07:30";
        // Mask 5 sets bits 0 and 2, which give alarms id * 10 and id * 10 + 2.
        on.days = 5;
        on.enabled = 1;
        on.id = db.insertReminder(on);
        Reminder off = new Reminder();
        off.time = "08:00";
        off.days = 127;
        // This row's enabled field is never set here, and the assertion below shows it gets no
        // alarms.
        db.insertReminder(off);
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idle();
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(BootService.class.getName(), service.getComponent().getClassName());
        BootService boot = Robolectric.buildService(BootService.class, service).create().get();
        boot.onHandleIntent(service);
        // Only the enabled reminder's day codes are scheduled by the boot service.
        assertEquals(new TreeSet<>(Arrays.asList(on.id * 10, on.id * 10 + 2)),
                alarms(boot.getBaseContext()).keySet());
    }
}

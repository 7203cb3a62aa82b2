/*
 * Reschedules the alarms of each enabled reminder stored in the database, running as a foreground
 * IntentService. onCreate creates a minimum-importance channel on API 26 and later, then calls
 * startForeground with notification id 2 before any work runs. onHandleIntent loads all reminders,
 * passes each one with enabled equal to 1 to AlarmReceiver.scheduleAlarms, and then stops the
 * service.
 */
package com.quaravio.kickboxingworkout.service;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.quaravio.kickboxingworkout.MainActivity;
import com.quaravio.kickboxingworkout.R;
import com.quaravio.kickboxingworkout.receiver.AlarmReceiver;

import app.kickboxing.model.Reminder;
import app.kickboxing.data.AppDatabase;

import java.util.List;

public class BootService extends IntentService {
	/**
	 * Assigned from AppDatabase.getInstance on each handled intent and read only within that call.
	 */
	public AppDatabase database;

	public BootService() {
		super("BootService");
	}

	@Override
	public void onCreate() {
		super.onCreate();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			String id = "com.example.kickboxingworkout.service";
			CharSequence name = "Reminder Info";
			NotificationChannel notificationChannel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_MIN);
			notificationManager.createNotificationChannel(notificationChannel);
		}
		Intent fullIntent = new Intent(getBaseContext(), MainActivity.class);
		fullIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
		PendingIntent contentIntent = PendingIntent.getActivity(getApplicationContext(), 1, fullIntent, 0);
		NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "com.example.kickboxingworkout.service");
		notificationBuilder.setOngoing(true);
		notificationBuilder.setSmallIcon(R.drawable.ic_kickboxing);
		notificationBuilder.setContentTitle("Time to Workout!");
		notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
		notificationBuilder.setCategory(NotificationCompat.CATEGORY_SERVICE);
		notificationBuilder.setContentIntent(contentIntent);
		notificationBuilder.setDefaults(Notification.DEFAULT_SOUND);
		notificationBuilder.setAutoCancel(true);
		// Unlike ReminderService, this calls startForeground on every API level; below API 26 the
		// builder's channel id is ignored, so the ongoing notification still shows.
		startForeground(2, notificationBuilder.build());
	}

	@Override
	public void onHandleIntent(Intent intent) {
		Log.d("HAHA", "restart alarm");
		database = AppDatabase.getInstance(getBaseContext(), "data.db");
		List<Reminder> reminderList = database.getReminders();
		for (Reminder reminder : reminderList) {
			// Disabled reminders are skipped, so their alarms are neither set nor cancelled here.
			if (reminder.enabled == 1) {
				AlarmReceiver.scheduleAlarms(getBaseContext(), reminder);
			}
		}
		// Stops the service once all enabled reminders have been scheduled.
		stopService(new Intent(BootService.this, BootService.class));
	}
}

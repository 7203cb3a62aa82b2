/*
 * Turns off a reminder in the database once its one-time alarm has fired; AlarmReceiver starts it
 * with the reminder id in the ID_ONE_TIME extra. onCreate promotes the service to the foreground
 * only on API 26 and later, where AlarmReceiver uses startForegroundService, and onHandleIntent
 * then writes enabled = 0 for that id.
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

import app.kickboxing.data.AppDatabase;

public class ReminderService extends IntentService {


	public ReminderService() {
		super("reminder_change");
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Below API 26 AlarmReceiver uses startService, which needs no foreground notification, so
		// the channel and notification are both skipped.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			String id = "kickboxing.service";
			CharSequence name = "Reminder Info";
			NotificationChannel notificationChannel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_MIN);
			notificationManager.createNotificationChannel(notificationChannel);
			Intent fullIntent = new Intent(getBaseContext(), MainActivity.class);
			fullIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
			PendingIntent contentIntent = PendingIntent.getActivity(getApplicationContext(), 1, fullIntent, 0);
			NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "kickboxing.service");
			notificationBuilder.setOngoing(true);
			notificationBuilder.setSmallIcon(R.drawable.ic_kickboxing);
			notificationBuilder.setContentTitle("Time to Workout!");
			notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
			notificationBuilder.setCategory(NotificationCompat.CATEGORY_SERVICE);
			notificationBuilder.setContentIntent(contentIntent);
			notificationBuilder.setDefaults(Notification.DEFAULT_SOUND);
			notificationBuilder.setAutoCancel(true);
			startForeground(2, notificationBuilder.build());
		}
	}

	@Override
	public void onHandleIntent(Intent intent) {
		if (intent != null) {
			// A missing extra reads as 0, and that 0 is then passed to setReminderEnabled as the
			// id.
			int id = intent.getIntExtra("ID_ONE_TIME", 0);
			Log.d("HAHA", "ID = " + id);
			AppDatabase appDatabase = AppDatabase.getInstance(getBaseContext(), "data.db");
			// Clearing the flag keeps BootService from scheduling this reminder again, since it
			// schedules only reminders whose enabled value is 1.
			appDatabase.setReminderEnabled(id, 0);
			// IntentService stops itself once no intent is left queued.

		}
	}
}

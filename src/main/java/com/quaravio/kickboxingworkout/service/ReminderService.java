package com.quaravio.kickboxingworkout.service;

import android.app.IntentService;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import c.h.d.e_2;

import com.quaravio.kickboxingworkout.MainActivity;
import com.quaravio.kickboxingworkout.R;

import app.kickboxing.data.AppDatabase;

/**
 * Disables a one-time reminder after its alarm has fired, so it is not rescheduled after a reboot.
 */
public class ReminderService extends IntentService {


	public ReminderService() {
		super("reminder_change");
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// startForeground is needed only from API 26, where AlarmReceiver starts this service with
		// startForegroundService; below that it is started with startService.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			String id = "kickboxing.service";
			CharSequence name = "Reminder Info";
			NotificationChannel notificationChannel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_MIN);
			notificationManager.createNotificationChannel(notificationChannel);
			Intent fullIntent = new Intent(getBaseContext(), MainActivity.class);
			fullIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
			PendingIntent contentIntent = PendingIntent.getActivity(getApplicationContext(), 1, fullIntent, 0);
			e_2 notificationBuilder = new e_2(this, "kickboxing.service");
			notificationBuilder.a(2, true);
			notificationBuilder.N.icon = R.drawable.ic_kickboxing;
			notificationBuilder.a("Time to Workout!");
			notificationBuilder.l = 1;
			notificationBuilder.A = "service";
			notificationBuilder.f = contentIntent;
			notificationBuilder.a(1);
			notificationBuilder.a(16, true);
			startForeground(2, notificationBuilder.a());
		}
	}

	@Override
	public void onHandleIntent(Intent intent) {
		if (intent != null) {
			// A missing extra falls back to id 0, and that id is passed to setReminderEnabled.
			int id = intent.getIntExtra("ID_ONE_TIME", 0);
			Log.d("HAHA", "ID = " + id);
			AppDatabase appDatabase = AppDatabase.getInstance(getBaseContext(), "data.db");
			// Setting enabled to 0 makes BootService skip this reminder when it restores alarms.
			appDatabase.setReminderEnabled(id, 0);
			// IntentService stops itself once no intent is left queued.

		}
	}
}

/*
 * Posts the workout reminder notification when an alarm fires, and sets or clears AlarmManager
 * alarms for a Reminder's time and weekday bits. scheduleAlarms registers one alarm, or one weekly
 * repeating alarm per set weekday bit, each with a request code built from the reminder id;
 * cancelAlarms rebuilds the same codes to cancel them. onReceive posts the notification and, for a
 * one-time alarm, starts ReminderService with the reminder id. The channel id string created here
 * must match the one given to the builder.
 */
package com.quaravio.kickboxingworkout.receiver;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;

import androidx.core.app.NotificationCompat;

import com.quaravio.kickboxingworkout.MainActivity;
import com.quaravio.kickboxingworkout.R;
import com.quaravio.kickboxingworkout.service.ReminderService;

import app.kickboxing.model.Reminder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class AlarmReceiver extends BroadcastReceiver {

	@SuppressLint({"WakelockTimeout", "InvalidWakeLockTag"})
	@Override
	public void onReceive(Context context, Intent intent) {

		// A partial wake lock with a one-second timeout keeps the CPU running while this method
		// posts the notification and starts the service.
		PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
		PowerManager.WakeLock wakeLock = null;
		if (null != powerManager) {
			wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "KICKBOXING_WORKOUT");
		}
		if (wakeLock != null) {
			wakeLock.acquire(1000);
		}

		// Channels exist only from API 26; creating one with an existing id does not add a
		// duplicate, so this runs on every alarm.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			String id = "com.example.kickboxingworkout.reminder";
			CharSequence name = "Reminder";

			NotificationChannel notificationChannel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_DEFAULT);
			notificationManager.createNotificationChannel(notificationChannel);
		}

		Intent fullIntent = new Intent(context, MainActivity.class);
		fullIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
		PendingIntent contentIntent = PendingIntent.getActivity(context, 1, fullIntent, 0);

		NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, "com.example.kickboxingworkout.reminder");
		if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
			notificationBuilder.setPriority(3);
		}
		notificationBuilder.setSmallIcon(R.drawable.ic_kickboxing);
		notificationBuilder.setContentTitle("Time to workout!");
		notificationBuilder.setContentIntent(contentIntent);
		notificationBuilder.setDefaults(Notification.DEFAULT_SOUND);
		notificationBuilder.setAutoCancel(true);
		NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

		if (mNotificationManager != null) {
			// The fixed id 1 makes a new reminder replace one still shown instead of stacking.
			mNotificationManager.notify(1, notificationBuilder.build());
		}

		Bundle bundle = intent.getExtras();
		// Only the one-time branch of scheduleAlarms sets ONE_TIME to true; weekly alarms pass
		// false and skip this, so their reminder stays enabled.
		if ((bundle != null) && (bundle.getBoolean("ONE_TIME"))) {
			// From API 26 this goes through startForegroundService, and ReminderService calls
			// startForeground in onCreate on those versions.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				Intent intent_ = new Intent(context, ReminderService.class);
				intent_.putExtra("ID_ONE_TIME", bundle.getInt("ID_ONE_TIME"));
				context.startForegroundService(intent_);
			} else {
				Intent intent_ = new Intent(context, ReminderService.class);
				intent_.putExtra("ID_ONE_TIME", bundle.getInt("ID_ONE_TIME"));
				context.startService(intent_);
			}
		}
		if (wakeLock != null) {
			wakeLock.release();
		}


	}

	/**
	 * Parses reminderEntry.time as HH:mm; on a ParseException the stack trace is printed and
	 * nothing is scheduled. When days is 0, one alarm is set for the next occurrence of that time
	 * with request code id*10; otherwise each set bit 0..6 gets its own weekly alarm with code
	 * id*10 + bit.
	 */
	public static void scheduleAlarms(Context context, Reminder reminderEntry) {
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		Intent broadcastIntent;
		PendingIntent pendingIntent;

		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
		try {
			Date timeDate = simpleDateFormat.parse(reminderEntry.time);
			if (reminderEntry.days == 0) {
				Calendar calendar = Calendar.getInstance();
				calendar.set(Calendar.HOUR_OF_DAY, timeDate.getHours());
				calendar.set(Calendar.MINUTE, timeDate.getMinutes());
				calendar.set(Calendar.SECOND, 0);

				// If date is already past, increment it by one day to avoid triggering immediately
				if (calendar.getTimeInMillis() < Calendar.getInstance().getTimeInMillis()) {
					calendar.add(Calendar.DAY_OF_MONTH, 1);
				}
				broadcastIntent = new Intent(context, AlarmReceiver.class);
				broadcastIntent.putExtra("ONE_TIME", true);
				broadcastIntent.putExtra("ID_ONE_TIME", reminderEntry.id);

				pendingIntent = PendingIntent.getBroadcast(context, reminderEntry.id * 10, broadcastIntent, 0);
				if (alarmManager != null) {
					alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
				}

			} else {
				for (int day = 0; day < 7; day++) {
					int dayNumber = day;
					// Bit n maps to Calendar.DAY_OF_WEEK n + 1, so bit 0 is Sunday and bit 6
					// Saturday; days = 5 (binary 101) schedules Sunday and Tuesday.
					if ((reminderEntry.days >> day & 1) == 1) {

						Calendar calendar = Calendar.getInstance();
						calendar.set(Calendar.HOUR_OF_DAY, timeDate.getHours());
						calendar.set(Calendar.MINUTE, timeDate.getMinutes());
						calendar.set(Calendar.SECOND, 0);
						// Setting the weekday moves the date within the current week, possibly
						// before today; the check below then pushes it one week ahead.
						calendar.set(Calendar.DAY_OF_WEEK, dayNumber + 1);
						// If date is already past, increment it by one week to avoid triggering immediately
						if (calendar.getTimeInMillis() < Calendar.getInstance().getTimeInMillis()) {
							calendar.add(Calendar.DAY_OF_MONTH, 7);
						}


						broadcastIntent = new Intent(context, AlarmReceiver.class);
						broadcastIntent.putExtra("ONE_TIME", false);
						broadcastIntent.putExtra("ID_ONE_TIME", reminderEntry.id);
						pendingIntent = PendingIntent.getBroadcast(context, reminderEntry.id * 10 + day, broadcastIntent, 0);

						if (alarmManager != null) {
							alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), 7 * 24 * 60 * 60 * 1000, pendingIntent);
						}
					}
				}
			}

		} catch (ParseException e) {
			e.printStackTrace();
		}
	}

	/**
	 * PendingIntent matching ignores extras, so these plain intents with the same class and
	 * request codes match the ones scheduleAlarms registered. Code id*10 is cancelled every time,
	 * which covers a one-time alarm and also the bit-0 weekly alarm that shares it.
	 */
	public static void cancelAlarms(Context context, Reminder reminderEntry) {
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		Intent broadcastIntent;
		PendingIntent pendingIntent;
		if (alarmManager != null) {
			broadcastIntent = new Intent(context, AlarmReceiver.class);
			pendingIntent = PendingIntent.getBroadcast(context, reminderEntry.id * 10, broadcastIntent, 0);
			alarmManager.cancel(pendingIntent);
			if (reminderEntry.days > 0) {
				for (int day = 0; day < 7; day++) {
					if ((reminderEntry.days >> day & 1) == 1) {
						broadcastIntent = new Intent(context, AlarmReceiver.class);
						pendingIntent = PendingIntent.getBroadcast(context, reminderEntry.id * 10 + day, broadcastIntent, 0);
						alarmManager.cancel(pendingIntent);
					}
				}
			}
		}


	}
}

/*
 * Acts only on the boot-completed broadcast and ignores any other action, starting BootService in
 * response. From API 26 it has to use startForegroundService, because background service starts
 * are refused there, and the service must then enter the foreground promptly.
 */
package com.quaravio.kickboxingworkout.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.quaravio.kickboxingworkout.service.BootService;

/**
 * Starts BootService after a reboot, so that it schedules the alarms of the enabled reminders again.
 */
public class BootReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				context.startForegroundService(new Intent(context, BootService.class));
			} else {
				context.startService(new Intent(context, BootService.class));
			}
		}
	}
}

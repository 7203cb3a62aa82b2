/*
 * Creates the plan repository and the database once at process start and keeps them where every
 * screen can reach them through get.
 */
package com.quaravio.kickboxingworkout;

import android.app.Application;
import android.content.Context;

import app.kickboxing.data.AppDatabase;
import app.kickboxing.data.PlanRepository;

/**
 * Holds the plan repository and the database for the screens.
 */
public class KickBoxingApplication extends Application {

    public PlanRepository repository;
    public AppDatabase database;

    public static KickBoxingApplication get(Context context) {
        // The manifest must name this class as the application, or this cast throws
        // ClassCastException.
        return (KickBoxingApplication) context.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        repository = new PlanRepository(this, getPackageName());
        database = AppDatabase.getInstance(this, "data.db");
    }
}

/*
 * Launcher step: sets the rate flag in the preferences, starts MainActivity and finishes itself
 * within onCreate, so its layout is shown at most briefly and it never stays on the back stack.
 */
package com.quaravio.kickboxingworkout.activity;

import android.content.Intent;
import android.os.Bundle;

import app.kickboxing.data.PrefsStore;

import androidx.appcompat.app.AppCompatActivity;

import com.quaravio.kickboxingworkout.MainActivity;
import com.quaravio.kickboxingworkout.R;

/**
 * The launcher: opens MainActivity and closes, so back from the main screen leaves the app. Each
 * start arms the rating prompt again (IS_SHOW_RATE).
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        new PrefsStore(this).setShowRate(true);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}

/*
 * Plays one exercise's raw video on a loop beside its name and description. The item arrives as
 * the ExerciseObject extra, and the up arrow simply closes the screen.
 */
package com.quaravio.kickboxingworkout.activity;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import androidx.appcompat.app.AppCompatActivity;

import c.q.y;

import com.quaravio.kickboxingworkout.R;
import com.quaravio.kickboxingworkout.customui.CustomVideoView;

import app.kickboxing.data.PrefsStore;
import app.kickboxing.model.ExerciseItem;

import java.util.Locale;

/**
 * One exercise ("ExerciseObject"): its looping video, name and description.
 */
public class ExerciseDetailActivity extends AppCompatActivity {

    @BindView(R.id.videoView)
    public CustomVideoView mVideoView;
    @BindView(R.id.txt_my_workout_name)
    public TextView mExerciseName;
    @BindView(R.id.txt_exercise_description)
    public TextView mExerciseDescription;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exercise_detail);
        // Must follow setContentView so the bound fields find their views in the inflated layout.
        ButterKnife.bind(this);
        // The theme must supply an action bar, or getSupportActionBar returns null here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ExerciseItem exercise = getIntent().getExtras().getParcelable("ExerciseObject");
        setTitle(exercise.name);
        mExerciseName.setText(exercise.name);
        mExerciseDescription.setText(exercise.descriptions);
        // Resolves the item's video name to a raw resource id; getIdentifier returns 0 when no
        // such resource exists.
        int videoResId = getResources().getIdentifier(exercise.video, "raw", getPackageName());
        mVideoView.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + videoResId));
        // Looping is set on the MediaPlayer handed over once the video is prepared.
        mVideoView.setOnPreparedListener(mp -> mp.setLooping(true));
        mVideoView.start();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Finishes rather than navigating to a parent, so up returns to whichever screen
            // opened this one.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // APP_LANGUAGE cut to two letters ("pt_BR" gives "pt"); shorter values use the device's
        String lang = new PrefsStore(newBase).getAppLanguage();
        // PrefsStore is built on newBase because this runs before the activity's own context is
        // attached.
        super.attachBaseContext(y.a(newBase, lang.length() > 2 ? lang.substring(0, 2) : Locale.getDefault().getLanguage()));
    }
}

/*
 * Rest screen shown between exercises. It reads the upcoming workout, the rest length and a count
 * label from its arguments, loops the exercise's video, shows the exercise name and amount, and
 * counts down the rest. The host activity must implement Listener, which gets a call for each new
 * whole second and a call when rest ends, either because the timer finishes or because Skip is
 * pressed. The timer, the progress ring and remainingSeconds are shared state. startTimer replaces
 * any running timer, onTick updates remainingSeconds, and Add Time and restartVideo resume from
 * that value.
 */
package app.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaravio.kickboxingworkout.R;
import com.quaravio.kickboxingworkout.customui.CustomVideoView;
import com.github.lzyzsd.circleprogress.CircleProgress;
import com.google.android.gms.ads.AdView;

import app.kickboxing.data.PrefsStore;
import app.kickboxing.model.Workout;
import app.common.util.helper.AppUtil;

import androidx.fragment.app.Fragment;
import e.e.b.a.a.c_2;

public class RestFragment extends Fragment implements View.OnClickListener {
    public TextView workoutCountText;
    public TextView exerciseNameText;
    public TextView exerciseCountText;

    public Workout workout;
    public int restSeconds;
    public String count;

    public CountDownTimer timer;
    public int remainingSeconds;

    public Listener listener;
    public PrefsStore helper;
    public CircleProgress restProgress;

    public AdView adView;

    public CustomVideoView videoView;

    /**
     * The values are stored under "workout", "rest" and "count", the same keys onCreate reads
     * back, so they survive the system recreating the fragment.
     */
    public static RestFragment newInstance(Workout workout, int restSeconds, String count) {
        RestFragment fragment = new RestFragment();
        Bundle args = new Bundle();
        args.putParcelable("workout", workout);
        args.putInt("rest", restSeconds);
        args.putString("count", count);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rest, container, false);
        this.videoView = view.findViewById(R.id.videoView);
        workoutCountText = view.findViewById(R.id.txt_workout_count);
        exerciseNameText = view.findViewById(R.id.txt_exercise_name);
        exerciseCountText = view.findViewById(R.id.txt_exercise_count);
        restProgress = view.findViewById(R.id.rest_progress);
        adView = view.findViewById(R.id.adView);
        view.findViewById(R.id.txt_skip).setOnClickListener(this);
        view.findViewById(R.id.txt_add_time).setOnClickListener(this);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            workout = args.getParcelable("workout");
            restSeconds = args.getInt("rest");
            count = args.getString("count");
        }
        helper = new PrefsStore(getContext());
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        int id = getContext().getResources().getIdentifier(AppUtil.newStringBuilder("").append(workout.exercise.video).toString(), "raw", getContext().getPackageName());
        String path = AppUtil.newStringBuilder("android.resource://").append(getContext().getPackageName()).append("/").append(id).toString();
        Uri video = Uri.parse(path);
        videoView.setVideoURI(video);
        // Looping is turned on once the player is prepared, so the clip repeats for the whole
        // rest.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.setLooping(true);
            }
        });
        videoView.start();
        // Timed exercises, whose unit contains "s", are shown as mm:ss. For example, 95 seconds
        // gives x01:35, and because % 3600 drops whole hours, 3725 gives x02:05. Other exercises
        // show the raw number, such as x12.
        if (workout.exercise.unit.contains("s")) {
            int seconds = workout.seconds;
            int minute = seconds % 3600 / 60;
            int second = seconds % 60;
            String durationString = String.format("%02d:%02d", minute, second);
            exerciseCountText.setText("x" + durationString);
        } else {
            exerciseCountText.setText(AppUtil.newStringBuilder("x").append(workout.seconds).toString());
        }
        workoutCountText.setText(count);
        exerciseNameText.setText(workout.exercise.name);
        // The countdown starts from the full rest length taken from the arguments.
        startTimer(restSeconds);

        // The ad view is given a request only when both showAds and isSplashOk return true.
        if (helper.showAds() && helper.isSplashOk()) {
            c_2 adRequest = AppUtil.buildAdRequest();
            adView.a(adRequest);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any host that does not implement Listener fails at attach time with a RuntimeException.
        if (context instanceof Listener) {
            listener = (Listener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * Resumes after an interruption. The countdown restarts from the last whole second stored in
     * remainingSeconds, and then the same video is reloaded and started.
     */
    public void restartVideo() {
        startTimer(remainingSeconds);

        int id = getContext().getResources().getIdentifier(AppUtil.newStringBuilder("").append(workout.exercise.video).toString(), "raw", getContext().getPackageName());
        String path = AppUtil.newStringBuilder("android.resource://").append(getContext().getPackageName()).append("/").append(id).toString();
        Uri video = Uri.parse(path);
        videoView.setVideoURI(video);
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.setLooping(true);
            }
        });
        videoView.start();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The countdown stops with the screen.
        if (null != timer) {
            timer.cancel();
        }
        // The tick, finish and Skip paths all check listener for null, so after detach none of
        // them reach the host.
        listener = null;
    }

    /**
     * The ring's max is restSeconds, which includes any added time, and its start value is the
     * stored remainingSeconds, not totalSeconds. Before the first tick that value is still 0. Any
     * running timer is cancelled first, so only one countdown drives the ring.
     */
    public void startTimer(int totalSeconds) {
        restProgress.setMax(restSeconds);
        restProgress.setProgress(remainingSeconds);
        restProgress.setSuffixText("\"");
        if (null != timer) {
            timer.cancel();
        }
        timer = new CountDownTimer(totalSeconds * 1000, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // millisUntilFinished is truncated to whole seconds, so 14,980 ms gives 14. The
                // ring and the listener are updated only when this value changes from the stored
                // one.
                int remainingSeconds = (int) (millisUntilFinished / 1000L);
                if (RestFragment.this.remainingSeconds != remainingSeconds) {
                    RestFragment.this.remainingSeconds = remainingSeconds;
                    restProgress.setProgress(RestFragment.this.remainingSeconds);
                    if (null != listener) {
                        listener.onRestTick(RestFragment.this.remainingSeconds);
                    }
                }
            }

            @Override
            public void onFinish() {
                // Finishing empties the ring and tells the host that rest is over.
                // remainingSeconds keeps its last tick value.
                restProgress.setProgress(0);
                if (null != listener) {
                    listener.onRestFinished();
                }
            }
        }.start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Skip cancels and drops the timer before notifying, so onFinish cannot fire
            // afterwards and report the end a second time.
            case R.id.txt_skip:
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
                if (null == listener) {
                    return;
                }
                listener.onRestFinished();
                break;
            case R.id.txt_add_time:
                // Adding time raises both the ring's max and the remaining count by 15, then
                // restarts from the new remainder. For example, 8 seconds left of 30 becomes 23 of
                // 45.
                restSeconds += 15;
                remainingSeconds += 15;
                int fifteenSeconds = remainingSeconds;
                startTimer(fifteenSeconds);
                break;
        }
    }

    /**
     * The host's callbacks: onRestTick receives each new whole second left, and onRestFinished is
     * called when rest ends by timer or by Skip.
     */
    public interface Listener {
        void onRestTick(int remainingSeconds);

        void onRestFinished();
    }
}

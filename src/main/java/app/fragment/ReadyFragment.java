/*
 * Runs the countdown for one exercise while its video loops. newInstance packs the workout,
 * countdown length, exercise index and exercise count into arguments, and onCreate reads them
 * back. onViewCreated then starts the video and the CountDownTimer. Every tick that changes the
 * whole second updates the clock and reports progress and the seconds left to the host Listener,
 * and onFinish reports the end. Button taps either toggle the voice and music preferences or
 * cancel the timer before handing the host a previous, next or pause request. The timer is the
 * shared state: it is cancelled before any replacement and again on detach.
 */
package app.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.kickboxing.data.PrefsStore;
import app.kickboxing.model.Workout;
import app.common.util.helper.AppUtil;

import androidx.fragment.app.Fragment;

import com.quaravio.kickboxingworkout.R;
import com.quaravio.kickboxingworkout.customui.CustomVideoView;

public class ReadyFragment extends Fragment implements View.OnClickListener
{
	public ImageView speakerButton;
	public ImageView musicButton;
	
	public TextView titleView;
	public TextView timerView;
	
	public View previousButton;
	public View nextButton;
	public View pauseButton;
	
	/**
	 * Holds the running CountDownTimer, or null when none runs; startTimer and cancelTimer are the
	 * only places that replace it.
	 */
	public CountDownTimer timer;
	public CustomVideoView videoView;
	
	public Workout workout;
	public PrefsStore settings;
	
	/**
	 * Length of the countdown in seconds, taken from the arguments; it can differ from
	 * workout.seconds, which sets the displayed total.
	 */
	public int workoutTime;
	/**
	 * Whole seconds left as of the last tick; playVideo restarts the countdown from this value.
	 */
	public int remainingSeconds;
	/**
	 * Denominator for the progress fraction, set from workout.seconds in onViewCreated.
	 */
	public int totalSeconds;
	/**
	 * Zero-based position of this exercise; it decides whether the previous and next buttons are
	 * enabled.
	 */
	public int exerciseIndex;
	public int exerciseCount;
	
	public Listener listener;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_ready, container, false);
		videoView = rootView.findViewById(R.id.videoView);
		titleView = rootView.findViewById(R.id.txt_exercise_name);
		
		musicButton = rootView.findViewById(R.id.img_music);
		speakerButton = rootView.findViewById(R.id.img_speaker);
		
		previousButton = rootView.findViewById(R.id.img_previous);
		nextButton = rootView.findViewById(R.id.img_next);
		pauseButton = rootView.findViewById(R.id.img_pause);
		
		timerView = rootView.findViewById(R.id.txt_time);
		
		musicButton.setOnClickListener(this);
		speakerButton.setOnClickListener(this);
		
		previousButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		pauseButton.setOnClickListener(this);
		
		rootView.findViewById(R.id.img_detail).setOnClickListener(this);
		return rootView;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		if(getArguments() != null)
		{
			workout = getArguments().getParcelable("workout");
			workoutTime = getArguments().getInt("workout_time");
			exerciseIndex = getArguments().getInt("progress");
			exerciseCount = getArguments().getInt("total");
		}
		
		settings = new PrefsStore(getContext());
	}
	
	@Override
	public void onDetach() {
		super.onDetach();
		// Cancelling here stops onTick and onFinish from running after the fragment leaves its
		// host.
		cancelTimer();
		listener = null;
	}
	
	/**
	 * progress is the zero-based exercise index, total is the exercise count, and workoutTime is
	 * the number of seconds to count down. The keys must match those read in onCreate().
	 */
	public static ReadyFragment newInstance(Workout workout, int workoutTime, int progress, int total) {
		ReadyFragment fragment = new ReadyFragment();
        Bundle args = new Bundle();
        args.putParcelable("workout", workout);
        args.putInt("workout_time", workoutTime);
        args.putInt("progress", progress);
        args.putInt("total", total);
        fragment.setArguments(args);
        return fragment;
    }
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		int videoResId =  getContext().getResources().getIdentifier(
				AppUtil.newStringBuilder("").append(workout.exercise.video).toString(), 
				"raw", getContext().getPackageName());
		String path = AppUtil.newStringBuilder("android.resource://").append(getContext().getPackageName()).append("/").append(videoResId).toString();
		videoView.setVideoURI(Uri.parse(path));
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
		    @Override
		    public void onPrepared(MediaPlayer mp) {
		        mp.setLooping(true);
		    }
		});
        videoView.start();
        
        int seconds = workout.seconds;
        // Despite the name, h holds minutes: 90 seconds gives 90 % 3600 / 60 = 1 and 90 % 60 = 30,
        // shown as "01:30".
        int h = seconds%3600/60;
        int s = seconds % 60;
        
        String hour = String.format("%02d:%02d", h,s);
        String htmlString= AppUtil.newStringBuilder(" <font color='black'>").append(workout.exercise.name).append("</font> <font color='#ff4081'>x ").append(hour).append("</font>").toString();
        
        titleView.setText(Html.fromHtml(htmlString), TextView.BufferType.SPANNABLE);
        
        // Both counters start at the workout's length, so the first tick compares against it and
        // progress starts near 0.
        remainingSeconds = workout.seconds;
        totalSeconds = workout.seconds;
        
        // The countdown runs for workoutTime seconds, not workout.seconds, so percent can pass 1
        // or stop short when the two differ.
        startTimer(workoutTime);
		if(listener != null) listener.onPhase("Begin");
		
		// With index 0 the previous button is dimmed and disabled; a middle index enables both
		// buttons; the last index matches neither branch, so both buttons keep their layout state.
		if(exerciseIndex == 0)
		{
			previousButton.setEnabled(false);
			previousButton.setAlpha(0.2f);
		}
		else
		{
			if(exerciseIndex > 0 && exerciseIndex < exerciseCount-1)
			{
				previousButton.setEnabled(true);
				previousButton.setAlpha(1.0f);
				
				nextButton.setEnabled(true);
				nextButton.setAlpha(1.0f);
			}
		}
		
		try {
			// The icons reflect the stored preferences; any exception here is printed and the
			// icons keep their layout images.
			if(settings.isVoiceOn())
				speakerButton.setImageResource(R.drawable.ic_speaker_on);
			else
				speakerButton.setImageResource(R.drawable.ic_speaker_off);
	
			if(settings.isMusicOn())
				musicButton.setImageResource(R.drawable.ic_music_on);
			else
				musicButton.setImageResource(R.drawable.ic_music_off);	
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@SuppressLint("SetTextI18n")
	public void startTimer(int secondUntilFinished){
		// Cancels the old timer first, so two timers never drive the same views and listener.
		if(timer != null) cancelTimer();
		// Converts seconds to milliseconds and ticks every 10 ms; the 10 ms interval only sets how
		// quickly a change of second is noticed.
		timer = new CountDownTimer(secondUntilFinished*1000,10){
		
			@Override
			public void onFinish() {
				// Setting 0 keeps remainingSeconds consistent for a later playVideo, which would
				// then start a zero-length countdown.
				remainingSeconds = 0;
				timerView.setText("00:00");
				if(listener != null) listener.onFinished();
			}
		
			@Override
			public void onTick(long millisUntilFinished) {
				// Ticks every 10 ms; only react when the whole second changes.
				if(remainingSeconds != (int)millisUntilFinished / 1000)
				{
					// For example, 27450 ms left gives 27; with totalSeconds 30 the percent below
					// is (30 - 27) / 30 = 0.1.
					remainingSeconds = (int) millisUntilFinished / 1000;
					
					int h = remainingSeconds%3600/60;
			        int s = remainingSeconds % 60;
			        
					String disp = String.format("%02d:%02d", h,s);
					timerView.setText(disp);
					
					float percent = (float)(totalSeconds - remainingSeconds)/totalSeconds;
					if(listener != null)
					{
						listener.onProgress(percent);
						// Seconds-left callbacks start only after more than 4 seconds have
						// elapsed; with totalSeconds 30 the first one reports 25.
						if(totalSeconds - remainingSeconds > 4) listener.onSecondsLeft(remainingSeconds);
					}
				}
			}
		}.start();
	}

	public void playVideo()
	{
		// Only units whose text contains "s" resume the countdown and reload the video; for other
		// units the call does nothing.
		if(workout.exercise.unit.contains("s"))
		{
			// Resumes from the last whole second seen, so time already counted is not repeated.
			startTimer(remainingSeconds);
			int videoResId =  getContext().getResources().getIdentifier(
					AppUtil.newStringBuilder("").append(workout.exercise.video).toString(),
					"raw", getContext().getPackageName());
			String path = AppUtil.newStringBuilder("android.resource://").append(getContext().getPackageName()).append("/").append(videoResId).toString();
			videoView.setVideoURI(Uri.parse(path));
			videoView.setOnPreparedListener(mp -> mp.setLooping(true));
			videoView.start();
		}
	}
	
	/**
	 * Safe to call with no timer running; nulling the field lets startTimer tell whether one is
	 * active.
	 */
	public final void cancelTimer()
	{
		if(timer != null)
		{
			timer.cancel();
			timer = null;
		}
	}
	
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		if (context instanceof Listener) {
			listener = (Listener)context;
		} else {
			throw new RuntimeException(context.toString()
					+ " must implement OnFragmentInteractionListener");
		}
	}

	@Override
	public void onClick(View view)
	{
		switch (view.getId())
		{
			case R.id.img_speaker:
				// Flips the stored flag against its current value and commits synchronously before
				// telling the host, so the host reads the new value.
				if(settings.isVoiceOn())
				{
					speakerButton.setImageResource(R.drawable.ic_speaker_off);
					settings.editor.putBoolean("VOICE_ON", false);
				}
				else
				{
					speakerButton.setImageResource(R.drawable.ic_speaker_on);
					settings.editor.putBoolean("VOICE_ON", true);
				}
			
				settings.editor.commit();
				if(listener != null) listener.onSpeakerToggled();
				break;
			case R.id.img_pause:
				// The timer is cancelled before the host is told, so no tick or finish arrives
				// while the host switches to the pause screen.
				cancelTimer();
				if(listener != null) listener.onPause2();
				break;
			case R.id.img_music:

				if(settings.isMusicOn())
				{
					musicButton.setImageResource(R.drawable.ic_music_off);
					settings.editor.putBoolean("MUSIC_ON", false);
				} else {
					musicButton.setImageResource(R.drawable.ic_music_on);
					settings.editor.putBoolean("MUSIC_ON", true);
				}
				
				settings.editor.commit();
				if(listener != null) listener.onMusicToggled();
				break;

			case R.id.img_previous:
				// Previous and next also stop the countdown first, so the outgoing exercise cannot
				// report finished while the host moves on.
				cancelTimer();
				if(listener != null) listener.onPrevious();
				break;
				
			case R.id.img_next:
				cancelTimer();
				if(listener != null) listener.onNext();
				break;
				
			case R.id.img_detail:
				if(listener != null) listener.onDetailClicked();
				break;
		}
	}

	public interface Listener {
		void onDetailClicked();
		void onPause2();
		void onProgress(float percent);
		void onFinished();
		void onSecondsLeft(int seconds);
		void onPhase(String phase);
		void onPrevious();
		void onNext();
		void onSpeakerToggled();
		void onMusicToggled();
	}
}

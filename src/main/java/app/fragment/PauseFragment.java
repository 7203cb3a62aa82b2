/*
 * Shows the paused exercise: a looping video, the exercise name, its count and a progress string,
 * with an optional banner ad. The workout and progress come from the fragment arguments in
 * onCreate, the views are looked up in onCreateView and filled in onViewCreated, so onViewCreated
 * depends on both earlier steps. The host activity must implement Listener, and a tap on the
 * resume image is passed to it. The listener is dropped on detach, so a late tap does nothing.
 */
package app.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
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
import com.google.android.gms.ads.AdView;

import e.e.b.a.a.c_2;

public class PauseFragment extends Fragment
{
	public TextView exerciseNameView;
	public TextView exerciseCountView;
	public TextView workoutCountView;

	public ImageView resumeImage;
	
	public CustomVideoView videoView;
	
	public Workout workout;
	/**
	 * Already-formatted text shown as is in workoutCountView; it is read from a String argument
	 * rather than built here.
	 */
	public String progress;
	
	public PrefsStore settings;
	public Listener listener;
	public AdView adView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_pause, container, false);

		exerciseNameView = rootView.findViewById(R.id.txt_exercise_name);
		exerciseCountView = rootView.findViewById(R.id.txt_exercise_count);
		videoView = rootView.findViewById(R.id.videoView);

		resumeImage = rootView.findViewById(R.id.img_resume);
		workoutCountView = rootView.findViewById(R.id.txt_workout_count);
		
		adView = rootView.findViewById(R.id.adView);
		
		return rootView;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(getArguments() != null)
		{
			// Without arguments, workout stays null and onViewCreated fails when it reads
			// workout.exercise.
			workout = getArguments().getParcelable("workout");
			progress = getArguments().getString("progress");
		}
		
		settings = new PrefsStore(getContext());
	}
	
	@Override
	public void onDetach() {
		super.onDetach();
		listener = null;
	}

	@Override
	@SuppressLint("SetTextI18n")
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// Looks up a raw resource whose name is workout.exercise.video; if no such resource
		// exists, getIdentifier returns 0 and the URI below points at resource 0.
		int videoResId =  getContext().getResources().getIdentifier(
				AppUtil.newStringBuilder("").append(workout.exercise.video).toString(), 
				"raw", getContext().getPackageName());
		String path = AppUtil.newStringBuilder("android.resource://").append(getContext().getPackageName()).append("/").append(videoResId).toString();
		videoView.setVideoURI(Uri.parse(path));
        // Looping is turned on once the player is prepared, so the clip repeats for as long as the
        // pause screen is shown.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
		    @Override
		    public void onPrepared(MediaPlayer mp) {
		        mp.setLooping(true);
		    }
		});
        videoView.start();
		
		exerciseNameView.setText(workout.exercise.name);
		// The count is "x " followed by workout.seconds and the unit text, with no space between
		// them; for example, 20 with unit u gives "x 20u".
		exerciseCountView.setText(AppUtil.newStringBuilder("x ").append(workout.seconds).append(workout.exercise.unit).toString());
		workoutCountView.setText(progress);
				
		resumeImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(listener != null)
					listener.onResumeClicked();
			}
		});
		
		// Ads are requested only when both preference checks pass; otherwise the AdView stays in
		// the layout without a request.
		if(settings.showAds() && settings.isSplashOk()) 
		{
			c_2 adRequest = AppUtil.buildAdRequest();
			adView.a(adRequest);
			
		}
	}
	
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Fails fast when the host does not implement Listener, so the resume tap always has a
		// target while the fragment is attached.
		if (context instanceof Listener) {
			listener = (Listener)context;
		} else {
			throw new RuntimeException(context.toString()
					+ " must implement OnFragmentInteractionListener");
		}
	}
	
	public interface Listener {
        void onResumeClicked();
    }
}

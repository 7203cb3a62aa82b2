/*
 * Shows a borderless rating prompt with a star bar, a close button and a rate button, and chooses
 * what to do from the number of stars. onRatingChanged keeps selectedStars in step with the bar,
 * and onClick reads it. Five stars records IS_RATED in the default shared preferences and opens
 * the app's store page. Fewer stars shows FeedbackDialog instead. Close and rate both end in
 * dismiss(), and the fragment instance is kept across activity recreation.
 */
package app.ui.widgets;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RatingBar;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.quaravio.kickboxingworkout.R;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Rating prompt: five stars sends the user to the store, fewer opens FeedbackDialog, and both
 * paths then reach dismiss().
 */
public class RatingDialog extends DialogFragment implements View.OnClickListener, RatingBar.OnRatingBarChangeListener {
    /**
     * ratingBar and ratingImage are assigned in onCreateView, so they are null until the view is
     * built.
     */
    public RatingBar ratingBar;
    public ImageView ratingImage;
    /**
     * This starts at 0 as the bar does, so pressing rate before touching the bar asks for feedback.
     */
    public int selectedStars = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_rating, container, false);

        rootView.findViewById(R.id.btn_close).setOnClickListener(this);
        rootView.findViewById(R.id.btn_rate).setOnClickListener(this);

        ratingImage = rootView.findViewById(R.id.img_rate);

        ratingBar = rootView.findViewById(R.id.ratingBar);
        // The bar starts empty each time the view is inflated.
        ratingBar.setRating(0);
        ratingBar.setOnRatingBarChangeListener(this);

        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A retained fragment is not recreated with its activity, so its fields, selectedStars
        // among them, keep their values across a configuration change.
        setRetainInstance(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_close:
                break;
            case R.id.btn_rate:
                // only a five-star rating goes to the store, anything less asks for feedback
                if (selectedStars == 5) {
                    FragmentActivity context = getActivity();

                    SimpleDateFormat format = new SimpleDateFormat("dd/MMMM/yyyy", Locale.getDefault());
                    SharedPreferences.Editor sharedPref = PreferenceManager.getDefaultSharedPreferences(context).edit();
                    sharedPref.putBoolean("IS_RATED", true);
                    // commit() writes the flag synchronously, so it is stored before the store
                    // activity is launched.
                    sharedPref.commit();

                    // A market: URI is opened by a store app when one is installed.
                    Uri uri = Uri.parse("market://details?id=" + getActivity().getPackageName());
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    // FLAG_ACTIVITY_NO_HISTORY keeps the launched store activity out of the
                    // history stack once the user leaves it.
                    goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                            Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                    try {
                        // With no app to handle market:, the same page is opened as an http store
                        // URL instead.
                        startActivity(goToMarket);
                    } catch (ActivityNotFoundException e) {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("http://play.google.com/store/apps/details?id=" + getActivity().getPackageName())));
                    }
                } else {
                    FeedbackDialog fbDialog = new FeedbackDialog();
                    // The feedback dialog is attached to the activity's fragment manager, so it
                    // stays on screen after this dialog dismisses itself below.
                    fbDialog.show(getActivity().getSupportFragmentManager(), "rating");
                }

                break;
            default:
                // Clicks from any other view return here without calling dismiss().
                return;
        }

        // Both the close button and the rate button reach this call.
        dismiss();
    }

    @Override
    public void onDestroyView() {
        if (getDialog() != null && getRetainInstance())
            getDialog().setDismissMessage(null);
        super.onDestroyView();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // requestFeature must run before content is added to the window, and onCreateDialog runs
        // before the fragment's view is attached.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // The cast truncates, so 4.5 stars becomes 4 and still leads to feedback; only a full 5.0
        // counts as five.
        selectedStars = (int) rating;
    }
}

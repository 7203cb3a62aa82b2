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

import com.quaravio.kickboxingworkout.R;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Rating prompt: five stars sends the user to the store, fewer opens FeedbackDialog, and both
 * paths then reach d(false).
 */
public class RatingDialog extends c.k.a.c_2 implements View.OnClickListener, RatingBar.OnRatingBarChangeListener {
    public RatingBar ratingBar;
    public ImageView ratingImage;
    /**
     * This starts at 0 as the bar does, so pressing rate before touching the bar asks for feedback.
     */
    public int selectedStars = 0;

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_rating, container, false);

        rootView.findViewById(R.id.btn_close).setOnClickListener(this);
        rootView.findViewById(R.id.btn_rate).setOnClickListener(this);

        ratingImage = rootView.findViewById(R.id.img_rate);

        ratingBar = rootView.findViewById(R.id.ratingBar);
        ratingBar.setRating(0);
        ratingBar.setOnRatingBarChangeListener(this);

        return rootView;
    }

    @Override
    public void b(Bundle savedInstanceState) {
        super.b(savedInstanceState);
        D = true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_close:
                break;
            case R.id.btn_rate:
                // only a five-star rating goes to the store, anything less asks for feedback
                if (selectedStars == 5) {
                    c.k.a.f_2 context = e();

                    SimpleDateFormat format = new SimpleDateFormat("dd/MMMM/yyyy", Locale.getDefault());
                    SharedPreferences.Editor sharedPref = PreferenceManager.getDefaultSharedPreferences(context).edit();
                    // The flag is stored before the store opens; commit() writes synchronously, so
                    // it is on disk before the intent fires.
                    sharedPref.putBoolean("IS_RATED", true);
                    sharedPref.commit();

                    Uri uri = Uri.parse("market://details?id=" + e().getPackageName());
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    // NO_HISTORY keeps the store screen out of the back stack once the user leaves
                    // it.
                    goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                            Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                    try {
                        a(goToMarket);
                    } catch (ActivityNotFoundException e) {
                        a(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("http://play.google.com/store/apps/details?id=" + e().getPackageName())));
                    }
                } else {
                    FeedbackDialog fbDialog = new FeedbackDialog();
                    fbDialog.a(e().r(), "rating");
                }

                break;
            default:
                // Clicks from any other view return here without calling d(false).
                return;
        }

        d(false);
    }

    @Override
    public void x() {
        if (e0 != null && D)
            e0.setDismissMessage(null);
        super.x();
    }

    @Override
    public Dialog g(Bundle savedInstanceState) {
        Dialog dialog = super.g(savedInstanceState);
        // requestFeature must run before any content is set on the window, which is why it
        // directly follows super.g.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        // The transparent window background lets only the inflated layout's own drawing show.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // The cast truncates, so 4.5 stars counts as 4 and only a full 5.0 takes the store path.
        selectedStars = (int) rating;
    }
}

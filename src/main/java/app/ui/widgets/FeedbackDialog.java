package app.ui.widgets;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaravio.kickboxingworkout.R;

/**
 * Shown by RatingDialog for ratings below five stars; its only button calls d(false).
 */
public class FeedbackDialog extends c.k.a.c_2 {
    @Override
    public void A() {
        super.A();
        // e0 can be null here, and then sizing is skipped; otherwise the window fills the screen
        // with a transparent background.
        Dialog dialog = e0;
        if (dialog != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void b(Bundle savedInstanceState) {
        super.b(savedInstanceState);
        D = true;
    }

    @Override
    public void x() {
        Dialog dialog = e0;
        if ((dialog != null) && D) {
            dialog.setDismissMessage(null);
        }
        super.x();
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_feedback, container, false);
        rootView.findViewById(R.id.btnSubmitRate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                d(false);
            }
        });

        return rootView;
    }
}

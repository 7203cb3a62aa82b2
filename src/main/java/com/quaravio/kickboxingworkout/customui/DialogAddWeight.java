/*
 * Dialog for entering weight and height. onCreateView binds the views, loads the stored units and
 * values, fills both fields with one decimal and highlights the units. Every click first reads
 * both fields back into kg and cm in the units still active. It then switches a unit and rewrites
 * that field converted, saves, or dismisses, and finally recolours the unit buttons. Saving writes
 * the preferences and a status row in data.db, then tells the host activity and any BMIFragment in
 * the same fragment manager to refresh.
 */
package com.quaravio.kickboxingworkout.customui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;


import com.quaravio.kickboxingworkout.R;
import com.quaravio.kickboxingworkout.fragment.BMIFragment;

import app.kickboxing.data.AppDatabase;
import app.kickboxing.data.PrefsStore;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Enters weight and height in the chosen units. Enter stores them in kg and cm with the units,
 * adds a user_status row for today and refreshes the BMI part and the host.
 */
public class DialogAddWeight extends DialogFragment {

    @BindView(R.id.txt_kg)
    public TextView mKg;
    @BindView(R.id.txt_lbs)
    public TextView mLbs;
    @BindView(R.id.txt_cm)
    public TextView mCm;
    @BindView(R.id.txt_ft)
    public TextView mFt;
    @BindView(R.id.txt_inc)
    public TextView mInc;
    @BindView(R.id.edt_weight)
    public EditText edtWeight;
    @BindView(R.id.edt_height)
    public EditText edtHeight;

    public PrefsStore prefs;
    /**
     * Unit the weight field is in right now; the click handler uses it to convert the field to kg
     * before it changes.
     */
    public boolean isKg;
    // 0 cm, 1 ft, 2 in, as HEIGHT_UNIT
    public int heightUnit;
    /**
     * Centimetres per height unit, indexed by heightUnit: 1 ft is 30.48 cm and 1 in is 2.54 cm.
     */
    public float[] cmPerUnit = {1f, 30.48f, 2.54f};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_add_weight, container, false);
        ButterKnife.bind(this, view);
        prefs = new PrefsStore(getContext());
        isKg = prefs.isKg();
        heightUnit = prefs.getHeightUnit();
        edtWeight.setText(String.format(Locale.US, "%.1f", prefs.getWeight()));
        edtHeight.setText(String.format(Locale.US, "%.1f", prefs.getHeight()));
        showUnits();
        return view;
    }

    /**
     * Gives colorWorkout to the active weight unit and the one active height unit, and Gray to the
     * others; it runs after every click, so a unit switch shows at once.
     */
    public void showUnits() {
        mKg.setBackgroundResource(isKg ? R.color.colorWorkout : R.color.Gray);
        mLbs.setBackgroundResource(isKg ? R.color.Gray : R.color.colorWorkout);
        mCm.setBackgroundResource(heightUnit == 0 ? R.color.colorWorkout : R.color.Gray);
        mFt.setBackgroundResource(heightUnit == 1 ? R.color.colorWorkout : R.color.Gray);
        mInc.setBackgroundResource(heightUnit == 2 ? R.color.colorWorkout : R.color.Gray);
    }

    /**
     * The field's number, 0 when it holds none.
     */
    public float read(EditText field) {
        try {
            // Float.parseFloat takes only a dot as the decimal mark, which matches the Locale.US
            // text written into the fields; an entry with a decimal comma counts as 0.
            return Float.parseFloat(field.getText().toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @OnClick({R.id.txt_kg, R.id.txt_lbs, R.id.txt_cm, R.id.txt_ft, R.id.txt_inc, R.id.btn_enter_weight, R.id.btn_cancel_weight})
    public void onClick(View view) {
        // a unit switch converts the entered value to the new unit
        float kg = read(edtWeight) / (isKg ? 1f : 2.20462f);
        // Both values come from the fields before the switch below: 150 in lbs gives 150 / 2.20462
        // ≈ 68.0 kg, and 6 in ft gives 182.88 cm.
        float cm = read(edtHeight) * cmPerUnit[heightUnit];
        switch (view.getId()) {
            case R.id.txt_kg:
            case R.id.txt_lbs:
                isKg = view.getId() == R.id.txt_kg;
                // Switching back to lbs writes 68.0 × 2.20462 ≈ 150.0; a click on the unit already
                // active rewrites the same value, rounded to one decimal.
                edtWeight.setText(String.format(Locale.US, "%.1f", isKg ? kg : kg * 2.20462f));
                break;
            case R.id.txt_cm:
            case R.id.txt_ft:
            case R.id.txt_inc:
                heightUnit = view.getId() == R.id.txt_cm ? 0 : view.getId() == R.id.txt_ft ? 1 : 2;
                // Converting 182.88 cm to inches gives 182.88 / 2.54 = 72.0.
                edtHeight.setText(String.format(Locale.US, "%.1f", cm / cmPerUnit[heightUnit]));
                break;
            case R.id.btn_enter_weight:
                // An empty, unparsable or non-positive field reads as 0 or less, so Enter does
                // nothing and the dialog stays open; the return also skips showUnits.
                if (kg <= 0 || cm <= 0) {
                    return;
                }
                // Stored in kg and cm whatever the displayed units; IS_KG and HEIGHT_UNIT only
                // record how to show them.
                prefs.editor.putFloat("CURRENT_WEIGHT", kg);
                prefs.editor.putFloat("CURRENT_HEIGHT", cm);
                prefs.editor.putBoolean("IS_KG", isKg);
                prefs.editor.putInt("HEIGHT_UNIT", heightUnit);
                prefs.editor.commit();
                // date is a day number, as the report's charts read it
                AppDatabase.getInstance(getContext(), "data.db").insertStatus((int) TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis()), kg, cm);
                // The host activity is told only when it implements the listener; any other host
                // gets no call.
                if (getActivity() instanceof BMIFragment.OnUnitChangeListener) {
                    ((BMIFragment.OnUnitChangeListener) getActivity()).onUnitChanged();
                }
                // Searches only the fragment manager this dialog was added to, so a BMIFragment
                // held in another fragment's child manager is not refreshed.
                for (Fragment fragment : getFragmentManager().getFragments()) {
                    if (fragment instanceof BMIFragment) {
                        ((BMIFragment) fragment).refreshDisplay();
                    }
                }
                // Comes after the save and both notifications, so they see the new values before
                // the dialog closes.
                dismiss();
                break;
            case R.id.btn_cancel_weight:
                dismiss();
                break;
        }
        showUnits();
    }
}

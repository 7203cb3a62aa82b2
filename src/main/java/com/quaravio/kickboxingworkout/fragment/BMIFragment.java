/*
 * Shows the user's weight, height and body mass index, and lets them switch the weight unit or
 * open the weight entry dialog. refreshDisplay reads everything from a new PrefsStore and
 * highlights the active unit. It writes underlined weight and height text, then gives gender,
 * weight and height to the BMIView and copies its description and BMI value into the labels. The
 * host activity must implement OnUnitChangeListener and is told after each unit switch. onClick
 * uses settings, which refreshDisplay sets; onViewCreated calls refreshDisplay before any click
 * can arrive.
 */
package com.quaravio.kickboxingworkout.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import androidx.fragment.app.Fragment;

import app.kickboxing.data.PrefsStore;

import com.quaravio.kickboxingworkout.R;
import com.quaravio.kickboxingworkout.customui.BMIView;
import com.quaravio.kickboxingworkout.customui.DialogAddWeight;

public class BMIFragment extends Fragment {

  @BindView(R.id.txt_kg)
  TextView mKg;

  @BindView(R.id.txt_lbs)
  TextView mLbs;

  @BindView(R.id.txt_bmi_cal)
  TextView mBmiCal;

  @BindView(R.id.edt_weight)
  TextView edtWeight;

  @BindView(R.id.edt_height)
  TextView edtHeight;

  @BindView(R.id.txt_status_bmi)
  TextView mBmiStatus;

  @BindView(R.id.bmiView)
  BMIView bmiView;

  /**
   * Replaced on every refreshDisplay; onClick writes through the latest one.
   */
  private PrefsStore settings;
  private DialogAddWeight addWeightDialog;
  private OnUnitChangeListener listener;
  @Override
  public void onDetach() {
    super.onDetach();
    listener = null;
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle savedInstanceState) {
    View view = layoutInflater.inflate(R.layout.fragment_bmi, viewGroup, false);
    ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    refreshDisplay();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Attaching to a context without the listener interface fails at once with a RuntimeException.
    if (context instanceof OnUnitChangeListener) {
      listener = (OnUnitChangeListener) context;
    } else {
      throw  new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
    }
  }

  @SuppressLint("DefaultLocale")
  public void refreshDisplay() {
    settings = new PrefsStore(getContext());
    // The active unit gets the workout colour and the other gets gray.
    if (settings.isKg()) {
      mKg.setBackgroundResource(R.color.colorWorkout);
      mLbs.setBackgroundResource(R.color.Gray);
    } else {
      mKg.setBackgroundResource(R.color.Gray);
      mLbs.setBackgroundResource(R.color.colorWorkout);
    }
    // The weight is rounded to one decimal, so 72.46 shows as 72.5 followed by the unit text, all
    // underlined.
    String currentWeight = String.format("%.1f %s", settings.getWeight(), settings.getWeightUnit());
    SpannableString spannableString = new SpannableString(currentWeight);
    spannableString.setSpan(new UnderlineSpan(), 0, currentWeight.length(), 0);
    edtWeight.setText(spannableString);

    int heightUnit = settings.getHeightUnit();
    // Unit code 1 shows Ft, 2 shows In, any other value shows Cm; a height of 5.8 with code 1
    // gives "5.8 Ft".
    currentWeight = String.format("%.1f %s", settings.getHeight(), heightUnit == 1 ? "Ft" : heightUnit == 2 ? "In" : "Cm");
    spannableString = new SpannableString(currentWeight);
    spannableString.setSpan(new UnderlineSpan(), 0, currentWeight.length(), 0);
    edtHeight.setText(spannableString);

    // Gender is stored as a string and parsed. A non-numeric value would throw
    // NumberFormatException.
    bmiView.gender = Integer.valueOf(settings.prefs.getString("GENDER", "0"));
    bmiView.invalidate();
    bmiView.weight = settings.getStoredWeight();
    bmiView.invalidate();
    // Stored height is in centimetres; the view expects metres
    bmiView.height = settings.prefs.getFloat("CURRENT_HEIGHT", 175.0F) / 100.0F;
    bmiView.invalidate();
    // Read only after gender, weight and height are all set, so the labels match the new inputs.
    mBmiStatus.setText(bmiView.getBodyDescription());
    mBmiCal.setText(String.format("BMI: %.1f (Kg/m2)", bmiView.getBmiValue()));

  }

  @OnClick({R.id.txt_kg, R.id.txt_lbs, R.id.edt_weight, R.id.txt_edit})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.txt_kg:
        // The choice is saved before the listener hears of it, and the screen is redrawn
        // afterwards.
        settings.setKg(true);
        if (listener != null) {
          listener.onUnitChanged();
        }
        refreshDisplay();
        break;
      case R.id.txt_lbs:
        settings.setKg(false);
        if (listener != null) {
          listener.onUnitChanged();
        }
        refreshDisplay();
        break;
      case R.id.edt_weight:
      case R.id.txt_edit:
        // A new dialog is built for each tap and shown under the tag "enter_weight".
        addWeightDialog = new DialogAddWeight();
        addWeightDialog.show(getActivity().getSupportFragmentManager(), "enter_weight");
        break;
    }
  }

  public interface OnUnitChangeListener {
    void onUnitChanged();
  }
}

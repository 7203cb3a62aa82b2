/*
 * Lets the user tick daily reminder hours in a list and turns each ticked hour into a saved,
 * scheduled Reminder. times seeds reminderItems, and the selected flags in that list are the state
 * shared by the adapter's checkbox holders and the OK handler. The last entry is an opt-out that
 * unticks every hour when it is chosen. OK inserts one database row per ticked hour, schedules an
 * alarm for it and sets IS_SET_REMINDER; OK and cancel both dismiss the dialog.
 */
package app.ui.widgets;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.fragment.app.DialogFragment;

import com.quaravio.kickboxingworkout.R;
import com.quaravio.kickboxingworkout.receiver.AlarmReceiver;

import app.kickboxing.data.AppDatabase;
import app.kickboxing.model.Reminder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ReminderDialog extends DialogFragment implements View.OnClickListener {
    /**
     * The order of entries matters: index 15 is the preselected hour, and the last index is
     * treated as the opt-out everywhere else in this class.
     */
    public String[] times = {"6:00", "7:00", "8:00", "9:00", "10:00", "11:00",
            "12:00", "13:00", "14:00", "15:00", "16:00", "17:00", "18:00", "19:00", "20:00", "21:00", "22:00",
            "23:00", "00:00", "I don't want to remind"};
    /**
     * Holds one row's label and ticked state; the adapter and the OK handler read and write
     * selected directly.
     */
    public class ReminderItem {
        public String time;
        public Boolean selected;

        public ReminderItem(String time, Boolean selected){
            this.time = time;
            this.selected = selected;
        }
    }

    /**
     * The list is rebuilt in each onCreateView, so ticks made earlier are lost if the view is
     * created again.
     */
    public List<ReminderItem> reminderItems = null;
    public RecyclerView reminderList = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.select_reminder_everyday, container, false);

        reminderItems = new ArrayList<>();
        for(int i = 0; i < times.length; i++) {
            reminderItems.add(new ReminderItem(times[i], false));
        }

        // 21:00 is preselected
        reminderItems.get(15).selected = true;

        reminderList = rootView.findViewById(R.id.rc_select_rm);
        // A GridLayoutManager with a span count of 1 lays the rows out in a single column.
        reminderList.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        reminderList.setAdapter(new ReminderAdapter());

        rootView.findViewById(R.id.txt_ok_select).setOnClickListener(this);
        rootView.findViewById(R.id.txt_select_cancel).setOnClickListener(this);

        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A retained fragment survives activity recreation, but onCreateView still runs again and
        // resets reminderItems.
        setRetainInstance(true);
    }

    @Override
    public void onDestroyView() {
        // When the dialog exists and the instance is retained, the dismiss message is cleared
        // before super.onDestroyView() runs.
        final Dialog dialog = getDialog();
        if ((dialog != null) && getRetainInstance()) {
            dialog.setDismissMessage(null);
        }
        super.onDestroyView();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // requestFeature must come before the window gets content, which has not happened yet
        // inside onCreateDialog.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        return dialog;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.txt_ok_select:
                // the last entry is the "don't remind" option and gets no alarm
                for (int i = 0; i < reminderItems.size() - 1; i++) {
                    if (reminderItems.get(i).selected) {
                        Reminder r = new Reminder();
                        r.enabled = 1;
                        r.days = 127;
                        r.time = reminderItems.get(i).time;
                        // The database instance is fetched again for each ticked hour inside the
                        // loop.
                        AppDatabase db = AppDatabase.getInstance(getActivity(), "data.db");
                        // r carries the inserted row's id by the time it is handed to
                        // scheduleAlarms.
                        r.id = db.insertReminder(r);

                        // The alarm is scheduled from the Reminder just inserted, with the
                        // activity as context.
                        AlarmReceiver.scheduleAlarms(getActivity(), r);
                    }
                }

                SimpleDateFormat format = new SimpleDateFormat("dd/MMMM/yyyy", Locale.getDefault());
                SharedPreferences.Editor sharedPref = PreferenceManager.getDefaultSharedPreferences(getActivity()).edit();
                sharedPref.putBoolean("IS_SET_REMINDER", true);
                // commit() stores the flag synchronously before the dialog is dismissed.
                sharedPref.commit();
            // OK has no break: after saving it falls into cancel's break, and both reach dismiss().
            case R.id.txt_select_cancel:
                break;
            default:
                // Any other view id returns without calling dismiss().
                return;
        }

        dismiss();
    }

    public class ReminderAdapter extends RecyclerView.Adapter {
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
            // This cast holds because onCreateViewHolder only ever returns CheckViewHolder.
            CheckViewHolder vh = (CheckViewHolder) holder;
            ReminderItem r = reminderItems.get(pos);
            vh.checkBox.setText(r.time);
            // The checked state is set on every bind, so a recycled checkbox shows this row's flag
            // rather than the flag of the row it last showed.
            vh.checkBox.setChecked(r.selected);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflating with a null parent drops any layout params declared on the item layout's
            // root.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.select_reminder_item, null);
            CheckViewHolder vh = new CheckViewHolder(v);
            return vh;
        }

        @Override
        public int getItemCount() {
            return reminderItems.size();
        }

        public class CheckViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            public CheckBox checkBox;
            public CheckViewHolder(View v) {
                super(v);
                checkBox = v.findViewById(R.id.cb_select_rm);
                // The listener is on the checkbox itself, so by the time onClick runs the box has
                // already toggled and isChecked() returns the new state.
                checkBox.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                if(v.getId() == R.id.cb_select_rm){
                    // Ticking or unticking an hour changes only that hour's flag.
                    if(getAdapterPosition() < reminderItems.size() - 1){
                        reminderItems.get(getAdapterPosition()).selected = checkBox.isChecked();
                    }
                    else if(getAdapterPosition() == reminderItems.size() - 1){
                        // choosing "don't remind" clears every time
                        reminderItems.get(reminderItems.size() - 1).selected = checkBox.isChecked();
                        // For example, with 8:00 and 21:00 ticked, ticking the opt-out sets both
                        // to false, and the list is redrawn so their boxes show unticked.
                        if (reminderItems.get(reminderItems.size() - 1).selected){
                            for (int i = 0; i < reminderItems.size() - 1; i++) {
                                reminderItems.get(i).selected = false;
                                notifyDataSetChanged();
                            }
                        }
                    }
                }
            }
        }


    }
}

/*
 * Lists stored reminders and lets the user add, edit, toggle and delete them. onCreate opens the
 * database and keeps the context, which onCreateView needs for the list's layout manager and
 * divider. onViewCreated loads every reminder into the adapter and wires the add button to a time
 * picker. Adding and editing both go through showEditDialog: the reminder's day mask is copied
 * into selectedDays, the weekday checkboxes change that field through DayToggleListener, and the
 * OK button hands the reminder to SaveReminderListener, which copies the mask back. Each row's
 * listeners reach the fragment's database and context through ReminderAdapter.getFragment.
 */
package app.fragment;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.kickboxing.data.AppDatabase;
import app.kickboxing.model.Reminder;

import androidx.fragment.app.Fragment;

import com.quaravio.kickboxingworkout.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class ReminderFragment extends Fragment
{
	public Context context;
	public AppDatabase reminderDb;
	public TimePickerDialog timePicker;
	public ImageView addButton;
	public RecyclerView reminderList;
	public ReminderAdapter adapter;
	/**
	 * Weekday labels read in onViewCreated; index i labels bit i of a day mask, so the array needs
	 * at least seven entries.
	 */
	public String[] weekDays;
	public AlertDialog.Builder dialogBuilder;
	public SimpleDateFormat timeFormat;
	/**
	 * Checkbox i in the dialog stands for bit i of the day mask, so this order must match
	 * weekDays.
	 */
	public int[] checkBoxIds = {R.id.cb1, R.id.cb2, R.id.cb3, R.id.cb4, R.id.cb5, R.id.cb6, R.id.cb7};
	/**
	 * Working day mask for the open dialog; 127 has all seven low bits set, meaning every day.
	 */
	public int selectedDays = 127;

	public ReminderFragment() {
		// Times are stored as 24-hour "HH:mm" text; for example, 7:05 becomes "07:05".
		timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		getActivity().setTitle(R.string.txt_reminder);
		// Must run before onViewCreated, which reads all reminders, and before any row listener,
		// since they all use this field.
		reminderDb = AppDatabase.getInstance(getContext(), "data.db");

		context = getContext();
		SimpleDateFormat formatDate = new SimpleDateFormat("dd/MMMM/yyyy", Locale.getDefault());
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = preferences.edit();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View rootView = inflater.inflate(R.layout.fragment_reminder, container, false);
		addButton = rootView.findViewById(R.id.img_add_reminder);
		
		reminderList = rootView.findViewById(R.id.rc_reminder);
		// A one-column grid, so rows are laid out like a vertical list.
		reminderList.setLayoutManager(new GridLayoutManager(context, 1));
		adapter = new ReminderAdapter();
		reminderList.setAdapter(adapter);
		DividerItemDecoration itemDecor = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
		Drawable divider = getResources().getDrawable(R.drawable.custom_divider);
		if (divider == null) {
			throw new IllegalArgumentException("Drawable cannot be null.");
		}
		itemDecor.setDrawable(divider);
		reminderList.addItemDecoration(itemDecor);
		
		return rootView;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		weekDays = context.getResources().getStringArray(R.array.week_simple);
		
		// The picker opens at the current time in 24-hour mode; choosing a time opens the day
		// dialog for a new, unsaved reminder.
		timePicker = new TimePickerDialog(getContext(), new TimePickerDialog.OnTimeSetListener() {
			@Override
			public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
				Calendar calendar = Calendar.getInstance();
				calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
				calendar.set(Calendar.MINUTE, minute);
				Reminder reminder = new Reminder();
				reminder.time = timeFormat.format(calendar.getTime());
				reminder.days = 127;
				reminder.enabled = 1;
				// Id -1 tells SaveReminderListener to insert the reminder rather than update it.
				reminder.id = -1;
				showEditDialog(ReminderFragment.this, reminder);
			}
		}, Calendar.getInstance().get(Calendar.HOUR_OF_DAY), Calendar.getInstance().get(Calendar.MINUTE), true);
				
		addButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				timePicker.show();
			
			}
		});
		
		// Reloads the adapter's list in place rather than replacing it, so the adapter keeps the
		// same list object.
		List<Reminder> reminders = reminderDb.getReminders();
		adapter.reminders.clear();
		adapter.reminders.addAll(reminders);
		adapter.notifyDataSetChanged();	}

	public static void showEditDialog(ReminderFragment fragment, Reminder reminder) {
		// Each opening resets the working mask from the reminder, so changes left after a
		// cancelled dialog do not carry into the next one.
		fragment.selectedDays = reminder.days;
		fragment.dialogBuilder = new AlertDialog.Builder(fragment.getContext());
		View dialogView = LayoutInflater.from(fragment.getContext()).inflate(R.layout.dialog_reminder, null);
		// Use the inflated layout as the dialog's custom view
		fragment.dialogBuilder.setView(dialogView);

		// Days are a bit mask: bit i set means weekday i is selected
		for(int index = 0; index < fragment.checkBoxIds.length; index++)
		{
			CheckBox checkBox = dialogView.findViewById(fragment.checkBoxIds[index]);
			// For days 5 (binary 101), boxes 0 and 2 start checked.
			checkBox.setChecked(((fragment.selectedDays >> index) & 1) == 1);
			checkBox.setOnCheckedChangeListener(new DayToggleListener(fragment, index));
		}

		// Cancel has no listener, so the reminder and its alarms stay as they were; only
		// selectedDays may have changed.
		fragment.dialogBuilder.setNegativeButton(android.R.string.cancel, null);
		SaveReminderListener saveListener = new SaveReminderListener(fragment, reminder);
		fragment.dialogBuilder.setPositiveButton(android.R.string.ok, saveListener);
		fragment.dialogBuilder.show();
	}

	public class ReminderAdapter extends RecyclerView.Adapter<ReminderAdapter.ReminderViewHolder>
	{
		public List<Reminder> reminders = new ArrayList<>();

		/**
		 * Gives row listeners, which hold only the adapter, a way back to the enclosing fragment
		 * and its database and context.
		 */
		ReminderFragment getFragment() {
			return ReminderFragment.this;
		}

		public class ReminderViewHolder extends RecyclerView.ViewHolder
		{
			public TextView timeText;
			public TextView daysText;
			public TextView repeatText;
			public Switch activeSwitch;
			public ImageView deleteButton;

			public ReminderViewHolder(View itemView)
			{
				super(itemView);
				
				timeText = itemView.findViewById(R.id.txt_reminder_time);
				daysText = itemView.findViewById(R.id.txt_day_unit);
				
				repeatText = itemView.findViewById(R.id.txt_repeat);
				activeSwitch = itemView.findViewById(R.id.sw_active);
				
				deleteButton = itemView.findViewById(R.id.img_delete);
			}
		}
		
		@Override
		public ReminderViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
		{
			// Inflated without a parent, so the row's root layout parameters from the XML are not
			// applied.
			View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.reminder_item_layout, null);
			ReminderViewHolder viewHolder = new ReminderViewHolder(rootView);
			return viewHolder;
		}
		
		@Override
		public void onBindViewHolder(ReminderViewHolder holder, int position)
		{
			final Reminder reminder = reminders.get(position);
			holder.timeText.setText(reminder.time);
			// a recycled holder's listener belongs to the reminder it showed before
			holder.activeSwitch.setOnCheckedChangeListener(null);
			holder.activeSwitch.setChecked(reminder.enabled == 1);
			
			StringBuilder daysText = new StringBuilder();
			// Walks the seven low bits; days 5 lists weekDays[0] and weekDays[2], each followed by
			// ", ", including after the last one.
			for(int index = 0; index < 7; index++)
			{
				if(((reminder.days >> index) & 1) == 1){
					daysText.append(weekDays[index]);
					daysText.append(", ");
				}
			}
			
			holder.daysText.setText(daysText.toString());
			
			// A full mask replaces the joined list with the single everyday label.
			if(reminder.days == 127)
			{
				holder.daysText.setText(ReminderFragment.this.getString(R.string.txt_rm_everyday));
			}
			
			holder.repeatText.setOnClickListener(new EditReminderListener(this, reminder));
			// Set only after setChecked above, so showing the stored state does not schedule or
			// cancel alarms.
			holder.activeSwitch.setOnCheckedChangeListener(new ActiveToggleListener(this, reminder));

			holder.deleteButton.setOnClickListener(new ReminderDeleteListener(this, reminder));
		}

		@Override
		public int getItemCount()
		{
			return reminders.size();
		}
	}
}

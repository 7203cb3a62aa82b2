/*
 * Lists workout plans in a one-column RecyclerView and shows totals for the current week: workout
 * time, calories and number of workouts. newInstance puts the plans in the arguments, onCreate
 * reads them back, and onViewCreated copies them into the adapter. Each row is drawn by one of
 * three holders, chosen by the item's type. refreshSummary reads every workout record from the app
 * database and counts only those timestamped in the current Monday-to-Sunday week. Taps on plan
 * rows go to the host activity, which must implement OnPlanClickListener.
 */
package com.quaravio.kickboxingworkout.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import androidx.fragment.app.Fragment;

import com.quaravio.kickboxingworkout.KickBoxingApplication;
import com.quaravio.kickboxingworkout.R;
import com.quaravio.kickboxingworkout.model.HistoryWorkoutObject;

import app.kickboxing.data.AppDatabase;
import app.kickboxing.data.PrefsStore;
import app.kickboxing.model.CategoryItem;
import app.kickboxing.model.WorkoutRecord;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class PlanFragment extends Fragment {

  /**
   * Stays null when no arguments were set; newInstance always sets them.
   */
  private List<CategoryItem> allPlans;
  /**
   * Indexed by a plan's level, so the level must be 0, 1 or 2.
   */
  public Integer[] levelIcons = new Integer[]{ R.drawable.ic_beginner, R.drawable.ic_intermediate, R.drawable.ic_advanced };
  private PrefsStore prefs;
  private List<WorkoutRecord> workoutRecords;

  @BindView(R.id.rc_plan)
  RecyclerView mPlanRc;

  @BindView(R.id.txt_minute)
  TextView mMinutes;

  @BindView(R.id.txt_workout_total)
  TextView mWorkouts;

  @BindView(R.id.txt_calories)
  TextView mCalories;

  private AppDatabase workoutDao;
  private PlanAdapter adapter;

  private OnPlanClickListener listener;

  @Override
  public void onDetach() {
    super.onDetach();
    listener = null;
  }

  @Override
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    Bundle args = getArguments();
    if (args != null) {
      allPlans = args.getParcelableArrayList("ALL_PLAN");
    }
    Context context = getContext();
    // The shared PrefsStore is created on first use, and later fragments reuse it.
    if (PrefsStore.instance == null) {
      PrefsStore.instance = new PrefsStore(context);
    }
    prefs = PrefsStore.instance;
    getActivity().setTitle(getString(R.string.app_name));
  }

  public static PlanFragment newInstance(List<CategoryItem> plans) {
    PlanFragment fragment = new PlanFragment();
    Bundle bundle = new Bundle();
    // The cast needs the caller's list to be an ArrayList, otherwise it throws ClassCastException.
    bundle.putParcelableArrayList("ALL_PLAN", (ArrayList<CategoryItem>) plans);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle savedInstanceState) {
    View view = layoutInflater.inflate(R.layout.fragment_plan, viewGroup, false);
    ButterKnife.bind(this, view);
    return view;
  }

  @SuppressLint({"DefaultLocale", "SetTextI18n"})
  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    mPlanRc.setNestedScrollingEnabled(false);
    // The database and the adapter must exist before refreshSummary runs, because it uses both.
    workoutDao = KickBoxingApplication.get(getContext()).database;
    adapter = new PlanAdapter();
    mPlanRc.setAdapter(adapter);
    mPlanRc.setLayoutManager(new GridLayoutManager(getContext(), 1));
    // The adapter's list is replaced, not appended to, then redrawn.
    adapter.plans.clear();
    adapter.plans.addAll(allPlans);
    adapter.notifyDataSetChanged();
    refreshSummary();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    if (context instanceof OnPlanClickListener) {
      listener = (OnPlanClickListener) context;
    } else {
      throw new RuntimeException(context.toString() + " must implement OnPlanFragmentInteractionListener");
    }
  }

  /**
   * Call only after onViewCreated; before that, adapter and workoutDao are null.
   */
  public void refreshSummary() {
    adapter.notifyDataSetChanged();
    workoutRecords = workoutDao.getWorkoutRecords();
    Date now = new Date();
    Calendar cal = Calendar.getInstance();
    cal.setTime(now);
    // Weeks start on Monday, so Sunday counts as the last day of the week
    int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK);
    // Calendar numbers Sunday 1 and Monday 2, so Sunday becomes 8, six days after Monday.
    if (dayOfWeek == Calendar.SUNDAY) {
      dayOfWeek = 8;
    }
    cal.setFirstDayOfWeek(Calendar.MONDAY);
    // This is the number of days back to Monday: Wednesday (4) gives 2, Sunday (8) gives 6, Monday
    // gives 0.
    dayOfWeek = dayOfWeek - cal.getFirstDayOfWeek();

    cal.add(Calendar.DATE, -dayOfWeek);
    cal.set(Calendar.HOUR_OF_DAY, 0);
    cal.set(Calendar.MINUTE, 0);
    // The week starts at midnight on Monday.
    cal.set(Calendar.SECOND, 0);
    cal.set(Calendar.MILLISECOND, 0);
    Date startWeek = cal.getTime();

    // Six days after Monday is Sunday.
    cal.add(Calendar.DATE, 6);
    cal.set(Calendar.HOUR_OF_DAY, 23);
    cal.set(Calendar.MINUTE, 59);
    cal.set(Calendar.SECOND, 59);
    cal.set(Calendar.MILLISECOND, 999);
    // The end is Sunday 23:59:59.999, and the check below includes it.
    Date endWeek = cal.getTime();

    int time = 0;
    int calo = 0;
    int total = 0;
    for (WorkoutRecord workoutRecord : workoutRecords) {
      // time is taken as milliseconds since the epoch.
      Date date = new Date(Long.valueOf(workoutRecord.time));
      // Both ends are included, so records at exactly Monday 00:00 or Sunday 23:59:59.999 count.
      if (date.compareTo(startWeek) >= 0 && date.compareTo(endWeek) <= 0) {
        HistoryWorkoutObject plan = workoutRecord.getWorkout();
        // The sum is split into hours, minutes and seconds below, so it is treated as seconds.
        time += plan.getWorkoutTime();
        calo += workoutRecord.calories;
        ++total;
      }
    }

    // For example, 3725 gives 1 hour, 2 minutes and 5 seconds, shown as "01:02:05"; 100 hours or
    // more print all their digits.
    int hours = time / 3600;
    int minutes = (time % 3600) / 60;
    int seconds = time % 60;

    String timeString = String.format("%02d:%02d:%02d", hours, minutes, seconds);
    mMinutes.setText(timeString);
    mCalories.setText(String.format("%d", calo));
    // Concatenating with an empty string turns the count into text.
    mWorkouts.setText(total + "");
  }


  /**
   * View type 0 is a title row, 1 a plan with a progress bar, anything else a day plan; the type
   * comes from each item's type.
   */
  public class PlanAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The adapter's own list, filled only by onViewCreated; the holders read it by position.
     */
    private List<CategoryItem> plans = new ArrayList<>();

    @Override
    public int getItemViewType(int position) {
      return plans.get(position).type;
    }

    @Override
    public int getItemCount() {
      return plans.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
      // Type 0 makes a title row and type 1 a progress row; every other type falls through to a
      // day row.
      if (i == 0) {
        return new PlanTitleHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.plan_type_0, null));
      }
      LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
      if (i == 1) {
        return new PlanProgressHolder(inflater.inflate(R.layout.plan_type_1, null));
      } else {
        return new PlanDayHolder(inflater.inflate(R.layout.plan_type_2, null));
      }
    }

    @Override
    @SuppressLint("CheckResult")
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int i) {
      // -1 is RecyclerView's no-position value; such a bind is skipped.
      if (i == -1) {
        return;
      }
      CategoryItem plan = plans.get(i);
      // The same options, centre-cropped with a 10-pixel corner radius, serve both image rows.
      RequestOptions options = new RequestOptions();
      options.centerCrop()
          .transform(new RoundedCorners(10));

      if (vh instanceof PlanProgressHolder) {
        // The bar runs from 0 to total; the label shows the days left, e.g. 30 total with 12
        // done shows 18.
        int progress = prefs.getPlanProgress(plan.id);
        PlanProgressHolder holder = (PlanProgressHolder) vh;

        holder.progressBar.setMax(plan.total);
        holder.progressBar.setProgress(progress);
        holder.progressText.setText(new StringBuilder("").append(plan.total - progress).append(" ").append(PlanFragment.this.getString(R.string.txt_day_left)).toString());
        holder.nameText.setText(plan.name);
        Glide.with(PlanFragment.this.getContext())
            .load(Uri.parse(new StringBuilder("file:///android_asset/image/").append(plan.image).toString()))
            .apply(options)
            .into(holder.background);
        // Only lock value 2 shows the badge. Setting it in both branches clears a recycled
        // holder's old state, and INVISIBLE keeps its space in the layout.
        if (plan.lock == 2) {
          holder.newBadge.setVisibility(View.VISIBLE);
        } else {
          holder.newBadge.setVisibility(View.INVISIBLE);
        }
      } else if (vh instanceof PlanDayHolder) {
        PlanDayHolder holder = (PlanDayHolder) vh;
        // The level icon comes from the fragment's levelIcons array.
        holder.levelIcon.setImageResource(levelIcons[plan.level]);
        holder.nameText.setText(plan.name);
        if (plan.lock == 2) {
          holder.newBadge.setVisibility(View.VISIBLE);
        } else {
          holder.newBadge.setVisibility(View.INVISIBLE);
        }
        Glide.with(PlanFragment.this.getContext())
            .load(Uri.parse(new StringBuilder("file:///android_asset/image/").append(plan.image).toString()))
            .apply(options)
            .into(holder.background);
      } else if (vh instanceof PlanTitleHolder) {
        PlanTitleHolder holder = (PlanTitleHolder) vh;
        holder.titleText.setText(plan.name);
      }
    }

    public class PlanDayHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
      ImageView background;
      TextView nameText;
      ImageView levelIcon;
      ImageView newBadge;
      public PlanDayHolder(@NonNull View view) {
        super(view);
        background = view.findViewById(R.id.img_plan_day_bg);
        nameText = view.findViewById(R.id.txt_plan_name);
        levelIcon = view.findViewById(R.id.img_level);
        newBadge = view.findViewById(R.id.img_new);
        view.setOnClickListener(this);
      }

      @Override
      public void onClick(View view) {
        // A tap while the holder has no adapter position is ignored.
        if (getAdapterPosition() == -1) {
          return;
        }
        int pos = getAdapterPosition();
        // The size check guards against a position beyond the current list.
        if (plans.size() > pos) {
          CategoryItem selected = plans.get(pos);
          // The listener is null after onDetach, and a tap then does nothing.
          if (listener != null) {
            listener.onPlanClick(selected);
          }
        }
      }
    }
    /**
     * Title rows have no click handler.
     */
    public class PlanTitleHolder extends RecyclerView.ViewHolder {
      TextView titleText;
      public PlanTitleHolder(@NonNull View view) {
        super(view);
        titleText = view.findViewById(R.id.txt_title_plan);
      }
    }
    /**
     * Handles taps the same way as day rows and passes the plan to the same listener.
     */
    public class PlanProgressHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

      ImageView background;
      TextView nameText;
      ProgressBar progressBar;
      TextView progressText;
      ImageView newBadge;

      public PlanProgressHolder(@NonNull View view) {
        super(view);
        background = view.findViewById(R.id.img_week_plan_bg);
        nameText = view.findViewById(R.id.txt_plan_name);
        progressBar = view.findViewById(R.id.plan_progressBar);
        progressText = view.findViewById(R.id.txt_plan_progress);
        newBadge = view.findViewById(R.id.img_new);
        view.setOnClickListener(this);
      }

      @Override
      public void onClick(View view) {
        if (getAdapterPosition() == -1) {
          return;
        }
        int pos = getAdapterPosition();
        if (plans.size() > pos) {
          CategoryItem selected = plans.get(pos);
          if (listener != null) {
            listener.onPlanClick(selected);
          }
        }
      }
    }
  }

  public interface OnPlanClickListener {
    void onPlanClick(CategoryItem plan);
  }
}

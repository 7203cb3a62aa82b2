/*
 * Draws a multi-week plan as one row per week of seven day cells. Each day is marked done, current
 * or upcoming relative to currentDay, and cells past totalDays are hidden. Both counts start at 0,
 * which gives an empty list, and the owner sets them through public fields. Binding numbers every
 * day across the plan as row * 7 + cell + 1, starting at 1. Tapping a cell sends that same number
 * to the WeekClickListener when one is set.
 */
package com.quaravio.kickboxingworkout.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quaravio.kickboxingworkout.R;

public class WeekAdapter extends RecyclerView.Adapter<WeekAdapter.WeekViewHolder> {

    /**
     * totalDays is the plan length in days; day number currentDay + 1 is drawn as the current one.
     */
    public int totalDays;
    public int currentDay;
    public Context context;
    /**
     * dayIds and linkIds are parallel: entry k is the k-th day cell and the connector drawn after
     * it.
     */
    public int[] dayIds = {
            R.id.day_1, R.id.day_2, R.id.day_3, R.id.day_4,
            R.id.day_5, R.id.day_6, R.id.day_7
    };

    public int[] linkIds = {
            R.id.link_1, R.id.link_2, R.id.link_3, R.id.link_4,
            R.id.link_5, R.id.link_6, R.id.link_7
    };

    public WeekClickListener listener;

    public WeekAdapter() {
        this.totalDays = 0;
        this.currentDay = 0;
    }

    @Override
    public WeekViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Captured here for onBindViewHolder, which only runs on holders this method created.
        context = viewGroup.getContext();
        View view = LayoutInflater.from(viewGroup.getContext()).
                inflate(R.layout.week_item_layout, null);

        return new WeekViewHolder(view);
    }

    @Override
    public void onBindViewHolder(WeekViewHolder holder, int i) {

        if (i == RecyclerView.NO_POSITION)
            return;

        // A week counts as reached when its first index is at most today's, currentDay. With
        // currentDay 9, weeks 0 (0) and 1 (7) qualify and week 2 (14) does not.
        if (i * 7 <= currentDay) {
            holder.mIconWeek.setImageResource(R.drawable.ic_week_doing);
            holder.wLink.setBackgroundColor(context.getResources().getColor(R.color.colorWorkoutTemp));
        } else {
            holder.mIconWeek.setImageResource(R.drawable.ic_week_none);
            holder.wLink.setBackgroundColor(context.getResources().getColor(R.color.Gray));
        }

        // Reset before the loop because the last-day check below may hide them, and a recycled row
        // would otherwise keep them hidden.
        holder.mCup.setVisibility(View.VISIBLE);
        holder.wLink.setVisibility(View.VISIBLE);
        for (int day = 0; day < dayIds.length && day < linkIds.length; day++) {

            TextView mImageView = holder.itemView.findViewById(dayIds[day]);
            View mView = holder.itemView.findViewById(linkIds[day]);

            // 1-based day number across the whole plan
            int dayPos = i * 7 + day + 1;

            // With currentDay 9, days 1 to 9 draw as done, day 10 as current and later days as
            // upcoming; only done cells lose their text and get the colored link.
            if (dayPos < currentDay + 1) {
                mImageView.setText("");
                mImageView.setBackgroundResource(R.drawable.ic_day_done);
                mView.setBackgroundColor(context.getResources().getColor(R.color.colorWorkoutTemp));

            } else if (dayPos == currentDay + 1) {
                mImageView.setBackgroundResource(R.drawable.ic_day_doing);
                mView.setBackgroundColor(context.getResources().getColor(R.color.Gray));
            } else {
                mImageView.setBackgroundResource(R.drawable.ic_day_none);
                mView.setBackgroundColor(context.getResources().getColor(R.color.Gray));
            }

            // Cells past the plan are hidden. With totalDays 10, the second week shows days 8 to
            // 10 and hides 11 to 14. A recycled row shows its cells again first.
            mImageView.setVisibility(View.VISIBLE);
            mView.setVisibility(View.VISIBLE);
            if (dayPos > totalDays) {
                mImageView.setVisibility(View.INVISIBLE);
                mView.setVisibility(View.INVISIBLE);
            }

            // On the plan's final day the week connector wLink is hidden, and if the plan stops
            // mid-week, that day's link and the cup are hidden too. With totalDays 10, day 10 is
            // the third cell of week 2 and 10 % 7 is 3, so both vanish; with 14 the cup stays.
            if (dayPos == totalDays) {
                if (totalDays % 7 != 0) {
                    mView.setVisibility(View.INVISIBLE);
                    holder.mCup.setVisibility(View.INVISIBLE);
                }
                holder.wLink.setVisibility(View.INVISIBLE);
            }
        }

        // Row index is 0-based, so week labels start at 1.
        holder.mWeekCount.setText("" + (i + 1));
        holder.mWeekName.setText(context.getString(R.string.txt_week_count) + " " + (i + 1));
    }

    @Override
    public int getItemCount() {
        // Rounds totalDays / 7 up: 10 days give 1 + 1 = 2 weeks, 14 give 2, and 0 gives none.
        return (totalDays / 7) + (totalDays % 7 == 0 ? 0 : 1);
    }

    /**
     * Receives the tapped day's 1-based number across the whole plan.
     */
    public interface WeekClickListener {
        void onWeekClicked(int day);
    }

    public class WeekViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_week_count)
        public TextView mWeekCount;
        @BindView(R.id.txt_week_name)
        public TextView mWeekName;

        @BindView(R.id.img_cup)
        public ImageView mCup;

        @BindView(R.id.img_icon_week)
        public ImageView mIconWeek;

        @BindView(R.id.w_link)
        public View wLink;

        public WeekViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick({R.id.day_1, R.id.day_2, R.id.day_3, R.id.day_4,
                R.id.day_5, R.id.day_6, R.id.day_7})

        public void onClick(View view) {

            int pos = getAdapterPosition();

            if (pos == RecyclerView.NO_POSITION)
                return;

            // day stays 0 only if the view is none of the seven cells; day_3 in row 1 gives 1 * 7
            // + 3 = 10.
            int day = 0;
            switch (view.getId()) {
                case R.id.day_1:
                    day = getAdapterPosition() * 7 + 1;
                    break;
                case R.id.day_2:
                    day = getAdapterPosition() * 7 + 2;
                    break;
                case R.id.day_3:
                    day = getAdapterPosition() * 7 + 3;
                    break;
                case R.id.day_4:
                    day = getAdapterPosition() * 7 + 4;
                    break;
                case R.id.day_5:
                    day = getAdapterPosition() * 7 + 5;
                    break;
                case R.id.day_6:
                    day = getAdapterPosition() * 7 + 6;
                    break;
                case R.id.day_7:
                    day = getAdapterPosition() * 7 + 7;
                    break;
            }

            if (listener != null)
                listener.onWeekClicked(day);
        }
    }
}

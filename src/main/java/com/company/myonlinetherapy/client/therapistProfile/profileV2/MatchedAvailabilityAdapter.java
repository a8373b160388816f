/*
 * Draws one calendar cell per Day and picks the cell's background from that day's flags. update
 * replaces the list of days and redraws every cell.
 */
package com.company.myonlinetherapy.client.therapistProfile.profileV2;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.model.therapist.matchedV3.Day;

import java.util.ArrayList;

public class MatchedAvailabilityAdapter extends RecyclerView.Adapter<MatchedAvailabilityAdapter.MyViewHolder> {


    private Activity context;
    /**
     * The list itself supplies the cell count.
     */
    private ArrayList<Day> days;

    public MatchedAvailabilityAdapter(Activity context, ArrayList<Day> days) {
        this.context = context;
        this.days = days;
    }

    @NonNull
    @Override
    public MatchedAvailabilityAdapter.MyViewHolder onCreateViewHolder(final @NonNull ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_calander, parent, false);
        return new MatchedAvailabilityAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final @NonNull MatchedAvailabilityAdapter.MyViewHolder holder, final int position) {

        // Availability is checked first, so a day flagged both available and past gets the
        // available background. Boolean.TRUE.equals treats a null flag as false.
        if (Boolean.TRUE.equals(days.get(position).getAvailability())) {
            holder.viewAvailableColor.setBackgroundResource(R.drawable.calander_available_bg);
        } else if (Boolean.TRUE.equals(days.get(position).getPastDate())) {

            holder.viewAvailableColor.setBackgroundResource(R.drawable.calender_past_light_bg);

        } else {
            // For example, a day that is not available and whose past flag is false or null lands
            // here and gets the dark background.
            holder.viewAvailableColor.setBackgroundResource(R.drawable.calender_past_dark_bg);
        }
    }

    public void update(ArrayList<Day> days) {

        this.days = days;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return days.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.viewAvailableColor)
        View viewAvailableColor;


        MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setTag(itemView);
        }
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    @Override
    public int getItemViewType(final int position) {
        // Each position gets its own view type, so cells are only reused for the same position.
        return position;
    }

}

/*
 * Shows one row per Day in a RecyclerView, each row's tvTime displaying that Day's getInterval
 * text from the item_time layout. The list is read on every bind and count, and update replaces it
 * and redraws all rows.
 */
package com.company.myonlinetherapy.client.therapistProfile.profileV2;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.model.therapist.matchedV3.Day;

import java.util.ArrayList;

public class TimeAdapter extends RecyclerView.Adapter<TimeAdapter.MyViewHolder> {

  private ArrayList<Day> days;
  private Activity context;

  public TimeAdapter(Activity context, ArrayList<Day> days){
    this.context = context;
    this.days = days;
  }

  @Override
  public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
    return new MyViewHolder(layoutInflater.inflate(R.layout.item_time, parent, false));
  }

  @Override
  public void onBindViewHolder(MyViewHolder holder, int position) {
    holder.tvTime.setText(days.get(position).getInterval());
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public int getItemViewType(int position) {
    // Returning the position as view type gives every row its own type, so RecyclerView never
    // reuses a holder from one position for another; onCreateViewHolder ignores the type.
    return position;
  }

  /**
   * The new list is stored as given, and every row rebinds from it.
   */
  public void update(ArrayList<Day> days){
    this.days = days;
    notifyDataSetChanged();
  }

  @Override
  public int getItemCount() {
    return days.size();
  }

  class MyViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tvTime)
    TextView tvTime;

    MyViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
      view.setTag(view);
    }
  }
}

/*
 * Shows each check-in point's title as one row of a RecyclerView list. onCreateViewHolder inflates
 * a row layout and wraps it in a holder whose details text view ButterKnife binds.
 * onBindViewHolder fills that text from the list entry at the same position, and getItemCount
 * reports the list size, so every bound position is a valid index into the list.
 */
package com.company.myonlinetherapy.client.selfCare.checkIns.checkInsQuestion.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.model.selfCare.CheckInPointsList;

import java.util.ArrayList;

public class CheckInQuestionAdapter extends RecyclerView.Adapter<CheckInQuestionAdapter.MyViewHolder> {

    private Activity context;
    private ArrayList<CheckInPointsList> checkInList;

    public CheckInQuestionAdapter(Activity context, ArrayList<CheckInPointsList> checkInList) {
        this.context = context;
        this.checkInList = checkInList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row layout params from the parent
        // while leaving RecyclerView to attach the row itself.
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_checkin_question, parent, false);
        return new MyViewHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        holder.tvDetails.setText(checkInList.get(position).getTitle());
    }

    @Override
    public int getItemCount() {
        return checkInList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvDetails)
        TextView tvDetails;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setTag(itemView);
        }
    }
}

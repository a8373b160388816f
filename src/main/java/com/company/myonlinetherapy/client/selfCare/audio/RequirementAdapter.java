package com.company.myonlinetherapy.client.selfCare.audio;

import android.app.Activity;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.model.audioModel.Requirement;

import java.util.ArrayList;

/**
 * Lists what a skill needs (its requirements) in item_requirement rows. Mode "video" is the
 * compact list inside the player's skill card; "detail" is the larger list of the skill detail
 * screen.
 */
public class RequirementAdapter extends RecyclerView.Adapter<RequirementAdapter.MyViewHolder> {

    private ArrayList<Requirement> requirements;
    private String mode;

    /**
     * The activity is not needed to draw the rows; the list is kept by reference.
     */
    public RequirementAdapter(Activity context, ArrayList<Requirement> requirements, String mode) {
        this.requirements = requirements;
        this.mode = mode;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_requirement, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.tvRequirement.setText(requirements.get(position).getName());
        if (mode.equalsIgnoreCase("video")) {
            holder.tvRequirement.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        } else {
            holder.tvRequirement.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        }
    }

    @Override
    public int getItemCount() {
        return requirements.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvRequirement)
        TextView tvRequirement;

        MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}

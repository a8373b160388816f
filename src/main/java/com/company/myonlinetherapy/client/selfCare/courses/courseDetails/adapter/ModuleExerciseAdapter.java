/*
 * Lists the exercises of one module, each row showing a name, a description line, a completed
 * mark, a lock or active icon, and a dimmed look when disabled. Tapping an enabled row writes the
 * module id into that exercise and sends the exercise object through LocalMessageManager with code
 * 119, so a listener receives both the exercise and its module. Each holder records its layout's
 * starting alpha and card elevation when created, so binding an enabled exercise restores a row
 * that was dimmed for another item.
 */
package com.company.myonlinetherapy.client.selfCare.courses.courseDetails.adapter;

import android.app.Activity;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.model.audioModel.Skills;

import eu.inloop.localmessagemanager.LocalMessageManager;

import java.util.ArrayList;

public class ModuleExerciseAdapter extends RecyclerView.Adapter<ModuleExerciseAdapter.MyViewHolder> {
    private ArrayList<Skills> exercises;
    private Activity context;
    /**
     * Written into each exercise before it is sent, so the receiver knows which module it came
     * from.
     */
    private int moduleId;

    public ModuleExerciseAdapter(Activity context, ArrayList<Skills> exercises, int moduleId) {
        this.context = context;
        this.exercises = exercises;
        this.moduleId = moduleId;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_course_module, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ModuleExerciseAdapter.MyViewHolder holder, int position) {
        holder.tvName.setText(exercises.get(position).getName());
        holder.tvDuration.setText(exercises.get(position).getBottomDesc());

        // Boolean.TRUE.equals treats a null flag as false, here and in the lock and disabled
        // checks below.
        if (Boolean.TRUE.equals(exercises.get(position).getCompleted())) {
            holder.ivCompleteActive.setVisibility(View.VISIBLE);
        } else {
            holder.ivCompleteActive.setVisibility(View.GONE);
        }

        if (Boolean.TRUE.equals(exercises.get(position).getLocked())) {
            holder.ivStateLock.setVisibility(View.VISIBLE);
            holder.ivStateActive.setVisibility(View.GONE);
        } else {
            holder.ivStateActive.setVisibility(View.VISIBLE);
            holder.ivStateLock.setVisibility(View.GONE);
        }

        // A disabled row is drawn at half opacity with a flat card. Enabled rows get back the
        // values recorded in the holder.
        if (Boolean.TRUE.equals(exercises.get(position).getDisabled())) {
            holder.constraintLayout.setAlpha(0.5f);
            cardViewElevation(holder.cardViewActive, 0f);
        } else {
            holder.constraintLayout.setAlpha(holder.defaultAlpha);
            cardViewElevation(holder.cardViewActive, holder.defaultElevation);
        }

        holder.cardViewActive.setOnClickListener(view -> {
            // Only a flag that is exactly false allows the send. A null disabled flag is drawn as
            // enabled above, but the tap is ignored here.
            if (Boolean.FALSE.equals(exercises.get(position).getDisabled())) {
                exercises.get(position).setModuleId(moduleId);
                // The exercise object from the list is changed in place before it is sent, so the
                // list keeps the module id too.
                LocalMessageManager.getInstance().send((119), exercises.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return exercises.size();
    }

    /**
     * On API levels below 21 the call is skipped, and the card keeps whatever elevation it already
     * had.
     */
    private void cardViewElevation(CardView cardView, Float elevation) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cardView.setElevation(elevation);
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.cardViewActive)
        CardView cardViewActive;
        @BindView(R.id.constraintLayout)
        ConstraintLayout constraintLayout;
        @BindView(R.id.ivStateActive)
        ImageView ivStateActive;
        @BindView(R.id.ivStateLock)
        ImageView ivStateLock;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvDuration)
        TextView tvDuration;
        @BindView(R.id.ivCompleteActive)
        ImageView ivCompleteActive;
        /**
         * Read once in the constructor from the freshly inflated row, before any binding changes
         * alpha or elevation.
         */
        float defaultAlpha;
        float defaultElevation;

        public MyViewHolder(@NonNull View v) {
            super(v);
            ButterKnife.bind(this, v);
            defaultAlpha = constraintLayout.getAlpha();
            defaultElevation = cardViewActive.getCardElevation();
            v.setTag(v);
        }
    }
}

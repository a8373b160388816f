/*
 * Shows a course's modules as expandable cards, each holding a nested list of its exercises.
 * onBindViewHolder fills the texts, attaches a ModuleExerciseAdapter when the module has
 * exercises, and then chooses the expanded state from lastPosition and the module's opened flag.
 * Tapping a card flips that flag, reports the position and new state to the presenter, stores the
 * row as lastPosition and rebinds every row. On that rebind, any row other than lastPosition
 * collapses and has its flag cleared. The opened flags live in the ModuleData objects of the
 * caller's list.
 */
package com.company.myonlinetherapy.client.selfCare.courses.courseDetails.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.model.selfCare.CourseDetail.ModuleData;
import com.company.myonlinetherapy.client.selfCare.courses.courseDetails.contract.CourseDetailPresenter;

import java.util.ArrayList;

import net.cachapa.expandablelayout.ExpandableLayout;
import net.cachapa.expandablelayout.util.FastOutSlowInInterpolator;

public class ModuleAdapter extends RecyclerView.Adapter<ModuleAdapter.MyViewHolder> {

    private ArrayList<ModuleData> modules;
    private Activity context;
    /**
     * Row allowed to stay expanded. It starts at 0, so on the first bind only module 0 can open,
     * and only if its flag is already set.
     */
    private int lastPosition = 0;
    private CourseDetailPresenter presenter;

    public ModuleAdapter(Activity context, ArrayList<ModuleData> modules, CourseDetailPresenter presenter) {
        this.context = context;
        this.modules = modules;
        this.presenter = presenter;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_modules, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ModuleAdapter.MyViewHolder holder, int position) {
        // Labels are 1-based: position 0 shows "Module 1", position 2 shows "Module 3".
        holder.tvModuleName.setText("Module " + (position + 1));
        holder.tvTitle.setText(modules.get(position).getTitle());
        holder.tvDetails.setText(modules.get(position).getDescription());
        holder.tvComplete.setText(modules.get(position).getExerciseCompleted());

        holder.rvModuleDetails.setLayoutManager(new LinearLayoutManager(context));

        // getExercises() must not return null, or this check throws.
        if (!modules.get(position).getExercises().isEmpty()) {
            ModuleExerciseAdapter adapter =
                    new ModuleExerciseAdapter(context, modules.get(position).getExercises(),
                            modules.get(position).getId());
            holder.rvModuleDetails.setAdapter(adapter);
        } else {
            // a recycled holder must not keep showing another module's exercises
            holder.rvModuleDetails.setAdapter(null);
        }

        // Example: after a tap on row 2, lastPosition is 2. The rebind of rows 0, 1 and 3 lands
        // here, so they collapse and their opened flags are forced to false.
        if (lastPosition != position) {
            holder.expandable_layout.collapse();
            modules.get(position).setOpened(false);
            holder.ivCbt.setImageDrawable(ContextCompat.getDrawable(context,
                    R.drawable.ic_drop_down_course));
            // Hides the layout once its collapse animation ends, so a collapsed module takes no
            // space.
            holder.expandable_layout.setOnExpansionUpdateListener((expansionFraction, state) -> {
                if (state == ExpandableLayout.State.COLLAPSED) {
                    holder.expandable_layout.setVisibility(View.GONE);
                }
            });
        } else if (Boolean.TRUE.equals(modules.get(position).getOpened())) {
            holder.expandable_layout.setVisibility(View.VISIBLE);
            holder.expandable_layout.expand();
            holder.ivCbt.setImageDrawable(ContextCompat.getDrawable(context,
                    R.drawable.ic_drop_down_course_active));
        } else {
            holder.expandable_layout.collapse();
            holder.ivCbt.setImageDrawable(ContextCompat.getDrawable(context,
                    R.drawable.ic_drop_down_course));
        }

        holder.expandable_layout.setOnExpansionUpdateListener((expansionFraction, state) -> {
            if (state == ExpandableLayout.State.COLLAPSED) {
                holder.expandable_layout.setVisibility(View.GONE);
            }
        });

        // The listener captures position as it was at bind time, and uses it to read and flip that
        // module's flag.
        holder.cardView.setOnClickListener(view -> {
            if (Boolean.TRUE.equals(modules.get(position).getOpened())) {
                modules.get(position).setOpened(false);
                presenter.modulePosition(position, false);
                holder.expandable_layout.collapse();
                holder.ivCbt.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_drop_down_course));
            } else {
                modules.get(position).setOpened(true);
                presenter.modulePosition(position, true);
                holder.ivCbt.setImageDrawable(ContextCompat.getDrawable(context,
                        R.drawable.ic_drop_down_course_active));
                holder.expandable_layout.setVisibility(View.VISIBLE);
                holder.expandable_layout.expand();
            }

            // Recording the tapped row before notifyDataSetChanged makes the rebind collapse every
            // other row.
            lastPosition = position;
            notifyDataSetChanged();
        });
    }

    /**
     * Only the list reference is replaced. lastPosition keeps its value, so the same row index
     * stays the expandable one for the new data.
     */
    public void update(ArrayList<ModuleData> modulesArrayList) {
        this.modules = modulesArrayList;
        notifyDataSetChanged();
    }

    /**
     * Sets the flag without notifying. The change appears only after a later rebind, and only if
     * position equals lastPosition.
     */
    public void openModulePosition(int position) {
        modules.get(position).setOpened(true);
    }

    @Override
    public int getItemCount() {
        return modules.size();
    }

    /**
     * Ids equal positions, so they follow list order rather than module identity.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.lyModuleCBT)
        ConstraintLayout lyModuleCBT;
        @BindView(R.id.cardView)
        CardView cardView;
        @BindView(R.id.tvModuleName)
        TextView tvModuleName;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvDetails)
        TextView tvDetails;
        @BindView(R.id.tvComplete)
        TextView tvComplete;
        @BindView(R.id.rvModuleDetails)
        RecyclerView rvModuleDetails;
        @BindView(R.id.expandable_layout)
        ExpandableLayout expandable_layout;
        @BindView(R.id.ivCbt)
        ImageView ivCbt;

        /**
         * The interpolator is set once per holder, so recycled rows keep the same expand and
         * collapse easing.
         */
        public MyViewHolder(@NonNull View v) {
            super(v);
            ButterKnife.bind(this, v);
            v.setTag(v);
            expandable_layout.setInterpolator(new FastOutSlowInInterpolator());
        }
    }
}

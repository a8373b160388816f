/*
 * Shows a list of SkillModule rows, each as either an intro card or a video card, and passes taps
 * on to one of two presenters. The fromCollection flag decides both the layout and the receiver of
 * taps. When true, it inflates item_intro_exercise_skill and calls SkillPresenter.moduleClicked.
 * When false, it inflates item_intro_course_selfcare and calls
 * CourseDetailPresenter.moduleIntroVideoClicked. The type string decides which card is visible on
 * every row. A tap sets the module's own type to "intro" or "video" before passing it on, so the
 * receiver can tell which card was tapped.
 */
package com.company.myonlinetherapy.client.selfCare.audio.skills;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.model.audioModel.SkillModule;
import com.company.myonlinetherapy.client.selfCare.audio.skills.contract.SkillPresenter;
import com.company.myonlinetherapy.client.selfCare.courses.courseDetails.contract.CourseDetailPresenter;

import java.util.ArrayList;

public class IntroExerciseAdapter extends RecyclerView.Adapter<IntroExerciseAdapter.MyViewHolder> {
    private Activity context;
    private ArrayList<SkillModule> skillModules;
    /**
     * Compared case-insensitively with "intro". Any other value, for example "video", shows the
     * video card, so this must not be null.
     */
    private String type = "";
    private SkillPresenter presenter;
    private boolean fromCollection = false;
    private CourseDetailPresenter courseDetailPresenter;

    /**
     * Leaves courseDetailPresenter null, so use this constructor with fromCollection true. The tap
     * handlers reach presenter only in that case.
     */
    public IntroExerciseAdapter(Activity context, ArrayList<SkillModule> skillModules, String type,
                                boolean fromCollection, SkillPresenter presenter) {
        this.context = context;
        this.skillModules = skillModules;
        this.type = type;
        this.fromCollection = fromCollection;
        this.presenter = presenter;
    }
    /**
     * Leaves presenter null, so use this constructor with fromCollection false. Taps then go to
     * courseDetailPresenter.
     */
    public IntroExerciseAdapter(Activity context, ArrayList<SkillModule> skillModules, String type,
                                boolean fromCollection, CourseDetailPresenter courseDetailPresenter) {
        this.context = context;
        this.skillModules = skillModules;
        this.type = type;
        this.fromCollection = fromCollection;
        this.courseDetailPresenter = courseDetailPresenter;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        // Both layouts are bound by the same holder, so each must contain both cards and all their
        // child views.
        if (fromCollection)
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_intro_exercise_skill, parent, false);
        else
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_intro_course_selfcare, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Both visibilities are set on every bind, so exactly one card shows, whatever the
        // layout's defaults are.
        if (type.equalsIgnoreCase("intro")) {
            holder.tvIntroName.setText(skillModules.get(position).getName());
            holder.tvIntroDuration.setText(skillModules.get(position).getBottomDesc());
            holder.cardViewIntro.setVisibility(View.VISIBLE);
            holder.cardViewVideo.setVisibility(View.GONE);
        } else {
            holder.tvVideoTile.setText(skillModules.get(position).getName());
            holder.tvVideoDuration.setText(skillModules.get(position).getBottomDesc());
            holder.cardViewVideo.setVisibility(View.VISIBLE);
            holder.cardViewIntro.setVisibility(View.GONE);
        }


        // Both listeners are set on every bind. They use the position captured at bind time, and
        // tapping the intro card changes the module's type to "intro".
        holder.cardViewIntro.setOnClickListener(view -> {
            skillModules.get(position).setType("intro");
            if (fromCollection)
                presenter.moduleClicked(skillModules.get(position));
            else
                courseDetailPresenter.moduleIntroVideoClicked(skillModules.get(position));
        });
        holder.cardViewVideo.setOnClickListener(view -> {
            skillModules.get(position).setType("video");
            if (fromCollection)
                presenter.moduleClicked(skillModules.get(position));
            else
                courseDetailPresenter.moduleIntroVideoClicked(skillModules.get(position));
        });

    }

    @Override
    public int getItemCount() {
        // The row count is read from the list each time it is called, so the list must not be
        // null.
        return skillModules.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returning the position makes every row its own view type. RecyclerView then reuses a holder
     * only for the same position, so rows 0 and 1 never share one.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvIntroName)
        TextView tvIntroName;
        @BindView(R.id.tvIntroDuration)
        TextView tvIntroDuration;
        @BindView(R.id.cardViewIntro)
        CardView cardViewIntro;
        @BindView(R.id.tvVideoTile)
        TextView tvVideoTile;
        @BindView(R.id.tvVideoDuration)
        TextView tvVideoDuration;
        @BindView(R.id.imgVideo)
        ImageView imgVideo;
        @BindView(R.id.cardViewVideo)
        CardView cardViewVideo;

        /**
         * The fields are bound here, so they are set before onBindViewHolder runs. The root view
         * is tagged with itself.
         */
        MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setTag(view);
        }
    }
}

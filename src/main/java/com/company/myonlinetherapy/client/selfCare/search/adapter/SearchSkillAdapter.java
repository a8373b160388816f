/*
 * Shows skills found by a search as rows with a title, a description and a lock or play icon, and
 * hands tapped skills to the search presenter. Rows are inflated from the skill search item layout
 * and filled by position from the current list. update swaps that list out before redrawing every
 * row. Each position is its own view type, so a row view is reused only at its own position.
 */
package com.company.myonlinetherapy.client.selfCare.search.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.model.audioModel.Skills;
import com.company.myonlinetherapy.client.selfCare.search.contract.SearchSelfPresenter;

import java.util.ArrayList;

public class SearchSkillAdapter extends RecyclerView.Adapter<SearchSkillAdapter.MyViewHolder> {


    private Activity               context;
    private ArrayList<Skills>      skills;
    private SearchSelfPresenter presenter;

    public SearchSkillAdapter(Activity context, ArrayList<Skills> skillList, SearchSelfPresenter presenter) {
        this.context = context;
        this.skills = skillList;
        this.presenter = presenter;
    }

    @NonNull
    @Override
    public SearchSkillAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_search_skill, viewGroup, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SearchSkillAdapter.MyViewHolder myViewHolder, int i) {
        myViewHolder.tvTitle.setText(skills.get(i).getName());
        myViewHolder.tvDetail.setText(skills.get(i).getBottomDesc());
        // A locked skill gets the lock icon and the search background on its frame, and an
        // unlocked one gets the play icon and a transparent frame. Both branches set both views,
        // so a rebound row never keeps the other state's look.
        if (skills.get(i).getLocked()) {
            myViewHolder.imgSkill.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_lock));
            myViewHolder.frameLayout.setBackground(context.getResources().getDrawable(R.drawable.skill_search_bg));
        } else {
            myViewHolder.imgSkill.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_unlock_play));
            myViewHolder.frameLayout.setBackgroundColor(Color.TRANSPARENT);
        }
        // The tap calls skills.get(i) at click time, so it hands over the skill at that position
        // in whatever list update last set.
        myViewHolder.lySkill.setOnClickListener(view -> {
            presenter.searchSkillClicked(skills.get(i));
        });
    }

    /**
     * Keeps the given list reference and redraws all rows without comparing old and new items.
     */
    public void update(ArrayList<Skills> skillList){
        this.skills = skillList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return skills.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.lySkill)
        LinearLayout lySkill;
        @BindView(R.id.imgSkill)
        ImageView imgSkill;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvDetail)
        TextView  tvDetail;
        @BindView(R.id.frameLayout)
        FrameLayout frameLayout;

        MyViewHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setTag(view);
        }
    }
}

/*
 * Adapts a list of check-ins to RecyclerView cards. Each card is tinted with its item's colour,
 * titled with its name and given a background picture chosen by that name. The list is held by
 * reference, not copied, so its current size is what getItemCount reports. A tap on a card hands
 * that card's check-in to the presenter through callBackMethod.
 */
package com.company.myonlinetherapy.client.selfCare.checkIns.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.model.selfCare.CheckIn;
import com.company.myonlinetherapy.client.selfCare.checkIns.contract.CheckInPresenter;
import com.company.myonlinetherapy.client.utils.Utilities;

import java.util.ArrayList;

public class CheckInAdapter extends RecyclerView.Adapter<CheckInAdapter.MyViewHolder> {
    private Activity context;
    private ArrayList<CheckIn> checkInList;
    private CheckInPresenter checkInPresenter;

    public CheckInAdapter(Activity context, ArrayList<CheckIn> checkInList, CheckInPresenter checkInPresenter) {
        this.context = context;
        this.checkInList = checkInList;
        this.checkInPresenter = checkInPresenter;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_checkins, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.tvDetails.setText(checkInList.get(position).getSubHeading());
        // getColor() must return a string Color.parseColor accepts, for example "#FF8800"; any
        // other string makes it throw IllegalArgumentException and the bind fails.
        holder.lyMain.setBackgroundColor(Color.parseColor(checkInList.get(position).getColor()));
        holder.tvTitle.setText(Utilities.capitalizeString(checkInList.get(position).getName()));
        // getName() must be non-null here. The match ignores case, so "Mood" and "MOOD" both get
        // the mood picture. Any other name, for example "stress", falls through to the depression
        // picture.
        if (checkInList.get(position).getName().equalsIgnoreCase("mood")){
            holder.ivBg.setImageResource(R.drawable.ic_card_mood_bg);
        }
        else if (checkInList.get(position).getName().equalsIgnoreCase("anxiety")){
            holder.ivBg.setImageResource(R.drawable.ic_card_anxiety_bg);
        }
        else {
            holder.ivBg.setImageResource(R.drawable.ic_card_depression_bg);
        }
        // The spacer shows only under the last card: with three items, position 2 shows it and
        // positions 0 and 1 hide it. Both branches are needed because a reused holder keeps
        // whatever visibility it was last given.
        if (position == checkInList.size() - 1) {
            holder.viewSpace.setVisibility(View.VISIBLE);
        } else {
            holder.viewSpace.setVisibility(View.GONE);
        }
        // The listener captures the position given at this bind and looks the item up in the list
        // again when the card is tapped.
        holder.lyMain.setOnClickListener(view -> {
            checkInPresenter.callBackMethod(checkInList.get(position));
        });
    }

    @Override
    public int getItemCount() {
        return checkInList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvDetails)
        TextView tvDetails;
        @BindView(R.id.lyMain)
        FrameLayout lyMain;
        @BindView(R.id.ivBg)
        ImageView ivBg;
        @BindView(R.id.viewSpace)
        View viewSpace;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setTag(itemView);
        }
    }

}

/*
 * Shows a list of Skills as tiles and turns taps into LocalMessageManager messages. The clickId
 * given to the constructor picks the tile layout and the spacing rules in onBindViewHolder. It is
 * also the message id sent when a card is tapped. Each bind sets icons, texts and the progress bar
 * from the skill at that position, and writes back the skill's keep-listening state. The heart
 * toggles the saved state in place, redraws the list and sends SAVE_SKILL with the changed skill.
 */
package com.company.myonlinetherapy.client.selfCare.audio;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.model.audioModel.Skills;
import com.company.myonlinetherapy.client.utils.Constants;
import com.company.myonlinetherapy.client.utils.Utilities;

import eu.inloop.localmessagemanager.LocalMessageManager;

import java.util.ArrayList;

public class AudioAdapter extends RecyclerView.Adapter<AudioAdapter.MyViewHolder> {

    private Activity context;
    private ArrayList<Skills> skills;
    /**
     * Label of the list. "keep_listening" turns on the progress bar, and the label becomes a saved
     * skill's screen type unless clickId is 94. It must not be null, since bind calls
     * equalsIgnoreCase on it.
     */
    private String type = "";
    /**
     * Selects the layout and spacing in the two methods below, and is the message id sent when a
     * card is tapped.
     */
    private int clickId;
    /**
     * Stamped onto a skill only when its card is tapped, so a later setSkillCategory applies to
     * later taps without a rebind.
     */
    private String skillCategory = "";


    public AudioAdapter(Activity context, String type, ArrayList<Skills> skills, int clickId) {
        this.context = context;
        this.skills = skills;
        this.type = type;
        this.clickId = clickId;
    }

    @NonNull
    @Override
    public AudioAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // These click ids use the skill tile layout, all others the audio tile
        if (clickId == 91
                || clickId == 101
                || clickId == 106
                || clickId == 107) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_skill, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_audio, parent, false);
        }
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AudioAdapter.MyViewHolder holder, int position) {
        // For 91 and 107, only the first row shows its spacer view and the rest hide it.
        if (clickId == 91) {
            if (position == 0) {
                holder.viewSpace.setVisibility(View.VISIBLE);
            } else {
                holder.viewSpace.setVisibility(View.GONE);
            }
        } else if (clickId == 101) {
            // 101 gets margins 18, 10, 18, 10, while 106 and 107 get 18, 10, 18, 20, passed in
            // that order to Utilities.setCardViewLayoutMargin.
            Utilities.setCardViewLayoutMargin(context, holder.cardView, 18, 10, 18, 10);
        } else if (clickId == 106) {
            Utilities.setCardViewLayoutMargin(context, holder.cardView, 18, 10, 18, 20);
        } else if (clickId == 107) {
            if (position == 0) {
                holder.viewSpaceConcept.setVisibility(View.VISIBLE);
            } else {
                holder.viewSpaceConcept.setVisibility(View.GONE);
            }
            Utilities.setCardViewLayoutMargin(context, holder.cardView, 18, 10, 18, 20);
        } else {
            // Audio tiles: each row starts at device width minus 12dp with no end spacer, and
            // position 0 also shows its start spacer. The last row widens to full device width and
            // shows its end spacer. A one-item list gets both: spacers at both ends and full
            // width. The size check always passes during a bind.
            if (skills.size() > 0) {
                holder.lyParent.getLayoutParams().width = Utilities.getDeviceWidth(context) - Utilities.dpToPx(context, 12);
                holder.spaceEnd.setVisibility(View.GONE);
                holder.lyParent.requestLayout();
            }
            if (position == 0) {
                holder.spaceStart.setVisibility(View.VISIBLE);
            }
            if (position == skills.size() - 1) {
                holder.spaceEnd.setVisibility(View.VISIBLE);
                holder.lyParent.getLayoutParams().width = Utilities.getDeviceWidth(context);
                holder.lyParent.requestLayout();
            }
        }
        if (skills.get(position).getSaved()) {
            holder.imgHeart.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_heart_fill));
        } else {
            holder.imgHeart.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_heart_border));
        }
        if (skills.get(position).getLocked()) {
            holder.imgPlay.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_lock_grey));
        } else {
            holder.imgPlay.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_self_care_play));
        }

        // Only the keep_listening list shows progress, and each bind overwrites the skill's
        // keep-listening flag to match the current type. getWatchedPercentage must be non-null,
        // and intValue drops any fraction, so 45.9 shows as 45.
        if (type.equalsIgnoreCase("keep_listening")) {
            skills.get(position).setKeepListening(true);
            holder.progressBar.setVisibility(View.VISIBLE);
            holder.progressBar.setProgress(skills.get(position).getWatchedPercentage().intValue());
        } else {
            holder.progressBar.setVisibility(View.GONE);
            skills.get(position).setKeepListening(false);
        }

        holder.tvName.setText(skills.get(position).getName());
        holder.tvType.setText(skills.get(position).getDescription());
        holder.tvDuration.setText(skills.get(position).getBottomDesc());

        // Boolean.TRUE.equals treats a null introductory value as false. Introductory tiles show
        // their tag and hide the heart, so they cannot be saved from this list.
        if (Boolean.TRUE.equals(skills.get(position).getIntroductory())) {
            holder.tvTileTag.setBackground(context.getResources().getDrawable(R.drawable.intro_self_bg));
            holder.tvTileTag.setVisibility(View.VISIBLE);
            holder.imgHeart.setVisibility(View.GONE);
        } else {
            holder.tvTileTag.setBackground(context.getResources().getDrawable(R.drawable.pink_bg));
            holder.imgHeart.setVisibility(View.VISIBLE);
        }
        // getConcept must be non-null. A concept equal to the empty string hides the title line,
        // and any other value is shown.
        if (skills.get(position).getConcept().equalsIgnoreCase("")) {
            holder.tvTitleType.setVisibility(View.GONE);
        } else {
            holder.tvTitleType.setVisibility(View.VISIBLE);
            holder.tvTitleType.setText(skills.get(position).getConcept());
        }

        holder.tvTileTag.setText(skills.get(position).getLabel());
        // The card sends clickId as the message id together with the whole skill, after stamping
        // the current skillCategory onto it.
        holder.cardView.setOnClickListener(view -> {
            skills.get(position).setSkillCategory(skillCategory);
            LocalMessageManager.getInstance().send(clickId, skills.get(position));
        });
        holder.imgHeart.setOnClickListener(view -> {
            if (skills.get(position).getSaved()) {
                skills.get(position).setSaved(false);
            } else {
                skills.get(position).setSaved(true);
            }
            // clickId 94 marks the saved skill as coming from the dashboard, while other lists use
            // their type string.
            if (clickId == 94) {
                skills.get(position).setScreenType("dashboard");
            } else {
                skills.get(position).setScreenType(type);

            }
            // Redraws every row so the heart icon shows the new saved state before SAVE_SKILL is
            // sent.
            notifyDataSetChanged();
            LocalMessageManager.getInstance().send(Constants.SAVE_SKILL, skills.get(position));
        });
    }

    /**
     * Replaces the list and type together and redraws all rows. clickId, and with it the layout
     * choice, stays as constructed.
     */
    public void update(ArrayList<Skills> skillList, String type) {
        this.skills = skillList;
        this.type = type;
        notifyDataSetChanged();
    }


    public void setSkillCategory(String skillCategory) {
        this.skillCategory = skillCategory;
    }


    @Override
    public int getItemCount() {
        // skills must be non-null, so the constructor and update both need a list, even an empty
        // one.
        return skills.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes each row its own view type. A holder is then reused only
        // for the same position, so spacer visibility set for one row never carries over to
        // another.
        return position;
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.viewSpace)
        View viewSpace;
        @BindView(R.id.viewSpaceConcept)
        View viewSpaceConcept;
        @BindView(R.id.cardView)
        CardView cardView;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvDuration)
        TextView tvDuration;
        @BindView(R.id.tvType)
        TextView tvType;
        @BindView(R.id.lyUnLocked)
        LinearLayout lyUnLocked;
        @BindView(R.id.tvTileTag)
        TextView tvTileTag;
        @BindView(R.id.tvTitleType)
        TextView tvTitleType;
        @BindView(R.id.imgHeart)
        ImageView imgHeart;
        @BindView(R.id.spaceStart)
        View spaceStart;
        @BindView(R.id.spaceEnd)
        View spaceEnd;
        @BindView(R.id.imgPlay)
        ImageView imgPlay;
        @BindView(R.id.lyParent)
        LinearLayout lyParent;
        @BindView(R.id.progressBar)
        ProgressBar progressBar;


        MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setTag(view);
        }
    }
}

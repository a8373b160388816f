/*
 * Feeds a list of MatchedTherapist objects into RecyclerView rows built from item_recomended_th,
 * and turns row taps into LocalMessageManager messages for whoever created the adapter. The owner
 * passes message ids through a constructor or updateRecommendedTh: broadcastId carries profile and
 * intro-video taps, and broadcastConnect carries connect taps. isOtherDisable hides the action
 * area and silences the profile button. onBindViewHolder reads the shared fields at bind time, and
 * its click listeners read them again at tap time, so a later update or showBookButton call
 * changes what taps send.
 */
package com.company.myonlinetherapy.client.recommendedTherapist;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.model.therapist.MatchedTherapist;
import com.company.myonlinetherapy.client.utils.Constants;
import com.company.myonlinetherapy.client.utils.Utilities;

import de.hdodenhof.circleimageview.CircleImageView;

import eu.inloop.localmessagemanager.LocalMessageManager;

import java.util.ArrayList;

public class RecomendedTherapistAdapter extends RecyclerView.Adapter<RecomendedTherapistAdapter.MyViewHolder> {

    /*Variables*/
    private ArrayList<MatchedTherapist> therapists = new ArrayList<>();
    private Activity context;
    /**
     * Message ids passed to LocalMessageManager.send. broadcastConnect stays 0 when the
     * four-argument constructor is used and the two-argument update never changes it.
     */
    private int broadcastId, broadcastConnect;
    /**
     * When true, rows hide their buttons and availability line, and the profile button sends
     * nothing.
     */
    private boolean isOtherDisable = false;
    /**
     * Picks the rule that drives the connect button: booking permission when true, case-load state
     * when false.
     */
    private boolean isShowBook = false;

    /**
     * Holds the views of one row. The ButterKnife bind call in the constructor fills these fields
     * and requires every listed id to exist in item_recomended_th.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.frameLayout)
        FrameLayout frameLayout;
        @BindView(R.id.linearLayout)
        LinearLayout linearLayout;
        @BindView(R.id.imgUser)
        CircleImageView imgUser;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvType)
        TextView tvType;
        @BindView(R.id.tvNote)
        TextView tvNote;
        @BindView(R.id.tvInsurance)
        TextView tvInsurance;
        @BindView(R.id.viewDisable)
        View viewDisable;
        @BindView(R.id.tvRound)
        TextView tvRound;
        @BindView(R.id.btnProfile)
        Button btnProfile;
        @BindView(R.id.btnConnect)
        Button btnConnect;
        @BindView(R.id.tvSpace)
        TextView tvSpace;
        @BindView(R.id.lyButtons)
        LinearLayout lyButtons;
        @BindView(R.id.tvAvailable)
        TextView tvAvailable;
        @BindView(R.id.lyTime)
        LinearLayout lyTime;
        @BindView(R.id.tvAvailableTime)
        TextView tvAvailableTime;
        @BindView(R.id.imgArrow)
        ImageView imgArrow;
        @BindView(R.id.frameTooltip)
        FrameLayout frameTooltip;
        @BindView(R.id.tvMessage)
        TextView tvMessage;
        @BindView(R.id.frameUser)
        FrameLayout frameUser;
        @BindView(R.id.ivIntroPlay)
        ImageView ivIntroPlay;

        MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setTag(view);
        }
    }

    /**
     * Update Recommended th
     *
     * @param therapists
     * @param broadcastId
     */
    public void updateRecommendedTh(ArrayList<MatchedTherapist> therapists, int broadcastId)
    {
        // Keeps the current broadcastConnect and isOtherDisable. notifyDataSetChanged then rebinds
        // all rows against the new list.
        this.therapists = therapists;
        this.broadcastId = broadcastId;
        notifyDataSetChanged();
    }

    public void updateRecommendedTh(ArrayList<MatchedTherapist> therapists, int broadcastId,  int broadcastConnect, boolean isOtherDisable)
    {
        // Same as the shorter overload, but it also replaces the connect id and the disable flag
        // before rebinding.
        this.therapists = therapists;
        this.broadcastId = broadcastId;
        this.broadcastConnect = broadcastConnect;
        this.isOtherDisable=isOtherDisable;
        notifyDataSetChanged();
    }

    public void showBookButton(boolean isShowBook){
        // No notify call follows, so rows already on screen keep their old button color until they
        // are bound again. The click listeners read this field when tapped, so tap behaviour
        // changes at once.
        this.isShowBook = isShowBook;
    }

    public RecomendedTherapistAdapter(Activity context, ArrayList<MatchedTherapist> therapists, int broadcastId, int broadcastConnect, boolean isOtherDisable) {
        this.context = context;
        this.therapists = therapists;
        this.broadcastId = broadcastId;
        this.isOtherDisable = isOtherDisable;
        this.broadcastConnect = broadcastConnect;
    }

    public RecomendedTherapistAdapter(Activity context, ArrayList<MatchedTherapist> therapists, int broadcastId, boolean isOtherDisable)
    {
        // Leaves broadcastConnect at its default of 0.
        this.context=context;
        this.therapists=therapists;
        this.broadcastId=broadcastId;
        this.isOtherDisable=isOtherDisable;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_recomended_th, viewGroup, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {

        int broadcastId = this.broadcastId;
        // The label never changes; only the color set below tells an active-looking button from an
        // inactive one.
        holder.btnConnect.setText("Book therapy");
        if(isShowBook){
            if (therapists.get(position).getBookingAllowed()) {
                Utilities.setButtonColor(context, holder.btnConnect, context.getResources().getColor(R.color.colorPrimary), "");
            } else {
                Utilities.setButtonColor(context, holder.btnConnect, context.getResources().getColor(R.color.colorInActive), "");
            }
        } else {
            // Boolean.TRUE.equals treats a null case-load value as not full, which gives the
            // primary color.
            if (Boolean.TRUE.equals(therapists.get(position).getCaseLoadFull())) {
                Utilities.setButtonColor(context, holder.btnConnect, ContextCompat.getColor(context, R.color.colorInActive), "");
            } else {
                Utilities.setButtonColor(context, holder.btnConnect, ContextCompat.getColor(context, R.color.colorPrimary), "");
            }
        }

        /*Image*/
        if (!therapists.get(position).getProfilePicture().equalsIgnoreCase("")) {
            // A non-empty picture URL loads with the default image as placeholder, and the else
            // branch loads the default image itself. Either way a recycled CircleImageView is
            // overwritten rather than keeping the previous therapist's photo.
            Glide.with(context)
                    .load(therapists.get(position).getProfilePicture())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.default_user_img))
                    .into(holder.imgUser);
        } else {
            Glide.with(context).load(R.drawable.default_user_img).into(holder.imgUser);
        }

        if (!therapists.get(position).getPaymentMethod().equalsIgnoreCase(""))
        {
            holder.tvInsurance.setVisibility(View.VISIBLE);
            holder.tvInsurance.setText(therapists.get(position).getPaymentMethod());
        }
        else
        {
            // INVISIBLE rather than GONE keeps the insurance text's space in the layout when there
            // is no payment method.
            holder.tvInsurance.setVisibility(View.INVISIBLE);
        }

        holder.tvName.setText(therapists.get(position).getProfileHeader());

        if (!therapists.get(position).getDesignation().equalsIgnoreCase(""))
        {
            holder.tvType.setVisibility(View.VISIBLE);
        }
        else holder.tvType.setVisibility(View.GONE);

        // The designation text is set even when it is empty and tvType is GONE.
        holder.tvType.setText(therapists.get(position).getDesignation());
        if (!therapists.get(position).getNote().equalsIgnoreCase(""))
        {
            holder.tvNote.setVisibility(View.VISIBLE);
            holder.tvNote.setText(therapists.get(position).getNote());
        }
        else holder.tvNote.setVisibility(View.GONE);

        // Hides the action area for this list. The availability and leave checks below run later
        // and can show lyTime again.
        if(isOtherDisable)
        {
            holder.lyButtons.setVisibility(View.GONE);
            holder.tvAvailable.setVisibility(View.GONE);
            holder.lyTime.setVisibility(View.GONE);
        }
        else
        {
            holder.lyButtons.setVisibility(View.VISIBLE);
            holder.tvAvailable.setVisibility(View.VISIBLE);
        }

        // When the therapist is not available now, the next-availability text goes into
        // tvAvailable and the time row is hidden. When available, the same text goes into
        // tvAvailableTime inside lyTime. Example: isOtherDisable true with an available therapist
        // ends with lyTime visible.
        if(!therapists.get(position).getAvailableTherapist()) {
            holder.lyTime.setVisibility(View.GONE);
            holder.tvAvailable.setText(therapists.get(position).getNextAvailabilityTherapist());
        }
        else //Available Therapist
        {
            holder.lyTime.setVisibility(View.VISIBLE);
            holder.tvAvailableTime.setText(therapists.get(position).getNextAvailabilityTherapist());
        }

        // The play icon follows getShowTherapistVideo. frameUser's listener checks the same flag,
        // so a photo tap only acts when the icon is showing.
        if (therapists.get(position).getShowTherapistVideo())
        {
            holder.ivIntroPlay.setVisibility(View.VISIBLE);
        } else {
            holder.ivIntroPlay.setVisibility(View.GONE);
        }

        // The lambda captures position at bind time and reads isOtherDisable and this.broadcastId
        // only when tapped.
        holder.btnProfile.setOnClickListener(view -> {

            if(!isOtherDisable)
            {
                // playVideo false tells the receiver of broadcastId to open the profile rather
                // than the video. The flag is set on the list's own object, so it stays on that
                // therapist.
                therapists.get(position).setPlayVideo(false);
                LocalMessageManager.getInstance().send(this.broadcastId, therapists.get(position));
            }
        });

        holder.btnConnect.setOnClickListener(view -> {

            // Tap outcome mirrors the coloring above: an inactive-colored button shows a tooltip
            // with the reason instead of sending a message. In booking mode an allowed tap goes to
            // the fixed BOOK_TH_FROM_DASHBOARD id, not to broadcastConnect.
            if(isShowBook){
                if (therapists.get(position).getBookingAllowed()) {
                    LocalMessageManager.getInstance().send(Constants.BOOK_TH_FROM_DASHBOARD, therapists.get(position));
                } else {
                    Utilities.showToolTipView(holder.frameTooltip, holder.tvMessage, context.getResources().getString(R.string.initial_message));
                }
            } else {
                if (Boolean.TRUE.equals(therapists.get(position).getCaseLoadFull())) {
                    Utilities.showToolTipView(holder.frameTooltip, holder.tvMessage, context.getResources().getString(R.string.caseFullMessage));
                } else {
                    LocalMessageManager.getInstance().send(broadcastConnect, therapists.get(position));
                }
            }

        });

        // Not gated by isOtherDisable, so in a disabled list a photo tap still sends on
        // broadcastId when a video exists.
        holder.frameUser.setOnClickListener(view -> {
            if (therapists.get(position).getShowTherapistVideo())
            {
                therapists.get(position).setPlayVideo(true);
                LocalMessageManager.getInstance().send(this.broadcastId, therapists.get(position));
            }
        });

        // Leave or a full case load replaces the availability line with lyTime, even in rows where
        // isOtherDisable or the availability check hid it.
        if(Boolean.TRUE.equals(therapists.get(position).getOnLeave()) || Boolean.TRUE.equals(therapists.get(position).getCaseLoadFull())) {

            holder.tvAvailable.setVisibility(View.GONE);
            holder.lyTime.setVisibility(View.VISIBLE);

            // This branch sets lyTime's margins to 20, 26, 8 and 5 dp, and the other branch to 20,
            // 4, 26 and 0 dp. A recycled row therefore never keeps the other layout's spacing.
            Utilities.setViewLayoutMargin(holder.lyTime, Utilities.dpToPx(context, 20), Utilities.dpToPx(context, 26), Utilities.dpToPx(context, 8), Utilities.dpToPx(context, 5));

            holder.tvAvailableTime.setText(therapists.get(position).getNextAvailabilityTherapist());

            // Full case load takes precedence: a therapist who is both on leave and at full case
            // load gets the colorCaseFull badge.
            if (Boolean.TRUE.equals(therapists.get(position).getCaseLoadFull()))
            {
                Utilities.countBadge(ContextCompat.getColor(context, R.color.colorCaseFull), holder.tvRound);
            } else {
                Utilities.countBadge(ContextCompat.getColor(context, R.color.colorLeave), holder.tvRound);
            }
        }
        else
        {
            // Rows neither on leave nor full get the primary badge color, which overwrites any
            // badge color left from a recycled row.
            Utilities.countBadge(ContextCompat.getColor(context, R.color.colorPrimary), holder.tvRound);
            Utilities.setViewLayoutMargin(holder.lyTime, Utilities.dpToPx(context, 20), Utilities.dpToPx(context, 4), Utilities.dpToPx(context, 26), 0);
        }
    }

    @Override
    public int getItemCount() {
        return therapists.size();
    }


    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView reuses a holder only for the same
        // position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they identify places in the list rather than particular
        // therapists.
        return position;
    }
}

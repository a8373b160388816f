/*
 * Feeds a RecyclerView with one card per matched therapist: a profile picture, a best-match label,
 * a play icon when a video exists, a header, the therapy types offered and availability. Taps are
 * not handled here but passed back to MatchingTherapistPresenter, which decides what to open. The
 * list reference belongs to the caller and is swapped as a whole through update, which redraws
 * every row.
 */
package com.company.myonlinetherapy.client.recommendedTherapist.matchingTherapist;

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

import com.bumptech.glide.Glide;
import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.model.therapist.MatchedTherapist;
import com.company.myonlinetherapy.client.recommendedTherapist.matchingTherapist.contract.MatchingTherapistPresenter;
import com.company.myonlinetherapy.client.utils.Utilities;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class MatchingTherapistAdapter extends RecyclerView.Adapter<MatchingTherapistAdapter.MyViewHolder>{

    /**
     * Used only for its application context when loading images with Glide.
     */
    private Activity context;
    private ArrayList<MatchedTherapist> therapists;
    private MatchingTherapistPresenter presenter;

    public MatchingTherapistAdapter(Activity context, ArrayList<MatchedTherapist> therapists, MatchingTherapistPresenter presenter) {
        this.context = context;
        this.therapists = therapists;
        this.presenter = presenter;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_matched_therapist,parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // The leading spacer shows only on the first row and the trailing one only on the last,
        // which pads both ends of the list. With a single therapist, both show.
        if (position == 0){
            holder.spaceStart.setVisibility(View.VISIBLE);
        }else {
            holder.spaceStart.setVisibility(View.GONE);
        }

        // Boolean.TRUE.equals treats a null best-match flag as false instead of throwing on
        // unboxing.
        if (Boolean.TRUE.equals(therapists.get(position).getBestMatch())){
            holder.tvBestMatch.setVisibility(View.VISIBLE);
        }else {
            holder.tvBestMatch.setVisibility(View.GONE);
        }
        if(Utilities.isNotNull(therapists.get(position).getTherapistVideo())){
            holder.imgPlay.setVisibility(View.VISIBLE);

        }else {
            holder.imgPlay.setVisibility(View.GONE);
        }

        // A therapist with an empty picture string gets the app logo instead. A null picture would
        // throw here, so the model must supply a non-null string.
        if (therapists.get(position).getProfilePicture().isEmpty()){
            Glide.with(context.getApplicationContext()).load(R.drawable.ic_mot_logo_new).into(holder.imgVideo);

        }else {
            Glide.with(context.getApplicationContext()).load(therapists.get(position).getProfilePicture()).into(holder.imgVideo);
        }

        holder.tvTitle.setText(therapists.get(position).getProfileHeader());

        holder.tvTherapyOffer.setText(therapists.get(position).getTherapyTypesOffered());

        holder.tvAvailability.setText(therapists.get(position).getAvailability());

        // The picture also acts as the video button, but the tap is forwarded only when a video is
        // present, which matches the play icon shown above.
        holder.imgVideo.setOnClickListener(view -> {
            if (Utilities.isNotNull(therapists.get(position).getTherapistVideo())) {

                presenter.therapistVideoClicked(therapists.get(position));
            }
        });

        // Tapping anywhere on the card sends the whole therapist model to the presenter, which
        // opens the profile.
        holder.cardView.setOnClickListener(view -> {

            presenter.therapistItemClicked(therapists.get(position));
        });

        // For example, with three therapists, position 2 equals size-1 and shows the trailing
        // spacer, while positions 0 and 1 hide it.
        if(position == therapists.size()-1){
            holder.spaceEnd.setVisibility(View.VISIBLE);
        }else{
            holder.spaceEnd.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces the list reference instead of copying into it, so later changes the caller makes to
     * the passed list show up on the next bind.
     */
    public void update(ArrayList<MatchedTherapist> therapists){
        this.therapists = therapists;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return therapists.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes each row its own view type, so a holder is only reused for
        // the same position.
        return position;
    }

    class MyViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.cardView)
        CardView cardView;

        @BindView(R.id.imgVideo)
        CircleImageView imgVideo;

        @BindView(R.id.imgPlay)
        ImageView imgPlay;

        @BindView(R.id.tvBestMatch)
        TextView tvBestMatch;

        @BindView(R.id.tvTitle)
        TextView tvTitle;

        @BindView(R.id.tvTherapyOffer)
        TextView tvTherapyOffer;

        @BindView(R.id.tvAvailability)
        TextView tvAvailability;

        @BindView(R.id.spaceStart)
        View spaceStart;
        @BindView(R.id.spaceEnd)
        View spaceEnd;


        MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setTag(view);
        }
    }
}

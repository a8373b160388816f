/*
 * Shows connected therapists as rows with a picture, a header and a subheader. A row tap sends
 * COMPOSE_MESSAGE_BROADCAST with that therapist through LocalMessageManager instead of calling the
 * activity directly, and SelectRecipientActivity picks it up in handleMessage. The list passed in
 * is stored as given, not copied here.
 */
package com.company.myonlinetherapy.client.messages;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.model.therapist.MatchedTherapist;
import com.company.myonlinetherapy.client.utils.Constants;

import de.hdodenhof.circleimageview.CircleImageView;

import eu.inloop.localmessagemanager.LocalMessageManager;

import java.util.ArrayList;

public class SelectRecipientAdapter extends RecyclerView.Adapter<SelectRecipientAdapter.MyViewHolder> {
    private Activity context;
    /**
     * This is the same list the activity got from the response, and its size drives getItemCount.
     */
    private ArrayList<MatchedTherapist> connectedTh;


    public SelectRecipientAdapter(Activity context, ArrayList<MatchedTherapist> connectedTh) {
        this.context = context;
        this.connectedTh = connectedTh;
    }

    /**
     * attachToRoot is false because RecyclerView attaches the row itself.
     */
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.item_recipient, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // An empty picture URL clears the image. getProfilePicture must not return null, or this call
        // throws.
        if (!connectedTh.get(position).getProfilePicture().equalsIgnoreCase("")) {
            Glide.with(context).load(connectedTh.get(position).getProfilePicture()).into(holder.imgProfile);
        } else {
            // Clearing cancels any pending load and empties the view, so a rebound holder shows no
            // stale picture.
            Glide.with(context).clear(holder.imgProfile);
        }
        holder.tvName.setText(connectedTh.get(position).getProfileHeader());
        holder.tvType.setText(connectedTh.get(position).getProfileSubHeader());

        // The listener captures the position at bind time, so the therapist sent is the one at
        // that index when the row was bound.
        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 54: recipient selected, handled by SelectRecipientActivity
                LocalMessageManager.getInstance().send(Constants.COMPOSE_MESSAGE_BROADCAST, connectedTh.get(position));
            }
        });

    }

    @Override
    public int getItemCount() {
        return connectedTh.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they stay unique only while the list order holds.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.linearLayout)
        LinearLayout linearLayout;
        @BindView(R.id.imgProfile)
        CircleImageView imgProfile;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvType)
        TextView tvType;
        @BindView(R.id.tvRespondTime)
        TextView tvRespondTime;

        MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setTag(itemView);
        }
    }
}

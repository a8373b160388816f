/*
 * Shows each TriageOptions item as a card with its title, heading and description, plus an
 * optional entitlement row whose icon is loaded with Glide. Only the last card shows a trailing
 * spacer. A tap on a card passes that item to the OnItemClick given to the constructor. The
 * adapter keeps the caller's list by reference and reads its size on each getItemCount call.
 */
package com.company.myonlinetherapy.client.signUp.onlineAssesment;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.model.triage.TriageOptions;

import java.util.ArrayList;

public class TriageAdapter extends RecyclerView.Adapter<TriageAdapter.MyViewHolder> {
    private Activity context;
    private ArrayList<TriageOptions> arrayList;
    private OnItemClick onItemClick;


    public TriageAdapter(Activity context, ArrayList<TriageOptions> arrayList, OnItemClick onItemClick) {
        this.context = context;
        this.arrayList = arrayList;
        this.onItemClick = onItemClick;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_triage, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        // Both branches are needed because holders are recycled. With 3 items, only position 2
        // shows the spacer, and a holder reused at position 0 hides it again.
        if (position == (arrayList.size() - 1))
            holder.spaceLast.setVisibility(View.VISIBLE);
        else
            holder.spaceLast.setVisibility(View.GONE);

        holder.tvHeader.setText(arrayList.get(position).getTitle());
        holder.tvSubTitle.setText(arrayList.get(position).getHeading());
        holder.tvDetails.setText(arrayList.get(position).getDesc());
        // A null showEntitlement counts as false. In that case the entitlement row is hidden and
        // the icon load below is skipped.
        if (Boolean.TRUE.equals(arrayList.get(position).getShowEntitlement())) {
            holder.lyEntitlement.setVisibility(View.VISIBLE);
            holder.tvEntitlement.setText(arrayList.get(position).getTriageEntitlement().getTitle());
            // A non-empty icon string is loaded. Otherwise the view is cleared, so a recycled
            // holder does not keep an earlier card's icon.
            if (!arrayList.get(position).getTriageEntitlement().getIcon().equalsIgnoreCase("")) {
                // The application context ties the load to the app rather than to the activity's
                // lifecycle.
                Glide.with(context.getApplicationContext()).load(arrayList.get(position).getTriageEntitlement().getIcon()).into(holder.ivLogo);
            } else {
                Glide.with(context.getApplicationContext()).clear(holder.ivLogo);
            }
        } else {
            holder.lyEntitlement.setVisibility(View.GONE);
        }

        // The listener is replaced on every bind and reports the item at the position given at
        // bind time.
        holder.cardView.setOnClickListener(view -> {
            onItemClick.itemClick(arrayList.get(position));
        });

    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvHeader)
        TextView tvHeader;
        @BindView(R.id.tvSubTitle)
        TextView tvSubTitle;
        @BindView(R.id.tvDetails)
        TextView tvDetails;
        @BindView(R.id.lyEntitlement)
        LinearLayout lyEntitlement;
        @BindView(R.id.tvEntitlement)
        TextView tvEntitlement;
        @BindView(R.id.ivLogo)
        ImageView ivLogo;
        @BindView(R.id.cardView)
        CardView cardView;
        @BindView(R.id.spaceLast)
        View spaceLast;


        /**
         * Binds the annotated fields through the matching MyViewHolder binding class.
         */
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setTag(itemView);
        }


    }
}

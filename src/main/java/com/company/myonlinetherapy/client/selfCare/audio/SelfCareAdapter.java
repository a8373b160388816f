package com.company.myonlinetherapy.client.selfCare.audio;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.model.audioModel.Goals;
import com.company.myonlinetherapy.client.utils.Utilities;

import java.util.ArrayList;

/**
 * Lists self-care collections (Goals) as item_self_care tiles. A tap on a tile goes to the
 * CollectionListener; the heart saves or unsaves the collection through Utilities.favCollection.
 */
public class SelfCareAdapter extends RecyclerView.Adapter<SelfCareAdapter.MyViewHolder> {

    private Activity context;
    private ArrayList<Goals> goals;
    private CollectionListener collectionListener;

    /**
     * The list is kept by reference, not copied.
     */
    public SelfCareAdapter(Activity context, ArrayList<Goals> goals) {
        this.context = context;
        this.goals = goals;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_self_care, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        Goals goal = goals.get(position);
        holder.tvName.setText(goal.getName());
        holder.tvDescription.setText(goal.getDescription());
        holder.tvCollectionBottom.setText(goal.getCollectionBottom());
        // A null saved flag shows the empty heart.
        if (Boolean.TRUE.equals(goal.getSaved())) {
            holder.imgFavColl.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_heart_active_large));
        } else {
            holder.imgFavColl.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_heart_white_large));
        }
        // Nothing happens on a tap before addListener has run.
        holder.cardView.setOnClickListener(view -> {
            if (Utilities.isNotNull(collectionListener)) {
                collectionListener.collectionClicked(goal);
            }
        });
        // favCollection flips the saved flag and the icon once the server accepts the change.
        holder.imgFavColl.setOnClickListener(view -> Utilities.favCollection(context, goal, holder.imgFavColl));
    }

    public void addListener(CollectionListener collectionListener) {
        this.collectionListener = collectionListener;
    }

    /**
     * Swaps in the new list without copying it and redraws every row.
     */
    public void update(ArrayList<Goals> goals) {
        this.goals = goals;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return goals.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cardView)
        CardView cardView;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvDescription)
        TextView tvDescription;
        @BindView(R.id.tvCollectionBottom)
        TextView tvCollectionBottom;
        @BindView(R.id.imgFavColl)
        ImageView imgFavColl;

        MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}

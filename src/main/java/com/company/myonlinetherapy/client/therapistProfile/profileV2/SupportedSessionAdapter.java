/*
 * Lists session types as rows, each an icon next to a title. Glide loads each type's icon into the
 * row's image view, and the title goes into the text view. update replaces the list and redraws
 * every row.
 */
package com.company.myonlinetherapy.client.therapistProfile.profileV2;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.model.therapist.matchedV3.SupportedSessionsType;

import java.util.ArrayList;

public class SupportedSessionAdapter extends RecyclerView.Adapter<SupportedSessionAdapter.MyViewHolder> {


    private Activity context;
    private ArrayList<SupportedSessionsType> sessionsTypes;

    public SupportedSessionAdapter(Activity context, ArrayList<SupportedSessionsType> sessionsTypes) {
        this.context = context;
        this.sessionsTypes = sessionsTypes;
    }

    @NonNull
    @Override
    public SupportedSessionAdapter.MyViewHolder onCreateViewHolder(final @NonNull ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_supported_session, parent, false);
        return new SupportedSessionAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final @NonNull SupportedSessionAdapter.MyViewHolder holder, final int position) {

        // Using the application context ties the Glide request to the app's lifetime, not to the
        // activity's lifecycle.
        Glide.with(context.getApplicationContext()).load(sessionsTypes.get(position).getIcon()).into(holder.imgIcon);

        holder.tvName.setText(sessionsTypes.get(position).getTitle());
    }

    /**
     * notifyDataSetChanged redraws every row, since the new list is not compared with the old one.
     */
    public void update(ArrayList<SupportedSessionsType> sessionsTypes) {

        this.sessionsTypes = sessionsTypes;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return sessionsTypes.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imgIcon)
        ImageView imgIcon;
        @BindView(R.id.tvName)
        TextView tvName;

        MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setTag(itemView);
        }
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    @Override
    public int getItemViewType(final int position) {
        // Each position is its own view type, so a holder is only reused for the same position.
        return position;
    }

}
